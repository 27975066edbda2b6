/*
 * Wraps an already serialized JSON string as an OkHttp request body. It declares the
 * application/json media type and writes the string as UTF-8 when the request is sent.
 */
package app.json;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class JsonRequestBody extends RequestBody {
    public final String json;

    @Override
    public MediaType contentType() {
        MediaType mediaType = MediaType.get("application/json");
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(this.json);
    }

    public JsonRequestBody(String str) {
        this.json = str;
    }
}
