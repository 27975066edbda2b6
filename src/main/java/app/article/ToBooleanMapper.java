/*
 * Stateless mapping used by ArticleToolbar to turn the refreshing-state LiveData into a Boolean
 * LiveData; the single shared instance is reused.
 */
package app.article;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToBooleanMapper extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final ToBooleanMapper instance = new ToBooleanMapper();

    public ToBooleanMapper() {
        super(1);
    }

    @Override
    public final Boolean invoke(Boolean bool) {
        return bool.booleanValue();
    }
}
