/*
 * Form section config with zero columns that maps the TEXT_BACKGROUND_COLOR style key to
 * BACKGROUND_COLOR.
 */
package app.polls;

import a0.v.c.Intrinsics;
import app.article.detail.Context2;
import app.table.FormSectionConfig;
import app.theme.StyleKey;
import java.util.Collections;
import java.util.Map;

public final class BackgroundColorStyle extends FormSectionConfig {
    @Override public int getColumns() {
        return 0;
    }

    @Override public Map<StyleKey, StyleKey> getFontAliases() {
        // Collections.singletonMap returns an immutable one-entry map, so callers cannot add or
        // remove aliases in it.
        Map singletonMap = Collections.singletonMap(StyleKey.TEXT_BACKGROUND_COLOR, StyleKey.BACKGROUND_COLOR);
        Intrinsics.checkExpressionValueIsNotNull(
                singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return (Map)singletonMap;
    }

    public BackgroundColorStyle(Context2 context2) {
        super(context2.getRoot());
        if (context2 == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
    }
}
