/*
 * Holds one magazine article together with its sources and tag entities, exposed as public fields
 * with getters and setters. The tag list can also be read as plain strings, and a single source is
 * derived from the sources list by a helper.
 */
package app.article.model;

import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import java.util.ArrayList;
import java.util.List;

public class ArticleContent {
    public MagazineArticle article;
    public List<Source> sources;
    public List<Tag> tagEntities;

    public final void setArticle(MagazineArticle article) {
        this.article = article;
    }

    public final MagazineArticle getArticle() {
        return this.article;
    }

    public final void setSources(List<Source> sources) {
        this.sources = sources;
    }

    public final List<Source> getSources() {
        return this.sources;
    }

    public final Source getSource() {
        return a0.q.f.j(this.sources);
    }

    public final void setTagEntities(List<Tag> tagEntities) {
        this.tagEntities = tagEntities;
    }

    public final List<Tag> getTagEntities() {
        return this.tagEntities;
    }

    /**
     * Copies the tag field of each entity, in list order, into a list sized to the entity count.
     * setTagEntities must have been called first, because a null list fails at size().
     */
    public final List<String> getTags() {
        List<Tag> tagEntities = this.tagEntities;
        ArrayList<String> list = new ArrayList<>(tagEntities.size());
        for (Tag tagEntity : tagEntities) {
            list.add(tagEntity.tag);
        }
        return list;
    }
}
