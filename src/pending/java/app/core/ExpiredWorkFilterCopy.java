package app.core;

import java.util.ArrayList;
import java.util.List;

import a0.v.b.l_2;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;

import w.f0.r;

public final class ExpiredWorkFilterCopy extends Lambda implements l_2<List<r>, List<? extends r>> {
    public static final ExpiredWorkFilterCopy INSTANCE = new ExpiredWorkFilterCopy();

    public ExpiredWorkFilterCopy() {
        super(1);
    }

    @Override
    public Object h(Object obj) {
        List<r> list = (List) obj;
        Intrinsics.b(list, "it");
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            r workInfo = (r) item;
            Intrinsics.b(workInfo, "workInfo");
            if (workInfo.b == r.a.FAILED) {
                if (workInfo.c.h("ERROR_CODE", 0) == 498) {
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }
}
