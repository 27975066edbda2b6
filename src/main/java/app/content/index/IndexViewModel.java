/*
 * Backs an index screen that merges a list of channel contexts with positioned inserts into one
 * cell list, read by others through contextsData. The constructor reads the style and filter
 * config and fingerprints the current inserts into contextsKey. It then registers two sources on
 * contextsLive. ContextsObserver recombines when the channel list changes, and MapObserver
 * re-checks the inserts when the history's schedule changes. Both paths end in combineContexts.
 * refresh and unbindNavigationBar pass a new top bar, or null, to a helper together with the
 * repository's items.
 */
package app.content.index;

import kotlin.Pair;
import a0.q.CollectionsKt;
import kotlin.collections.MapsKt;
import a0.v.c.Intrinsics;

import androidx.lifecycle.LiveData;

import app.article.detail.ChannelContext;
import app.article.detail.ChannelContextSelector;
import app.article.detail.Context2;
import app.client.Checksums;
import app.config2.AppConfig;
import app.config2.ConfigDefinition;
import app.navbar.NavigationBarConfig;
import app.empty.ChannelsGridLayout;
import app.grid.CellItem;
import app.insert.Insert;
import app.json.RawJsonUtils;
import app.observe.BaseViewModel;
import app.theme.StyleKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import androidx.lifecycle.MediatorLiveData;

public final class IndexViewModel extends BaseViewModel {
    /**
     * Inserts read by combineContexts; they are replaced only together with contextsKey, so the
     * two always describe the same set.
     */
    public List<? extends Insert> contexts;
    /**
     * Hash of the inserts' sorted params; IndexUpdateCoroutine compares against it to skip
     * rebuilds when nothing changed.
     */
    public String contextsKey;
    /**
     * Read-only view of the same MediatorLiveData as contextsLive, for observers outside the view
     * model.
     */
    public final LiveData<List<CellItem>> contextsData;
    public final MediatorLiveData<List<CellItem>> contextsLive;
    public final Context2 context;
    public final LiveData<Boolean> loading;
    public final LiveData<List<ChannelContext>> items;
    public final AppConfig stateStore;
    public final ChannelsGridLayout styler;

    public IndexViewModel(Context2 context2, Map<String, ? extends Object> map) {
        Map<String, Object> rawConfig = null;
        // Only the "style" entry of the params map is used; with no params the layout is built
        // from a null style.
        Map rawStyle = map != null ? (Map) RawJsonUtils.valueAt(map, "style").castTo(Map.class, true) : null;
        ChannelsGridLayout channelsGridLayout = new ChannelsGridLayout(context2, rawStyle);
        this.context = context2;
        this.styler = channelsGridLayout;
        this.loading = e.d.a.b.c.q.d.Z1(context2.getAnalytics().getRefreshingState(), BooleanUnboxer.INSTANCE);
        List<Insert> inserts = this.context.getHistory().getAds(this.context);
        this.contexts = inserts;
        ArrayList arrayList = new ArrayList(e.d.a.b.c.q.d.q0(inserts, 10));
        for (Insert insert : inserts) {
            Map params = null;
            SortedMap sortedParams = (insert == null || (params = insert.getParams()) == null) ? null : e.d.a.b.c.q.d.g3(params);
            arrayList.add(sortedParams);
        }
        // This initial key lets the first schedule emission skip the rebuild when the inserts are
        // unchanged since construction.
        this.contextsKey = Checksums.hash(arrayList.toString());
        AppConfig state = context2.getConfig();
        this.stateStore = state;
        MediatorLiveData<List<CellItem>> mediatorLiveData = new MediatorLiveData<>();
        this.contextsLive = mediatorLiveData;
        this.contextsData = mediatorLiveData;
        if (channelsGridLayout == null) {
            throw null;
        }
        // The style's filter names a config definition; a missing name or definition leaves
        // rawConfig null, and the selector then gets an empty map.
        String str = channelsGridLayout.getString(StyleKey.FILTER);
        ConfigDefinition definition;
        if (!(str == null || (definition = state.findByName(str)) == null)) {
            rawConfig = definition.getRawConfig();
        }
        this.items = new ChannelContextSelector(rawConfig == null ? MapsKt.emptyMap() : rawConfig, this.context).getChannelList();
        MediatorLiveData<List<CellItem>> mediatorLiveData2 = this.contextsLive;
        LiveData<List<ChannelContext>> liveData = this.items;
        // Either source alone can trigger a recombine: channel list changes go through
        // ContextsObserver, schedule changes through MapObserver.
        mediatorLiveData2.addSource(liveData, new ContextsObserver(this));
        this.contextsLive.addSource(this.context.getHistory().scheduleLiveData, new MapObserver(this));
        // Login prompt visibility follows shouldHideTabBar at creation and is set again on each
        // refresh.
        if (this.context.shouldHideTabBar) {
            this.context.getAnalytics().hideLoginPrompt();
        } else {
            this.context.getAnalytics().showLoginPrompt();
        }
    }

