/*
 * Base state for a table screen. It holds a key and the context, loads the main theme from the app
 * config, and exposes sections as LiveData with a loading flag and a one-shot position event.
 * Helpers look items up across the current sections. In this base, load and bindItemView do
 * nothing beyond null checks. Several getters hand out the same form style, sections or strings
 * under other names.
 */
package app.table;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import a0.v.c.Intrinsics;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.article.detail.RootContext;
import app.config2.AppConfig;
import app.i18n.I18n;
import app.observe.SingleLiveEvent;
import app.theme.Theme;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class TableSectionViewModel {
    public final String key;
    public final RootContext context;
    public final Theme theme;
    public final Lazy formConfig;
    public MutableLiveData<List<TableSection>> sections;
    public final MutableLiveData<Boolean> loading;
    public final SingleLiveEvent<Integer> positionEvent;

    public TableSectionViewModel(String key, RootContext context) {
        this.key = key;
        this.context = context;
        Theme.Companion companion = Theme.Companion;
        // A null config from the context ends in a throw before the theme loads.
        AppConfig remoteConfig = context.getConfig();
        if (remoteConfig == null) {
            Intrinsics.g("remoteConfig");
            throw null;
        }
        // The theme is always loaded under the name main, whatever the key.
        this.theme = companion.loadTheme("main", remoteConfig);
        this.formConfig = e.d.a.b.c.q.d.N1(() -> new FormSectionConfig(this.context));
        this.sections = new MutableLiveData<>();
        // Loading starts as false, so observers see a value before any load.
        this.loading = new MutableLiveData<>(Boolean.FALSE);
        this.positionEvent = new SingleLiveEvent<>();
    }

    public final List<TableItem> getAllItems() {
        // With no value yet this returns null, not an empty list; an empty section list gives an
        // empty list.
        List<TableSection> current = getSections().getValue();
        ArrayList<TableItem> list;
        if (current != null) {
            list = new ArrayList<>();
            for (TableSection section : current) {
                e.d.a.b.c.q.d.b(list, section.items);
            }
        } else {
            list = null;
        }
        return list;
    }

    /**
     * Overridable; this base does nothing beyond rejecting a null item or view.
     */
    public void bindItemView(TableItem item, View view, boolean onLoaded) {
        if (item == null) {
            Intrinsics.g("item");
            throw null;
        }
        if (view == null) {
            Intrinsics.g("onView");
            throw null;
        }
    }

    public final TableSection findSection(TableItem item) {
        List<TableSection> current = getSections().getValue();
        if (current != null) {
            for (TableSection section : current) {
                // The first section whose items contain the item wins, so an item in several
                // sections resolves to the earliest one. No match, or no value yet, gives null.
                if (section.items.contains(item)) {
                    return section;
                }
            }
        }
        return null;
    }

    public Object load(Continuation<? super Unit> continuation) {
        // Returns at once without suspending and without touching sections or loading.
        return Unit.INSTANCE;
    }

    public final I18n getStrings() {
        return this.context.getLocaleConfig();
    }

    public final String getLocalizedTitle() {
        String key = this.key;
        // A null key gives a null title; otherwise the key is translated through the context's
        // I18n.
        return key != null ? getStrings().translateProject(key) : null;
    }

    public LiveData<List<TableSection>> getSections() {
        return this.sections;
    }

    public FormSectionConfig getFormConfig() {
        // The cast is from the Lazy's value, which the constructor sets up to build a
        // FormSectionConfig from the context.
        return (FormSectionConfig) this.formConfig.getValue();
    }

    // The form's style and sections under the names the table bindings use.

    public final FormSectionConfig getStyle() {
        return getFormConfig();
    }

    public final FormSectionConfig getEditStyle() {
        return getFormConfig();
    }

    public final FormSectionConfig getConfig() {
        return getFormConfig();
    }

    /** The sections shown by the table (subclasses publish their rows here). */
    public LiveData<List<TableSection>> getItems() {
        return getSections();
    }

    public final I18n getLocalizer() {
        return getStrings();
    }

    /** The sections the table layout binds (subclasses with their own source override it). */
    public LiveData<List<TableSection>> getItemsData() {
        return getSections();
    }
}
