/*
 * A singleton Kotlin function object that filters a WorkInfo list down to the FAILED entries whose
 * output ERROR_CODE equals 498, returning them in a new list in their original order.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.work.WorkInfo;

public final class ExpiredWorkFilterCopy extends Lambda implements Function1 {
    public static final ExpiredWorkFilterCopy INSTANCE = new ExpiredWorkFilterCopy();

    public ExpiredWorkFilterCopy() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List<WorkInfo> list = (List) obj;
        Intrinsics.b(list, "it");
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            WorkInfo workInfo = (WorkInfo) item;
            Intrinsics.b(workInfo, "workInfo");
            if (workInfo.getState() == WorkInfo.State.FAILED) {
                // A missing ERROR_CODE reads as 0 and is excluded. An empty input list gives an
                // empty result, and the input list is left unchanged.
                if (workInfo.getOutputData().getInt("ERROR_CODE", 0) == 498) {
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }
}
