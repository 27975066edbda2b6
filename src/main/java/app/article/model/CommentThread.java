/*
 * Pairs one comment with the contact profiles attached to it. getProfile derives a single profile
 * from that list through a helper, so the list must be set before it is read.
 */
package app.article.model;

import app.article.entity.Comment2;
import app.article.entity.ContactProfile;
import java.util.List;

public final class CommentThread {
    public Comment2 comment;
    public List<ContactProfile> profiles;

    public final void setComment(Comment2 comment) {
        this.comment = comment;
    }

    public final Comment2 getComment() {
        return this.comment;
    }

    public final void setProfiles(List<ContactProfile> profiles) {
        this.profiles = profiles;
    }

    public final List<ContactProfile> getProfiles() {
        return this.profiles;
    }

    public final ContactProfile getProfile() {
        return a0.q.f.k(this.profiles);
    }

}
