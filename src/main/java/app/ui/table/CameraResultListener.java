/*
 * Handles the camera's result. On success it publishes the photo URI that the launcher stored on
 * the picker, enables the picker and marks it as holding a captured image. It then hands the
 * previously shown image off for deletion.
 */
package app.ui.table;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.observe.ActivityResultListener;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.jetbrains.annotations.Nullable;

/*  CameraResultListener - takes the camera picture and deletes the previous image
 *
 ****************************************************/
public final class CameraResultListener implements ActivityResultListener
{
    public final ImagePickerItem picker;

    public CameraResultListener(ImagePickerItem picker)
    {
        this.picker = picker;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        if (requestCode == 1 && resultCode == -1)
        {
            // This read must happen before the set below, because reading afterwards would return
            // the new photo's URI and delete it.
            Uri oldImageUri = (Uri) this.picker.imageLive.get();

            this.picker.imageLive.set(this.picker.imageUri);

            this.picker.setEnabled(true);
            this.picker.hasImage = true;

            if (oldImageUri != null)
            {
                // Deletion is delegated to a DeleteTempImageTask, given to M along with the IO
                // dispatcher.
                a0.v.c.k.M(GlobalScope.INSTANCE, Dispatchers.getIO(), null,
                        new DeleteTempImageTask(oldImageUri, null, this), 2, null);
            }
            return;
        }
        // This is also reached for any other request code, and for any result that is not
        // RESULT_OK (-1).
        Log.e("ImagePicker", "Result from camera activity not OK");
    }
}
