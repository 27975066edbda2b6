/*
 * Runs the save form's save: it marks events true, shows the submit action, saves fieldsConfig,
 * then navigates up from the view.
 */
package app.form.options

import android.view.View
import app.alert.AlertParams
import app.alert.DialogHelper
import androidx.lifecycle.viewModelScope
import e.d.a.b.c.q.d
import kotlinx.coroutines.launch

val saveButtonCoroutine: suspend (SaveFormViewModel, View) -> Unit = { vm, view ->
  vm.events.set(true)
  vm.showSubmitAction()
  try {
    vm.fieldsConfig.save()
    d.V0(view).navigateUp()
  } catch (e: Throwable) {
    vm.session.preferences.show(AlertParams.unknownErrorFrom(vm.session.localeConfig, e), null)
    vm.addActions(vm.saveAction)
    vm.events.set(false)
  }
}

/** Runs [saveButtonCoroutine] in the view model's scope (the save button's click). */
fun launchSave(vm: SaveFormViewModel, view: View) {
  vm.viewModelScope.launch { saveButtonCoroutine(vm, view) }
}
