/*
 * Extends the article content with a list of contact profiles. The author's profile is not stored
 * separately but is derived from that list by a helper.
 */
package app.article.model;

import app.article.entity.ContactProfile;
import java.util.List;

public final class ArticleWithProfiles extends ArticleContent {
    public List<ContactProfile> profiles;

    public final void setProfiles(List<ContactProfile> profiles) {
        this.profiles = profiles;
    }

    public final ContactProfile getAuthorsProfile() {
        return a0.q.f.k(this.profiles);
    }

    public final List<ContactProfile> getProfiles() {
        return this.profiles;
    }
}
