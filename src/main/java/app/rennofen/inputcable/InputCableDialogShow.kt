package app.rennofen.inputcable

import analytics2.AnalyticsTracker
import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher

/**
 * Opens the input-cable sheet for the transaction with [statusToken] unless the launcher still
 * holds an open one; returns the opened sheet, or null when none was opened (one is open, or
 * [context] has no activity). [isScheduling] goes to the sheet with the token. When the sheet
 * closes, [onClosed] gets whether the user confirmed it, and the launcher lets go of it.
 * [tracker] is the caller's analytics tracker; the sheet has no screen of its own to track.
 */
fun InputCableDialogLauncher.show(
    tracker: AnalyticsTracker?,
    statusToken: String?,
    isScheduling: Boolean,
    context: Context,
    onClosed: (Any?) -> Any?,
): InputCableDialog? {
    if (dialog != null) return null
    val activity = r1_2.a(context) ?: return null
    val sheet = InputCableDialog()
    sheet.arguments = bundleOf("transactionStatusToken" to statusToken, "isScheduling" to isScheduling)
    sheet.dismissListeners.add { confirmed -> onClosed(confirmed) }
    sheet.onDismiss = OnboardingActionDispatcher(this, 27)
    dialog = sheet
    sheet.show(activity.supportFragmentManager, "InputCableDialog")
    return sheet
}
