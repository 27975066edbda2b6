// Stand-in for androidx.fragment.app.FragmentActivity (fragment, not served by Maven Central): an
// activity that hosts fragments: its supportFragmentManager follows the activity's lifecycle, and
// <fragment> tags in its layouts are created, added and given their views during inflation.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private static final String FRAGMENTS_TAG = "android:support:fragments";

    private final FragmentManager mFragments = new FragmentManager();
    private boolean mCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFragments.attachController(this, null, FragmentManagerViewModel.getInstance(getViewModelStore()));
        super.onCreate(savedInstanceState);
        Bundle fragmentsState = savedInstanceState != null ? savedInstanceState.getBundle(FRAGMENTS_TAG) : null;
        if (fragmentsState != null) mFragments.restoreSaveState(fragmentsState);
        mFragments.dispatchCreate();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        String className = attrs.getAttributeValue(null, "class");
        int id = View.NO_ID;
        String tag = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int attr = attrs.getAttributeNameResource(i);
            if (attr == android.R.attr.name && className == null) className = attrs.getAttributeValue(i);
            else if (attr == android.R.attr.id) id = attrs.getAttributeResourceValue(i, View.NO_ID);
            else if (attr == android.R.attr.tag) tag = attrs.getAttributeValue(i);
        }
        if (className == null) return super.onCreateView(parent, name, context, attrs);
        return mFragments.onCreateViewFromLayout(parent, className, id, tag, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.noteStateNotSaved();
        if (!mCreated) {
            mCreated = true;
            mFragments.dispatchActivityCreated();
        }
        mFragments.execPendingActions();
        mFragments.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS_TAG, mFragments.saveAllState());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }
}
