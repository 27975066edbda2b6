/*
 * Styles one profile row. It sets font scales for the header, title and body, and maps the header
 * color onto the theme color. It holds a subtitle value built from a nested Function0 that reads
 * SUBTITLE_FIELD, and it picks an avatar fallback image from the style and config. The binding
 * accessors at the end expose the background color, the font for the initials and the avatar
 * fallback.
 */
package app.profiles2;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import a0.v.c.h;
import kotlin.jvm.internal.Lambda;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import e.d.a.b.c.q.d;

import java.util.Collections;
import java.util.Map;

public final class ProfileRow extends CardStyle {
    public final Lazy subtitle;

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // The header uses 13, 19 and 22, the title 10, 16 and 20, and the body 8, 12 and 16.
        return d.c2(new Pair(StyleKey.HEADER_FONT, new TextScale(13.0f, 19.0f, 22.0f)), new Pair(StyleKey.TITLE_FONT, new TextScale(10.0f, 16.0f, 20.0f)), new Pair(StyleKey.BODY_FONT, new TextScale(8.0f, 12.0f, 16.0f)));
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        Map singletonMap = Collections.singletonMap(StyleKey.HEADER_TEXT_COLOR, StyleKey.THEME_COLOR);
        h.b((Object) singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    public ProfileRow(Context2 context2, Map<String, ?> map, Theme theme) {
        super(context2, map, null);
        if (context2 == null) {
            h.g("context");
            throw null;
        }
        // The subtitle is built from a ProfileRowFields that holds this row and reads
        // SUBTITLE_FIELD when invoked. This happens only after the context has passed the null
        // check.
        this.subtitle = d.N1(new ProfileRowFields(this));
    }

    // Uses the configured avatar image, with the bundled placeholder as its fallback.
    public final LocalImageResource buildAvatar() {
        // The bundled "avatar_fallback" resource is the result when the style names no avatar or
        // the config has no image under that name.
        LocalImageResource resource = new LocalImageResource("avatar_fallback", null, 2, null);
        String string = getString(StyleKey.AVATAR_FALL_BACK);
        if (string != null) {
            // AVATAR_FALL_BACK holds an image name, which is looked up in the config's images.
            LocalImageResource p = this.context.getConfig().getImage(string);
            if (p != null) {
                resource = p.copy(p.getFilename(), resource);
            }
        }
        return resource;
    }

    @Override
    public ComponentType getDefaultSource() {
        return ComponentType.PROFILE_ROW;
    }

    // Lazily reads the subtitle field of the row's style.
    private static final class ProfileRowFields extends Lambda<String> implements Function0<String> {
        /**
         * Holding the row lets the subtitle be read from its style after construction.
         */
        private final ProfileRow row;

        ProfileRowFields(ProfileRow row) {
            super(0);
            this.row = row;
        }

        @Override
        public String invoke() {
            return row.getString(StyleKey.SUBTITLE_FIELD);
        }
    }

    // The profile row bindings read these.

    public final int getRowBackgroundColor() {
        return getBackgroundColor();
    }

    /** Font of the initials shown when the profile has no picture. */
    public final FontSpec getInitialFont() {
        return getTitleFont();
    }

    public final LocalImageResource getAvatarFallback() {
        // buildAvatar reads the style and config again and builds a new resource on each call.
        return buildAvatar();
    }
}
