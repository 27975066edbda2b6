/*
 * A CardStyle built from a RootContext, with null passed for CardStyle's two other constructor
 * arguments.
 */
package app.ui.table;

import app.article.detail.RootContext;
import app.theme.CardStyle;
import org.jetbrains.annotations.NotNull;

public class DefaultFontStyle extends CardStyle
{
    public DefaultFontStyle(@NotNull RootContext context)
    {
        super(context, null, null);
        // Java runs the super call first, so this check fires only after CardStyle has received
        // the context.
        if (context == null)
        {
            throw new NullPointerException("context");
        }
    }
}
