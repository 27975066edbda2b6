/*
 * Supplies the article detail screen's style properties and renders its HTML through Pebble. Two
 * lazies build the Pebble side on first use: the engine comes from the article context through
 * ArticleSourceSupplier, and TemplateSupplier chooses template text and compiles it with that
 * engine. renderHtml asks the context for template parameters on each call, evaluates the
 * once-compiled template into a StringWriter and returns the text. Style lookups such as nav
 * items, the opt-in value and labels read the properties passed to the constructor through
 * inherited getters.
 */
package app.article;

import android.util.Log;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.article.action.ActionType;
import app.article.detail.ArticleContext;
import app.navbar.TopBarScreen;
import app.template.TemplateLoader;
import app.theme.ComponentType;
import app.theme.StyleKey;

public final class ArticleDetailPage extends TopBarScreen {
    /**
     * Lazily created Pebble engine, first read inside TemplateSupplier when the template is
     * compiled.
     */
    public final Lazy webContentSource;
    public final ComponentType articleType;
    public final ArticleContext articleContext;
    /**
     * Compiled template, built on the first renderHtml call and reused by every later one, so the
     * template choice is fixed for the page's lifetime.
     */
    public final Lazy templateProvider;

    public final ComponentType magazineType;

    public ArticleDetailPage(ArticleContext context, Map<String, ? extends Object> properties) {
        super(context, properties);
        // The context has already been passed to super by this point; the check only enforces the
        // non-null contract for this class's own use.
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        this.articleContext = context;
        this.articleType = ComponentType.ARTICLE_DETAIL;
        this.magazineType = ComponentType.DETAIL_MAGAZINE;
        this.webContentSource = LazyKt.lazy(new ArticleSourceSupplier(context));

        this.templateProvider = LazyKt.lazy(new TemplateSupplier());
    }

    /**
     * Parameters are rebuilt from the context's current state on every call, which is why the
     * toolbar observers can simply call this again on each change; the first call also triggers
     * engine creation and template compilation.
     */
    public final String renderHtml() {
        Map<String, Object> buildTemplateParams = this.articleContext.buildTemplateParams(this);
        StringWriter stringWriter = new StringWriter();
        evaluate((com.mitchellbosecke.pebble.template.PebbleTemplate) this.templateProvider.getValue(), stringWriter, buildTemplateParams);
        String html = stringWriter.toString();
        Intrinsics.checkExpressionValueIsNotNull(html, "StringWriter().also { li\u2026emplateData) }.toString()");
        return html;
    }

    public final String getOptInValue() {
        return getString(StyleKey.OPT_IN_VALUE);
    }

    /**
     * Returns null, not an empty list, when the style has no list under the key, so callers can
     * tell "unset" from "empty" and apply defaults. Each element is cast to String and mapped
     * through the ActionType lookup, and values with no match are dropped: a list of three strings
     * with one unknown yields two actions.
     */
    public final List<ActionType> getNavItems(StyleKey styleKey) {

        List<ActionType> actionTypes = null;
        Iterable listProperty = getListProperty(styleKey);
        if (listProperty != null) {
            ArrayList<ActionType> arrayList = new ArrayList<>();
            Iterator it = listProperty.iterator();
            while (it.hasNext()) {
                ActionType fromString = ActionType.Lookup.fromValue((String) it.next());
                if (fromString != null) {
                    arrayList.add(fromString);
                }
            }
            actionTypes = arrayList;
        }
        return actionTypes;
    }

    @Override
    public ComponentType getParentComponent() {
        return this.magazineType;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.articleType;
    }

    public final class TemplateSupplier extends Lambda<com.mitchellbosecke.pebble.template.PebbleTemplate> implements Function0<com.mitchellbosecke.pebble.template.PebbleTemplate> {
        public TemplateSupplier() {
            super(0);
        }

        // Template lookup order: configured template, then the context's default, then a built-in fallback
        @Override
        public final com.mitchellbosecke.pebble.template.PebbleTemplate invoke() {
            com.mitchellbosecke.pebble.PebbleEngine engine = (com.mitchellbosecke.pebble.PebbleEngine) ArticleDetailPage.this.webContentSource.getValue();
            ArticleDetailPage page = ArticleDetailPage.this;
            TemplateLoader templateLoader = page.articleContext.getRoot().screen.appComponents.crashReporter;
            String str = null;

            String string = page.getString(StyleKey.TEMPLATE);
            if (string != null) {
                // For each candidate name the page's template cache is tried before the crash
                // reporter's template loader, first for the name configured under the TEMPLATE
                // key, then for the context's default name.
                str = page.getTemplateCache().get(string);
                if (str == null) {
                    str = templateLoader.loadTemplate(string);
                }
            }
            if (str == null) {
                str = page.getTemplateCache().get(page.articleContext.getDefaultName());
                if (str == null) {
                    str = templateLoader.loadTemplate(page.articleContext.getDefaultName());
                }
                // Only when both names fail in both sources is the inline template used. It keeps
                // head, title, body and expendables placeholders, and the error log makes the
                // fallback visible.
                if (str == null) {
                    Log.e("Detail", "Using fallback string... problem?");
                    str = "<html>\n<head>{{ head }}</head>\n<body>\n<article>\n<h1>{{ title }}</h2>\n{{ body }}\n{{ expendables }}\n</article>\n</body>\n</html>";
                }
            }
            // Compilation goes through compile, so a parse failure in any of the chosen texts is
            // thrown unchecked from the lazy and from the first renderHtml call.
            return compile(engine, str);
        }
    }

    /** The project's own templates (the remote config's "templates"), looked up by name before the bundled ones. */
    public final TemplateCache getTemplateCache() {
        return name -> this.articleContext.getConfig().getTemplate(name);
    }

    public interface TemplateCache {
        String get(String name);
    }

    /** The profile field of the consent toggle (the opt-in value), or null when the page has none. */
    public final String getConsent() {
        return getOptInValue();
    }

    public final String getLabel(StyleKey key) {
        return getString(key);
    }

    /** The colour of the pull-to-refresh indicator. */
    public final int getRefreshColor() {
        return getThemeColor();
    }

    /** Renders the template into the writer; Pebble's checked failures are thrown unchecked, as the Kotlin original did. */
    static void evaluate(com.mitchellbosecke.pebble.template.PebbleTemplate template, java.io.Writer writer, Map<String, Object> params) {
        try {
            template.evaluate(writer, params);
        } catch (com.mitchellbosecke.pebble.error.PebbleException | java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The engine's template for the given template text; a parse failure is thrown unchecked. */
    static com.mitchellbosecke.pebble.template.PebbleTemplate compile(com.mitchellbosecke.pebble.PebbleEngine engine, String template) {
        try {
            // The template text itself is passed as the name argument of getTemplate, so how it is
            // read depends on the loader of the engine the context supplied.
            return engine.getTemplate(template);
        } catch (com.mitchellbosecke.pebble.error.PebbleException e) {
            throw new RuntimeException(e);
        }
    }
}
