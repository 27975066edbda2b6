/*
 * A CardStyle whose font scales hold a single entry, the title font at size 26, overriding what
 * CardStyle would return.
 */
package app.ui.table;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.StyleKey;
import app.theme.TextScale;
import java.util.Collections;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/*  ProfileFontStyle - bigger title font
 *
 ****************************************************/
public final class ProfileFontStyle extends CardStyle {

    @Override
    @NotNull
    public Map<StyleKey, TextScale> getFontScales()
    {
        // Each call builds a new single-entry map. singletonMap is immutable, so callers cannot
        // add other keys to it.
        Map<StyleKey, TextScale> fontScales = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.getSize(26.0f));

        Intrinsics.checkExpressionValueIsNotNull(fontScales, "java.util.Collections.si\u2026(pair.first, pair.second)");

        return fontScales;
    }

    public ProfileFontStyle(@NotNull Context2 context)
    {
        super(context, null, null);

        // This check runs only after super has already been given the context.
        if (context == null)
        {  throw new NullPointerException("context");  }
    }
}
