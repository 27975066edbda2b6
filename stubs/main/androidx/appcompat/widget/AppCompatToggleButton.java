// Stand-in for androidx.appcompat.widget.AppCompatToggleButton (appcompat, not served by Maven Central): a toggle button,
// the framework's ToggleButton (appcompat only adds tinting and compat styling).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatToggleButton extends android.widget.ToggleButton {
    public AppCompatToggleButton(Context context) {
        super(context);
    }

    public AppCompatToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
