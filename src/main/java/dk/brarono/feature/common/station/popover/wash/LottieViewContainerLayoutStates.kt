/*
 * Pairs the Lottie container's waiting and loaded states with their constraint id resources.
 */
package dk.brarono.feature.common.station.popover.wash

import androidx.annotation.IdRes

import dk.ok.android.obrono.R

enum class LottieViewContainerLayoutStates(@IdRes val constraintId: Int) {
    WAITING_STATE(R.id.waitingStateConstraint),
    STATE_LOADED(R.id.stateLoadedConstraint),
    ;
}
