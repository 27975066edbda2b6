package app.ui.table;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

/*  PickPhotoCallback - opens the gallery to pick an image (answered by GalleryResultListener)
 *
 ****************************************************/
public final class PickPhotoCallback implements ActivityCallback
{
    public final ImagePickerItem picker;

    public PickPhotoCallback(ImagePickerItem picker)
    {
        this.picker = picker;
    }

    @Override
    public void onActivity(FragmentActivity activity)
    {
        // Callers that pass a null activity get an explicit exception here before any intent is
        // built.
        if (activity == null)
        {  throw new NullPointerException("activity"); }

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        // Request code 2 is what matches the result to this pick, so GalleryResultListener must
        // check the same code.
        activity.startActivityForResult(pickIntent, 2);
    }
}
