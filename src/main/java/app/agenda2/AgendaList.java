/*
 * Sets the layout defaults of the agenda list. Right edge padding and vertical gap come from the
 * style when it sets them, and otherwise fall back to 8 and 1. The list also exposes the empty
 * state's title and message under the names the agenda binding reads. It reports the agenda
 * component as its default source and the plain list as its list type.
 */
package app.agenda2;

import app.article.detail.Context2;
import app.empty.ListLayout;
import app.theme.ComponentType;
import app.theme.StyleKey;

import java.util.Map;

public final class AgendaList extends ListLayout {

    @Override
    public float getRightEdgePadding() {
        Float outline = getFloat(StyleKey.RIGHT_EDGE_PADDING);
        // A missing RIGHT_EDGE_PADDING gives 8, not zero.
        return outline != null ? outline.floatValue() : 8.0f;
    }

    @Override
    public float getVerticalGap() {
        Float outline = getFloat(StyleKey.VERTICAL_GAP);
        // A missing VERTICAL_GAP gives a gap of 1.
        return outline != null ? outline.floatValue() : 1.0f;
    }

    @Override
    public ComponentType getDefaultSource() {
        return ComponentType.AGENDA;
    }

    @Override
    public ComponentType getListType() {
        return ComponentType.LIST;
    }

    public AgendaList(Context2 context2, Map<String, ?> map) {
        super(context2, map);
    }

    /** The empty state's texts and image under the names the agenda binding reads. */
    public final String getTitle() {
        return getEmptyTitle();
    }

    public final String getSubtitle() {
        return getEmptyMessage();
    }

    public final kotlin.Lazy imageLive = emptyImage$delegate;
}
