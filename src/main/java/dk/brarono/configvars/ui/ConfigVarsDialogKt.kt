/*
 * Shows a dialog wrapping a new ConfigVarsView filled from this context, with no maxConfigVars
 * limit, and returns it so the caller can dismiss it.
 */
@file:JvmName("ConfigVarsDialogKt")

package dk.brarono.configvars.ui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import dk.brarono.configvars.ConfigVarsContext

fun ConfigVarsContext.showConfigVarsDialog(context: Context): Dialog {
    val view = ConfigVarsView(context)
    view.configVarsContext = this

    val dialog = AlertDialog.Builder(context)
        .setView(view)
        .create()

    dialog.show()

    return dialog
}
