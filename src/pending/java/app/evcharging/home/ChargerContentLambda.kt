/*
 * Holds the state for two composable bodies in one Function3, and renders one of them when invoked
 * with a receiver, a Composer and change flags. Each constructor fixes variant and fills shared
 * fields, and target and detail mean different things per variant: the charger and session status
 * in variant 0, the title and message in variant 1. invoke casts these fields back and calls
 * skipToGroupEnd when the composer reports no need to run. Otherwise it builds the content,
 * wrapped in trace events when tracing is on. Both branches return Unit.
 */
package app.evcharging.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import alerts.alertDialogBody
import buttons.ActionButtonLambda
import details.ChargerStatusLambda
import listutils.ListBuilders
import listutils.ListHelpers
import modules.moduleButtonRow

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.SessionStatus

// Variant 0 renders the EV home module details, variant 1 the alert dialog body
class ChargerContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by whichever constructor is used: 0 by the charger constructor, 1 by the text
     * constructor; any value other than 0 takes the dialog branch.
     */
    val variant: Int
    /**
     * Charger in variant 0, title in variant 1; invoke casts it back to the type of its branch.
     */
    val target: Any?
    val flag: Boolean
    /**
     * Schedule callback in variant 0; in variant 1 it goes to alertDialogBody before flag.
     */
    val firstAction: () -> Unit
    /**
     * Charge callback in variant 0; in variant 1 it goes to alertDialogBody after flag.
     */
    val secondAction: () -> Unit
    /**
     * Session status in variant 0, message in variant 1.
     */
    val detail: Any?
    val firstText: String?
    val secondText: String?

    constructor(
        charger: RennoFenCharger,
        flag: Boolean,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        status: SessionStatus?,
        firstText: String?,
        secondText: String?
    ) {
        variant = 0
        target = charger
        this.flag = flag
        this.firstAction = firstAction
        this.secondAction = secondAction
        detail = status
        this.firstText = firstText
        this.secondText = secondText
    }

    /**
     * The suppression covers the casts of remembered slot values back to click callbacks.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        return when (variant) {
            0 -> {
                val charger = target as RennoFenCharger
                val status = detail as SessionStatus?
                val modifier = receiver as Modifier
                val composer = composerValue as Composer
                // Kept mutable because the modifier's change state may be folded in just below,
                // before the skip test.
                var changed = changedValue as Int
                // When none of the bits in 6 are set, the composer is asked whether the modifier
                // changed, and 4 or 2 is ORed in; the skip test and the value passed on to
                // moduleButtonRow then both see that answer.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1706670491, changed, -1,
                            "dk.brarono.frontpage.consumer.ev.RennoFenModuleLayout.<anonymous>.<anonymous> (RennoFenModuleLayout.kt:96)"
                        )
                    }
                    val autoStart = charger.autoStart
                    // Only the first connector drives the status; with no connectors,
                    // connectorStatus stays null.
                    val connector = ListHelpers.firstItem(charger.connectors) as RennoFenConnector?
                    val connectorStatus: ConnectorStatus? = if (connector != null) {
                        connector.connectorStatus
                    } else {
                        null
                    }
                    // The schedule wrapper is rebuilt only when the action or the charger instance
                    // changed, or when the slot is still empty; otherwise the remembered one is
                    // reused, so the button keeps a stable callback.
                    val scheduleChanged = composer.changed(firstAction) or composer.changedInstance(charger)
                    var rememberedSchedule = composer.rememberedValue()
                    if (scheduleChanged || rememberedSchedule === Composer.Empty) {
                        rememberedSchedule = ChargerClickAction(firstAction, charger, 1)
                        composer.updateRememberedValue(rememberedSchedule)
                    }
                    val onScheduleClick = rememberedSchedule as () -> Unit
                    val chargeChanged = composer.changed(secondAction) or composer.changedInstance(charger)
                    // Remembered values are matched by position, so this second slot read must
                    // keep its place after the schedule slot in every composition.
                    var rememberedCharge = composer.rememberedValue()
                    if (chargeChanged || rememberedCharge === Composer.Empty) {
                        rememberedCharge = ChargerClickAction(secondAction, charger, 2)
                        composer.updateRememberedValue(rememberedCharge)
                    }
                    val onChargeClick = rememberedCharge as () -> Unit
                    // With autoStart a single card is shown: occupied when the first connector's
                    // status is known and is neither available nor unavailable, available
                    // otherwise. A null status, for example, gives availableContent. Without
                    // autoStart two action buttons are built, with ActionButtonLambda codes 1 and
                    // 2 when flag is false, and 3 and 4 when it is true.
                    val list = if (autoStart) {
                        if (connectorStatus != null &&
                            connectorStatus !is EVChargingStatus.ConnectorStatus.available &&
                            connectorStatus !is EVChargingStatus.ConnectorStatus.unavailable
                        ) {
                            ListBuilders.listOfOne(RennoFenModuleSingletons.occupiedContent)
                        } else {
                            ListBuilders.listOfOne(RennoFenModuleSingletons.availableContent)
                        }
                    } else if (!flag) {
                        ListBuilders.listOfAll(
                            arrayOf<Function2<*, *, *>>(
                                composableLambdaInstance(945207482, true, ActionButtonLambda(1, onScheduleClick)),
                                composableLambdaInstance(1208904507, true, ActionButtonLambda(2, onChargeClick))
                            )
                        )
                    } else {
                        ListBuilders.listOfAll(
                            arrayOf<Function2<*, *, *>>(
                                composableLambdaInstance(-1879757798, true, ActionButtonLambda(3, onScheduleClick)),
                                composableLambdaInstance(312755995, true, ActionButtonLambda(4, onChargeClick))
                            )
                        )
                    }
                    // The same 8 dp value is passed for both spacing arguments of the row.
                    val spacing = 8
                    // The status area is a remembered lambda built from the session status, both
                    // texts and flag, so it reflects the values this instance was built with.
                    moduleButtonRow(
                        list,
                        modifier,
                        rememberComposableLambda(
                            -697973926, true,
                            ChargerStatusLambda(status, firstText, secondText, flag),
                            composer, 54
                        ),
                        spacing.dp,
                        0.0f,
                        true,
                        spacing.dp,
                        composer,
                        ((changed shl 3) and 0x70) or 0x1b0d80,
                        16
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // These non-null casts mean the dialog variant needs a non-null title and message
                // from the second constructor, or invoke throws.
                val title = target as String
                val message = detail as String
                val scope = receiver as ColumnScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                // Unlike variant 0, no change check of its own is done here; the caller's flags
                // alone decide the skip.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1755041168, changed, -1,
                            "dk.brarono.profile.settings.ui.OKAlertDialog.<anonymous>.<anonymous>.<anonymous> (OKAlertDialog.kt:72)"
                        )
                    }
                    // firstText and secondText go first, then title and message; firstAction and
                    // secondAction sit on either side of flag, with null and 0 filling the
                    // remaining slots.
                    alertDialogBody(firstText, secondText, title, message, firstAction, null, flag, secondAction, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * The argument order differs from the field layout: title is stored in target and message in
     * detail, which is where invoke's dialog branch reads them.
     */
    constructor(
        firstText: String?,
        secondText: String?,
        title: String?,
        message: String?,
        firstAction: () -> Unit,
        flag: Boolean,
        secondAction: () -> Unit
    ) {
        variant = 1
        this.firstText = firstText
        this.secondText = secondText
        target = title
        detail = message
        this.firstAction = firstAction
        this.flag = flag
        this.secondAction = secondAction
    }
}
