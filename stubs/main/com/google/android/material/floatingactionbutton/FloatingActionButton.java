// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material
// Components, not served by Maven Central): a round, raised image button of the normal 56dp size,
// filled with the theme's accent colour unless tinted (setBackgroundTintList).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private static final int SIZE_NORMAL_DP = 56;
    private static final int ELEVATION_DP = 6;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(a.getColor(0, 0xFF008577));
        a.recycle();
        setBackground(background);
        setScaleType(ScaleType.CENTER);
        setElevation(ELEVATION_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredSize = Math.round(SIZE_NORMAL_DP * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferredSize, widthMeasureSpec), resolveSize(preferredSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }
}
