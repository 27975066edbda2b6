/*
 * Looks up one of five localized empty-state strings for a profile collection, chosen by the index
 * given at construction. Indexes 0 and 1 pick search or profile wording from the collection type's
 * ordinal. Index 2 is the search bar hint, and 3 and 4 are the filtered profile message and title.
 */
package app.profiles2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.article.detail.ProfileCollectionContext;
import app.i18n.StringKey;

// Resolves the localized empty-state text selected by index; collection types 2 and 3 use the search texts.
public final class ProfileTextLookup extends Lambda<String> implements Function0<String> {
    public ProfileTextLookup(int Lambda, Object obj) {
        super(0);
        this.index = Lambda;
        this.context = obj;
    }

    @Override
    public final String invoke() {
        switch (this.index) {
            case 0:
                Object obj = this.context;
                int ordinal = ((ProfileCollectionContext) obj).collection.getType().ordinal();
                // For example, ordinal 2 or 3 gives EMPTY_SEARCH_MESSAGE, while ordinal 0 gives
                // EMPTY_PROFILES_MESSAGE. The type is read again on every invoke.
                StringKey stringKey = (ordinal == 2 || ordinal == 3) ? StringKey.EMPTY_SEARCH_MESSAGE : StringKey.EMPTY_PROFILES_MESSAGE;
                return ((ProfileCollectionContext) obj).getLocaleConfig().getText(stringKey);

            case 1:
                Object obj2 = this.context;
                int ordinal2 = ((ProfileCollectionContext) obj2).collection.getType().ordinal();
                StringKey stringKey2 = (ordinal2 == 2 || ordinal2 == 3) ? StringKey.EMPTY_SEARCH_TITLE : StringKey.EMPTY_PROFILES_TITLE;
                return ((ProfileCollectionContext) obj2).getLocaleConfig().getText(stringKey2);

            case 2:
                // The hint and the filtered texts do not depend on the collection type.
                return ((ProfileCollectionContext) this.context).getLocaleConfig().getText(StringKey.SEARCH_BAR_DEFAULT_HINT);

            case 3:
                return ((ProfileCollectionContext) this.context).getLocaleConfig().getText(StringKey.EMPTY_PROFILES_MESSAGE_FILTERED);

            case 4:
                return ((ProfileCollectionContext) this.context).getLocaleConfig().getText(StringKey.EMPTY_PROFILES_TITLE_FILTERED);

            default:
                // Any other index throws a NullPointerException when invoked, not at construction.
                throw null;
        }
    }

    /**
     * The context is held as Object and cast to ProfileCollectionContext on each call. Any other
     * type fails with a ClassCastException at invoke time.
     */
    public final Object context;
    public final int index;
}
