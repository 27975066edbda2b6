@file:JvmName("AppComponentLookup")

package app.core

import android.content.Context
import com.renmetix.androidcore.CoreApplication

/** The application's component, from any context of this app (activity, service, view, application). */
fun Context.appComponent(): AppComponent = (applicationContext as CoreApplication).appComponent
