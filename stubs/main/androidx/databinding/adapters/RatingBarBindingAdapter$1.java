// Stand-in for androidx.databinding.adapters.RatingBarBindingAdapter$1 (databinding-adapters, not
// served by Maven Central): the anonymous listener of RatingBarBindingAdapter.setListeners, under
// its binary name, which the decompiled binding code (R8 inlined setListeners) constructs itself.
package androidx.databinding.adapters;

import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

import androidx.databinding.InverseBindingListener;

public class RatingBarBindingAdapter$1 implements OnRatingBarChangeListener {
    private final OnRatingBarChangeListener listener;
    private final InverseBindingListener ratingChange;

    public RatingBarBindingAdapter$1(OnRatingBarChangeListener listener, InverseBindingListener ratingChange) {
        this.listener = listener;
        this.ratingChange = ratingChange;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (listener != null) listener.onRatingChanged(ratingBar, rating, fromUser);
        ratingChange.onChange();
    }
}
