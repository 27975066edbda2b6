/*
 * When invoked, supplies the answers list from a question map; CheckboxQuestion2 builds its
 * answers field from it.
 */
package app.survey.question;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.json.RawJsonUtils;
import java.util.List;
import java.util.Map;

public final class AnswersProvider extends Lambda<List<? extends Map<String, ? extends Object>>> implements Function0<List<? extends Map<String, ? extends Object>>> {
    public final Map map;

    @Override
    public List<? extends Map<String, ? extends Object>> invoke() {
        return (List) RawJsonUtils.valueAt(map, "answers").castTo(List.class, false);
    }

    public AnswersProvider(Map map) {
        super(0);
        this.map = map;
    }
}
