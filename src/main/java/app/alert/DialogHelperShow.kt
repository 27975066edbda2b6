package app.alert

import android.content.DialogInterface

// SurveyForm imports this by name (`import app.alert.show`); it hands on to the member.
/** Shows [alertParams], calling [listener] when its button is tapped. */
fun DialogHelper.show(alertParams: AlertParams, listener: DialogInterface.OnClickListener) =
    show(alertParams, listener)
