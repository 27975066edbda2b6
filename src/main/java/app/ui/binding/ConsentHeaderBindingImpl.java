/*
 * Binds a welcome-step header: it takes a WelcomeStep, reads its title, intro text, alignment, the
 * host card style, an optional image name from its params and an optional consent label/key pair,
 * and pushes these values into a label, a value text, an icon, the root background and an included
 * consent-item binding. setVariable stores the step and marks it dirty. executeBindings later
 * snapshots the dirty bits, recomputes every derived value and applies them, then runs the child
 * binding's own pass. The child binding is kept in step with the parent through invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

import java.util.Map;

public class ConsentHeaderBindingImpl extends SummaryBinding {

    /**
     * Include table for mapBindings: the root layout at index 0 contains one include tag,
     * "consent_item", whose binding is placed at slot 4 of the 5-slot bindings array and inflated
     * from R.layout.consent_item.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"consent_item"},
            new int[] {4},
            new int[] {R.layout.consent_item});
        // No id-only views are mapped, so mapBindings fills the array from tagged views and the
        // include table alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child binding for the included consent row. It is not null-checked anywhere, so the include
     * must always be present in the layout.
     */
    public final app.ui.binding.SwitchBinding consentItem;

    public ConsentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed here must match the slot count in sIncludes and the highest index read
        // below (bindings[4]).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConsentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange below can simply
        // return false. The slots map as 3 to label, 1 to icon and 2 to value.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.label.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        app.ui.binding.SwitchBinding oldConsentItem = (app.ui.binding.SwitchBinding) bindings[4];
        this.consentItem = oldConsentItem;
        // Registering the child lets the base class treat its pending work as part of this
        // binding.
        setContainedBinding(oldConsentItem);
        this.value.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first executeBindings passes the 0x3 mask and binds
        // every view once, even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR: a full invalidation replaces every finer bit, because
        // 0x2 alone already triggers all the work.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
            consentItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller waiting on this binding
        // also waits on the consent row.
        if (consentItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 5: data
        if (5 == variableId) {
            // The cast throws ClassCastException if another type is passed under id 5. A null
            // value is accepted and leads to all defaults on the next pass.
            this.mData = (app.wizard.step.WelcomeStep) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        consentItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered for this binding, so no field change can mark it dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the same lock as the setters, so a change
            // arriving during the pass sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int DataGetHostCBackgroundColor = 0;
        app.theme.FontSpec DataGetHostCDateFont = null;
        java.lang.String DataTitle = null;
        java.lang.String DataIntroText = null;
        app.wizard.step.WelcomeStep.ConsentInfo DataConsentInfo = null;
        app.theme.FontSpec DataGetHostCBodyFont = null;
        app.theme.CardStyle DataGetHostC = null;
        java.lang.String imageName = null;
        app.theme.LocalImageResource imageResource = null;
        app.wizard.step.WelcomeStep Data = mData;
        app.theme.TextAlign DataTextAlign = null;
        boolean consentItemVisible = false;
        boolean imageVisible = false;


        // 0x3 covers both the data bit and the invalidate-all bit. For example, after setVariable
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so all values are recomputed. With data null
        // everything stays at its default.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Data != null) {
                    // read data.host.cardStyle
                    DataGetHostC = Data.getHost().getCardStyle();
                    // read data.introText
                    DataIntroText = Data.getIntroText();
                    // read data.title
                    DataTitle = Data.getTitle();
                    // the consent item only gets a model when both label and key are set
                    if (Data.getConsentLabel() != null && Data.getConsentKey() != null) {
                        // A new ConsentInfo is built on every pass that reaches here. If either
                        // the label or the key is null, it stays null and the consent row is
                        // hidden below.
                        DataConsentInfo = Data.new ConsentInfo();
                    }
                    // read data.params
                    Map<String, Object> mapParams = Data.getParams();
                    if (mapParams != null) {
                        // read data.params["image"].getValue(java.lang.String.class, true)
                        imageName = app.json.RawJsonUtils.valueAt(mapParams, "image").castTo(java.lang.String.class, true);
                    }
                    // Resolution order for the image name: first the environment config's local
                    // images, then the icon lookup by code. For example, a name absent from the
                    // config but matching an icon code yields that icon's resource. A name
                    // matching neither leaves imageResource null, which hides the icon.
                    if (imageName != null) {
                        // registered images first, then the built-in icons
                        imageResource = Data.getEnv().getConfig().findLocalImage(imageName);
                        if (imageResource == null) {
                            app.theme.IconName iconName = app.theme.IconName.Companion.findByCode(imageName);
                            if (iconName != null) {
                                imageResource = iconName.getIconResource();
                            }
                        }
                    }
                    // read data.textAlign
                    DataTextAlign = Data.getTextAlign();
                }


                // If there is no step or no card style, the background color stays 0 and both
                // fonts stay null, and those defaults are still pushed to the views.
                if (DataGetHostC != null) {
                    // read data.host.cardStyle.dateFont
                    DataGetHostCDateFont = DataGetHostC.getDateFont();
                    // read data.host.cardStyle.textBackgroundColor
                    DataGetHostCBackgroundColor = DataGetHostC.getTextBackgroundColor();
                    // read data.host.cardStyle.bodyFont
                    DataGetHostCBodyFont = DataGetHostC.getBodyFont();
                }

                consentItemVisible = DataConsentInfo != null;
                imageVisible = imageResource != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(imageVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The label receives textAlign, introText and the body font, while the value view
            // below receives the same textAlign, the title and the date font.
            e.d.a.b.c.q.d.S(this.label, DataTextAlign);
            w.b.k.o.o1(this.label, DataIntroText);
            e.d.a.b.c.q.d.n(this.label, DataGetHostCBodyFont);
            e.d.a.b.c.q.d.P(this.icon, imageVisible);
            e.d.a.b.c.q.d.x(this.icon, imageResource, null);
            // A new ColorDrawable is created on each pass. With the default color 0 (all ARGB
            // channels zero) the background is fully transparent.
            this.mboundView0.setBackground(new ColorDrawable(DataGetHostCBackgroundColor));
            e.d.a.b.c.q.d.P(this.consentItem.getRoot(), consentItemVisible);
            // A null DataConsentInfo is passed through too, clearing the child's model while its
            // root is hidden.
            this.consentItem.setViewModel(DataConsentInfo);
            this.consentItem.setListener(DataGetHostC);
            e.d.a.b.c.q.d.S(this.value, DataTextAlign);
            w.b.k.o.o1(this.value, DataTitle);
            e.d.a.b.c.q.d.n(this.value, DataGetHostCDateFont);
        }
        // This runs on every pass, even when the parent's 0x3 mask was clear, so the child can
        // flush its own dirty state.
        ViewDataBinding.executeBindingsOn(consentItem);
    }
    // dirty flag
    // 0x1: data, 0x2: invalidate all, 0x4/0x8: image missing/present
    public long mDirtyFlags = 0xffffffffffffffffL;
}
