/*
 * Exposes the internal ArrivalComponent as its ArrivalComponentProtocol, so consumers see only the
 * protocol.
 */
package dk.brarono.okarrivalkit.di

import dk.brarono.okarrivalkit.internal.ArrivalComponent
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol

internal interface ArrivalKitModule {
    fun arrivalComponent(arrivalComponent: ArrivalComponent): ArrivalComponentProtocol
}
