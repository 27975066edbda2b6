/*
 * Lazily computed localized text for the comments empty state. invoke looks up a string key in the
 * locale config of the Context2 it holds, and the kind chosen at construction picks the key.
 */
package app.comments.viewmodel;

import app.article.detail.Context2;
import app.i18n.StringKey;

// kind 1 yields the empty-comments title, kind 0 the empty-comments message.
public final class CommentsStringProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String>
{

    public final int kind;
    public final Object context;

    @Override
    public final String invoke()
    {
        // Any kind other than 0 or 1 reaches throw null, which raises a NullPointerException.
        if(kind != 0)
        {
            if(kind != 1)
            {
                throw null;
            }
            return ((Context2) context).getLocaleConfig().getString(StringKey.COMMENTS_EMPTY_TITLE);
        }
        return ((Context2) context).getLocaleConfig().getString(StringKey.COMMENTS_EMPTY_MESSAGE);
    }

    public CommentsStringProvider(int i, Object dataSource)
    {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        kind = i;
        context = dataSource;
    }
}
