package e.d.a.b.c.q;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ViewKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.article.model.ChannelDescriptor;
import app.article.video.SizedEmbed;
import app.badge.Tab;
import app.core.AppComponent;
import app.core.AppComponentLookup;
import app.data.dao.ChannelDao;
import app.data.dao.ProfileCollectionDao;
import app.json.RawJsonUtils;
import app.navbar.NavigationBarConfig;
import app.navbar.WizardNavBarConfig;
import app.observe.AdapterBuilder;
import app.observe.BindingAdapterFactory;
import app.observe.DifferBindingAdapter;
import app.observe.LiveDataUpdates;
import app.text.Humanize;
import app.text.Nulls;
import app.theme.Corner;
import app.theme.Direction;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.ResourceDirectory;
import app.theme.TextAlign;
import app.util.Activities;
import app.util.Dimensions;
import app.client.RetrofitBuilders;
import app.content.navigation.CustomTabsStyling;
import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.engine.CoroutineUtilsKt;
import com.squareup.moshi.Types;

import common.binding.BindingAdapters;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.sequences.Sequence;

import okhttp3.HttpUrl;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

/**
 * `d`: the static helpers that the shrunk release build merged into one class. Each member hands on
 * to the library function (Kotlin stdlib, Moshi, lifecycle, navigation, OkHttp) or to the app's own
 * function that does the work (binding adapters, component lookup, JSON, toPx, ...). R8 gave some
 * functions with different parameter types the same name (K, L, C, B2): those are overloads here.
 */
public final class d {

    /**
     * No instances: every member is static.
     */
    private d() {
    }

    // ---- Kotlin stdlib ----

    public static void M2(Object result) {
        // Returns on a successful Result and throws the failure's exception otherwise.
        ResultKt.throwOnFailure(result);
    }

    public static void L2() {
        // Throws ArithmeticException; called when an element index passes Int.MAX_VALUE.
        CollectionsKt.throwIndexOverflow();
    }

    public static <T> int q0(Iterable<? extends T> iterable, int defaultSize) {
        // A sizing hint: the collection's size when the iterable is a Collection, else
        // defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> boolean b(Collection<? super T> collection, Iterable<? extends T> elements) {
        // True when the collection changed.
        return CollectionsKt.addAll(collection, elements);
    }

