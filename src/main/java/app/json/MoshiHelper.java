/*
 * Builds one shared Moshi instance on first use, with a TabType parser and a null-safe Date
 * adapter. It also offers a shortcut that turns a single string into a JSON string literal.
 */
package app.json;

import app.badge.TabType;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoshiHelper {
    /**
     * PUBLICATION mode allows the factory to run on more than one thread at once, but only the
     * first finished instance is kept and returned to every caller.
     */
    public static final Lazy moshi = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MoshiFactory.INSTANCE);

    public static final class MoshiFactory extends Lambda<Moshi> implements Function0<Moshi> {
        public static final MoshiFactory INSTANCE = new MoshiFactory();

        public MoshiFactory() {
            super(0);
        }

        @Override
        public final Moshi invoke() {
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(TabType.class, TabType.Companion.getParser());
            // nullSafe means a null Date is written and read as JSON null without reaching
            // DateAdapter.
            builder.add(Date.class, new DateAdapter().nullSafe());
            Moshi moshi = builder.build();
            return moshi;
        }
    }

    public static final Moshi getMoshi() {
        return (Moshi) moshi.getValue();
    }

    /**
     * Encodes the argument as a JSON string with quotes and escapes, for example a"b becomes
     * "a\"b".
     */
    public static final String toJson2(String str) {
        JsonAdapter<String> jsonAdapter = getMoshi().adapter(String.class);
        String json = jsonAdapter.toJson(str);
        return json;
    }
}
