/*
 * Pairs each stop-button layout state with the id resource of its constraint.
 */
package dk.brarono.feature.common.station.popover.wash

import androidx.annotation.IdRes

import dk.ok.android.obrono.R

enum class ButtonsLayoutStates(@IdRes val constraintId: Int) {
    STOP_BUTTON_VISIBLE(R.id.stopButtonVisibleConstraint),
    STOP_BUTTON_GONE(R.id.stopButtonHiddenConstraint),
    ;
}
