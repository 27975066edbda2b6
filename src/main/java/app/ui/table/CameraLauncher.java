/*
 * Starts the device camera for the picker. When some app can handle an image-capture intent, it
 * asks the picker for a new image file, stores that file's content URI on the picker and passes it
 * as the capture output. It then starts the camera with request code 1, the code
 * CameraResultListener checks for.
 */
package app.ui.table;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/*  CameraLauncher - starts the camera app to take a picture
 *
 ****************************************************/
public final class CameraLauncher implements ActivityCallback
{
    public final ImagePickerItem picker;

    public CameraLauncher(ImagePickerItem picker)
    {
        this.picker = picker;
    }

    @Override
    public void onActivity(@NotNull FragmentActivity activity)
    {
        if (activity == null)
        {  throw new NullPointerException("activity"); }

        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity returns null when no installed app handles image capture, and in that
        // case nothing is started.
        Intent intent = takePictureIntent.resolveActivity(
                this.picker.table.context.screen.appComponents.packageManager) != null ? takePictureIntent : null;

        Intent cameraIntent = intent;
        if (cameraIntent != null)
        {
            File photoFile = null;
            try {
                photoFile = ImagePickerItem.createImageFile(this.picker);
            } catch (IOException ex) {
                // A failed file creation is only logged. photoFile stays null, and the camera is
                // still started, without an output URI.
                Log.e("ImagePicker", "Error creating image file");
            }
            File file = photoFile;
            if (file != null)
            {
                Uri uri = FileProvider.getUriForFile(activity, "com.example.magazine.fileprovider", file);

                // The URI is stored on the picker so CameraResultListener can publish it once the
                // camera reports success.
                this.picker.imageUri = uri;
                cameraIntent.putExtra("output", uri);
            }
            activity.startActivityForResult(cameraIntent, 1);
        }
    }
}
