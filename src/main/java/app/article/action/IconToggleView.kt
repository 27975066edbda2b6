/*
 * Builds a borderless toggle button with no text that shows one icon when unchecked and a selected
 * variant when checked. Both icons get the same optional tint, and a checked-change listener swaps
 * between them.
 */
package app.article.action

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.observe.BitmapLoader
import app.theme.IconName
import androidx.appcompat.widget.AppCompatToggleButton

class IconToggleView(icon: IconName,
                     isChecked: Boolean = false,
                     tint: Int? = null,
                     defaultLayoutParams: LinearLayout.LayoutParams,
                     listener: ((View)-> Unit)? = null,
                     context: Context) : AppCompatToggleButton(context) {

    private val uncheckedIcon = icon.getDefaultDrawable(context).also { BitmapLoader.applyTint(it, tint) }
    /**
     * This is null when the icon has no selected drawable, and the checked state then shows no
     * icon.
     */
    private val checkedIcon = icon.loadSelectedDrawable(context)?.also { BitmapLoader.applyTint(it, tint) }

    init {
        this.isChecked = isChecked
        setOnCheckedChangeListener { _, check ->
            val icon = if (check) checkedIcon else uncheckedIcon
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
        // The change listener is attached after isChecked is set on the line above, so it never
        // fires for the initial state and the starting drawable must be applied here.
        setCompoundDrawablesWithIntrinsicBounds(if (isChecked) checkedIcon else uncheckedIcon, null, null, null)
        setBackgroundColor(0)
        setPadding(0,0,0,0)

        this.layoutParams = defaultLayoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Both the TextView and View minimum widths are cleared so the button can shrink to its
        // icon.
        this.minWidth = 0
        this.minimumWidth = 0

        tint?.let { setTextColor(tint) }
        // Empty on and off texts stop the toggle from drawing its default state labels.
        textOn = ""
        textOff = ""

        setOnClickListener(listener)
    }
}
