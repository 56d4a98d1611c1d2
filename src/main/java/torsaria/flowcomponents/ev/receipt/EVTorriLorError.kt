package torsaria.flowcomponents.ev.receipt

import dk.brarono.handleable.exception.HandleableException
import torsaria.flowcomponents.ev.requests.EVChargingRequestError

/// Defines the error that the `EVTorriLorComponent` can deliver as errors.
sealed class EVTorriLorError :HandleableException()
{
    /// An API failure that occurred when the component starts polling for the receipt.
    class definedAPIError(val error:EVChargingRequestError):
        EVTorriLorError()

    /// The component has exceeded the maximum number of allowed failures.
    object maximumFailuresExceeded : EVTorriLorError()

    /// This error is returned if the `monitorReceipt` is called while there is another
    /// polling going on.
    object pollingFailed : EVTorriLorError()
}
