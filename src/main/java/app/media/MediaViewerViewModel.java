/*
 * Holds the state of a media viewer opened from an article. It derives the list of image pages
 * from the navigation params and the article's media items. It keeps a toolbar config whose title
 * reads "current/total" when there is more than one page. getItems rebuilds the pages on every
 * call instead of caching them, so both the page callback and initPageCounter recompute them.
 * becameVisible runs initPageCounter once, later swipes update the title through
 * pageChangeCallback, and every title change is published through toolbarLiveData.
 */
package app.media;

import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import app.article.ArticleMessageType;
import app.article.detail.ArticleContext;
import app.article.video.GalleryItem;
import app.article.video.ImageMediaItem;
import app.article.video.MediaItem;
import app.json.RawJsonUtils;
import app.navbar.NavigationBarConfig;
import app.navbar.NavigationBarScreen;
import app.observe.BaseViewModel;
import app.theme.CardStyle;
import app.theme.StyleKey;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MediaViewerViewModel extends BaseViewModel {
    /**
     * Supplies the article whose media items are searched, the repository, and the context for the
     * navigation bar screen and theme.
     */
    public final ArticleContext magazine;
    public final NavigationBarScreen navBarScreen;
    public final Map<String, Object> params;
    public final CardStyle theme;
    public final MutableLiveData<NavigationBarConfig> toolbarLiveData;
    /**
     * Latest toolbar config. Each title change derives a new config from it and then publishes
     * that config, so this field and toolbarLiveData stay in step.
     */
    public NavigationBarConfig toolbarState;
    /**
     * Recomputes the items on every scroll event. position is zero-based, so page 0 of 5 shows
     * "1/5"; a single page leaves the title untouched.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (MediaViewerViewModel.this.getItems().size() > 1) {
                MediaViewerViewModel viewModel = MediaViewerViewModel.this;
                viewModel.toolbarState = viewModel.toolbarState.withConfiguredTitle(position + 1 + "/" + MediaViewerViewModel.this.getItems().size());
                MediaViewerViewModel viewModel2 = MediaViewerViewModel.this;
                e.d.a.b.c.q.d.i(viewModel2.toolbarLiveData, viewModel2.toolbarState);
            }
        }
    };
    /**
     * Set by becameVisible so that initPageCounter runs at most once per view model.
     */
    public boolean loaded;

    public MediaViewerViewModel(ArticleContext articleContext, Map<String, ? extends Object> map) {
        this.magazine = articleContext;
        this.params = (Map<String, Object>) map;
        this.navBarScreen = new NavigationBarScreen(articleContext);
        // Anonymous CardStyle whose only override maps the body text color to the light text
        // color.
        this.theme = new CardStyle(this.magazine, null, null) {
            @Override
            public Map<StyleKey, StyleKey> getFontAliases() {
                Map map2 = Collections.singletonMap(StyleKey.BODY_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR);
                a0.v.c.h.b(map2, "java.util.Collections.si\u2026(pair.first, pair.second)");
                return map2;
            }
        };
        // The toolbar starts with no title. The same config seeds both toolbarState and
        // toolbarLiveData so they agree from the start.
        NavigationBarConfig navigationBarConfig = new NavigationBarConfig(null, null, null, false, kotlin.collections.EmptyList.INSTANCE, this.navBarScreen, false, null, 199, null);
        this.toolbarState = navigationBarConfig;
        this.toolbarLiveData = new MutableLiveData<>(navigationBarConfig);
    }

    public void initPageCounter() {
        e.d.a.b.c.q.d.i(this.magazine.getRepository().items, null);
        // The title is set here only when the target is the first page. For example, 3 items with
        // targetIndex 0 give "1/3". A nonzero target is left for pageChangeCallback once the pager
        // scrolls.
        if (getItems().size() > 1 && getTargetIndex() == 0) {
            String str = "1/" + getItems().size();
            NavigationBarConfig navigationBarConfig = this.toolbarState.withConfiguredTitle(str);
            this.toolbarState = navigationBarConfig;
            e.d.a.b.c.q.d.i(this.toolbarLiveData, navigationBarConfig);
        }
    }

    /**
     * Decodes params "type" through ArticleMessageType.fromCode. Ordinal 1 looks up by
     * mediaItemId, ordinal 2 looks up by the url query parameter of "link", and any other type, a
     * missing type or null params give an empty list.
     */
    public final List<MediaImagePage> getItems() {
        ArticleMessageType fromString;
        String str;
        Object obj;
        Map<String, ? extends Object> map = this.params;
        Object found = null;
        if (map == null || (str = RawJsonUtils.valueAt(map, "type").castTo(String.class, false)) == null) {
            fromString = null;
        } else {
            fromString = ArticleMessageType.Companion.fromCode(str);
        }
        if (fromString != null) {
            int ordinal = fromString.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return kotlin.collections.EmptyList.INSTANCE;
                }
                // A missing link, an unparsable link or a link without a url query parameter each
                // give an empty list.
                String link = RawJsonUtils.valueAt(this.params, "link").castTo(String.class, true);
                if (link != null) {
                    Uri parse = Uri.parse(link);
                    if (parse != null) {
                        String queryParameter = parse.getQueryParameter("url");
                        if (queryParameter != null) {
                            Iterator<MediaItem> it2 = this.magazine.getArticle().getMediaItems().iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    obj = null;
                                    break;
                                }
                                obj = it2.next();
                                MediaItem item = (MediaItem) obj;
                                // Only ImageMediaItem entries are compared, by coverImageLink, and
                                // the first match wins; galleries are not searched in this branch.
                                if ((item instanceof ImageMediaItem) && a0.v.c.h.a(((ImageMediaItem) item).coverImageLink, queryParameter)) {
                                    break;
                                }
                            }
                            MediaItem mediaItem = (MediaItem) obj;
                            if (mediaItem != null) {
                                return e.d.a.b.c.q.d.Q1(new MediaImagePage((ImageMediaItem) mediaItem, null, 2, null));
                            }
                            return kotlin.collections.EmptyList.INSTANCE;
                        }
                        return kotlin.collections.EmptyList.INSTANCE;
                    }
                    return kotlin.collections.EmptyList.INSTANCE;
                }
                return kotlin.collections.EmptyList.INSTANCE;
            } else {
                ArrayList arrayList = null;
                String mediaItemId = RawJsonUtils.valueAt(this.params, "mediaItemId").castTo(String.class, true);
                if (mediaItemId != null) {
                    // mediaItemId arrives as a string and is parsed as a decimal int, so
                    // non-numeric text throws NumberFormatException.
                    int parseInt = Integer.parseInt(mediaItemId);
                    Iterator<MediaItem> it3 = this.magazine.getArticle().getMediaItems().iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        MediaItem next = it3.next();
                        MediaItem item2 = next;
                        Integer num = item2.id;
                        // Takes the first item with a matching id that is an image or a gallery;
                        // items with a null id or of any other kind are skipped.
                        if (num != null && num.intValue() == parseInt && ((item2 instanceof ImageMediaItem) || (item2 instanceof GalleryItem))) {
                            found = next;
                            break;
                        }
                    }
                    MediaItem mediaItem2 = (MediaItem) found;
                    if (mediaItem2 != null) {
                        if (mediaItem2 instanceof ImageMediaItem) {
                            return e.d.a.b.c.q.d.Q1(new MediaImagePage((ImageMediaItem) mediaItem2, null, 2, null));
                        }
                        // A gallery expands to one page per image, in gallery order. For example,
                        // a gallery of 3 images gives 3 pages and the counter "1/3".
                        Iterable<ImageMediaItem> images = ((GalleryItem) mediaItem2).images;
                        ArrayList arrayList2 = new ArrayList(e.d.a.b.c.q.d.q0(images, 10));
                        for (ImageMediaItem imageMediaItem : images) {
                            arrayList2.add(new MediaImagePage(imageMediaItem, null, 2, null));
                        }
                        arrayList = arrayList2;
                    }
                    // No matching item leaves arrayList null, which gives an empty list.
                    return arrayList != null ? arrayList : kotlin.collections.EmptyList.INSTANCE;
                }
                return kotlin.collections.EmptyList.INSTANCE;
            }
        }
        return kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * Reads targetIndex as a Double and truncates it toward zero, so 2.0 gives 2 and 2.7 gives 2;
     * absent params or a missing value give 0.
     */
    public final int getTargetIndex() {
        Double targetIndex;
        Map<String, ? extends Object> map = this.params;
        int i2 = 0;
        if (!(map == null || (targetIndex = RawJsonUtils.valueAt(map, "targetIndex").castTo(Double.class, false)) == null)) {
            i2 = (int) targetIndex.doubleValue();
        }
        return i2;
    }

    /** Shows the page counter the first time the viewer becomes visible. */
    public final void becameVisible() {
        if (!this.loaded) {
            this.loaded = true;
            initPageCounter();
        }
    }

    /** Whether a tap on the image has hidden the bars (the caption shows while they are not hidden). */
    public boolean barHidden;
}
