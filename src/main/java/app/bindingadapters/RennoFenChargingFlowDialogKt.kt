/*
 * Extension helpers on the dialog's companion that open RennoFenChargingFlowDialog on one of its
 * screens. Each one packs ids, a screen name and the address into the fragment arguments, shows
 * the dialog under one shared tag, and then records an analytics screen. The context-based
 * variants use the value of r1_2.a(context) as the activity and stop when it is null.
 * showOverviewDialog forwards to showOverviewInActivity. A small composable helper turns an
 * optional string resource id into text.
 */
package app.bindingadapters

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import analytics2.AnalyticsTracker
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2.AutoStartLogger
import app.galvezo.RennoFenChargingFlowDialog
import app.galvezo.RennoFenChargingFlowDialogCompanion
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker

/**
 * Treats both null and 0 as no resource and returns an empty string, so stringResource only ever
 * receives a nonzero id.
 */
@Composable
fun Int?.asTextOrEmpty(): String = if (this != null && this != 0) stringResource(this) else ""

fun RennoFenChargingFlowDialogCompanion.showStartChargeDialog(
    context: Context,
    stationId: EVIdentifier,
    chargerId: EVIdentifier,
    connectorId: Int,
    tracker: AnalyticsTracker,
    stationAddress: String,
): RennoFenChargingFlowDialog? {
    // When this is null, no dialog is shown, nothing is tracked and null is returned.
    val appCompatActivity = r1_2.a(context) ?: return null
    val dialog =
        RennoFenChargingFlowDialog().apply {
            // The arguments are set before show, so they are already attached when the fragment
            // manager adds the dialog.
            arguments =
                bundleOf(
                    "stationId" to stationId.value,
                    "chargerId" to chargerId.value,
                    "connectorId" to connectorId,
                    "screenName" to "OverviewStartCharge",
                    "stationAddress" to stationAddress,
                )
        }
    // This variant does not dismiss a dialog already shown under the same tag; only
    // showOverviewInActivity does that.
    dialog.show(appCompatActivity.supportFragmentManager, "RennoFenFlowDialog")
    // Tracked as chargerList even though the screen name is OverviewStartCharge.
    tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerList)
    return dialog
}

/**
 * Dismisses any DialogFragment already registered under the shared tag before adding the new one.
 * A null stationId or stationAddress goes into the bundle as a null value.
 */
fun RennoFenChargingFlowDialogCompanion.showOverviewInActivity(
    activity: AppCompatActivity,
    stationId: EVIdentifier?,
    tracker: AnalyticsTracker,
    stationAddress: String?,
): RennoFenChargingFlowDialog {
    (activity.supportFragmentManager.findFragmentByTag("RennoFenFlowDialog") as? DialogFragment)?.dismiss()

    val dialog =
        RennoFenChargingFlowDialog().apply {
            arguments =
                bundleOf(
                    "stationId" to stationId?.value,
                    "screenName" to "Overview",
                    "stationAddress" to stationAddress,
                )
        }
    dialog.show(activity.supportFragmentManager, "RennoFenFlowDialog")
    tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerList)
    return dialog
}

fun RennoFenChargingFlowDialogCompanion.showOverviewDialog(
    context: Context,
    stationId: EVIdentifier,
    tracker: AnalyticsTracker,
    stationAddress: String?,
) {
    // Unlike showStartChargeDialog, this variant returns nothing and simply does nothing when no
    // activity is found.
    val activity = r1_2.a(context) ?: return
    showOverviewInActivity(activity, stationId, tracker, stationAddress)
}

fun RennoFenChargingFlowDialogCompanion.showProgressDialog(
    context: Context,
    transaction: RennoFenTransaction,
    tracker: AnalyticsTracker,
    stationAddress: String,
) {
    val appCompatActivity = r1_2.a(context) ?: return
    val dialog =
        RennoFenChargingFlowDialog().apply {
            // Logs the whole transaction before its ids and both tokens are copied into the
            // arguments.
            AutoStartLogger.d("[RennoFenProgress] $transaction")
            arguments =
                bundleOf(
                    "stationId" to transaction.chargingStationId.value,
                    "chargerId" to transaction.chargerId.value,
                    "connectorId" to transaction.connectorId,
                    "chargingToken" to transaction.chargingToken,
                    "statusToken" to transaction.statusToken,
                    "screenName" to "Progress",
                    "stationAddress" to stationAddress,
                )
        }
    dialog.show(appCompatActivity.supportFragmentManager, "RennoFenFlowDialog")
    // The progress variant tracks the progress screen, while the other variants track chargerList.
    tracker.trackScreen(RennoFenAnalyticsTracker.Screen.progress)
}
