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
    public final TemplateOwner owner;

    public ProfileTemplateRenderer(TemplateOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public String invoke(User profile) {
        String result;
        if (profile != null && !owner.parent.style.isLabelsHidden()) {
            I18n i18n = owner.parent.context.getLocaleConfig();
            CardStyle style = owner.parent.style;
            String template = style.getString(StyleKey.TEMPLATE);
            String translated = i18n.translateProject(template == null ? "{{ user.fullName }}" : template);
            com.mitchellbosecke.pebble.template.PebbleTemplate document = owner.parent.context.getTemplateEngine().a(translated);
            StringWriter writer = new StringWriter();
            Map map = Collections.singletonMap("user", profile);
            document.evaluate(writer, map);
            result = writer.toString();
        } else {
            result = "";
        }
        return result;
    }
}
