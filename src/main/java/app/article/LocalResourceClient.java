/*
 * A WebView client that serves app-local resources to article pages and routes every link the page
 * follows. The two shouldInterceptRequest overloads map the request scheme to a CachedUrlScheme.
 * When a scheme matches, interceptResource builds a response from Glide images, tinted icons,
 * cached templates, bundled assets or cached fonts. A null result lets the WebView fetch the
 * request itself. Both shouldOverrideUrlLoading overloads send every URL to handleUrl, which
 * starts document or URL jobs for two schemes, a HandleUrlTask for URLs that a0.v.c.k.M-style
 * helper V2 accepts, or else passes an ExternalLinkOpener to the session.
 */
package app.article;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmetix.albertschweitzer.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

import a0.v.c.Intrinsics;

import app.article.detail.ArticleContext;
import app.theme.IconName;
import widgets.WidgetsCache;
import okhttp3.HttpUrl;

import kotlinx.coroutines.GlobalScope;

public final class LocalResourceClient extends WebViewClient {
    /**
     * One shared response with no MIME type, encoding or data. Returning it rather than null stops
     * the WebView from fetching the resource on its own.
     */
    public final WebResourceResponse emptyResponse;
    public WeakReference<ArticleContext> callback;
    /**
     * Also read by ExternalLinkOpener for its package manager, so it must stay set for the
     * client's lifetime.
     */
    public final Context context;
    public final File cacheDir;
    public final AssetManager assets;

    public LocalResourceClient(Context context, File fileCacheDir) {
        this.context = context;
        this.cacheDir = fileCacheDir;
        this.assets = context.getAssets();
        this.emptyResponse = new WebResourceResponse(null, null, null);
    }

