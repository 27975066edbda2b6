package app.navbar

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Configuration of the navigation bar shown on wizard screens.
 */
data class WizardNavBarConfig(
    val hideUpNavigationIcon: Boolean = false,
    val showForwardNavigation: LiveData<Boolean> = MutableLiveData(true),
    val forwardNavigationIsFinal: LiveData<Boolean> = MutableLiveData(false),
    val forwardNavigationCallback: (View) -> Unit = {},
    val backwardNavigationCallback: (View) -> Unit = {},
    val defaultTitle: String? = null,
    val hideTitle: Boolean = true,
    val configuredTitle: String? = null,
    val style: NavigationBarScreen
)
