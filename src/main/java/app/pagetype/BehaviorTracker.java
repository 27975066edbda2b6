/*
 * Remote-config feature fixed to Feature.BEHAVIOR; everything else comes from RemoteFeature. The
 * null checks run after the superclass constructor, so a null argument reaches RemoteFeature
 * first.
 */
package app.pagetype;

import a0.v.c.Intrinsics;

import app.article.context.RemoteFeature;
import app.article.detail.Context2;
import app.config2.AppConfig;
import app.config2.Feature;

public final class BehaviorTracker extends RemoteFeature {
    public BehaviorTracker(AppConfig appConfig, Context2 context2) {
        super(appConfig, context2, Feature.BEHAVIOR);
        if (appConfig == null) {
            Intrinsics.g("remoteConfig");
            throw null;
        }
        if (context2 == null) {
            Intrinsics.g("context");
            throw null;
        }
    }
}
