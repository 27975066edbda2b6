// Stand-in for androidx.databinding.adapters.ObservableListAdapter (databinding-adapters, not
// served by Maven Central): the spinner adapter of a bound entries list, one TextView per item.
// Package-private in the library; public here because the decompiled binding code builds it
// itself (R8 inlined AbsSpinnerBindingAdapter.setEntries).
package androidx.databinding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ObservableListAdapter<T> extends BaseAdapter {
    private List<T> mList;
    private final Context mContext;
    private final int mDropDownResourceId;
    private final int mResourceId;
    private final int mTextViewResourceId;
    private final LayoutInflater mLayoutInflater;

    public ObservableListAdapter(Context context, List<T> list, int resourceId, int dropDownResourceId,
            int textViewResourceId) {
        mContext = context;
        mResourceId = resourceId;
        mDropDownResourceId = dropDownResourceId;
        mTextViewResourceId = textViewResourceId;
        mLayoutInflater = resourceId == 0 ? null : LayoutInflater.from(context);
        setList(list);
    }

    public void setList(List<T> list) {
        if (mList == list) return;
        // An ObservableList is not watched here, so its later changes show only after setList; the
        // library listens and refreshes the spinner itself.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewForResource(mResourceId, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getViewForResource(mDropDownResourceId, position, convertView, parent);
    }

    private View getViewForResource(int resourceId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = resourceId == 0 ? new TextView(mContext) : mLayoutInflater.inflate(resourceId, parent, false);
        }
        TextView text = (TextView) (mTextViewResourceId == 0 ? convertView : convertView.findViewById(mTextViewResourceId));
        T item = mList.get(position);
        text.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
        return convertView;
    }
}
