package app.comment.edit;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.StyleKey;
import app.theme.Theme;

import e.d.a.b.c.q.d;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Style for comment cells. Its own component type is COMMENT_CELL and its parent is COMMENTS_VIEW.
 * The edit and more icon names are fixed fields.
 */
public final class CommentEditStyle extends CardStyle {
   public final IconName editType = IconName.EDIT;
   public final ComponentType cellType = ComponentType.COMMENT_CELL;
   public final ComponentType viewType = ComponentType.COMMENTS_VIEW;

   public CommentEditStyle(Context2 context, Map<String,?> params, Theme theme) {
      super(context, params, theme);
      // The context has already been handed to super. A null context still ends in a failure here.
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      }
   }

   @Override
   public Map<StyleKey,StyleKey>getFontAliases() {
      // Meta text takes the theme colour, and body text takes the comment bubble background
      // colour. Other keys resolve without an alias.
      return d.c2(new Pair[]{new Pair<>(StyleKey.META_TEXT_COLOR, StyleKey.THEME_COLOR),new Pair<>(StyleKey.TEXT_COLOR, StyleKey.COMMENT_BUBBLE_BACKGROUND_COLOR)});
   }

   @Override
   public ComponentType getDefaultSource() { return this.cellType; }

   @Override
   public ComponentType getParentComponent() { return this.viewType; }

   /** The icon of the comment's overflow menu (edit, delete). */
   public final IconName menuIcon = IconName.MORE;

   /** The font of the replies count, in the meta colour (the theme colour). */
   public FontSpec getCountFont() { return getMetaFont(); }

   /** The font of the comment's date. */
   public FontSpec getDetailFont() { return getDateFont(); }
}
