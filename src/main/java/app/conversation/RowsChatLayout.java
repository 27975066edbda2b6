/*
 * Sets up a profile list shown as rows with no scroll indicator; both fields are fixed in the
 * constructor, so header visibility and layout never vary.
 */
package app.conversation;

import app.article.detail.ProfileCollectionContext;
import app.grid.LayoutType;
import app.profiles2.ProfileList;

import java.util.Map;

public final class RowsChatLayout extends ProfileList {
    public final boolean isSelectable;
    public final LayoutType layoutType;

    @Override
    public boolean isShowScrollIndicator() { return false; }

    @Override
    public LayoutType getLayoutType() { return this.layoutType; }

    @Override
    public boolean isHeaderVisible() {
        return this.isSelectable;
    }

    @Override
    public boolean isEnabled() {
        // Returns false regardless of isSelectable, so the list reports itself disabled while its
        // header still shows.
        return false;
    }

    public RowsChatLayout(ProfileCollectionContext context, Map<String,?> params) {
        super(context, params);
        this.layoutType = LayoutType.ROWS;
        this.isSelectable = true;
    }
}
