package com.renmetix.androidcore.android

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * [SwipeRefreshLayout] that stops intercepting touch events once the finger has moved
 * horizontally beyond the touch slop.
 */
class CustomSwipeRefreshLayout: SwipeRefreshLayout {
    /**
     * Distance in pixels a touch may travel before it counts as a drag, scaled for screen density.
     */
    private var touchSlop: Int = 0

    private var downX: Float = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs) {
        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * Only allow "refresh" events if not moving horizontally over the touch slop
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Remember where the gesture started so each later move is measured from this
                    // point.
                    downX = ev.x
                }
                MotionEvent.ACTION_MOVE -> {
                    // Past the slop sideways, e.g. slop 8 and 10 pixels moved, refresh stops
                    // intercepting so children keep the horizontal gesture.
                    return if (abs(ev.x - downX) > touchSlop) {
                        false
                    } else {
                        super.onInterceptTouchEvent(ev)
                    }
                }
            }
        }
        // Down and all other actions still reach the parent so it tracks gesture state.
        return super.onInterceptTouchEvent(ev)
    }
}