    /**
     * Link routing: first by the URL's CachedUrlScheme ordinal, then by the result of V2, then to
     * publishLogout. A URL with no scheme, or a scheme fromCode does not know, skips straight to
     * the V2 check.
     */
    public final void handleUrl(String url) {
        CachedUrlScheme scheme = resolveType(url);
        if (scheme != null) {
            int ordinal = scheme.ordinal();
            // Ordinal 1 reads the target from the "url" query parameter and passes both the parsed
            // target and the full link to DocumentOpenJob. Without that parameter it does nothing
            // and does not fall through.
            if (ordinal == 1) {
                Log.e("WebViewClient", "loadFileResource url " + url);
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String documentUrl = uri.getQueryParameter("url");
                    if (documentUrl != null) {
                        Uri documentUri = Uri.parse(documentUrl);
                        a0.v.c.k.M(GlobalScope.INSTANCE, null, null, new DocumentOpenJob(documentUri, this, uri), 3, null);
                    }
                    return;
                }
                return;
            }
            // Ordinal 5 passes the raw "url" parameter string to UrlOpenJob. It also returns on a
            // missing parameter, so these links never reach the V2 or publishLogout paths.
            if (ordinal == 5) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String queryParameter = uri.getQueryParameter("url");
                    if (queryParameter != null) {
                        a0.v.c.k.M(GlobalScope.INSTANCE, null, null, new UrlOpenJob(queryParameter, this), 3, null);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Reached by schemes other than ordinals 1 and 5 and by unknown schemes. A non-null
        // HttpUrl from V2 makes the link a HandleUrlTask.
        HttpUrl deepLink = e.d.a.b.c.q.d.V2(url);
        if (deepLink != null) {
            a0.v.c.k.M(GlobalScope.INSTANCE, null, null, new HandleUrlTask(this, url, deepLink), 3, null);
            return;
        }
        // Final fallback: the link is wrapped in an ExternalLinkOpener and handed to the session
        // from b1(context).
        e.d.a.b.c.q.d.b1(this.context).session.publishLogout(new ExternalLinkOpener(this, url));
    }

    /**
     * Serves a file bundled under the app's assets. Any failure to open it is logged and turns
     * into the shared empty response instead of an exception.
     */
    public final WebResourceResponse loadAssetCss(String path) {
        WebResourceResponse webResourceResponse;
        try {
            webResourceResponse = new WebResourceResponse("text/css", "UTF-8", this.assets.open(path));
        } catch (Throwable th) {
            Log.w("Intrinsics", "Error caught", th);
            webResourceResponse = null;
        }
        return webResourceResponse != null ? webResourceResponse : this.emptyResponse;
    }

    /**
     * Builds the response for a known scheme, branching on its ordinal. Ordinals without a branch
     * leave the result null. Any Throwable escaping the branches, such as FileNotFoundException
     * from the FileInputStream calls, is rethrown unchanged through sneakyThrow.
     */
    public final WebResourceResponse interceptResource(WebView webView, CachedUrlScheme scheme, Uri uri) {
        WebResourceResponse webResourceResponse = null;
        try {
            int ordinal = scheme.ordinal();
            if (ordinal == 0) {
                String imageUrl = uri.getQueryParameter("url");
                String widthParameter = uri.getQueryParameter("originalWidth");
                Integer originalWidth = widthParameter != null ? a0.z.j.N(widthParameter) : null;
                String heightParameter = uri.getQueryParameter("originalHeight");
                Integer originalHeight = heightParameter != null ? a0.z.j.N(heightParameter) : null;
                // All three parameters must be present and yield non-null values. For example
                // "?url=…&originalWidth=640" with no originalHeight gets the empty response and no
                // download.
                if (imageUrl == null || originalWidth == null || originalHeight == null) {
                    Log.w("WebView", "Missing expected url parameters cannot load image @ " + uri);
                    webResourceResponse = this.emptyResponse;
                } else {
                    try {
                        // Glide loads the image into a file, resized to the page's stated original
                        // size, and streams that file back.
                        com.bumptech.glide.request.FutureTarget future = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(webView.getContext()).asFile().load(imageUrl)
                                .override(originalWidth, originalHeight))).submit();
                        // get() blocks the intercepting thread until the file is ready. A download
                        // or decode failure is caught below and served as the empty response.
                        File file = (File) ((com.bumptech.glide.request.RequestFutureTarget) future).get();
                        Intrinsics.b(file, "file");
                        FileInputStream fileInputStream = new FileInputStream(file);
                        webResourceResponse = new WebResourceResponse("image", null, fileInputStream);
                    } catch (Throwable th) {
                        Log.e("WebView", "Could not load image due to fatal error.", th);
                        webResourceResponse = this.emptyResponse;
                    }
                }
            } else if (ordinal == 2) {
                Log.e("ArticleWebViewClient", "Loading o4c-show-image is not implemented");
            } else if (ordinal == 3) {
                String iconName = uri.getQueryParameter("name");
                Integer tint;
                try {
                    String color = uri.getQueryParameter("color");
                    // The color is given without its hash sign. For example color=ff0000 becomes
                    // "#ff0000", which is red. A malformed value makes parseColor throw, and the
                    // icon is then drawn untinted.
                    tint = color != null ? Integer.valueOf(Color.parseColor("#" + color)) : null;
                } catch (Throwable th) {
                    Log.w("Intrinsics", "Error caught", th);
                    tint = null;
                }
                if (iconName == null) {
                    Log.w("WebView", "Missing expected url parameters cannot load icon @ " + uri);
                    webResourceResponse = this.emptyResponse;
                } else {
                    // The icon must exist under the given code; an unknown code is logged and
                    // served empty.
                    IconName icon = IconName.Companion.findByCode(iconName);
                    if (icon != null) {
                        Context viewContext = webView.getContext();
                        Intrinsics.b(viewContext, "view.context");
                        Drawable stateDrawable = icon.getStateDrawable(viewContext);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        Bitmap bitmap = w.b.k.o.z1(stateDrawable, 0, 0, null, 7);
                        if (tint != null) {
                            Paint paint = new Paint();
                            // SRC_IN keeps each pixel's alpha from the icon and takes the color
                            // from the tint, so the shape is recolored and transparent areas stay
                            // transparent.
                            paint.setColorFilter(new PorterDuffColorFilter(tint.intValue(), PorterDuff.Mode.SRC_IN));
                            Bitmap tintedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            new Canvas(tintedBitmap).drawBitmap(bitmap, 0.0f, 0.0f, paint);
                            Intrinsics.b(tintedBitmap, "bitmapResult");
                            bitmap = tintedBitmap;
                        }
                        // PNG is lossless, so the quality argument of 0 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                        webResourceResponse = new WebResourceResponse("image/png", null, new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                    } else {
                        Log.w("WebView", "Cannot find icon '" + iconName + "' @ " + uri);
                        webResourceResponse = this.emptyResponse;
                    }
                }
            } else if (ordinal == 4) {
                Log.d("WebView", "Trying to load html-resource @ " + uri);
                String name = uri.getQueryParameter("name");
                String type = uri.getQueryParameter("type");
                if (name != null) {
                    // Known names map to fixed files: one from the cache templates, the rest from
                    // bundled assets or WidgetsCache. Unknown names fall through to the font
                    // check.
                    switch (name) {
                        case "project.css": {
                            File cacheRoot = e.d.a.b.c.q.d.u1(this.context);
                            File projectCss = new File(cacheRoot, "templates/project.css");
                            // A missing cached stylesheet is logged and served empty instead of
                            // failing inside FileInputStream.
                            if (!projectCss.exists()) {
                                projectCss = null;
                            }
                            if (projectCss == null) {
                                Log.w("WebView", "Could not find cache resource 'templates/project.css'");
                                return this.emptyResponse;
                            }
                            FileInputStream fileInputStream = new FileInputStream(projectCss);
                            return new WebResourceResponse("text/css", "UTF-8", fileInputStream);
                        }
                        case "core.css":
                            return loadAssetCss("css/core.css");
                        case "widgets.js": {
                            WidgetsCache store = WidgetsCache.Companion.getInstance(this.context);
                            return store.isReady() ? new WebResourceResponse("text/css", "UTF-8", new FileInputStream(store.getFile())) : this.emptyResponse;
                        }
                        case "jquery-3.4.1.min.js":
                            return loadAssetCss("js/jquery-3.4.1.min.js");
                        case "core.js":
                            return loadAssetCss("js/core.js");
                        case "intersection-observer.js":
                            return loadAssetCss("js/intersection-observer.js");
                        default:
                            break;
                    }
                    // Only requests with type=font reach the fonts directory under the cache root.
                    // Any other unknown name is logged and served empty.
                    if (type != null && type.equals("font")) {
                        // Prefer a .ttf font, fall back to .otf
                        File fontsDir = new File(e.d.a.b.c.q.d.u1(this.context), "fonts");
                        File fontFile = fontFileIn(fontsDir, name + ".ttf");
                        // A null from fontFileIn means the name pointed outside the fonts folder.
                        // Either that or a missing .ttf moves on to the .otf attempt.
                        if (fontFile != null && !fontFile.exists()) {
                            fontFile = null;
                        }
                        if (fontFile == null) {
                            File otfFile = fontFileIn(fontsDir, name + ".otf");
                            if (otfFile != null && otfFile.exists()) {
                                fontFile = otfFile;
                            }
                        }
                        if (fontFile == null) {
                            Log.w("WebView", "Could not find font resource '" + name + "'");
                            return this.emptyResponse;
                        }
                        // Fonts loaded through CSS are subject to cross-origin checks. The
                        // wildcard header lets a page from any origin use the font.
                        Map<String, String> headers = Collections.singletonMap("Access-Control-Allow-Origin", "*");
                        Intrinsics.b(headers, "java.util.Collections.si\u2026(pair.first, pair.second)");
                        FileInputStream fileInputStream = new FileInputStream(fontFile);
                        return new WebResourceResponse("font", "UTF-8", 200, "OK", headers, fileInputStream);
                    }
                }
                // Reached by an unknown name with no font type, or by a missing name parameter.
                // For example name=foo.css&type=style lands here.
                Log.w("WebView", "No match found for resource '" + name + "' of type " + type + '.');
                webResourceResponse = this.emptyResponse;
            }
            // Null for ordinals other than 0, 3 and 4, so the WebView loads those requests
            // normally.
            return webResourceResponse;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when the URL has no scheme or CachedUrlScheme.fromCode does not know it.
     */
    public final CachedUrlScheme resolveType(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                return CachedUrlScheme.Companion.fromCode(scheme);
            }
        }
        return null;
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse response;
        if (webView == null) {
            Intrinsics.g("view");
            throw null;
        }
        if (webResourceRequest == null) {
            Intrinsics.g("request");
            throw null;
        }
        Uri url = webResourceRequest.getUrl();
        Intrinsics.b(url, "request.url");
        String scheme = url.getScheme();
        CachedUrlScheme urlScheme = scheme != null ? CachedUrlScheme.Companion.fromCode(scheme) : null;
        if (urlScheme != null) {
            Uri requestUrl = webResourceRequest.getUrl();
            Intrinsics.b(requestUrl, "request.url");
            response = interceptResource(webView, urlScheme, requestUrl);
        } else {
            response = null;
        }
        // Null means no local handling; logged so the fallback to the network can be seen.
        if (response == null) {
            Log.d("WebView", "Letting web view handle: " + webResourceRequest.getUrl());
        }
        return response;
    }

    @Override // android.webkit.WebViewClient
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (webView == null) {
            Intrinsics.g("view");
            throw null;
        }
        if (webResourceRequest == null) {
            Intrinsics.g("request");
            throw null;
        }
        String string = webResourceRequest.getUrl().toString();
        Intrinsics.b(string, "request.url.toString()");
        handleUrl(string);
        // Returning true stops the WebView from navigating, so page links only ever go through
        // handleUrl.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView == null) {
            Intrinsics.g("view");
            throw null;
        }
        if (url == null) {
            Intrinsics.g("url");
            throw null;
        }
        handleUrl(url);
        return true;
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse response;
        if (webView == null) {
            Intrinsics.g("view");
            throw null;
        }
        if (url == null) {
            Intrinsics.g("url");
            throw null;
        }
        CachedUrlScheme urlScheme = resolveType(url);
        if (urlScheme != null) {
            Uri uri = Uri.parse(url);
            Intrinsics.b(uri, "Uri.parse(url)");
            response = interceptResource(webView, urlScheme, uri);
        } else {
            response = null;
        }
        if (response == null) {
            Log.d("WebView", "Letting web view handle: " + url);
        }
        return response;
    }

    // Resolves a file name inside the fonts folder; returns null if it points outside of it.
    private static File fontFileIn(File fontsDir, String fileName) throws IOException {
        // Compares canonical paths, so ".." segments and symlinks are resolved first. The base
        // ends in a separator, so a sibling such as "fonts2/a.ttf" does not pass a prefix check
        // against "fonts". A name like "../x" resolves outside and yields null.
        File file = new File(fontsDir, fileName);
        String base = fontsDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base) ? file : null;
    }

    // Rethrows checked exceptions (e.g. from opening streams) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is never checked and the original Throwable is
        // thrown as is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
