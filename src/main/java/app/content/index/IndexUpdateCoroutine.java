/*
 * Runs when MapObserver sees a schedule change. It re-reads the inserts from the history and
 * fingerprints their params the same way the IndexViewModel constructor does. Only when the
 * fingerprint no longer matches contextsKey does it store the new key and inserts. It then
 * rebuilds the combined list from the channel contexts that are already loaded. Unchanged inserts
 * therefore cost one hash and no list rebuild.
 */
package app.content.index;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;

import app.article.detail.ChannelContext;
import app.grid.CellItem;
import app.client.Checksums;
import app.insert.Insert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MediatorLiveData;

@DebugMetadata(c = "com.renmetix.androidcore.content.index.IndexViewModel$2$1", f = "IndexViewModel.kt", l = {}, m = "invokeSuspend")
public final class IndexUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set in create but never read by invokeSuspend.
    public CoroutineScope p$;
    public final /* synthetic */ MapObserver this$0;

    public IndexUpdateCoroutine(MapObserver mapObserver, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mapObserver;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.g("completion");
            throw null;
        }
        IndexUpdateCoroutine coroutine = new IndexUpdateCoroutine(this.this$0, completion);
        coroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((IndexUpdateCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e.d.a.b.c.q.d.M2(obj);
        List<Insert> inserts = this.this$0.viewModel.context.getHistory().getAds(this.this$0.viewModel.context);
        // Each insert gets one slot; a null insert or one without params adds a null entry, so for
        // example "[null, {a=1}]" still differs from "[{a=1}]".
        ArrayList arrayList = new ArrayList(e.d.a.b.c.q.d.q0(inserts, 10));
        for (Insert insert : inserts) {
            Map params = null;
            SortedMap sortedParams = (insert == null || (params = insert.getParams()) == null) ? null : e.d.a.b.c.q.d.g3(params);
            arrayList.add(sortedParams);
        }
        // The list's toString is the hash input, and SortedMap prints keys in order, so equal
        // params in the same insert order always give the same key.
        String str = Checksums.hash(arrayList.toString());
        // Only rebuild the list when the inserts actually changed
        if (!Intrinsics.a(str, this.this$0.viewModel.contextsKey)) {
            IndexViewModel indexViewModel = this.this$0.viewModel;
            // The key and inserts must be stored before combining, because combineContexts reads
            // contexts from the view model rather than taking it as an argument.
            indexViewModel.contextsKey = str;
            indexViewModel.contexts = inserts;
            // If items has not emitted yet, only the key and inserts are stored; ContextsObserver
            // picks up the new contexts once the channel list arrives.
            List<ChannelContext> contextList = indexViewModel.items.getValue();
            if (contextList != null) {
                MediatorLiveData<List<CellItem>> mediatorLiveData = indexViewModel.contextsLive;
                Intrinsics.b(contextList, "contexts");
                e.d.a.b.c.q.d.i(mediatorLiveData, IndexViewModel.combineContexts(indexViewModel, contextList));
            }
        }
        return Unit.INSTANCE;
    }
}
