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

    public final FloatingActionButton fab;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView priceView;
    public final TextView seatView;
    public final TextView timeView;
    public final TextView venueView;
    public final TextView codeView;
    public final TextView statusView;
    public final ImageView qrImage;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;

    public TicketViewModel viewModel;
    public abstract void setViewModel(TicketViewModel ticketViewModel);
    public static TicketFragmentBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return (TicketFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticket, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public TicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rsvpButton, FloatingActionButton fab, TextView profileText, View spacing, TextView subtitleView, TextView authorText, TextView dateText, TextView descriptionText, TextView infoText, Guideline guideline, TextView timeText, TextView ticketText, ImageView qrImage, ConstraintLayout topLayout, ConstraintLayout qrLayout, ConstraintLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.fab = fab;
        this.titleView = profileText;
        this.dateView = subtitleView;
        this.priceView = authorText;
        this.seatView = dateText;
        this.timeView = descriptionText;
        this.venueView = infoText;
        this.codeView = timeText;
        this.statusView = ticketText;
        this.qrImage = qrImage;
        this.topLayout = qrLayout;
        this.bottomLayout = bottomLayout;
    }
}
