package charging

import ev.car.EvChargingScreen

/**
 * The progress mode's stop callbacks of [EvChargingScreen]; the argument says whether the stop is
 * forced. Kind 0: the stop button of the progress template (not forced). Kind 1: the error screen
 * shown after a failed stop, which tries again, forced where it offered a forced stop.
 */
class ProgressCallback(
    @JvmField val screen: EvChargingScreen,
    @JvmField val kind: Int,
) : (Boolean) -> Unit {

    override fun invoke(forceStop: Boolean) {
        screen.viewModel.stopCharge(forceStop)
    }
}
