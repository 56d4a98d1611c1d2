package shape.dk.okbil.library

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.logging2.Logger2
import app.services.AppServices
import dialogs.CardDialogRegister
import dialogs.DialogId as ChartLegendContent
import dialogs.DialogMetadata
import dialogs.Identifiable
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import java.util.UUID

/**
 * AlertDialog.Builder that registers shown dialogs with the session's dialog register
 * and unregisters them again when they are dismissed.
 */
internal class SafeAlertDialogBuilder(
    private val baseActivity: BaseActivity
) : AlertDialog.Builder(baseActivity) {
    /**
     * Stays null until show() runs, so dismissing before that unregisters nothing.
     */
    var dialogMetadata: DialogMetadata? = null
    val id = UUID.randomUUID().toString()

    /**
     * Log dismissed dialogs and also unregister the dialog from its session service.
     */
    private val dismissListener = DialogInterface.OnDismissListener { dialog ->
        Logger2.log("[DaldaTraDialog] $dialog")
        dialogMetadata?.let {
            AppServices.getSessionService().unregister(it)
        }
    }

    init {
        // Set in init so dialogs from this builder get it; a later setOnDismissListener call
        // replaces it and stops unregistering.
        setOnDismissListener(dismissListener)
    }

    /**
     * Show the dialog, add it to the session service and return it.
     */
    override fun show(): AlertDialog {
        val alertDialog = super.show()
        val identity = object : Identifiable {
            override val id: ChartLegendContent = ChartLegendContent.SafeAlertDialog
        }
        // Each show() overwrites this, so only the latest dialog is unregistered on dismiss.
        dialogMetadata = DialogMetadata(
            alertDialog,
            baseActivity,
            identity,
            null,
        )

        // Registered only after super.show() returns, so the metadata holds the live dialog.
        AppServices.getSessionService().register(dialogMetadata!!)

        return alertDialog
    }
}
