package app.alert;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The fields of appcompat's AlertController.AlertParams (package-private there) that the app's
 * dialogs set on a builder; {@link #apply()} hands them to the builder's setters.
 */
public final class DialogParams {
    public final AlertDialog.Builder builder;
    /**
     * Dialogs are cancelable unless a caller clears this before apply().
     */
    public boolean mCancelable = true;
    public CharSequence mTitle;
    public CharSequence mMessage;
    public CharSequence mPositiveButtonText;
    public DialogInterface.OnClickListener mPositiveButtonListener;
    public CharSequence mNegativeButtonText;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    public CharSequence[] mItems;
    public DialogInterface.OnClickListener mOnClickListener;

    public DialogParams(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public AlertDialog.Builder apply() {
        // Cancelable and title are always set, even a null title; the other fields only when
        // non-null, so unset ones keep the builder's own values.
        builder.setCancelable(mCancelable).setTitle(mTitle);
        if (mMessage != null) builder.setMessage(mMessage);
        // The items share mOnClickListener, which receives the index of the tapped item.
        if (mItems != null) builder.setItems(mItems, mOnClickListener);
        if (mPositiveButtonText != null) builder.setPositiveButton(mPositiveButtonText, mPositiveButtonListener);
        if (mNegativeButtonText != null) builder.setNegativeButton(mNegativeButtonText, mNegativeButtonListener);
        return builder;
    }
}
