package app.conversation;

import android.graphics.Typeface;

import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.RadiusSize;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import e.d.a.b.c.q.d;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationStyle extends CardStyle {
   public final int fontSize;
   public final boolean isSelectable;
   public final ComponentType cellType;

   /**
    * Built on every call from the META_FONT typeface and scale.
    */
   public final FontSpec getFont() {
      Pair pair = this.getFontPair(StyleKey.META_FONT);
      Typeface typeface = (Typeface)pair.getFirst();
      Number scaleValue = (Number)pair.getSecond();
      float scale = scaleValue.floatValue();
      return new FontSpec(typeface, -1, scale);
   }

   @Override
   public Map<StyleKey,TextScale> getFontScales() {
      // Title text is scaled from 16 and body text from 12. Other fonts keep the base scaling.
      return d.c2(new Pair[]{new Pair<>(StyleKey.TITLE_FONT, TextScale.Companion.create(16.0F)),new Pair<>(StyleKey.BODY_FONT, TextScale.Companion.create(12.0F))});
   }

   @Override
   public ComponentType getDefaultSource() {
      return this.cellType;
   }

   public ConversationStyle(Context2 scope, Map<String,?> params2, Theme theme) {
         // The theme argument is not forwarded. The base style always receives null.
         super(scope, params2, (Theme)null);
         if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "context");
            throw null;
         } else {
            // Holds the medium radius value, the same value as avatarCornerRadius.
            this.fontSize = RadiusSize.MEDIUM.getRadius();
            this.isSelectable = true;
            this.cellType = ComponentType.CONVERSATION_ROW;
         }
      }

   // The conversation cell binding reads the avatar's shape under these names: a round avatar.
   public final boolean avatarRounded = true;
   /**
    * Together with avatarRounded, this gives the avatar a medium corner radius.
    */
   public final int avatarCornerRadius = RadiusSize.MEDIUM.getRadius();

   // The row's case flags and fonts under the names the conversation row binding reads
   // (its text adapter takes "upper, lower": bold stands for upper case, italic for lower case).
   public final boolean isTitleBold() { return isUpperCaseTitle(); }

   public final boolean isTitleItalic() { return isLowerCaseTitle(); }

   public final boolean isMessageBold() { return isUpperCaseBody(); }

   public final boolean isMessageItalic() { return isLowerCaseBody(); }

   public final FontSpec getTimestampFont() { return getDateFont(); }

   public final FontSpec getBadgeFont() { return getMetaFont(); }
}
