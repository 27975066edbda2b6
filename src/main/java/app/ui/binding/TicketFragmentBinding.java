/*
 * Abstract data binding for a ticket screen. It exposes a close button, several header and value
 * text views, a QR code image and two constraint layouts, and carries a TicketViewModel set
 * through an abstract setViewModel. A concrete instance comes from inflate, which loads
 * fragment_ticket with the default binding component and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ticket.TicketViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renmetix.albertschweitzer.R;

public abstract class TicketFragmentBinding extends ViewDataBinding {

    public final FloatingActionButton closeButton;
    public final TextView dateHeaderText;
    public final TextView dateText;
    public final TextView eventHeaderText;
    public final TextView locationText;
    public final TextView organizerText;
    public final TextView titleText;
    public final TextView locationHeaderText;
    public final TextView participantHeaderText;
    public final ImageView qrCodeImage;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout ticketLayout;

    public TicketViewModel viewModel;
    public abstract void setViewModel(TicketViewModel ticketViewModel);
    public static TicketFragmentBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return (TicketFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticket, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fields are filled by argument position, not by parameter name: subtitleView fills dateText,
     * dateText fills locationText, infoText fills titleText, and qrLayout fills rootLayout.
     * Reordering the arguments therefore changes which view each field holds, even when the code
     * still compiles.
     */
    public TicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rsvpButton, FloatingActionButton fab, TextView profileText, View spacing, TextView subtitleView, TextView authorText, TextView dateText, TextView descriptionText, TextView infoText, Guideline guideline, TextView timeText, TextView ticketText, ImageView qrImage, ConstraintLayout topLayout, ConstraintLayout qrLayout, ConstraintLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // The close button is taken from the FloatingActionButton argument.
        this.closeButton = fab;
        this.dateHeaderText = profileText;
        this.dateText = subtitleView;
        this.eventHeaderText = authorText;
        this.locationText = dateText;
        this.organizerText = descriptionText;
        this.titleText = infoText;
        this.locationHeaderText = timeText;
        this.participantHeaderText = ticketText;
        // The QR code image comes from the ImageView argument, and the two layout fields come from
        // the last two ConstraintLayout arguments.
        this.qrCodeImage = qrImage;
        this.rootLayout = qrLayout;
        this.ticketLayout = bottomLayout;
    }
}
