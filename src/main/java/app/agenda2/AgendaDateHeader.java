/*
 * Holds one date heading in an agenda grid. It turns its date into a long-form title and a weekday
 * description, and builds its style state from the agenda list's context and user config. When
 * items are diffed, two headers count as the same item, and as having the same contents, by their
 * dates alone. A click does nothing beyond the check on the view.
 */
package app.agenda2;

import a0.v.c.h;

import android.view.View;

import app.article.detail.Context2;
import app.grid.CellItem;
import app.theme.CardStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class AgendaDateHeader extends CellItem {
    public final int headerLayout;
    public final Date date;
    public final AgendaList style;

    public AgendaDateHeader(Date date2, AgendaList agendaList, Context2 context2, Map<String, ?> map) {
        super(context2, map);
        // A null style or context stops construction before any field is assigned.
        if (agendaList == null) {
            h.g("agendaStyle");
            throw null;
        } else if (context2 == null) {
            h.g("context");
            throw null;
        } else {
            this.date = date2;
            this.style = agendaList;
            // Every date header uses this one layout resource, whatever its date or style.
            this.headerLayout = com.renmetix.albertschweitzer.R.layout.cell_agenda_header;
        }
    }

    @Override
    public CardStyle createState() {
        AgendaList agendaList = this.style;
        // Each call builds a fresh header style from the list style's context and user config,
        // with no theme passed in.
        return new AgendaListHeader(agendaList.context, agendaList.getUserConfig(), null);
    }

    @Override
    public String getDescription() {
        // With no date, both the description and the title are null.
        if (this.date != null) {
            // The "EEEE" pattern gives the full weekday name in the device's default locale, for
            // example "Monday" in English. A new formatter is made on each call, so no formatter
            // is shared between calls.
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(this.date);
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return this.headerLayout;
    }

    @Override
    public String getTitle() {
        if (this.date != null) {
            // Style 1 is DateFormat.LONG, so the title is the default locale's long date form.
            return SimpleDateFormat.getDateInstance(1).format(this.date);
        }
        return null;
    }

    @Override
    public boolean hasSameContents(CellItem cellItem) {
        if (!(cellItem instanceof AgendaDateHeader)) {
            return false;
        }
        return h.a(this.date, ((AgendaDateHeader) cellItem).date);
    }

    @Override
    public boolean isSameItem(CellItem cellItem) {
        if (!(cellItem instanceof AgendaDateHeader)) {
            return false;
        }
        return h.a(this.date, ((AgendaDateHeader) cellItem).date);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            h.g("view");
            throw null;
        }
    }
}
