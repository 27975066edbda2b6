/*
 * Retrofit calls on the proxy's root path: one streamed image fetch and one suspending fetch with
 * a width.
 */
package app.image.glide;

import okhttp3.ResponseBody;

import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ProxyService {

  /**
   * With Streaming the body is not buffered, so the caller reads and closes it.
   */
  @retrofit2.http.GET("/")
  @Streaming
  retrofit2.Call<ResponseBody> fetchProxiedImage(@Query("url") String url, @Query("type") String type, @Query("art") String artVersion);

  /**
   * encoded = true inserts imageUrl as given, so it must already be URL-encoded.
   */
  @retrofit2.http.GET("/")
  Object fetchResizedProxiedImage(@Query(encoded = true, value = "url") String imageUrl, @Query("w") int size, @Query("art") String artVersion, kotlin.coroutines.Continuation<? super ResponseBody> callback);
}
