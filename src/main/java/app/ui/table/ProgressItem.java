/*
 * A progress bar row. progress holds a number starting at 0.0, and progressText follows it through
 * PercentFormatter, so setting progress also changes the text. Rows are equivalent when their
 * title, subtitle and progress match, and they merge when their owners match.
 */
package app.ui.table;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.table.TextSource;
import com.renmetix.albertschweitzer.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/*  ProgressItem - progress bar row
 *
 ****************************************************/
public final class ProgressItem extends TableItem
{
    public final MutableLiveData<Double> progress;

    public final LiveData<String> progressText;

    public final int kind;


    @Override
    public boolean canHandle(@NotNull TableItem other)
    {
        TableItem source2 = other instanceof ProgressItem ? other : null;

        TableItem item = source2;
        // Before progress is compared, the other row must be a ProgressItem with equal subtitle
        // and title states.
        if (item != null && Intrinsics.areEqual(this.subtitleState, item.subtitleState)
                && Intrinsics.areEqual(this.titleState, item.titleState))
        {
            Double it = (Double)this.progress.getValue();
            Double it2 = ((ProgressItem)item).progress.getValue();
            // Null matches only null; otherwise the two doubles must be ==. For example, 0.5 and
            // 0.5 match, but null and 0.0 do not.
            if (it == null ? it2 == null : it2 != null && it.doubleValue() == it2.doubleValue())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canMerge(@NotNull TableItem other)
    {
        return other instanceof ProgressItem && Intrinsics.areEqual(other.owner, this.owner);
    }


    public ProgressItem(TextSource label, TableSectionViewModel section)
    {
        super(label, section, null);
        // Progress starts at 0.0 instead of null, so the first value mapped to text is 0.0.
        this.progress = new MutableLiveData<>(0.0);
        // A new PercentFormatter is made for this row and applied to every progress value.
        LiveData<String> progressText = Transformations.map(this.progress, new PercentFormatter<>()::apply);
        Intrinsics.checkExpressionValueIsNotNull(progressText, "Transformations.map(this) { transform(it) }");
        this.progressText = progressText;
        kind = R.layout.table_progressbar_item;
        this.section = section;
    }

    /** The table this row belongs to (its binding reads the form style from it). */
    public final TableSectionViewModel section;

    @Override
    public int getKind()
    {
        return kind;
    }
}
