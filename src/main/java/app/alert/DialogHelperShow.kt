package app.alert

import android.content.DialogInterface

/** Shows [alertParams], calling [listener] when its button is tapped. */
fun DialogHelper.show(alertParams: AlertParams, listener: DialogInterface.OnClickListener) =
    show(alertParams, listener)
