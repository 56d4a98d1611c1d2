/*
 * Defines a sealed exception family, based on HandleableException, whose only case is cancelled.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.handleable.exception.HandleableException

sealed class ZenroLioProductSelectionProviderError : HandleableException() {

    object cancelled : ZenroLioProductSelectionProviderError()

}
