// Stand-in for com.reddit.indicatorfastscroll.FastScrollItemIndicator (indicator-fast-scroll, not
// served by Maven Central): what a FastScrollerView shows for a section, a text or an icon.
package com.reddit.indicatorfastscroll

import androidx.annotation.DrawableRes

sealed class FastScrollItemIndicator {
  data class Icon(@DrawableRes val iconRes: Int) : FastScrollItemIndicator()

  data class Text(val text: String) : FastScrollItemIndicator()
}
