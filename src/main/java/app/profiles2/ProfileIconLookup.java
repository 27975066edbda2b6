/*
 * Chooses the empty-state image for a profile collection from the collection's type each time it
 * is invoked. ProfileList wraps it in a lazy value for its icon.
 */
package app.profiles2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.article.detail.ProfileCollectionContext;
import app.theme.LocalImageResource;

// Picks the empty-state image; collection types 2 and 3 use the search image.
public final class ProfileIconLookup extends Lambda<LocalImageResource> implements Function0<LocalImageResource> {
    public ProfileIconLookup(ProfileCollectionContext profileCollectionContext) {
        super(0);
        this.context = profileCollectionContext;
    }

    @Override
    public LocalImageResource invoke() {
        // The test is on the enum ordinal, so reordering the type constants changes which
        // collections get the search image.
        int ordinal = this.context.collection.getType().ordinal();
        return new LocalImageResource((ordinal == 2 || ordinal == 3) ? "empty_search.png" : "empty_channel.png", null, 2, null);
    }

    public final ProfileCollectionContext context;
}
