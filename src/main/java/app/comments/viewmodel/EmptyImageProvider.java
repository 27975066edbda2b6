/*
 * Stateless provider of the local image shown for an empty comments list, shared through one
 * static instance and used as a lazy initializer.
 */
package app.comments.viewmodel;

import app.theme.LocalImageResource;

public final class EmptyImageProvider extends kotlin.jvm.internal.Lambda<LocalImageResource> implements kotlin.jvm.functions.Function0<LocalImageResource>
{

    public final static EmptyImageProvider instance = new EmptyImageProvider();

    @Override
    public LocalImageResource invoke()
    {
        // A new LocalImageResource is built on each call; the Lazy in CommentsViewModel2 calls
        // this only once.
        return new LocalImageResource("empty_comments.png", null, 2, null);
    }

    public EmptyImageProvider()
    {
        super(0);
    }
}
