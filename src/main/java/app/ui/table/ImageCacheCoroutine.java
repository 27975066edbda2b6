package app.ui.table;

import app.channel.collection.CollectionProfiles;
import app.table.TableItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine a participant row's swipe starts: removes the row from its profile collection ({@link ImageCacheKt#cacheImage}). */
public final class ImageCacheCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CollectionProfiles row;
    public final TableItem item;

    /**
     * completion is not stored; each invoke brings its own continuation.
     */
    public ImageCacheCoroutine(CollectionProfiles row, Continuation<? super Unit> completion, TableItem item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns whatever cacheImage returns, which may be the coroutine suspended marker rather
        // than a result.
        return ImageCacheKt.cacheImage(row, item, continuation);
    }
}
