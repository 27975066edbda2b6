/*
 * Handles the gallery pick, which uses request code 2. On success with a returned URI, it
 * publishes that URI on the picker, clears the captured-image flag and enables the picker.
 */
package app.ui.table;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.observe.ActivityResultListener;
import org.jetbrains.annotations.Nullable;

/*  GalleryResultListener - takes the image picked from the gallery
 *
 ****************************************************/
public final class GalleryResultListener implements ActivityResultListener
{

    public final ImagePickerItem picker;

    public GalleryResultListener(ImagePickerItem picker)
    {
        this.picker = picker;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        if (requestCode == 2 && resultCode == -1)
        {
            // A null intent, or one without data, leaves the picker unchanged, and nothing is
            // logged.
            Uri tempUri = data != null ? data.getData() : null;

            Uri imageUri = tempUri;
            if (imageUri != null)
            {
                this.picker.imageLive.set(imageUri);
                // This is set to false, unlike in CameraResultListener, which sets it to true.
                this.picker.hasImage = false;
                this.picker.setEnabled(true);
            }
            return;
        }
        Log.e("ImagePicker", "Result from import image activity not OK");
    }
}
