/*
 * Holds the schedule screen's whole UI state as one immutable value that collectors replace
 * through copy.
 */
package app.charging.schedule

import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.RennoFenScheduleDismissConfirmation
import dk.brarono.okbilistkit.R

import java.util.Date

data class RennoFenSchedulePage(
    val saveEnabled: Boolean,
    val showPriceError: Boolean = true,
    val scheduleStart: Date,
    val scheduleEnd: Date?,
    val saveButtonState: ButtonState,
    val deleteEnabled: Boolean,
    val deleteConfirmLoading: Boolean,
    val deleteConfirmPopupShow: Boolean,
    val dismissConfirmationType: RennoFenScheduleDismissConfirmation?,
    val showStartAsNow: Boolean,
    val priceDetails: SchedulePriceDetails,
    val forceDismiss: Boolean
) {
    /**
     * As a body property, this takes no part in equals, hashCode or copy's parameters; every copy
     * recomputes it from its own deleteEnabled.
     */
    val saveLabelRes = when {
        deleteEnabled -> R.string.EV_HOME_SCHEDULE_SAVE_UPDATE
        else -> R.string.EV_HOME_SCHEDULE_SAVE
    }
}
