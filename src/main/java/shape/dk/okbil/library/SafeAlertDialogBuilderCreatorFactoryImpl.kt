/*
 * Passes the SheetPresenter callback to SafeAlertDialogBuilderCreator, which later calls it with a
 * SafeAlertDialogBuilder and the activity it was built for.
 */
package shape.dk.okbil.library

import androidx.appcompat.app.AlertDialog
import app.dialog.SheetPresenter
import dk.brarono.sharedapplication.ui.activities.BaseActivity

/**
 * Implementation of the SheetPresenter interface.
 */
internal class SafeAlertDialogBuilderCreatorFactoryImpl : SheetPresenter {
    override fun show(
        onBuildComplete: (Any?, Any?) -> Any?
    ) {
        // The cast is unchecked, so callers must supply a callback that takes an
        // AlertDialog.Builder and a BaseActivity.
        @Suppress("UNCHECKED_CAST")
        SafeAlertDialogBuilderCreator(onBuildComplete as (AlertDialog.Builder, BaseActivity) -> Unit)
    }
}
