package app.conversation.newgroup;

import a0.v.c.Intrinsics;

import androidx.lifecycle.LiveData;

import app.article.detail.Context2;
import app.i18n.StringKey;
import app.messenger.group.GroupMenuItem;
import app.table.TableSection;
import app.table.TableSectionViewModel;
import app.table.TableItem;
import app.ui.table.EditKeyValueItem;

import e.d.a.b.c.q.d;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import w.b.k.o;
import androidx.lifecycle.MutableLiveData;

/**
 * Form with one editable group-name row. canCreateGroupLive reports whether that name currently
 * allows creating the group.
 */
public final class NewGroupFormViewModel extends TableSectionViewModel {
    public final MutableLiveData<Boolean> canCreateGroup;
    public final LiveData<Boolean> canCreateGroupLive;
    public TableItem nameTextField;
    public androidx.databinding.Observable.OnPropertyChangedCallback nameWatcher;

    public NewGroupFormViewModel(String name, Context2 context2) {
        super(name, context2.getRoot());
        if (context2 == null) {
            Intrinsics.g("_context");
            throw null;
        }
        // Starts false, so creation stays disabled until the watcher sees a name.
        this.canCreateGroup = new MutableLiveData<>(Boolean.FALSE);
        LiveData<Boolean> data = o.Y(this.canCreateGroup);
        Intrinsics.b(data, "Transformations.distinctUntilChanged(this)");
        this.canCreateGroupLive = data;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        this.nameTextField = new EditKeyValueItem(GroupMenuItem.GROUP_NAME, null, getStrings().translateKey(StringKey.MESSAGING_NEW_GROUP_CONVERSATION_NAME), this, null);
        arrayList2.add(this.nameTextField);
        // The watcher reads nameTextField each time it fires, so it uses the current text rather
        // than a snapshot.
        this.nameWatcher = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            // Group creation is allowed once the name field holds non-blank text
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (sender == null) {
                    Intrinsics.g("sender");
                    throw null;
                }
                NewGroupFormViewModel viewModel = NewGroupFormViewModel.this;
                MutableLiveData<Boolean> canCreateGroup = viewModel.canCreateGroup;
                TableItem nameTextField = viewModel.nameTextField;
                if (nameTextField == null) {
                    Intrinsics.h("nameTextField");
                    throw null;
                }
                CharSequence value = nameTextField.titleState.get();
                canCreateGroup.setValue(!(value == null || a0.z.j.o(value)));
            }
        };
        // The whole form is a single section containing only the name row.
        arrayList.add(new TableSection(arrayList2, null, null, null, this));
        d.i(this.sections, arrayList);
    }

    /**
     * The result holds at most one entry, "name". It is added only when the field has text, so an
     * untouched field gives an empty map.
     */
    public final Map<String, String> getFormValues() {
        String it;
        Map linkedHashMap = new LinkedHashMap();
        if (this.nameTextField != null) {
            TableItem tableItem = this.nameTextField;
            if (tableItem == null) {
                Intrinsics.h("nameTextField");
                throw null;
            } else if (!(tableItem.titleState.get() == null || (it = (String) tableItem.titleState.get()) == null)) {
                linkedHashMap.put("name", it);
            }
        }
        return d.a3(linkedHashMap);
    }
}
