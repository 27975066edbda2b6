/*
 * Binds one list row from two models: a cell item that supplies title, description, embed and
 * click target, and a style object that supplies fonts, background color, corner radius, case
 * flags and shadow. setVariable stores a model, sets its dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits under the lock, rereads only the models tied
 * to set bits, and pushes the values into the title, subtitle, icon, badge and root views.
 * Visibility and click wiring depend on the cell item, fonts, icon, background and elevation on
 * the style object, and text and embed on both.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.IconName;
import app.article.video.SizedEmbed;
import app.ui.bookmark.BookmarkCellItem;
import app.ui.bookmark.BookmarkRowItem;

/**
 * Dirty bits are 0x1 for the cell item, 0x2 for the style object and 0x4 for a full refresh from
 * invalidateAll. Each update block tests a mask that combines its model's bit with 0x4, so a full
 * refresh reruns every block.
 */
public class ArticleItemBinding4 extends ListItemBinding2 {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public ClickHandler clickHandler;

    public ArticleItemBinding4(@NonNull DataBindingComponent bindingOptions, @NonNull View rootView) {
        // mapBindings collects the five tagged views by index. Index 0 is the root layout, and
        // indexes 1 to 4 go to the superclass in the order its constructor takes them.
        this(bindingOptions, rootView, mapBindings(bindingOptions, rootView, 5, null, null));
    }

