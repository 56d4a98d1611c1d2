/*
 * Runs one of four suspend bodies of the progress screen. The caller packs a case number and up to
 * three untyped arguments, and invokeSuspend casts them to the types that case expects; a wrong
 * type throws ClassCastException at the cast.
 */
package app.teldetra

import android.content.Context
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimationState
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel
import dk.brarono.evcharging.pricing.ElectricalAgreement
import app.compose.PriceDetailsDialog
import app.charging.schedule.ScheduleDialogLauncher

/** Coroutine bodies of the progress screen; [caseIndex] selects which one runs. */
internal class ProgressEffectLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> run { // LaunchedEffect coroutine
                val state = thirdArg as MutableState<Int>
                // Only a rise in the iteration count triggers the callback. With state 2 and
                // iteration 3, state becomes 3 and secondArg runs once; a rerun while the
                // iteration is still 3 does nothing.
                if (state.value < (firstArg as LottieAnimationState).iteration) {
                    state.value = (firstArg as LottieAnimationState).iteration
                    (secondArg as () -> Unit).invoke()
                }
            }
            // The receipt callback runs only when firstArg is an OutroState and the Boolean in
            // thirdArg is true.
            1 -> run { // LaunchedEffect coroutine
                (firstArg as dd_2).takeIf { it is OutroState && (thirdArg as MutableState<Boolean>).value }
                    ?.let { (secondArg as (RennoFenReceipt) -> Unit).invoke((it as OutroState).receipt) }
            }
            // A null connectorRepository returns before any dialog opens. Argument order differs
            // by case: case 2 takes connector, view model, context; the last case takes context,
            // agreement, view model.
            2 -> // event handler suspending coroutine
                ScheduleDialogLauncher.openScheduleDialog(
                    firstArg as RennoFenConnector,
                    (secondArg as RennoFenProgressViewModel).stationIdState,
                    (secondArg as RennoFenProgressViewModel).chargerIdState,
                    (secondArg as RennoFenProgressViewModel).connectorRepository ?: return,
                    thirdArg as Context
                )
            else -> // event handler suspending coroutine
                PriceDetailsDialog.show(firstArg as Context, secondArg as ElectricalAgreement, (thirdArg as RennoFenProgressViewModel).connectorRepository ?: return)
        }
    }
}
