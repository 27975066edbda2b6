/*
 * Turns launch parameters into table sections for the current user. The parameters' "sections"
 * list gives each section a title, an intro and a list of fields. SectionsTransform reads that
 * list for each User value it receives and maps each field name to a row. Known names go through
 * ProfileField, which picks the row kind and value; other names become a plain row showing the
 * user's raw profile string. sections is built by passing the root context's sync-state live data
 * and the transform to d.Z1, and getItemsData returns that result to the TableSectionViewModel
 * base.
 */
package app.form.options;

import androidx.lifecycle.LiveData;
import app.article.detail.RootContext;
import app.json.RawJsonUtils;
import app.profile.User;
import app.profiles.ProfileField;
import app.table.TableItem;
import app.table.TableSection;
import app.table.TableSectionViewModel;
import app.table.TextItem;
import app.taxonomy.TaxonomyList;
import app.ui.table.KeyValueItem;
import app.ui.table.ProfilePictureItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SectionsViewModel extends TableSectionViewModel {
    public final LiveData<List<TableSection>> sections;

    public SectionsViewModel(Map<String, ? extends Object> map, String str, RootContext rootContext) {
        super(str, rootContext);
        // The transform captures the params map and root context once, so the layout of sections
        // is fixed for the life of this view model.
        this.sections = (LiveData) e.d.a.b.c.q.d.Z1(rootContext.getSyncStateLive(), new SectionsTransform(map, rootContext));
    }

    @Override // app.table.TableSectionViewModel
    public LiveData<List<TableSection>> getItemsData() {
        return this.sections;
    }

    /**
     * Inner class so it can reach SectionsViewModel.this, whose context supplies locale and
     * taxonomy and which is passed to every row and section.
     */
    private final class SectionsTransform extends Lambda<List<? extends TableSection>> implements Function1<User, List<? extends TableSection>> {
        private final Map<String, ? extends Object> params;
        private final RootContext rootContext;

        public SectionsTransform(Map<String, ? extends Object> params, RootContext rootContext) {
            super(1);
            this.params = params;
            this.rootContext = rootContext;
        }

        @Override // kotlin.jvm.functions.Function1
        public List<? extends TableSection> invoke(User user) {
            List<? extends TableSection> arrayList;
            Iterable iterable;
            TableSection createDefaults;
            List list;
            User user2 = user;
            // A null user, null params or a missing "sections" list all give an empty list, so the
            // table stays empty until a user is available.
            if (user2 == null || this.params == null || (iterable = (Iterable) RawJsonUtils.valueAt((Map) this.params, "sections").castTo(List.class, true)) == null) {
                return (List) EmptyList.INSTANCE;
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = iterable.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    arrayList = arrayList2;
                    break;
                }
                Object next = it2.next();
                SectionsViewModel sectionsViewModel = SectionsViewModel.this;
                // Each entry in "sections" must be a Map; any other element fails the cast.
                Map map = (Map) next;
                if (sectionsViewModel == null) {
                    throw null;
                }
                // A section without a "fields" list is dropped entirely. A present but empty list
                // still yields a section with no rows.
                Iterable iterable3 = (List) RawJsonUtils.valueAt(map, "fields").castTo(List.class, true);
                if (iterable3 != null) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it3 = iterable3.iterator();
                    while (it3.hasNext()) {
                        Object next2 = it3.next();
                        // A field entry without a "field" string produces no row.
                        String str = (String) RawJsonUtils.valueAt((Map) next2, "field").castTo(String.class, true);
                        TableItem keyValueItem = null;
                        if (str != null) {
                            ProfileField profileFieldFromApiName = ProfileField.Companion.fromApiName(str);
                            // For names that ProfileField does not know, the row is keyed by a
                            // TextItem of the name and labelled with the localized name. The value
                            // falls back to "-" when the user has none; for example, a name with
                            // no stored value shows its localized label and "-".
                            if (profileFieldFromApiName == null) {
                                String profileString = user2.getProfileString(str);
                                keyValueItem = new KeyValueItem(new TextItem(str), sectionsViewModel.context.getLocaleConfig().localize(str), profileString == null ? "-" : profileString, sectionsViewModel, null);
                            } else {
                                // Rows are chosen by the field's ordinal, and any ordinal above 15
                                // ends in NoWhenBranchMatchedException.
                                switch (profileFieldFromApiName.ordinal()) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 15:
                                        // Unlike unknown names, these rows pass the user's profile
                                        // string as it is, with no "-" fallback.
                                        keyValueItem = new KeyValueItem(profileFieldFromApiName, profileFieldFromApiName.getProfileValue(sectionsViewModel.context.getLocaleConfig()), user2.getProfileString(profileFieldFromApiName), sectionsViewModel, null);
                                        break;
                                    case 4:
                                        // Ordinal 4 shows the user's full name instead of a single
                                        // profile string.
                                        keyValueItem = new KeyValueItem(profileFieldFromApiName, profileFieldFromApiName.getProfileValue(sectionsViewModel.context.getLocaleConfig()), user2.getFullName(), sectionsViewModel, null);
                                        break;
                                    case 11:
                                    // Ordinals 11 and 12 leave the row null, so no row is added
                                    // for them.
                                    case 12:
                                        break;
                                    case 13:
                                        // Ordinal 13 uses a picture row, which takes no text
                                        // value.
                                        keyValueItem = new ProfilePictureItem(profileFieldFromApiName, sectionsViewModel, false);
                                        break;
                                    case 14:
                                        String profileValue = profileFieldFromApiName.getProfileValue(sectionsViewModel.context.getLocaleConfig());
                                        TaxonomyList taxonomy2 = sectionsViewModel.context.getTaxonomy();
                                        // Ordinal 14 takes its value from the user's
                                        // variation-language label, or null when the context has
                                        // no taxonomy.
                                        keyValueItem = new KeyValueItem(profileFieldFromApiName, profileValue, taxonomy2 != null ? user2.getVariationLanguageLabel(taxonomy2) : null, sectionsViewModel, null);
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                            }
                        }
                        // Only rows that were built are added, so a section keeps the order of its
                        // fields minus any skipped ones.
                        if (keyValueItem != null) {
                            arrayList3.add(keyValueItem);
                        }
                    }
                    list = arrayList3;
                } else {
                    list = null;
                }
                if (list != null) {
                    TableSection.Companion companion = TableSection.Companion;
                    String str2 = (String) RawJsonUtils.valueAt(map, "title").castTo(String.class, true);
                    // Title and intro are localized through the root context's locale config; a
                    // missing title or intro stays null.
                    String strValueOf2 = str2 != null ? this.rootContext.getLocaleConfig().localize(str2) : null;
                    String str3 = (String) RawJsonUtils.valueAt(map, "intro").castTo(String.class, true);
                    String strValueOf = str3 != null ? this.rootContext.getLocaleConfig().localize(str3) : null;
                    createDefaults = new TableSection(list, strValueOf2, strValueOf, null, sectionsViewModel);
                } else {
                    createDefaults = null;
                }
                // Sections keep the order of the "sections" list, minus any dropped ones.
                if (createDefaults != null) {
                    arrayList2.add(createDefaults);
                }
            }
            return arrayList;
        }
    }
}
