/*
 * Binds an image-picker card: from an ImagePickerGroupItem it wires a floating button's click
 * handler, icon and tint, the root background, and an icon view fed by the model's text and
 * image-uri observable fields. setVariable or a change in either observed field sets a dirty bit,
 * and executeBindings then uses bit masks to recompute and reapply only the values that depend on
 * the changed inputs. The two observable fields are re-registered on each pass, so replacing the
 * model also moves the observation to the new model's fields.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileCardBindingImpl extends FloatingButtonBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public app.ui.binding.ProfileCardBindingImpl.ClickHandler mModelClickHandler;

    public ProfileCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ProfileCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are registered: id 0 is the text field and id 1 is the uri field. Slot
        // 2 is the button and slot 1 the icon.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.fab.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone makes every mask below (0xe, 0xc, 0xf, 0xd) nonzero, so a full pass
                // follows.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: model
        if (1 == variableId) {
            // The cast fails for any other type. Setting the variable marks bit 0x4, which feeds
            // the 0xc, 0xd, 0xe and 0xf blocks.
            this.mModel = (app.ui.table.ImagePickerGroupItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the ids passed to updateRegistration in executeBindings: 0
        // is the text field and 1 is the uri field.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelUriField((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTextField(androidx.databinding.ObservableField<java.lang.String> ModelTextField, int fieldId) {
        // fieldId 0 means the observable's value as a whole changed. Other property ids are
        // ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUriField(androidx.databinding.ObservableField<android.net.Uri> ModelUriField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is cleared under the lock, so a field change during the pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        boolean integerText1 = false;
        app.ui.binding.ProfileCardBindingImpl.ClickHandler ModelClickHandler = null;
        androidx.databinding.ObservableField<java.lang.String> ModelTextField = null;
        java.lang.String boundTextString = null;
        android.net.Uri androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet = null;
        androidx.databinding.ObservableField<android.net.Uri> ModelUriField = null;
        int ModelTableFormConfigThemeColor = 0;
        app.theme.IconName ModelSource = null;
        app.table.TableSectionViewModel ModelTable = null;
        app.theme.CardStyle ModelTableFormConfig = null;
        int ModelTableFormConfigBackgroundColor = 0;
        int ModelTableFormConfigTextBackgroundColor = 0;
        app.ui.table.ImagePickerGroupItem Model = mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet_integerText1 = false;
        app.theme.LocalImageResource ModelSourceIconResource = null;

        // 0xe is uri field, model or full invalidation. A text-only change (0x1) skips this block
        // and keeps the previously bound uri.
        if ((dirtyFlags & 0xeL) != 0) {
                if (Model != null) {
                    // read model.uriField
                    ModelUriField = Model.getUriField();
                }
                // This moves the observation under id 1 to the current uri field. Passing null
                // drops it when the model or its field is absent.
                updateRegistration(1, ModelUriField);


                if (ModelUriField != null) {
                    // read model.uriField.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet = ModelUriField.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (Model != null) {
                    // read model
                    ModelClickHandler = mModelClickHandler;
                    // The handler is created lazily once and then only its target is swapped. When
                    // the model is null, ModelClickHandler stays null and null is passed as the
                    // button's listener.
                    if (ModelClickHandler == null) {
                        ModelClickHandler = new ClickHandler();
                        mModelClickHandler = ModelClickHandler;
                    }
                    ModelClickHandler.value = Model;
                    // read model.source
                    ModelSource = Model.getSource();
                    // read model.table
                    ModelTable = Model.getTable();
                }

                if (ModelSource != null) {
                    // read model.source.iconResource
                    ModelSourceIconResource = ModelSource.getIconResource();
                }
                if (ModelTable != null) {
                    // read model.table.formConfig
                    ModelTableFormConfig = ModelTable.getFormConfig();
                }


                // Without a form config all three colors stay 0. The button tint and root
                // background then receive color 0, which is transparent for ColorDrawable.
                if (ModelTableFormConfig != null) {
                    // read model.table.formConfig.themeColor
                    ModelTableFormConfigThemeColor = ModelTableFormConfig.getThemeColor();
                    // read model.table.formConfig.backgroundColor
                    ModelTableFormConfigBackgroundColor = ModelTableFormConfig.getBackgroundColor();
                    // read model.table.formConfig.textBackgroundColor
                    ModelTableFormConfigTextBackgroundColor = ModelTableFormConfig.getTextBackgroundColor();
                }
        }
        // 0xf: any of the four input bits. The text field is re-registered under id 0 on every
        // such pass.
        if ((dirtyFlags & 0xfL) != 0) {
                if (Model != null) {
                    // read model.textField
                    ModelTextField = Model.getTextField();
                }
                updateRegistration(0, ModelTextField);


                if (ModelTextField != null) {
                    // read model.textField.get()
                    boundTextString = ModelTextField.get();
                }


                // read (model.textField.get()) != (null)
                boolean textField = (boundTextString) != (null);

                // The icon visibility is computed in two steps: if the text is non-null it is true
                // and bit 0x20 is set, otherwise bit 0x10 triggers the uri check below. The result
                // is effectively text != null || uri != null.
                androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet_integerText1 = textField;
            if((dirtyFlags & 0xfL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet_integerText1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // without text the icon is only visible when an image uri is set
        if ((dirtyFlags & 0x10L) != 0) {
                if (Model != null) {
                    // read model.uriField
                    ModelUriField = Model.getUriField();
                }
                updateRegistration(1, ModelUriField);


                if (ModelUriField != null) {
                    // read model.uriField.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet = ModelUriField.get();
                }


                // read (model.uriField.get()) != (null)
                integerText1 = (androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet) != (null);

                // Worked example: a null text and a set uri give 0x10, then integerText1 true, so
                // the icon is visible. A null text and a null uri give false.
                androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet_integerText1 = integerText1;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // setBackgroundTintList exists on View only from API 21, so older builds keep the
            // button's default tint.
            if(getBuildSdkInt() >= 21) {
                this.fab.setBackgroundTintList(android.content.res.ColorStateList.valueOf(ModelTableFormConfigTextBackgroundColor));
            }
            // A cast to OnClickListener lets the helper receive the cached handler, or null when
            // there is no model.
            e.d.a.b.c.q.d.H(this.fab, (android.view.View.OnClickListener) ModelClickHandler);
            e.d.a.b.c.q.d.w(this.fab, ModelSourceIconResource, ModelTableFormConfigThemeColor);
            this.mboundView0.setBackground(new ColorDrawable(ModelTableFormConfigBackgroundColor));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs whenever the uri or model changed. With 0x10 the uri may have been read twice
            // in one pass, yielding the same value.
            e.d.a.b.c.q.d.A(this.icon, androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            e.d.a.b.c.q.d.P(this.icon, androidxDatabindingViewDataBindingSafeUnboxModelUriFieldGet_integerText1);
        }
        // 0xd excludes the uri bit, so a uri-only change does not re-push the text to the icon.
        if ((dirtyFlags & 0xdL) != 0) {

            e.d.a.b.c.q.d.y(this.icon, boundTextString, null, null, null, null);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached. onClick forwards the view to the
         * model's own onClick.
         */
        public app.ui.table.ImagePickerGroupItem value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    // 0x1: model.textField, 0x2: model.uriField, 0x4: model, 0x8: invalidate all,
    // 0x10/0x20: text null/not null
    public long mDirtyFlags = 0xffffffffffffffffL;
}
