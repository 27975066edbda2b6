/*
 * Binds one social post cell to its views. The item model (SocialPostCellItem) supplies the title,
 * subtitle, date, avatar, source icon, embed and the header and bottom action bars. The toolbar
 * model (SocialCellViewModel) supplies fonts, colours, padding, elevation, selection state and
 * placeholders. setVariable and the four LiveData observers on the item's ArticleContext only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then recomputes and pushes only the values whose masks match; bit 0x40 from
 * invalidateAll matches every mask, so the first pass, queued by the constructor, binds
 * everything.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renmetix.albertschweitzer.R;

import app.article.cell.SocialPostCellItem;
import app.article.action.ActionItem;
import app.article.cell.model.SocialCellViewModel;
import app.main.core.shared.TextPatterns;
import app.article.detail.ArticleContext;
import app.article.context.BookmarksConfiguration;
import app.article.video.SizedEmbed;
import app.posts.type.PostType;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.Spacing;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public class ArticleItemBinding2 extends ArticleDetailBinding2
{
   /**
    * Views found by id rather than by binding tag, each with its slot in the bindings array: the
    * constraint layout goes to slot 10 and the linear layout to slot 11, and the constructor
    * passes both slots to the superclass.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.constraintLayout, 10);
      sViewsWithIds.put(R.id.linearLayout, 11);
   }
   /**
    * Click listener reused across binds. executeBindings creates it on the first item bind and
    * afterwards only changes the item it forwards to, so one listener object serves every item
    * this binding shows.
    */
   @Nullable
   public ArticleClickHandler clickHandler;
   /**
    * Pending-change bits: 0x1 liked, 0x2 comment count, 0x4 bookmarked and 0x8 likes count (from
    * LiveData observers), 0x10 item model, 0x20 toolbar model, 0x40 full rebind. It starts with
    * all bits set, and the constructor's invalidateAll replaces that with 0x40. Every access is
    * guarded by synchronized(this).
    */
   public long mDirtyFlags = ~0L;
   public ArticleItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
      // Maps the 12 views of the layout into an array, using sViewsWithIds for the two id-only
      // views, and hands the array to the private constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
   }
   private ArticleItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root,
                              @NonNull Object[] bindings) {
      // The 4 is the number of LiveData fields this binding can observe, matching local field ids
      // 0 to 3 in onFieldChange; each array slot is cast to the view type the superclass expects.
      super(bindingComponent, root, 4
         , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7], (com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView) bindings[1],
         (com.renmetix.androidcore.android.CircularImageView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (android.widget.TextView) bindings[4],
         (com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView) bindings[9], (android.widget.LinearLayout) bindings[11], (android.widget.ImageView) bindings[6],
         (com.renmetix.androidcore.android.CircularImageView) bindings[5], (android.view.View) bindings[8], (android.widget.LinearLayout) bindings[0]);
      // Clears the binding tags that mapBindings used to find these views.
      this.titleView.setTag(null);
      this.subtitleView.setTag(null);
      this.firstToolbar.setTag(null);
      this.authorImage.setTag(null);
      this.dateView.setTag(null);
      this.secondToolbar.setTag(null);
      this.shareIcon.setTag(null);
      this.avatarImage.setTag(null);
      this.divider.setTag(null);
      this.footer.setTag(null);
      // Tags the root so the binding can be looked up from the view; invalidateAll then queues the
      // first full bind.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, since 0x40 is part of every mask executeBindings tests and the
         // other bits would add nothing.
         mDirtyFlags = 0x40L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit, including one from a LiveData change, means executeBindings still has work
         // to do.
         if (mDirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Variable id 1 is the item model and id 6 the toolbar model; each sets its own dirty bit
      // and schedules a rebind. Any other id returns false, so the caller knows this layout does
      // not use it.
      if (1 == variableId) {
         this.viewModel = (SocialPostCellItem) variable;
         synchronized(this) {
            mDirtyFlags |= 0x10L;
         }
         notifyPropertyChanged(1);
         super.requestRebind();
      }
      else if (6 == variableId) {
         this.toolbarViewModel = (SocialCellViewModel) variable;
         synchronized(this) {
            mDirtyFlags |= 0x20L;
         }
         notifyPropertyChanged(6);
         super.requestRebind();
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local ids match the slots passed to updateLiveDataRegistration in executeBindings: 0
      // liked, 1 comment count, 2 bookmarked, 3 likes count. Returning true marks the change as
      // relevant, which leads to a rebind.
      switch (localFieldId) {
         case 0 :
            return onChangeViewModelLikedLive((LiveData<Boolean>) object, fieldId);
         case 1 :
            return onChangeViewModelCommentCount((LiveData<Integer>) object, fieldId);
         case 2 :
            return onChangeViewModelBookmarkItemBookmarked((LiveData<Boolean>) object, fieldId);
         case 3 :
            return onChangeViewModelLikesCount((LiveData<Integer>) object, fieldId);
      }
      return false;
   }
   private boolean onChangeViewModelLikedLive(LiveData<Boolean> ViewModelLikedLive, int fieldId) {
      // Only field id 0, the LiveData value itself, counts. Bit 0x1 matches just the 0x51 mask
      // among the setter blocks, so only setLiked runs again.
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }
   private boolean onChangeViewModelCommentCount(LiveData<Integer> ViewModelCommentCount, int fieldId) {
      // Bit 0x2 matches only the 0x52 setter block, so only setNumberOfComments runs again.
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }
   private boolean onChangeViewModelBookmarkItemBookmarked(LiveData<Boolean> ViewModelBookmarkItemBookmarked, int fieldId) {
      // Bit 0x4 matches only the 0x54 setter block, so only setBookmarked runs again.
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }
   private boolean onChangeViewModelLikesCount(LiveData<Integer> ViewModelLikesCount, int fieldId) {
      // Bit 0x8 matches only the 0x58 setter block, so only setNumberOfLikes runs again.
      if (fieldId == 0) {
         synchronized(this) {
            mDirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags = 0;
      // Takes and clears the bits under the lock, so a change that arrives while binding sets
      // fresh bits and gets its own later pass instead of being lost.
      synchronized(this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      // Locals keep these defaults (null, false, 0) when a model is null, and those defaults are
      // what reaches the views.
      SocialPostCellItem viewModel = this.viewModel;
      SocialCellViewModel toolbarViewModel = this.toolbarViewModel;
      boolean viewModelHasBottomBar = false;
      ArticleContext viewModelArticleContext = null;
      Pair<List<ActionItem>, List<ActionItem>> viewModelBottomBarActions = null;
      String viewModelDate = null;
      boolean viewModelLiked = false;
      SizedEmbed viewModelEmbed = null;
      boolean viewModelHasEmbed = false;
      ArticleClickHandler viewModelOnClickListener = null;
      LocalImageResource viewModelSourceIcon = null;
      Pair<List<ActionItem>, List<ActionItem>> viewModelHeaderActions = null;
      SpannableString viewModelSubtitle = null;
      int viewModelNumberOfComments = 0;
      String viewModelAvatarUrl = null;
      boolean viewModelHasSubtitle = false;
      boolean viewModelHasHeader = false;
      Boolean viewModelBookmarked = null;
      String viewModelTitle = null;
      int viewModelNumberOfLikes = 0;

      // 0x7f covers every item-side bit; a toolbar-only change (0x20) still enters through the
      // 0x70 test to refresh the avatar URL and embed.
      if ((dirtyFlags & 0x7fL) != 0) {

         if ((dirtyFlags & 0x70L) != 0) {

            if (viewModel != null) {
               viewModelAvatarUrl = viewModel.getAvatarUrl();
               viewModelEmbed = viewModel.getEmbed();
            }
            // Example: a toolbar-only change (0x20) leaves this false even when an embed exists.
            // shareIcon visibility is only pushed under 0x50, though, and there this expression is
            // true again.
            viewModelHasEmbed = (dirtyFlags & 0x50L) != 0 && viewModelEmbed != null;
         }
         if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {

            // the click listener is created once and rebound to the current item
            viewModelOnClickListener = clickHandler;
            // Creates the listener only once; every later pass just swaps the item it forwards to.
            if (viewModelOnClickListener == null) {
               viewModelOnClickListener = new ArticleClickHandler();
               clickHandler = viewModelOnClickListener;
            }
            viewModelOnClickListener.value = viewModel;
            viewModelHasHeader = viewModel.getHasHeader();
            viewModelDate = viewModel.getDate();
            viewModelHasBottomBar = viewModel.getHasBottomBar();
            // The subtitle must be non-null here. Its casing follows the style, using the default
            // locale: upper case if isUppercase, otherwise lower case only if isLowercase,
            // otherwise unchanged.
            String text = viewModel.getSubtitle();
            String casedText;
            if (viewModel.getStyle().isUppercase()) {
               Locale locale = Locale.getDefault();
               casedText = text.toUpperCase(locale);
            }
            else if (!viewModel.getStyle().isLowercase()) {
               casedText = text;
            }
            else {
               Locale locale = Locale.getDefault();
               casedText = text.toLowerCase(locale);
            }
            viewModelSubtitle = new SpannableString(casedText);

            // colour every match of the text patterns, matched against the uncased text
            Set options = e.d.a.b.c.q.d.G2(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.MULTILINE});
            Iterator<MatchResult> matches = new Regex(TextPatterns.pattern, options).findAll(text, 0).iterator();
            while (matches.hasNext()) {
               MatchResult match = matches.next();
               // Kotlin ranges are inclusive and the end index of setSpan is exclusive, hence the
               // +1: a match over indices 4..9 colours [4, 10). The indices come from the uncased
               // text and are applied to the cased copy.
               viewModelSubtitle.setSpan(new ForegroundColorSpan(viewModel.getStyle().getHighlightColor()),
                       match.getRange().getFirst(), match.getRange().getLast() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Hashtags and mentions get the same highlight colour in two further passes;
            // overlapping matches simply add another span.
            matches = TextPatterns.hashtags.findAll(text, 0).iterator();
            while (matches.hasNext()) {
               MatchResult match = matches.next();
               viewModelSubtitle.setSpan(new ForegroundColorSpan(viewModel.getStyle().getHighlightColor()),
                       match.getRange().getFirst(), match.getRange().getLast() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            matches = TextPatterns.mentions.findAll(text, 0).iterator();
            while (matches.hasNext()) {
               MatchResult match = matches.next();
               viewModelSubtitle.setSpan(new ForegroundColorSpan(viewModel.getStyle().getHighlightColor()),
                       match.getRange().getFirst(), match.getRange().getLast() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            viewModelTitle = viewModel.getTitle();
            viewModelHasSubtitle = viewModel.getHasSubtitle();
            viewModelBottomBarActions = viewModel.getBottomBarActions();
            viewModelHeaderActions = viewModel.getHeaderActions();

            // Requires articleContext and its source to be non-null whenever the item is. The icon
            // is picked by enum ordinal, so reordering the PostType constants changes which icon
            // each type gets.
            PostType sourceType = PostType.Companion.fromRawType(viewModel.articleContext.getSource().getRawType());
            String sourceIconName;
            if (sourceType != null) {
               switch (sourceType.ordinal()) {
                  case 1:
                     sourceIconName = "icon_twitter";
                     break;
                  case 2:
                     sourceIconName = "icon_instagram";
                     break;
                  case 4:
                  case 5:
                     sourceIconName = "icon_facebook";
                     break;
                  case 6:
                     sourceIconName = "icon_linkedin";
                     break;
                  case 7:
                     sourceIconName = "icon_yammer";
                     break;
                  case 8:
                     sourceIconName = "icon_youtube";
                     break;
                  // Ordinals 0, 3 and any above 8 get no icon, as does an unknown raw type; the
                  // avatar image then receives null.
                  default:
                     sourceIconName = null;
                     break;
               }
            }
            else {
               sourceIconName = null;
            }
            if (sourceIconName != null) {
               viewModelSourceIcon = new LocalImageResource(sourceIconName, null, 2, null);
            }
         }
         // 0x5f covers the item, the full rebind and all four LiveData bits, but not a
         // toolbar-only change. Each sub-block below re-reads the article context, so one LiveData
         // can be rebound without touching the rest.
         if ((dirtyFlags & 0x5fL) != 0) {

            if (viewModel != null) {
               viewModelArticleContext = viewModel.articleContext;
            }
            if ((dirtyFlags & 0x54L) != 0) {

               BookmarksConfiguration viewModelBookmarkItem = null;
               if (viewModelArticleContext != null) {
                  viewModelBookmarkItem = viewModelArticleContext.getBookmarkItem();
               }
               LiveData<Boolean> viewModelBookmarkItemBookmarked = null;
               if (viewModelBookmarkItem != null) {
                  viewModelBookmarkItemBookmarked = viewModelBookmarkItem.bookmarked;
               }
               // Moves observer slot 2 to the current LiveData, or drops it when that is null, so
               // a later change calls onFieldChange with id 2. The Boolean may stay null and is
               // passed on as it is.
               updateLiveDataRegistration(2, viewModelBookmarkItemBookmarked);
               if (viewModelBookmarkItemBookmarked != null) {
                  viewModelBookmarked = viewModelBookmarkItemBookmarked.getValue();
               }
            }
            if ((dirtyFlags & 0x51L) != 0) {

               LiveData<Boolean> viewModelLikedLive = null;
               if (viewModelArticleContext != null) {
                  viewModelLikedLive = viewModelArticleContext.getLikedLive();
               }
               updateLiveDataRegistration(0, viewModelLikedLive);
               // safeUnbox turns a missing LiveData or a null value into false; the counts below
               // become 0 the same way.
               viewModelLiked = safeUnbox(viewModelLikedLive != null ? viewModelLikedLive.getValue() : null);
            }
            if ((dirtyFlags & 0x52L) != 0) {

               LiveData<Integer> viewModelCommentCount = null;
               if (viewModelArticleContext != null) {
                  viewModelCommentCount = viewModelArticleContext.commentCount;
               }
               updateLiveDataRegistration(1, viewModelCommentCount);
               viewModelNumberOfComments = safeUnbox(viewModelCommentCount != null ? viewModelCommentCount.getValue() : null);
            }
            if ((dirtyFlags & 0x58L) != 0) {

               LiveData<Integer> viewModelLikesCount = null;
               if (viewModelArticleContext != null) {
                  viewModelLikesCount = viewModelArticleContext.getLikesCount();
               }
               updateLiveDataRegistration(3, viewModelLikesCount);
               viewModelNumberOfLikes = safeUnbox(viewModelLikesCount != null ? viewModelLikesCount.getValue() : null);
            }
         }
      }

      boolean toolbarViewModelIsSelected = false;
      int toolbarViewModelPlaceholder = 0;
      LocalImageResource toolbarViewModelPlaceholderImage = null;
      float toolbarViewModelSpacingPaddingLeft = 0f;
      float toolbarViewModelSpacingPaddingTop = 0f;
      float toolbarViewModelSpacingPaddingRight = 0f;
      float toolbarViewModelSpacingPaddingBottom = 0f;
      FontSpec toolbarViewModelTitleFont = null;
      FontSpec toolbarViewModelDescriptionFont = null;
      FontSpec toolbarViewModelDateFont = null;
      int toolbarViewModelIconTintColor = 0;
      int toolbarViewModelCardBackgroundColor = 0;
      int toolbarViewModelIsCompactElevation = 0;

      // Toolbar-model values are read under 0x70, so they refresh on a change to either model or
      // on a full rebind.
      if ((dirtyFlags & 0x70L) != 0) {

         if (toolbarViewModel != null) {
            toolbarViewModelIsSelected = toolbarViewModel.isSelected();
            toolbarViewModelPlaceholder = toolbarViewModel.getPlaceholder();
            toolbarViewModelPlaceholderImage = toolbarViewModel.getPlaceholderImage();
         }
         if ((dirtyFlags & 0x70L) != 0) {

            // Bits 0x400 and 0x200 live only in this local copy and record the selection for the
            // visibility choice below; they never reach mDirtyFlags.
            if(toolbarViewModelIsSelected) {
                  dirtyFlags |= 0x400L;
            }
            else {
                  dirtyFlags |= 0x200L;
            }
         }
         if ((dirtyFlags & 0x60L) != 0) {

            Spacing toolbarViewModelSpacing = null;
            boolean toolbarViewModelIsCompact = false;
            if (toolbarViewModel != null) {
               toolbarViewModelSpacing = toolbarViewModel.getSpacing();
               toolbarViewModelIsCompact = toolbarViewModel.isCompact();
               toolbarViewModelIconTintColor = toolbarViewModel.getIconTintColor();
               toolbarViewModelCardBackgroundColor = toolbarViewModel.getCardBackgroundColor();
               toolbarViewModelDescriptionFont = toolbarViewModel.getDescriptionFont();
               toolbarViewModelDateFont = toolbarViewModel.getDateFont();
               toolbarViewModelTitleFont = toolbarViewModel.getTitleFont();
            }
            // 0x100 and 0x80 record compact mode locally; the compact flag also sets the elevation
            // to 6 instead of 0.
            if (toolbarViewModelIsCompact) {
               dirtyFlags |= 0x100L;
            }
            else {
               dirtyFlags |= 0x80L;
            }
            // Without a Spacing, all four paddings stay 0.
            if (toolbarViewModelSpacing != null) {
               toolbarViewModelSpacingPaddingLeft = toolbarViewModelSpacing.paddingFor(DimensionKey.CELL_PADDING_LEFT);
               toolbarViewModelSpacingPaddingTop = toolbarViewModelSpacing.paddingFor(DimensionKey.CELL_PADDING_TOP);
               toolbarViewModelSpacingPaddingRight = toolbarViewModelSpacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
               toolbarViewModelSpacingPaddingBottom = toolbarViewModelSpacing.paddingFor(DimensionKey.CELL_PADDING_BOTTOM);
            }
            toolbarViewModelIsCompactElevation = toolbarViewModelIsCompact ? 6 : 0;
         }
      }

      // when selected, the bottom bar flag is read again from the item
      boolean secondToolbarVisible = (dirtyFlags & 0x400L) != 0 && viewModel != null
              ? viewModel.getHasBottomBar() : viewModelHasBottomBar;
      // The divider shows only when the toolbar is selected and the bottom bar is visible. For
      // example, selected with an item whose getHasBottomBar is true gives true, while unselected
      // gives false whatever the item says.
      boolean dividerVisible = (dirtyFlags & 0x70L) != 0 ? (toolbarViewModelIsSelected ? secondToolbarVisible : false) : false;

      // Item content is pushed only when the item changed or on a full rebind; each toolbar gets
      // both its action lists and the article context.
      if ((dirtyFlags & 0x50L) != 0) {

         w.b.k.o.o1(this.titleView, viewModelTitle);
         w.b.k.o.o1(this.subtitleView, viewModelSubtitle);
         e.d.a.b.c.q.d.P(this.subtitleView, viewModelHasSubtitle);
         this.firstToolbar.setArticleContext(viewModelArticleContext);
         this.firstToolbar.setBarItems(viewModelHeaderActions);
         e.d.a.b.c.q.d.P(this.firstToolbar, viewModelHasHeader);
         w.b.k.o.o1(this.dateView, viewModelDate);
         this.secondToolbar.setBarItems(viewModelBottomBarActions);
         this.secondToolbar.setArticleContext(viewModelArticleContext);
         e.d.a.b.c.q.d.P(this.secondToolbar, secondToolbarVisible);
         e.d.a.b.c.q.d.P(this.shareIcon, viewModelHasEmbed);
         e.d.a.b.c.q.d.x(this.avatarImage, viewModelSourceIcon, null);
         e.d.a.b.c.q.d.H(this.footer, viewModelOnClickListener);
      }
      // Style values from the toolbar model; a new ColorDrawable is created on each such pass.
      if ((dirtyFlags & 0x60L) != 0) {

         e.d.a.b.c.q.d.n(this.titleView, toolbarViewModelTitleFont);
         e.d.a.b.c.q.d.n(this.subtitleView, toolbarViewModelDescriptionFont);
         this.firstToolbar.setIconTintColor(toolbarViewModelIconTintColor);
         e.d.a.b.c.q.d.n(this.dateView, toolbarViewModelDateFont);
         this.secondToolbar.setIconTintColor(toolbarViewModelIconTintColor);
         this.footer.setBackground(new ColorDrawable(toolbarViewModelCardBackgroundColor));
         e.d.a.b.c.q.d.N(this.footer, toolbarViewModelSpacingPaddingLeft, toolbarViewModelSpacingPaddingTop,
                 toolbarViewModelSpacingPaddingRight, toolbarViewModelSpacingPaddingBottom);
         // setElevation exists only from API 21, so older devices skip the elevation.
         if(getBuildSdkInt() >= 21) {
               float elevation = toolbarViewModelIsCompactElevation;
               this.subtitleView.setElevation(elevation);
               this.footer.setElevation(elevation);
         }
      }
      // The avatar and the embed combine both models (URL and embed from the item, placeholders
      // from the toolbar model), so they rebind when either one changes.
      if ((dirtyFlags & 0x70L) != 0) {

         e.d.a.b.c.q.d.y(this.authorImage, viewModelAvatarUrl, toolbarViewModelPlaceholderImage, null, null, null);
         e.d.a.b.c.q.d.v(this.shareIcon, viewModelEmbed, toolbarViewModelPlaceholder, null);
         e.d.a.b.c.q.d.P(this.divider, dividerVisible);
      }
      // Each counter or state setter runs under its own LiveData bit plus the item and full-rebind
      // bits, so one LiveData change touches only its own setter.
      if ((dirtyFlags & 0x58L) != 0) {
         this.secondToolbar.setNumberOfLikes(viewModelNumberOfLikes);
      }
      if ((dirtyFlags & 0x52L) != 0) {
         this.secondToolbar.setNumberOfComments(viewModelNumberOfComments);
      }
      if ((dirtyFlags & 0x51L) != 0) {
         this.secondToolbar.setLiked(viewModelLiked);
      }
      if ((dirtyFlags & 0x54L) != 0) {
         this.secondToolbar.setBookmarked(viewModelBookmarked);
      }
   }
   // Listener Stub Implementations
   public static class ArticleClickHandler implements android.view.View.OnClickListener{
      /**
       * The item that clicks go to. executeBindings sets it before the listener is bound, and it
       * must be non-null when a click arrives.
       */
      public SocialPostCellItem value;
      @Override
      public void onClick(android.view.View arg0) {
         // Forwards the clicked view to the current item.
         this.value.onClick(arg0);
      }
   }

}
