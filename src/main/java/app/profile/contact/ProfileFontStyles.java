/*
 * Top-bar screen styling for the contact profile. It adds icon names for call, SMS, mail and
 * in-app message actions, and fixed font scales for header and meta text.
 */
package app.profile.contact;

import app.article.detail.Context2;
import app.navbar.TopBarScreen;
import app.theme.IconName;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Map;

public final class ProfileFontStyles extends TopBarScreen
{

    public final IconName callChannel = IconName.CALL;
    public final IconName smsChannel = IconName.SMS;
    public final IconName mailChannel = IconName.MAIL;
    public final IconName inAppChannel = IconName.IN_APP_MESSAGE_SEND;

    @Override
    public Map<StyleKey, TextScale> getFontScales()
    {
        kotlin.Pair[] pairs = new kotlin.Pair[2];
        // Each TextScale holds three sizes. The header's 19, 24 and 28 stay above the meta's 13,
        // 18 and 21 at each position.
        pairs[0] = new kotlin.Pair<>(StyleKey.HEADER_FONT, new TextScale(19.0f, 24.0f, 28.0f));
        pairs[1] = new kotlin.Pair<>(StyleKey.META_FONT, new TextScale(13.0f, 18.0f, 21.0f));
        return e.d.a.b.c.q.d.c2(pairs);
    }

    public ProfileFontStyles(Context2 context, Map<String, ? extends Object> map)
    {
        super(context, map);
    }
}
