/*
 * Nests a six-value pump progress enum, from open to complete, error or transactionUnavailable.
 */
package dk.brarono.feature.common.station.popover.fuel

class FuelProgressNavigationStepViewModel {

    enum class PumpProgressState {
        open, closing, closed, complete, error, transactionUnavailable
    }

}
