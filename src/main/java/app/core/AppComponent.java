/*
 * Holds one set of shared app services, passed in through a single constructor and exposed as
 * public final fields for code such as ViewModelFactory to read. The constructor checks only
 * taxonomyRepository and scheduleSource for null, and every field just refers to the object passed
 * in. Field names often do not match the types they hold, so go by the declared type: clock is a
 * DialogHelper, prefs a ParamsInterceptor, pushRegistrar a KeyboardController, and loginState a
 * LiveData of WindowSize.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.engine.database.CoreDatabase;

import a0.v.c.Intrinsics;

import app.alert.DialogHelper;
import app.auth.AuthSession;
import app.auth.AuthTokenStore;
import app.auth.ChromeTabsAuthorizationGrant;
import app.client.ParamsInterceptor;
import app.client.RetrofitClient;
import app.config.ConfigRepository;
import app.config2.RemoteConfigClient;
import app.profiles.ProfilesClient;
import app.navbar.ChannelStateHolder;
import app.observe.ScreenSizeReporter;
import app.observe.KeyboardController;
import app.observe.WindowSize;
import app.profile.AppPreferencesStore;
import app.profile.UserProfileClient;
import app.profile.UserProfileRepository;
import app.schedule.ScheduleSource;
import app.taxonomy.TaxonomyStore;
import app.template.TemplateLoader;
import app.timeline.TimelineClient;
import app.core2.Storage;
import app.typeface.FontLookup;
import app.typeface.FontSources;

import analytics.AnalyticsClient;

public final class AppComponent {
    /**
     * Set from the coreNavigation argument.
     */
    public final CoreNavigation loginRepository;

    public final SessionHolder session;

    /**
     * ViewModelFactory.create returns this object unchanged for every requested class.
     */
    public final CoreApplicationModel viewModels;
    public final ChannelStateHolder dataRepository;
    public final Context context;
    public final TimelineClient subscriptions;
    public final PackageManager packageManager;
    public final ScreenSizeReporter feedConfig;
    public final UserProfileClient taxonomy;
    public final UserProfileRepository taxonomyCache;
    public final LiveData<WindowSize> loginState;
    public final KeyboardController pushRegistrar;
    public final DialogHelper clock;
    public final AuthSession apiClient;
    public final ParamsInterceptor prefs;
    public final CoreDatabase database;
    public final RemoteConfigClient profile;
    /**
     * Set from the constructor's analyticsTracker argument, which is typed Storage.
     */
    public final Storage analytics;
    /**
     * Never null once constructed, because the constructor rejects a null taxonomyRepository.
     */
    public final TaxonomyStore taxonomyRepository;
    public final TemplateLoader crashReporter;
    public final AuthTokenStore syncManager;
    public final ChromeTabsAuthorizationGrant tracker;
    public final FontLookup notifier;
    public final com.mitchellbosecke.pebble.PebbleEngine thirdPartyClient;
    public final ProfilesClient mediaStore;
    public final AnalyticsClient sessionCache;
    /**
     * Never null once constructed, because the constructor rejects a null scheduleSource.
     */
    public final ScheduleSource schedule;
    public final RetrofitClient settings;

    public AppComponent(Context context, ChannelStateHolder channelStateHolder, CoreDatabase coreDatabase, RetrofitClient retrofitClient, SessionHolder sessionHolder, CoreNavigation coreNavigation, FontSources fontSources, FontLookup fontLookup, Storage analyticsTracker, com.mitchellbosecke.pebble.PebbleEngine thirdPartyClient, UserProfileClient userProfileClient, UserProfileRepository userProfileRepository, AuthTokenStore authTokenStore, AppPreferencesStore appPreferencesStore, ParamsInterceptor clientPreferences, AuthSession authSession, ChromeTabsAuthorizationGrant chromeTabsAuthorizationGrant, ConfigRepository configRepository, RemoteConfigClient remoteConfigClient, TimelineClient timelineClient, CoreApplicationModel coreViewModel, ScreenSizeReporter feedConfig, LiveData<WindowSize> liveData, ContentResolver contentResolver, PackageManager packageManager, DialogHelper dialogHelper, KeyboardController keyboardController, AnalyticsClient analyticsClient, TaxonomyStore taxonomyRepository, TemplateLoader templateLoader, ProfilesClient mediaRepository, ScheduleSource scheduleSource) {
        // taxonomyRepository is checked first, so when both checked arguments are null, the name
        // passed to Intrinsics.g is "taxonomyRepository".
        if (taxonomyRepository == null) {
            Intrinsics.g("taxonomyRepository");
            // throw null raises a NullPointerException. Because this path cannot complete
            // normally, the compiler does not require the final fields to be assigned here.
            throw null;
        } else if (scheduleSource != null) {
            // Assignment starts only after both checks pass, so a rejected argument means no
            // AppComponent is returned.
            this.context = context;
            this.dataRepository = channelStateHolder;
            this.database = coreDatabase;
            this.settings = retrofitClient;
            this.session = sessionHolder;
            this.loginRepository = coreNavigation;
            this.notifier = fontLookup;
            this.analytics = analyticsTracker;
            this.thirdPartyClient = thirdPartyClient;
            this.taxonomy = userProfileClient;
            this.taxonomyCache = userProfileRepository;
            this.syncManager = authTokenStore;
            this.prefs = clientPreferences;
            this.apiClient = authSession;
            this.tracker = chromeTabsAuthorizationGrant;
            this.profile = remoteConfigClient;
            this.subscriptions = timelineClient;
            this.viewModels = coreViewModel;
            this.feedConfig = feedConfig;
            this.loginState = liveData;
            this.packageManager = packageManager;
            this.clock = dialogHelper;
            this.pushRegistrar = keyboardController;
            this.sessionCache = analyticsClient;
            this.taxonomyRepository = taxonomyRepository;
            this.crashReporter = templateLoader;
            this.mediaStore = mediaRepository;
            this.schedule = scheduleSource;
        } else {
            Intrinsics.g("schedule");
            throw null;
        }
    }
}