    /**
     * Inserts come from what a helper builds out of the styler's filtered inserts and contexts. An
     * insert survives only if it has an index and builds a cell. The survivors are sorted by index
     * and each cell is placed at its index in the list of channel cells. Example: channels [A,B,C]
     * with X at 1 and then Y at 10 gives [A,X,B,C], then Y is clamped to size 4, giving
     * [A,X,B,C,Y].
     */
    public static final List combineContexts(IndexViewModel indexViewModel, List list) {
        ArrayList arrayList = new ArrayList();
        for (Object item : CollectionsKt.t(indexViewModel.styler.getFilteredInserts(), indexViewModel.contexts)) {
            Insert insert = (Insert) item;
            if ((insert != null ? insert.getIndex() : null) != null) {
                arrayList.add(item);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Insert insert = (Insert) it.next();
            CellItem builtItem;
            // An insert whose buildItem returns null is dropped rather than placed as an empty
            // cell.
            Pair pair = (insert == null || (builtItem = insert.buildItem()) == null) ? null : new Pair(insert, builtItem);
            if (pair != null) {
                arrayList2.add(pair);
            }
        }
        Map map = e.d.a.b.c.q.d.Y2(CollectionsKt.y(arrayList2, new IndexComparator()));
        ArrayList arrayList3 = new ArrayList(e.d.a.b.c.q.d.q0(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            // Every channel context becomes a cell through resolveThumb with the styler's thumb
            // type, keeping the channel order.
            arrayList3.add(((ChannelContext) it2.next()).resolveThumb(indexViewModel.styler.getThumbType(), null));
        }
        int size = arrayList3.size();
        // Capacity covers every channel cell plus every insert cell, so placing inserts never
        // grows the backing array.
        ArrayList arrayList4 = new ArrayList(map.size() + size);
        arrayList4.addAll(arrayList3);
        // Each insert goes in at its own index, or at the end when the list is shorter
        for (Object obj : map.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            Insert key = (Insert) entry.getKey();
            CellItem cellItem = (CellItem) entry.getValue();
            Integer index = key.getIndex();
            if (index == null) {
                Intrinsics.f();
                throw null;
            }
            int intValue = index;
            // Indexes count positions in the list as it grows, so each placed insert shifts the
            // later channel cells one step right.
            int size2 = arrayList4.size();
            if (intValue > size2) {
                intValue = size2;
            }
            arrayList4.add(intValue, cellItem);
        }
        return arrayList4;
    }

    public void refresh() {
        // Builds a fresh top bar from the styler's user config and passes it with the repository's
        // items to the helper, then reapplies the login prompt choice.
        NavigationBarConfig loadRequest = new app.navbar.TopBarScreen(this.context, this.styler.getUserConfig()).createTopBar(null);
        e.d.a.b.c.q.d.i(this.context.getRepository().items, loadRequest);
        if (this.context.shouldHideTabBar) {
            this.context.getAnalytics().hideLoginPrompt();
        } else {
            this.context.getAnalytics().showLoginPrompt();
        }
    }

    /** The index no longer owns the navigation bar once it is left. */
    public void unbindNavigationBar() {
        e.d.a.b.c.q.d.i(this.context.getRepository().items, null);
    }
}
