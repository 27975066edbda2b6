package app.magazine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.grid.CellItem;
import app.insert.Insert;

public final class MagazinePagingFactory extends w.u.g.a<Integer, CellItem> {

    public final w.u.g.a originalFactory;

    public final a0.v.b.a mixinSupplier;
    public final a0.v.b.l_2 itemTransform;

    public MagazinePagingFactory(w.u.g.a originalFactory, a0.v.b.a mixinSupplier, a0.v.b.l_2 itemTransform) {
        this.originalFactory = originalFactory;
        this.mixinSupplier = mixinSupplier;
        this.itemTransform = itemTransform;
    }

    @Override // w.u.g.a
    public w.u.g<Integer, CellItem> a() {
        w.u.g created = this.originalFactory.a();
        a0.v.c.h.b(created, "originalFactory.create()");
        w.u.o dataSource = (w.u.o) created;
        final class ItemsListSupplier extends a0.v.c.i implements a0.v.b.a<List<? extends PositionedValue<CellItem>>> {
            public ItemsListSupplier() {
                super(0);
            }

            @Override // a0.v.b.a
            public List<? extends PositionedValue<CellItem>> invoke() {
                Map<Insert, CellItem> mixins = (Map<Insert, CellItem>) MagazinePagingFactory.this.mixinSupplier.invoke();
                ArrayList arrayList = new ArrayList();
                Iterator<Map.Entry<Insert, CellItem>> it2 = mixins.entrySet().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Map.Entry<Insert, CellItem> next = it2.next();
                    PositionedValue positionedValue = null;
                    Integer position = next.getKey().getPosition();
                    CellItem value = next.getValue();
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
        return new MixinDataSourceAdapter(dataSource, new ItemsListSupplier(), this.itemTransform);
    }
}
