// Holder a0.q.f: the shrunk build's name for kotlin.collections.CollectionsKt; each member hands on to the real function.
package a0.q;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class f {
    private f() {
    }

    /** first(List) */
    public static <T> T j(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull(List) */
    public static <T> T k(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** joinToString$default: bits of mask 1..32 default separator, prefix, postfix, limit, truncated, transform. */
    public static <T> String p(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                               int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }

    /** plus(Collection, Iterable) */
    public static <T> List<T> t(Collection<? extends T> items, Iterable<? extends T> elements) {
        return CollectionsKt.plus(items, elements);
    }

    /** plus(Collection, T) */
    public static <T> List<T> u(Collection<? extends T> items, T element) {
        return CollectionsKt.plus(items, element);
    }

    /** sortedWith */
    public static <T> List<T> y(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
