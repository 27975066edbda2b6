/*
 * Retrofit suspend call that POSTs an image upload body to upload-media, relative to the client's
 * base URL, and yields a String.
 */
package app.image.upload;

import kotlin.coroutines.Continuation;

import com.renmetix.androidcore.engine.images.upload.ImageMediaUploadRequestBody;

import retrofit2.http.POST;

public interface MediaUploadService {
  @POST("upload-media")
  Object uploadMedia(@retrofit2.http.Body ImageMediaUploadRequestBody file, Continuation<? super String> callback);
}