    public static <T> List<T> Q1(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> R1(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> f2(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> T1(T... elements) {
        // Null elements are dropped; no arguments give an empty list.
        return CollectionsKt.listOfNotNull(elements);
    }

    @SafeVarargs
    public static <T> Set<T> G2(T... elements) {
        // Duplicates are kept once, in first-seen order.
        return SetsKt.setOf(elements);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> c2(Pair<? extends K, ? extends V>... pairs) {
        // For a repeated key the later pair wins.
        return MapsKt.mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> g2(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mutableMapOf(pairs);
    }

    public static <K, V> Map<K, V> Y2(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    public static <K, V> Map<K, V> a3(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    public static <K, V> Map<K, V> c3(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SortedMap g3(Map map) {
        // Keys sort by natural order; keys that are not Comparable throw ClassCastException.
        return MapsKt.toSortedMap(map);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Sequence h(Map map) {
        return MapsKt.asSequence(map);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int r0(Comparable a, Comparable b) {
        // Null sorts before any non-null value.
        return ComparisonsKt.compareValues(a, b);
    }

    public static <T> T Y0(T[] array) {
        // Null for an empty array.
        return ArraysKt.firstOrNull(array);
    }

    public static int q2(float value) {
        // Halves round up: 2.5 gives 3, -2.5 gives -2; NaN throws IllegalArgumentException.
        return MathKt.roundToInt(value);
    }

    public static <T> Lazy<T> N1(Function0<? extends T> initializer) {
        // Thread-safe by default: the value is computed once and then stored.
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> M1(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** Display text for an untranslated key. */
    public static String m(String key) {
        return Humanize.humanizeKey(key);
    }

    // ---- lifecycle, navigation, OkHttp, Moshi ----

    public static <X, Y> LiveData<Y> Z1(LiveData<X> source, Function1<? super X, ? extends Y> transform) {
        // The transform runs on the main thread for each new source value, and only while the
        // result is observed.
        return Transformations.map(source, transform::invoke);
    }

    public static <T> void i(MutableLiveData<T> liveData, T value) {
        LiveDataUpdates.setOrPost(liveData, value);
    }

    public static NavController V0(View view) {
        // Both throw IllegalStateException when no NavController is set on the view or its
        // parents.
        return Navigation.findNavController(view);
    }

    public static NavController W0(View view) {
        return ViewKt.findNavController(view);
    }

    public static HttpUrl V2(String url) {
        // Null for a string that is not a well-formed http or https URL.
        return HttpUrl.parse(url);
    }

    public static ParameterizedType h2(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    public static Request d(Request request, String name, String value) {
        // Replaces any value already under name; the given request is left unchanged.
        return request.newBuilder().header(name, value).build();
    }

    // ---- the app's own functions ----

    public static AppComponent b1(Context context) {
        return AppComponentLookup.appComponent(context);
    }

    public static File u1(Context context) {
        return ResourceDirectory.resourceDirectory(context);
    }

    public static OkHttpClient.Builder k2() {
        return RetrofitBuilders.newClientBuilder();
    }

    public static Retrofit.Builder C2(Converter.Factory converterFactory) {
        return RetrofitBuilders.newRetrofitBuilder(converterFactory);
    }

    /** [overlay] (e.g. 25 % black) laid over the opaque or translucent [color]. */
    public static int V(int color, int overlay) {
        // Source-over blending. Example: 25 % black (alpha 64) over opaque white gives alpha 1 and
        // each channel 255 x (1 - 0.251) = 191, so 0xFFBFBFBF.
        float overlayAlpha = Color.alpha(overlay) / 255f;
        float colorAlpha = Color.alpha(color) / 255f;
        float alpha = overlayAlpha + colorAlpha * (1f - overlayAlpha);
        // Both colours fully transparent: returned early, as blend would divide by zero.
        if (alpha == 0f) {
            return Color.TRANSPARENT;
        }
        int red = blend(Color.red(overlay), overlayAlpha, Color.red(color), colorAlpha, alpha);
        int green = blend(Color.green(overlay), overlayAlpha, Color.green(color), colorAlpha, alpha);
        int blue = blend(Color.blue(overlay), overlayAlpha, Color.blue(color), colorAlpha, alpha);
        // Alpha in 0..1 scaled back to 0..255.
        return Color.argb(Math.round(alpha * 255f), red, green, blue);
    }

    private static int blend(int top, float topAlpha, int bottom, float bottomAlpha, float alpha) {
        // Dividing by the result alpha undoes the premultiplication, giving a straight channel
        // value.
        return Math.round((top * topAlpha + bottom * bottomAlpha * (1f - topAlpha)) / alpha);
    }

    public static int J0(View view, float dp) {
        return Dimensions.toPx(view, dp);
    }

    public static int K0(View view, int dp) {
        return Dimensions.toPx(view, dp);
    }

    public static FragmentActivity U0(View view) {
        return Activities.findActivity(view);
    }

    public static <I, B extends ViewDataBinding> DifferBindingAdapter<I, B> U(Function1<? super AdapterBuilder<I, B>, Unit> config) {
        return BindingAdapterFactory.createBindingAdapter(config);
    }

    /** The tabs the bottom navigation was last built from. */
    @SuppressWarnings("unchecked")
    public static List<Tab> y1(View bottomNavigation) {
        // Null when the tag was never set; the cast is unchecked, so a wrong element type shows up
        // only on use.
        return (List<Tab>) bottomNavigation.getTag(R.id.bottom_nav_tabs);
    }

    public static void i3(View view, String message) {
        BindingAdapters.showMessage(view, message);
    }

    public static CustomTabsIntent.Builder f(CustomTabsIntent.Builder builder, Activity activity) {
        return CustomTabsStyling.applyStyling(builder, activity);
    }

    public static Map<String, Object> e3(String json) {
        return RawJsonUtils.parse(json);
    }

    public static String X2(Object value) {
        return RawJsonUtils.toJson(value);
    }

    public static String i2(String text) {
        return Nulls.nullIfBlank(text);
    }

    public static <T> Object B2(Function1<? super Continuation<? super T>, ?> block, Continuation<? super T> continuation) {
        // Called from Java with an explicit continuation; the result is the value or
        // COROUTINE_SUSPENDED.
        return CoroutineUtilsKt.rethrow(block, continuation);
    }

    public static Object d1(ChannelDao dao, Continuation<? super app.article.entity.Channel> continuation) {
        return ChannelDao.DefaultImpls.getBookmarksChannel(dao, continuation);
    }

    public static Object w1(ChannelDao dao, Continuation<? super app.article.entity.Channel> continuation) {
        return ChannelDao.DefaultImpls.getSearchChannel(dao, continuation);
    }

    public static Object r1(ChannelDao dao, ChannelDescriptor descriptor, Continuation<? super app.article.entity.Channel> continuation) {
        return ChannelDao.DefaultImpls.getOrCreateSystemChannel(dao, descriptor, continuation);
    }

    public static Object q1(ProfileCollectionDao dao, app.article.entity.ProfileType type, Continuation<? super app.article.entity.ProfileCollection> continuation) {
        return ProfileCollectionDao.DefaultImpls.getOrCreateCollection(dao, type, continuation);
    }

    // ---- binding adapters (common.binding.BindingAdapters) ----

    public static void P(View view, Boolean visible) {
        BindingAdapters.setVisible(view, visible);
    }

    public static void E2(View view, int visibility) {
        BindingAdapters.setVisibility(view, visibility);
    }

    public static void n(TextView view, FontSpec font) {
        BindingAdapters.setFont(view, font);
    }

    public static void H(View view, View.OnClickListener listener) {
        BindingAdapters.setOnClick(view, listener);
    }

    public static void R(TextView view, String text, Boolean upperCase, Boolean lowerCase) {
        BindingAdapters.setTextWithCase(view, text, upperCase, lowerCase);
    }

    public static void N(View view, float left, float top, float right, float bottom) {
        BindingAdapters.setPadding(view, left, top, right, bottom);
    }

    public static void K(View view, float left) {
        // K is overloaded: a View with a float sets left padding, a TextView with an int sets text
        // colour.
        BindingAdapters.setPaddingLeft(view, left);
    }

    public static void K(TextView view, int color) {
        BindingAdapters.setTextColor(view, color);
    }

    public static void L(View view, float right) {
        BindingAdapters.setPaddingRight(view, right);
    }

    public static void L(TextView view, int margin) {
        // L is overloaded: a float sets right padding, a TextView with an int sets the end margin.
        BindingAdapters.setLayoutEnd(view, margin);
    }

    public static void M(View view, float top) {
        BindingAdapters.setPaddingTop(view, top);
    }

    public static void J(View view, float bottom) {
        BindingAdapters.setPaddingBottom(view, bottom);
    }

    public static void D(View view, float height) {
        BindingAdapters.setHeight(view, height);
    }

    public static void t(View view, float ratio) {
        // A ratio of 0 or less leaves the height unchanged.
        BindingAdapters.setHeightRatio(view, ratio);
    }

    public static void q(CardView view, int radius) {
        BindingAdapters.setCornerRadius(view, radius);
    }

    public static void O(ProgressBar view, int color) {
        BindingAdapters.setProgressColor(view, color);
    }

    public static void r(SwipeRefreshLayout view, int color) {
        BindingAdapters.bindRefreshColor(view, color);
    }

    public static void Q(RecyclerView view, ItemTouchHelper.Callback callback) {
        BindingAdapters.setSwipeCallback(view, callback);
    }

    public static void I(SearchView view, SearchView.OnQueryTextListener listener) {
        BindingAdapters.setQueryListener(view, listener);
    }

    public static void S(TextView view, TextAlign align) {
        BindingAdapters.setTextAlign(view, align);
    }

    public static void p(ImageView view, IconName icon, Integer tint) {
        BindingAdapters.setIcon(view, icon, tint);
    }

    public static void x(ImageView view, LocalImageResource image, Integer tint) {
        BindingAdapters.setImage(view, image, tint);
    }

    public static void w(ImageView view, LocalImageResource image, Integer tint) {
        BindingAdapters.setImage(view, image, tint);
    }

    public static void y(ImageView view, String url, LocalImageResource fallback, Integer placeholder, Boolean rounded, Integer tint) {
        BindingAdapters.loadImage(view, url, fallback, placeholder, rounded, tint);
    }

    public static void v(ImageView view, SizedEmbed embed, Integer placeholder, Object unused) {
        BindingAdapters.setEmbed(view, embed, placeholder, unused);
    }

    public static void A(ImageView view, Uri uri) {
        BindingAdapters.setImageUri(view, uri);
    }

    public static void o(View view, Integer width) {
        BindingAdapters.setLayoutWidth(view, width);
    }

    /** Avatar start inset (dp) next to a check mark. */
    public static void C(View view, int margin) {
        // A TextView with an int resolves to C(TextView, int), the bubble height, so this start
        // margin is reached only with a view typed as View.
        BindingAdapters.setLayoutStart(view, margin);
    }

    /** Message bubble height (WRAP_CONTENT / MATCH_PARENT). */
    public static void C(TextView view, int height) {
        BindingAdapters.setMaxBubbleHeight(view, height);
    }

    /** Title spacing above a grid title (dp). */
    public static void C(TextView view, float spacing) {
        // A float argument picks this overload: top padding in dp.
        BindingAdapters.setPaddingTop(view, spacing);
    }

    public static void B(TextView view, int margin) {
        BindingAdapters.setLayoutStart(view, margin);
    }

    public static void E(Toolbar toolbar, NavigationBarConfig config) {
        BindingAdapters.setNavigationBar(toolbar, config);
    }

    public static void G(AppBarLayout appBar, NavigationBarConfig config) {
        BindingAdapters.setNavigationBar(appBar, config);
    }

    public static void F(Toolbar toolbar, WizardNavBarConfig config, Boolean showForward, Boolean forwardIsFinal) {
        BindingAdapters.setWizardNavigationBar(toolbar, config, showForward, forwardIsFinal);
    }

    public static void T(AppBarLayout appBar, WizardNavBarConfig config) {
        BindingAdapters.setWizardNavigationBar(appBar, config);
    }
}
