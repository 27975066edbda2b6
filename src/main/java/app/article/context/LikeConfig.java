/*
 * Ties Feature.LIKE to an article screen's remote config and context through ArticleScreen.
 */
package app.article.context;

import a0.v.c.Intrinsics;
import app.article.detail.ArticleContext;
import app.config2.AppConfig;
import app.config2.Feature;

public final class LikeConfig extends ArticleScreen {
    public LikeConfig(AppConfig remoteConfig, ArticleContext context) {
        super(remoteConfig, context, Feature.LIKE);
        // These checks run after super(), so ArticleScreen has already received a null argument
        // before construction fails.
        if (remoteConfig == null) {
            Intrinsics.g("remoteConfig");
            throw null;
        }
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
    }
}
