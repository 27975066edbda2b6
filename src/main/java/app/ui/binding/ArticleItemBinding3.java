/*
 * Binds one article row: executeBindings reads a ConversationItem header and a ConversationStyle
 * body and pushes text, visibility, fonts, colours, the avatar image and a click listener onto the
 * views. Each source of change sets a bit in dirtyFlags: setVariable marks a model, onFieldChange
 * marks one of four observed LiveData slots (image URL, author, date, title), and invalidateAll
 * marks a full rebind. executeBindings takes and clears those bits under the lock, then recomputes
 * and applies only the values whose mask meets them. The ItemClickHandler instance is kept between
 * passes and repointed at the current header.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.ConversationItem;
import app.conversation.ConversationStyle;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import com.renmetix.albertschweitzer.R;

// BINDING OBJECT
public class ArticleItemBinding3 extends ArticleItemBaseBinding {

    // CONSTANTS
    public static final SparseIntArray viewIds = new SparseIntArray();

    // FIELDS
    public ItemClickHandler clickHandler;
    // Bits 0-3: LiveData fields, bit 4: header model, bit 5: style, bit 6: full rebind.
    public long dirtyFlags = -1L;

    // LIFE CYCLE
    static {
        // Slot 7 of the mapBindings result is located by this id; the constructor passes that slot
        // to the base class as the separator.
        viewIds.put(R.id.separator, 7);
    }

    // LIFE CYCLE
    public ArticleItemBinding3(DataBindingComponent container, View root) {
        // Finds eight views in root, indexed 0 to 7, and hands the array to the private
        // constructor, which picks each view by slot.
        this(container, root, ViewDataBinding.mapBindings(container, root, 8, null, viewIds));
    }

    private ArticleItemBinding3(DataBindingComponent container, View root, Object[] views) {
        // Local field count 4 gives one slot per observed LiveData; array slots are root layout 0,
        // badge 1, title 2, date 3, subtitle 4, author 5, avatar 6, separator 7.
        super(container, root, 4, (TextView) views[2],
                (TextView) views[4],
                (ImageView) views[6], (ConstraintLayout) views[0],
                (ImageView) views[1], (View) views[7],
                (TextView) views[3],
                (TextView) views[5]);

        // Clears the tags the layout used for view lookup now that each view is held in a field.
        titleView.setTag(null);
        subtitleView.setTag(null);
        avatarView.setTag(null);
        rootLayout.setTag(null);
        badgeView.setTag(null);
        dateView.setTag(null);
        authorView.setTag(null);
        // Lets this binding be found again from its root view under the library's dataBinding tag
        // key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    // INTERNAL
    @Override
    public void executeBindings() {
        long j;
        // Snapshot and clear happen in one locked step, so a bit set by onFieldChange or
        // setVariable during the pass survives for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading both models into locals once keeps the whole pass on the same pair, even if
        // setVariable replaces them meanwhile.
        ConversationItem headerModel = this.headerViewModel;
        ConversationStyle bodyModel = this.bodyViewModel;

        String subtitleText;
        String titleText;
        boolean hasTitle;
        String imageUrl;
        boolean hasSubtitle;
        boolean hasAuthor;
        String authorText;
        String dateText;
        boolean hasDate;
        ItemClickHandler handler;
        // 0x7f covers bits 0 to 6; when none is set, every header-derived value keeps its null or
        // false default and no LiveData registration changes.
        if ((0x7fL & j) != 0L) {
            // The image URL is needed on bits 0, 4, 5 or 6; bit 5 is included because the badge
            // call below also takes style values.
            if ((j & 0x71L) != 0L) {
                LiveData<String> imageUrlData;
                if (headerModel != null) {
                    imageUrlData = headerModel.imageUrl;
                } else {
                    imageUrlData = null;
                }
                // Observes the header's image LiveData in slot 0, so later changes come back
                // through onFieldChange as bit 0; passing null drops any earlier registration.
                updateLiveDataRegistration(0, imageUrlData);
                if (imageUrlData != null) {
                    imageUrl = imageUrlData.getValue();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }

            // 0x52 is bits 1, 4 and 6, so a style change does not touch the author text.
            if ((j & 0x52L) != 0L) {
                LiveData<String> authorData;
                if (headerModel != null) {
                    authorData = headerModel.author;
                } else {
                    authorData = null;
                }
                updateLiveDataRegistration(1, authorData);
                if (authorData != null) {
                    authorText = authorData.getValue();
                } else {
                    authorText = null;
                }
                // Only a null value hides the author; any non-null string counts as present.
                if (authorText != null) {
                    hasAuthor = true;
                } else {
                    hasAuthor = false;
                }
            } else {
                authorText = null;
                hasAuthor = false;
            }

            // Subtitle and handler depend on the header object alone (bits 4 and 6); subtitle is a
            // plain field, not observed.
            if ((j & 0x50L) != 0L) {
                if (headerModel != null) {
                    // The handler is created once and reused; only its model reference changes, so
                    // rootLayout keeps the same listener object across rebinds.
                    handler = this.clickHandler;
                    if (handler == null) {
                        handler = new ItemClickHandler();
                        this.clickHandler = handler;
                    }
                    handler.viewModel = headerModel;
                    subtitleText = headerModel.subtitle;
                } else {
                    subtitleText = null;
                    // With no header, the listener passed on is null.
                    handler = null;
                }
                if (subtitleText != null) {
                    hasSubtitle = true;
                } else {
                    hasSubtitle = false;
                }
            } else {
                subtitleText = null;
                handler = null;
                hasSubtitle = false;
            }

            // Date needs bits 2, 4, 5 or 6; bit 5 is included because its case flags come from the
            // style.
            if ((j & 0x74L) != 0L) {
                LiveData<String> dateData;
                if (headerModel != null) {
                    dateData = headerModel.date;
                } else {
                    dateData = null;
                }
                updateLiveDataRegistration(2, dateData);
                if (dateData != null) {
                    dateText = dateData.getValue();
                } else {
                    dateText = null;
                }
                // On a style-only pass hasDate stays false, but it is never applied then, because
                // its setter is gated by the same 0x54 mask.
                if ((j & 0x54L) != 0L && dateText != null) {
                    hasDate = true;
                } else {
                    hasDate = false;
                }
            } else {
                dateText = null;
                hasDate = false;
            }

            // Title needs bits 3 to 6; hasTitle is only meaningful under 0x58, the mask that gates
            // its setter.
            if ((j & 0x78L) != 0L) {
                LiveData<String> titleData;
                if (headerModel != null) {
                    titleData = headerModel.title;
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    titleText = titleData.getValue();
                } else {
                    titleText = null;
                }
                if ((j & 0x58L) != 0L) {
                    hasTitle = titleText != null;
                } else {
                    hasTitle = false;
                }
            } else {
                titleText = null;
                hasTitle = false;
            }
        } else {
            titleText = null;
            hasAuthor = false;
            subtitleText = null;
            authorText = null;
            dateText = null;
            hasDate = false;
            hasTitle = false;
            handler = null;
            imageUrl = null;
            hasSubtitle = false;
        }

        FontSpec dateFont;
        LocalImageResource fallbackImage;
        boolean lowerCaseTitle;
        int elevation;
        boolean upperCaseTitle;
        int backgroundColor;
        FontSpec titleFont;
        int themeColor;
        boolean lowerCaseBody;
        boolean upperCaseBody;
        FontSpec authorFont;
        boolean avatarRounded;
        int avatarCornerRadius;
        FontSpec subtitleFont;
        IconName arrowIcon;
        // 0x7d is every bit except 1, so an author-only change skips all style lookups.
        if ((j & 0x7dL) != 0L) {
            // Badge inputs come from the style: default image, rounding, corner radius and theme
            // colour. The default is GROUP_CHAT's image; when AVATAR_FALL_BACK names a local image
            // the config source knows, it is replaced by the result of LocalImageResource.copy on
            // that image.
            if ((j & 0x71L) != 0L && bodyModel != null) {
                fallbackImage = IconName.GROUP_CHAT.getImage();
                String fallbackName = bodyModel.getString(StyleKey.AVATAR_FALL_BACK);
                if (fallbackName != null) {
                    LocalImageResource localImage = bodyModel.getConfigSource().getLocalImage(fallbackName);
                    if (localImage != null) {
                        fallbackImage = LocalImageResource.copy(localImage, null, fallbackImage, 1);
                    }
                }
                avatarRounded = bodyModel.avatarRounded;
                avatarCornerRadius = bodyModel.avatarCornerRadius;
                // Theme colour also tints the author background below; since bits 5 and 6 (0x60)
                // are inside 0x71, it is freshly read whenever that tint is applied.
                themeColor = bodyModel.getThemeColor();
            } else {
                avatarRounded = false;
                avatarCornerRadius = 0;
                themeColor = 0;
                fallbackImage = null;
            }
            // These title case flags are applied to the dateView text below.
            if ((j & 0x74L) != 0L && bodyModel != null) {
                lowerCaseTitle = bodyModel.isLowerCaseTitle();
                upperCaseTitle = bodyModel.isUpperCaseTitle();
            } else {
                lowerCaseTitle = false;
                upperCaseTitle = false;
            }
            // These body case flags shape the titleView text below.
            if ((j & 0x78L) != 0L && bodyModel != null) {
                lowerCaseBody = bodyModel.isLowerCaseBody();
                upperCaseBody = bodyModel.isUpperCaseBody();
            } else {
                lowerCaseBody = false;
                upperCaseBody = false;
            }
            // Fonts, background, arrow icon and shadow change only with the style or a full rebind
            // (bits 5 and 6).
            long j1 = j & 0x60L;
            if (j1 != 0L) {
                boolean isShadowEnabled;
                if (bodyModel != null) {
                    backgroundColor = bodyModel.getBackgroundColor();
                    subtitleFont = bodyModel.getMetaFont();
                    titleFont = bodyModel.getBodyFont();
                    authorFont = bodyModel.getFont();
                    arrowIcon = IconName.DROP_RIGHT_ARROW;
                    isShadowEnabled = bodyModel.isShadowEnabled();
                    dateFont = bodyModel.getDateFont();
                } else {
                    dateFont = null;
                    backgroundColor = 0;
                    subtitleFont = null;
                    titleFont = null;
                    authorFont = null;
                    arrowIcon = null;
                    isShadowEnabled = false;
                }
                if (j1 != 0L) {
                    j |= isShadowEnabled ? 256L : 128L;
                }
                // Elevation is 6 with shadow enabled, else 0, and is passed to setElevation as
                // that float.
                elevation = isShadowEnabled ? 6 : 0;
            } else {
                dateFont = null;
                backgroundColor = 0;
                elevation = 0;
                authorFont = null;
                titleFont = null;
                subtitleFont = null;
                arrowIcon = null;
            }
        } else {
            subtitleFont = null;
            arrowIcon = null;
            dateFont = null;
            backgroundColor = 0;
            elevation = 0;
            lowerCaseBody = false;
            upperCaseBody = false;
            authorFont = null;
            titleFont = null;
            themeColor = 0;
            avatarCornerRadius = 0;
            avatarRounded = false;
            fallbackImage = null;
            upperCaseTitle = false;
            lowerCaseTitle = false;
        }

        // Apply phase: each setter runs only when its mask meets j. Example: a style-only change
        // (j = 0x20) applies fonts and background, title text, badge and date text, but leaves
        // visibility, subtitle, listener and author text untouched.
        if ((j & 0x58L) != 0L) {
            e.d.a.b.c.q.d.P(this.titleView, hasTitle);
        }
        if ((j & 0x60L) != 0L) {
            e.d.a.b.c.q.d.n(this.titleView, titleFont);
            e.d.a.b.c.q.d.n(this.subtitleView, subtitleFont);
            // avatarView receives the arrow icon, while the image URL and default image go to
            // badgeView below.
            e.d.a.b.c.q.d.p(this.avatarView, arrowIcon, null);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.n(this.dateView, dateFont);
            e.d.a.b.c.q.d.n(this.authorView, authorFont);
            // setElevation and setBackgroundTintList exist on View only from API 21, so older
            // devices keep the layout's defaults.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setElevation(elevation);
                this.authorView.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            }
        }
        if ((0x78L & j) != 0L) {
            e.d.a.b.c.q.d.R(this.titleView, titleText, upperCaseBody, lowerCaseBody);
        }
        if ((j & 0x50L) != 0L) {
            w.b.k.o.o1(this.subtitleView, subtitleText);
            e.d.a.b.c.q.d.P(this.subtitleView, hasSubtitle);
            e.d.a.b.c.q.d.H(this.rootLayout, handler);
        }
        if ((0x71L & j) != 0L) {
            // The badge call takes URL, default image, corner radius, rounded flag and theme
            // colour together, which is why a style change re-reads the URL.
            e.d.a.b.c.q.d.y(this.badgeView, imageUrl, fallbackImage, avatarCornerRadius, avatarRounded, themeColor);
        }
        if ((j & 0x54L) != 0L) {
            e.d.a.b.c.q.d.P(this.dateView, hasDate);
        }
        if ((0x74L & j) != 0L) {
            e.d.a.b.c.q.d.R(this.dateView, dateText, upperCaseTitle, lowerCaseTitle);
        }
        if ((j & 0x52L) != 0L) {
            w.b.k.o.o1(this.authorView, authorText);
            e.d.a.b.c.q.d.P(this.authorView, hasAuthor);
        }
    }

    /**
     * Any set bit means a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask includes bit 6, so earlier bits add nothing.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observed slot n to dirty bit n (values 1, 2, 4, 8). Only fieldId 0 counts as a
        // change; other ids return false, so no rebind is requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    LiveData liveData = (LiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }

        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean flag;

        // Id 1 takes the header and sets bit 4; id 6 takes the style and sets bit 5; any other id
        // returns false and changes nothing. A wrong object type throws ClassCastException, while
        // null is accepted and clears the model.
        if (1 == variableId) {
            this.headerViewModel = (ConversationItem) object;
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            // Notifies observers of this binding's own property, then schedules a pass instead of
            // binding at once.
            notifyPropertyChanged(1);
            super.requestRebind();
            flag = true;
        } else if (6 == variableId) {
            this.bodyViewModel = (ConversationStyle) object;
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    // CLICK HANDLERS
    public static class ItemClickHandler implements View.OnClickListener {

        // FIELDS
        public ConversationItem viewModel;

        // OPERATORS
        @Override
        public void onClick(View view) {
            // Forwards the click to the header model the handler was last pointed at by
            // executeBindings.
            this.viewModel.onClick(view);
        }

    }

}
