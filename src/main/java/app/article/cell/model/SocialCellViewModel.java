/*
 * Style model for social posts, built on the article base with empty byline defaults, its own font
 * aliases and scales, and an avatar fallback image. The accessors at the end only rename inherited
 * settings for the social post binding.
 */
package app.article.cell.model;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import app.article.action.ActionType;
import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.List;
import java.util.Map;

public class SocialCellViewModel extends ArticleViewModelBase {
    public final ComponentType parentCellType = ComponentType.ARTICLE_CELL;
    public final ComponentType socialCellType = ComponentType.SOCIAL_CELL;

    public SocialCellViewModel(Context2 context, Map<String, ? extends Object> map, Theme theme) {
        super(context, map, theme);
    }

    @Override
    public List<ActionType> getBylineLeftItems() {
        // With no configured list the byline stays empty, whereas the base falls back to the
        // source on the left.
        List<ActionType> readItems = readItems(StyleKey.BYLINE_LEFT_ITEMS);
        return readItems != null ? readItems : EmptyList.INSTANCE;
    }

    @Override
    public List<ActionType> getBylineRightItems() {
        List<ActionType> readItems = readItems(StyleKey.BYLINE_RIGHT_ITEMS);
        // Empty by default here, whereas the base shows the date, or the author when the large
        // date is enabled.
        return readItems != null ? readItems : EmptyList.INSTANCE;
    }

    @Override // app.article.cell.model.ArticleViewModelBase
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Replaces the base's single alias with three. Toolbar icon colour maps to text colour,
        // author font to title font, and author text colour to theme colour.
        return e.d.a.b.c.q.d.c2(new Pair[]{new Pair<>(StyleKey.TOOL_BAR_ICON_COLOR, StyleKey.TEXT_COLOR), new Pair<>(StyleKey.AUTHOR_FONT, StyleKey.TITLE_FONT), new Pair<>(StyleKey.AUTHOR_TEXT_COLOR, StyleKey.THEME_COLOR)});
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        Pair<StyleKey, TextScale>[] pairArr = new Pair[2];
        // Author and date fonts get fixed sizes of 14 and 12, in a new map on each call.
        pairArr[0] = new Pair<>(StyleKey.AUTHOR_FONT, TextScale.Companion.getSize(14.0f));
        pairArr[1] = new Pair<>(StyleKey.DATE_FONT, TextScale.Companion.getSize(12.0f));
        return e.d.a.b.c.q.d.c2(pairArr);
    }

    @Override
    public ComponentType getLinkedSource() {
        return this.parentCellType;
    }

    /** The configured avatar fallback image, or the built-in "avatar_fallback" resource. */
    public final LocalImageResource getAvatarFallback() {
        // The built-in resource is kept when no AVATAR_FALL_BACK name is set, or when the config
        // source has no image for that name.
        LocalImageResource localImageResource = new LocalImageResource("avatar_fallback", null, 2, null);
        String string = getString(StyleKey.AVATAR_FALL_BACK);
        if (string != null) {
            LocalImageResource configured = getConfigSource().getImage(string);
            if (configured != null) {
                // A configured image replaces it, copied with its own filename and the built-in
                // resource as the second argument.
                localImageResource = configured.copy(configured.getFilename(), localImageResource);
            }
        }
        return localImageResource;
    }

    @Override // app.article.cell.model.ArticleCellViewModel
    public ComponentType getDefaultSource() {
        return this.socialCellType;
    }

    // The social post binding reads the style under these names.

    public final boolean isUppercase() {
        return isUpperCaseBody();
    }

    public final boolean isLowercase() {
        return isLowerCaseBody();
    }

    /** The colour of links, hashtags and mentions in the post's text. */
    public final int getHighlightColor() {
        return getColor(StyleKey.LINK_TEXT_COLOR);
    }

    /** Whether the divider above the bottom bar is shown. */
    public final boolean isSelected() {
        // Forwards to isDividerEnabled, so it follows the show-separator setting.
        return isDividerEnabled();
    }

    public final int getPlaceholder() {
        return getPlaceholderColor();
    }

    public final LocalImageResource getPlaceholderImage() {
        // Builds a new fallback resource on each call.
        return getAvatarFallback();
    }

    /** Whether the card is raised (shadow). */
    public final boolean isCompact() {
        return isShadowEnabled();
    }

    public final app.theme.FontSpec getDescriptionFont() {
        return getBodyFont();
    }
}