    private ArticleItemBinding4(DataBindingComponent bindingOptions, View rootView, Object[] bindings) {
        // The 0 is the count of observed local fields. Because nothing is observed, onFieldChange
        // always returns false.
        super(bindingOptions, rootView, 0,
                (TextView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badge.setTag(null);
        this.subtitle.setTag(null);
        // Storing the binding on the root view lets the data binding library look this binding up
        // again from the view.
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only bit 0x4, replacing the all-ones initial value, so the first executeBindings
        // runs every block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a model that was set but not yet bound, means a pass
            // is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, because 0x4 alone already selects every
            // update block.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 1 and 6 are handled. Any other id leaves the fields untouched and is reported
        // as false.
        if (1 == variableId) {
            primaryModel = (BookmarkCellItem) variable;
            synchronized(this) {
                // The bit is set under the lock before the rebind request, so the scheduled pass
                // is sure to see it.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            secondaryModel = (BookmarkRowItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and then zeroing under the lock means a model set while this pass runs gets a
        // fresh bit and another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SizedEmbed primaryModelEmbed = null;
        boolean primaryModelEmbedJavaLangObjectNull = false;
        boolean primaryModelHasDescription = false;
        int elevation = 0;
        boolean primaryModelHasTitle = false;
        boolean secondaryModelIsUpperCaseBody = false;
        boolean secondaryModelIsLowerCaseBody = false;
        BookmarkCellItem primaryModel = this.primaryModel;
        String primaryModelTitle4 = null;
        boolean secondaryModelIsLowerCaseTitle = false;
        boolean secondaryModelIsUpperCaseTitle = false;
        CardStyle secondaryModel = this.secondaryModel;
        String primaryModelDescription = null;
        FontSpec secondaryModelBodyFont = null;
        ClickHandler clickHandlerValue = null;
        int secondaryModelCornerRadius = 0;
        int secondaryModelTextBackgroundColor = 0;
        IconName secondaryModelIcon = null;
        FontSpec secondaryModelSubtitleFont = null;

        // Example: after setVariable(1, item), only 0x1 is set. 0x1 & 0x5 runs the visibility and
        // click block, 0x1 & 0x6 is 0 so styling is skipped, and 0x1 & 0x7 refreshes text and
        // embed. Both models are read here, so the text still gets current case flags and corner
        // radius.
        if ((dirtyFlags & 0x7L) != 0) {

                    // A null model leaves the nulls, falses and zeros declared above, and the view
                    // updates below then apply those defaults.
                    if (primaryModel != null) {
                        // read primaryModel.title4
                        primaryModelTitle4 = primaryModel.getTitle4();
                        // read primaryModel.description
                        primaryModelDescription = primaryModel.getDescription();
                        // read primaryModel.embed
                        primaryModelEmbed = primaryModel.getEmbed();
                    }


                    if (secondaryModel != null) {
                        // read secondaryModel.isLowerCaseTitle
                        secondaryModelIsLowerCaseTitle = secondaryModel.isLowerCaseTitle();
                        // read secondaryModel.isLowerCaseBody
                        secondaryModelIsLowerCaseBody = secondaryModel.isLowerCaseBody();
                        // read secondaryModel.cornerRadius
                        secondaryModelCornerRadius = secondaryModel.getCornerRadius();
                        // read secondaryModel.isUpperCaseBody
                        secondaryModelIsUpperCaseBody = secondaryModel.isUpperCaseBody();
                        // read secondaryModel.isUpperCaseTitle
                        secondaryModelIsUpperCaseTitle = secondaryModel.isUpperCaseTitle();
                    }
            if ((dirtyFlags & 0x5L) != 0) {
                // read ((primaryModel.embed) != null)
                primaryModelEmbedJavaLangObjectNull = primaryModelEmbed != null;
            }
            // With a null cell item, the click value stays null and the existing listener object
            // is not touched.
            if ((dirtyFlags & 0x5L) != 0 && primaryModel != null) {
                // read primaryModel.hasDescription
                primaryModelHasDescription = primaryModel.hasDescription();
                // read primaryModel.hasTitle
                primaryModelHasTitle = primaryModel.hasTitle();

                clickHandlerValue = this.clickHandler;
                if (clickHandlerValue == null) {
                    // Created once and cached in the field, so every later rebind reuses the same
                    // listener.
                    clickHandlerValue = new ClickHandler();
                    this.clickHandler = clickHandlerValue;
                }
                // Repointing value makes the shared listener forward clicks to the most recently
                // bound cell item.
                clickHandlerValue.value = primaryModel;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                boolean secondaryModelHasCardAsBackground = false;

                    if (secondaryModel != null) {
                        // read secondaryModel.textBackgroundColor
                        secondaryModelTextBackgroundColor = secondaryModel.getTextBackgroundColor();
                        // read secondaryModel.bodyFont
                        secondaryModelBodyFont = secondaryModel.getBodyFont();
                        // The icon is fixed, and it is only set when a style object exists;
                        // otherwise null is passed on.
                        secondaryModelIcon = IconName.DROP_RIGHT_ARROW;
                        // read secondaryModel.hasCardAsBackground
                        secondaryModelHasCardAsBackground = secondaryModel.isShadowEnabled();
                        // read secondaryModel.subtitleFont
                        secondaryModelSubtitleFont = secondaryModel.getSubtitleFont();
                    }
                if ((dirtyFlags & 0x6L) != 0) {
                    // dirty flags for the shadow state
                    dirtyFlags |= secondaryModelHasCardAsBackground ? 0x10L : 0x8L;
                }
                // read if(secondaryModel.hasCardAsBackground) { 6 } else { 0 }
                elevation = secondaryModelHasCardAsBackground ? 6 : 0;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                e.d.a.b.c.q.d.P(this.title, primaryModelHasTitle);
                e.d.a.b.c.q.d.H(this.rootLayout, clickHandlerValue);
                e.d.a.b.c.q.d.P(this.badge, primaryModelEmbedJavaLangObjectNull);
                e.d.a.b.c.q.d.P(this.subtitle, primaryModelHasDescription);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                e.d.a.b.c.q.d.n(this.title, secondaryModelBodyFont);
                e.d.a.b.c.q.d.p(this.icon, secondaryModelIcon, null);
                // A null style object leaves the color at 0, which gives a transparent
                // ColorDrawable.
                this.rootLayout.setBackground(new ColorDrawable(secondaryModelTextBackgroundColor));
                e.d.a.b.c.q.d.n(this.subtitle, secondaryModelSubtitleFont);
            // View.setElevation exists only from API 21, so older devices keep their default
            // elevation.
            if(getBuildSdkInt() >= 21) {
                this.rootLayout.setElevation(elevation);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                e.d.a.b.c.q.d.R(this.title, primaryModelTitle4, secondaryModelIsUpperCaseBody, secondaryModelIsLowerCaseBody);
                e.d.a.b.c.q.d.v(this.badge, primaryModelEmbed, secondaryModelCornerRadius, null);
                e.d.a.b.c.q.d.R(this.subtitle, primaryModelDescription, secondaryModelIsUpperCaseTitle, secondaryModelIsLowerCaseTitle);
        }
    }

    /**
     * Forwards a row click to whichever cell item was last assigned to value.
     */
    public static class ClickHandler implements View.OnClickListener{
        public BookmarkCellItem value;
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryModel
        flag 1 (0x2L): secondaryModel
        flag 2 (0x4L): null
    flag mapping end*/
}
