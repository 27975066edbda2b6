package app.form.options

import android.view.View
import app.alert.AlertParams
import app.alert.DialogHelper
import e.d.a.b.c.q.d

val saveButtonCoroutine: suspend (SaveFormViewModel, View) -> Unit = { vm, view ->
  vm.events.g(true)
  vm.showSubmitAction()
  try {
    vm.form.save()
    d.V0(view).k()
  } catch (e: Throwable) {
    DialogHelper.show(vm.session.activity, AlertParams.fromError(vm.session.localeConfig, e))
    vm.addActions(vm.saveAction)
    vm.events.g(false)
  }
}
