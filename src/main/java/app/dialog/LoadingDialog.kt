package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A spinner in a dialog that the user can't dismiss; whoever shows it dismisses it when the work
 * is done.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
