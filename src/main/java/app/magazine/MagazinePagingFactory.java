/*
 * Wraps another paging DataSource.Factory so that each data source it creates also carries extra
 * items at fixed positions. create() builds the original positional source and hands it to
 * MixinDataSourceAdapter. It also passes a supplier that turns mixinSupplier's Insert-to-item map
 * into PositionedValue entries, and itemTransform. Because mixinSupplier is called inside that
 * supplier rather than in create(), each call sees the inserts current at that moment.
 */
package app.magazine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.grid.CellItem;
import app.insert.Insert;

public final class MagazinePagingFactory extends androidx.paging.DataSource.Factory<Integer, CellItem> {

    /**
     * Must produce PositionalDataSource instances; create() casts its output and throws
     * ClassCastException for any other kind.
     */
    public final androidx.paging.DataSource.Factory originalFactory;

    /**
     * Expected to return a Map from Insert to CellItem; the nested supplier casts its result to
     * that type.
     */
    public final kotlin.jvm.functions.Function0 mixinSupplier;
    public final kotlin.jvm.functions.Function0 itemTransform;

    public MagazinePagingFactory(androidx.paging.DataSource.Factory originalFactory, kotlin.jvm.functions.Function0 mixinSupplier, kotlin.jvm.functions.Function0 itemTransform) {
        this.originalFactory = originalFactory;
        this.mixinSupplier = mixinSupplier;
        this.itemTransform = itemTransform;
    }

    @Override // w.u.g.a
    public androidx.paging.DataSource<Integer, CellItem> create() {
        androidx.paging.DataSource created = this.originalFactory.create();
        a0.v.c.h.b(created, "originalFactory.create()");
        androidx.paging.PositionalDataSource dataSource = (androidx.paging.PositionalDataSource) created;
        final class ItemsListSupplier extends kotlin.jvm.internal.Lambda<List<? extends PositionedValue<CellItem>>> implements kotlin.jvm.functions.Function0<List<? extends PositionedValue<CellItem>>> {
            public ItemsListSupplier() {
                super(0);
            }

            @Override // a0.v.b.a
            public List<? extends PositionedValue<CellItem>> invoke() {
                // mixinSupplier is called again on every invoke, so a data source recreated after
                // invalidation picks up changed inserts.
                Map<Insert, CellItem> mixins = (Map<Insert, CellItem>) MagazinePagingFactory.this.mixinSupplier.invoke();
                ArrayList arrayList = new ArrayList();
                Iterator<Map.Entry<Insert, CellItem>> it2 = mixins.entrySet().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Map.Entry<Insert, CellItem> next = it2.next();
                    PositionedValue positionedValue = null;
                    Integer position = next.getKey().getIndex();
                    CellItem value = next.getValue();
                    // Entries whose insert has no index are skipped. For example, inserts with
                    // indexes 3 and null give a single PositionedValue at position 3.
                    if (position != null) {
                        positionedValue = new PositionedValue(position, value);
                    }
                    if (positionedValue != null) {
                        arrayList.add(positionedValue);
                    }
                }
                return arrayList;
            }
        }
        // The adapter receives the original source, the positioned mixins and itemTransform
        // together; how they are merged is up to it.
        return new MixinDataSourceAdapter(dataSource, (kotlin.jvm.functions.Function0) new ItemsListSupplier(), this.itemTransform);
    }
}
