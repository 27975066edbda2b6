/*
 * Binds a TicketViewModel to a ticket card: event title, date, location and organizer text, four
 * styled section headers, a QR code bitmap and a close button. Only setting the view model (bit 1)
 * or invalidateAll (bit 2) marks it dirty. No LiveData is observed, so executeBindings reads the
 * style and QR code values once per pass and then updates every view together. The close button
 * uses a ClickHandler kept on the binding and reused across passes.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renmetix.albertschweitzer.R;

import app.article.entity.Channel;
import app.ticket.TicketStyle;
import app.ticket.TicketViewModel;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

public class TicketCardBinding extends TicketFragmentBinding {
    /**
     * Maps four ids (ticketContainer, guideline, bottomContainer, dotsView) to slots 12 to 15 so
     * mapBindings finds those views by id.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Created on the first pass that has a view model, then reused, with its viewModel field
     * updated each pass.
     */
    public TicketCardBinding.ClickHandler clickHandler;
    /**
     * Bit 1 means a new view model, bit 2 a full rebind.
     */
    public long dirtyFlags;

    public static class ClickHandler implements View.OnClickListener {
        public TicketViewModel viewModel;

        @Override
        public void onClick(View view) {
            // Calls navigateUp on whatever e.d.a.b.c.q.d.V0 returns for the clicked view.
            e.d.a.b.c.q.d.V0(view).navigateUp();
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        String organizerName;
        ClickHandler handler;
        String eventDate;
        String eventTitle;
        String eventLocation;
        boolean upperCase;
        FontSpec titleFont;
        String locationHeader;
        String eventHeader;
        LocalImageResource closeIcon;
        int lightTextColor;
        String dateHeader;
        int themeColor;
        FontSpec bodyFont;
        boolean hasEvent;
        Bitmap qrCode;
        FontSpec metaFont;
        String participantHeader;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TicketViewModel ticketViewModel = this.viewModel;
        // Both input bits lead to the same work, so any change rebinds every view.
        long changed = flags & 3L;
        if (changed != 0L) {
            Channel channel;
            TicketStyle ticketStyle;
            if (ticketViewModel != null) {
                organizerName = ticketViewModel.organizerName;
                channel = ticketViewModel.ticketEvent;
                // Style and QR code are LiveData read with getValue and never registered, so later
                // changes show only after the next setViewModel or invalidateAll.
                ticketStyle = (TicketStyle) ticketViewModel.style.getValue();
                handler = this.clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    this.clickHandler = handler;
                }
                // The handler is reused, so only its view model is refreshed.
                handler.viewModel = ticketViewModel;
                eventDate = ticketViewModel.eventDate;
                eventTitle = ticketViewModel.eventTitle;
                eventLocation = ticketViewModel.eventLocation;
                qrCode = (Bitmap) ticketViewModel.qrCode.getValue();
            } else {
                qrCode = null;
                organizerName = null;
                channel = null;
                ticketStyle = null;
                handler = null;
                eventDate = null;
                eventTitle = null;
                eventLocation = null;
            }
            // hasEvent is true only when the view model has a non-null ticketEvent; it goes to
            // e.d.a.b.c.q.d.P with the ticket layout below.
            if (channel != null) {
                hasEvent = true;
            } else {
                hasEvent = false;
            }
            // Without a style, colors become 0, fonts and header texts null, and upperCase false.
            if (ticketStyle != null) {
                upperCase = ticketStyle.upperCase;
                titleFont = ticketStyle.getTitleFont();
                locationHeader = ticketStyle.locationHeader;
                participantHeader = ticketStyle.participantHeader;
                eventHeader = ticketStyle.eventHeader;
                closeIcon = (LocalImageResource) ticketStyle.closeAction.getValue();
                lightTextColor = ticketStyle.getColor(StyleKey.LIGHT_TEXT_COLOR);
                dateHeader = ticketStyle.dateHeader;
                metaFont = ticketStyle.getMetaFont();
                themeColor = ticketStyle.getThemeColor();
                bodyFont = ticketStyle.getBodyFont();
            } else {
                dateHeader = null;
                closeIcon = null;
                bodyFont = null;
                titleFont = null;
                locationHeader = null;
                participantHeader = null;
                eventHeader = null;
                lightTextColor = 0;
                themeColor = 0;
                metaFont = null;
                upperCase = false;
            }
        } else {
            dateHeader = null;
            closeIcon = null;
            organizerName = null;
            metaFont = null;
            bodyFont = null;
            handler = null;
            eventDate = null;
            eventTitle = null;
            eventLocation = null;
            titleFont = null;
            locationHeader = null;
            participantHeader = null;
            eventHeader = null;
            qrCode = null;
            upperCase = false;
            lightTextColor = 0;
            themeColor = 0;
            hasEvent = false;
        }
        if (changed != 0L) {
            // setBackgroundTintList exists only from API 21; the close button and ticket layout
            // both take the theme color.
            if (getBuildSdkInt() >= 21) {
                this.closeButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                this.ticketLayout.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            }
            // A null handler is passed when there is no view model.
            e.d.a.b.c.q.d.H(this.closeButton, handler);
            // The close icon is passed together with the light text color.
            e.d.a.b.c.q.d.w(this.closeButton, closeIcon, lightTextColor);
            e.d.a.b.c.q.d.n(this.dateHeaderText, metaFont);
            // Each header gets its text with the style's upperCase flag and false; value texts
            // take the body font, the title the title font and headers the meta font.
            e.d.a.b.c.q.d.R(this.dateHeaderText, dateHeader, upperCase, false);
            w.b.k.o.o1(this.dateText, eventDate);
            e.d.a.b.c.q.d.n(this.dateText, bodyFont);
            e.d.a.b.c.q.d.n(this.eventHeaderText, metaFont);
            e.d.a.b.c.q.d.R(this.eventHeaderText, eventHeader, upperCase, false);
            w.b.k.o.o1(this.locationText, eventLocation);
            e.d.a.b.c.q.d.n(this.locationText, bodyFont);
            w.b.k.o.o1(this.organizerText, organizerName);
            e.d.a.b.c.q.d.n(this.organizerText, bodyFont);
            w.b.k.o.o1(this.titleText, eventTitle);
            e.d.a.b.c.q.d.n(this.titleText, titleFont);
            e.d.a.b.c.q.d.n(this.locationHeaderText, metaFont);
            e.d.a.b.c.q.d.R(this.locationHeaderText, locationHeader, upperCase, false);
            e.d.a.b.c.q.d.n(this.participantHeaderText, metaFont);
            e.d.a.b.c.q.d.R(this.participantHeaderText, participantHeader, upperCase, false);
            // A null bitmap clears the QR image.
            this.qrCodeImage.setImageBitmap(qrCode);
            e.d.a.b.c.q.d.P(this.ticketLayout, hasEvent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2, which mask 3 covers, so the next pass redoes every
            // view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observed field exists to mark
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the only one accepted; notifyPropertyChanged uses the same id.
        if (2 != variableId) {
            return false;
        }
        setViewModel((TicketViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(TicketViewModel ticketViewModel) {
        this.viewModel = ticketViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public TicketCardBinding(DataBindingComponent bindingComponent, View view) {
        // Sixteen slots, four of them (12 to 15) found through viewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, viewsWithIds));
    }

    private TicketCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[14], (FloatingActionButton) bindings[1], (TextView) bindings[5], (View) bindings[15], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[4], (Guideline) bindings[13], (TextView) bindings[7], (TextView) bindings[9], (ImageView) bindings[11], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2]);
        // Overwritten at once by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.dateHeaderText.setTag(null);
        this.dateText.setTag(null);
        this.eventHeaderText.setTag(null);
        this.locationText.setTag(null);
        this.organizerText.setTag(null);
        this.titleText.setTag(null);
        this.locationHeaderText.setTag(null);
        this.participantHeaderText.setTag(null);
        this.qrCodeImage.setTag(null);
        this.rootLayout.setTag(null);
        this.ticketLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ticketContainer, 12);
        viewsWithIds.put(R.id.guideline, 13);
        viewsWithIds.put(R.id.bottomContainer, 14);
        viewsWithIds.put(R.id.dotsView, 15);
    }
}
