/*
 * Bundles the app's component graph with one remote config and a ConditionEvaluator built for that
 * config. ConfigFactory holds the components and, on each create call, wires a new evaluator from
 * them and the given config, so every AppConfig it makes has an evaluator bound to its own config.
 */
package app.client;

import app.core.AppComponent;

import a0.v.c.Intrinsics;

public final class AppConfig {

    public final AppComponent appComponents;
    public final app.config2.AppConfig remoteConfig;
    public final ConditionEvaluator conditionEvaluator;

    /**
     * Only appComponents is checked for null; a null remoteConfig or conditionEvaluator is stored
     * as given.
     */
    public AppConfig(AppComponent appComponents, app.config2.AppConfig remoteConfig, ConditionEvaluator conditionEvaluator) {
        if (appComponents == null) {
            Intrinsics.g("app");
            throw null;
        }
        this.appComponents = appComponents;
        this.remoteConfig = remoteConfig;
        this.conditionEvaluator = conditionEvaluator;
    }

    public static final class ConfigFactory {

        public final AppComponent appComponents;

        public final AppConfig create(app.config2.AppConfig remoteConfig) {
            if (remoteConfig == null) {
                Intrinsics.g("remoteConfig");
                throw null;
            } else {
                // The evaluator reads login state live from appComponents.apiClient, uses
                // taxonomyCache as its user repository and loginState as its window-size source.
                ConditionEvaluator evaluator = new ConditionEvaluator(remoteConfig,
                        new IsLoggedInFunction(appComponents.apiClient),
                        appComponents.taxonomyCache,
                        appComponents.loginState);
                return new AppConfig(this.appComponents, remoteConfig, evaluator);
            }
        }

        public ConfigFactory(AppComponent appComponents) {
            if (appComponents == null) {
                Intrinsics.g("appComponents");
                throw null;
            } else {
                this.appComponents = appComponents;
            }
        }

    }
}
