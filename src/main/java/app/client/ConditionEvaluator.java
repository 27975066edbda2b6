/*
 * Decides whether a JSON condition holds for the current user and screen. After the condition is
 * resolved to an object, its "user" part checks login state and required terms on the loaded user,
 * and its "screen" part bounds the window diagonal. Checks run in that order, the first failing
 * one returns false, and any part that is absent passes.
 */
package app.client;

import androidx.lifecycle.LiveData;

import app.config2.AppConfig;
import app.json.JsonValue;
import app.json.RawJsonUtils;
import app.observe.WindowSize;
import app.profile.User;
import app.profile.UserProfileRepository;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import a0.v.c.Intrinsics;

public final class ConditionEvaluator {

    public final UserProfileRepository user;

    public final LiveData<WindowSize> windowSizeTopic;

    public final AppConfig remoteConfig;

    /**
     * Queried anew on each isLoggedIn call, so login changes show up without rebuilding the
     * evaluator.
     */
    public final Function0<Boolean> loggedInProvider;

    public final boolean isLoggedIn() {
        // A null from the provider fails the unboxing with a NullPointerException.
        return ((Boolean)this.loggedInProvider.invoke()).booleanValue();
    }

    public final boolean matches(JsonValue condition) {
        if (condition == null) {
            Intrinsics.g("condition");
            throw null;
        }
        // A JSON null means there is no condition, so it matches.
        if (condition.isNull()) {
            return true;
        }

        // A condition is either an inline object or the name of a condition from the remote config.
        Map conditionMap = condition.castTo(Map.class, false);
        if (conditionMap == null) {
            String ref = condition.castTo(String.class, true);
            if (ref != null) {
                Map products = this.remoteConfig.getConditions();
                if (products != null) {
                    conditionMap = (Map)products.get(ref);
                } else {
                    conditionMap = null;
                }
            } else {
                conditionMap = null;
            }
        }

        // conditionMap stays null for an unknown name, a missing condition map, or a value that is
        // neither object nor string; each of these skips every check and matches.
        if (conditionMap != null) {
            Map obj = RawJsonUtils.valueAt(conditionMap, "user").castTo(Map.class, true);
            if (obj != null) {
                Boolean loggedIn = RawJsonUtils.valueAt(obj, "loggedIn").castTo(Boolean.class, true);
                // Only a present loggedIn flag is checked: {"loggedIn": true} fails whenever
                // isLoggedIn() returns false.
                if (loggedIn != null && !Intrinsics.a(loggedIn, this.isLoggedIn())) {
                    return false;
                }

                // "has" maps a key to a list of terms, e.g. {"interests": ["a", "b"]} needs
                // loadedUser.has("a", "interests") and has("b", "interests"); an empty or non-list
                // value imposes nothing.
                Map has = RawJsonUtils.valueAt(obj, "has").castTo(Map.class, true);
                if (has != null) {
                    for (Object keyEntry : has.keySet()) {
                        String key = (String)keyEntry;
                        Object value = RawJsonUtils.valueAt(has, key).castTo(List.class, true);
                        List terms = value instanceof List ? (List)value : null;
                        if (terms != null && terms.isEmpty()) {
                            terms = null;
                        }

                        if (terms != null) {
                            // The user must have every listed term for this key.
                            for (Object termEntry : terms) {
                                String term = (String)termEntry;
                                // The user is loaded again for every term; a null user ends the
                                // call with an exception rather than a false result.
                                User loadedUser = this.user.loadUser();
                                if (loadedUser == null) {
                                    Intrinsics.f();
                                    throw null;
                                }

                                if (!loadedUser.has(term, key)) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

            Map screen = RawJsonUtils.valueAt(conditionMap, "screen").castTo(Map.class, true);
            if (screen != null) {
                // The window size must already be published; a null value ends the call with an
                // exception rather than a result.
                WindowSize screenInfo = this.windowSizeTopic.getValue();
                if (screenInfo == null) {
                    Intrinsics.f();
                    throw null;
                }
                Intrinsics.b(screenInfo, "windowSizeTopic.value!!");
                Integer minimumSize = RawJsonUtils.valueAt(screen, "minimumSize").asInt();
                // Sizes compare against the diagonal: width 300 and height 400 give 500, so
                // minimumSize 600 fails here and maximumSize 450 fails below; a diagonal equal to
                // a bound passes.
                if (minimumSize != null && Math.hypot(screenInfo.width, screenInfo.height) < minimumSize) {
                    return false;
                }

                Integer maximumSize = RawJsonUtils.valueAt(screen, "maximumSize").asInt();
                if (maximumSize != null && Math.hypot(screenInfo.width, screenInfo.height) > maximumSize) {
                    return false;
                }
            }
        }

        return true;
    }

    public ConditionEvaluator(AppConfig remoteConfig, Function0<Boolean> loggedInProvider, UserProfileRepository user, LiveData<WindowSize> windowSizeTopic) {
        if (user == null) {
            Intrinsics.g("user");
            throw null;
        } else if (windowSizeTopic == null) {
            Intrinsics.g("windowSizeTopic");
            throw null;
        } else {
            this.remoteConfig = remoteConfig;
            this.loggedInProvider = loggedInProvider;
            this.user = user;
            this.windowSizeTopic = windowSizeTopic;
        }
    }
}
