/*
 * Turns a user profile into the welcome bar label by rendering a configured Pebble template with
 * the profile bound as user. A null profile, or labels set to hidden, gives an empty string.
 */
package app.navbar;

import app.i18n.I18n;
import app.profile.User;
import app.theme.CardStyle;
import app.theme.StyleKey;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileTemplateRenderer extends Lambda<String> implements Function1<User, String> {
    public final BarButton.WelcomeBar owner;

    public ProfileTemplateRenderer(BarButton.WelcomeBar owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public String invoke(User profile) {
        String result;
        if (profile != null && !owner.getViewModel().isLabelsHidden()) {
            I18n i18n = owner.getItem().getLocaleConfig();
            CardStyle style = owner.getViewModel();
            String template = style.getString(StyleKey.TEMPLATE);
            // Without a configured template the label falls back to the user's full name. The
            // template text is translated before it is looked up.
            String translated = i18n.translateProject(template == null ? "{{ user.fullName }}" : template);
            try {
            com.mitchellbosecke.pebble.template.PebbleTemplate document = owner.getItem().getNetwork().getTemplate(translated);
            StringWriter writer = new StringWriter();
            Map map = Collections.singletonMap("user", profile);
            document.evaluate(writer, map);
            result = writer.toString();
            } catch (Exception e) {
                // Errors from looking up or rendering the template surface as an unchecked
                // exception, since the function interface cannot throw checked ones.
                throw new RuntimeException(e);
            }
        } else {
            result = "";
        }
        return result;
    }
}
