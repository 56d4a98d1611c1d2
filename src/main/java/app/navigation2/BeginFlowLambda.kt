/*
 * Wraps one call to beginJalvoRioFlow as a suspend function value, holding the flow component,
 * start point, point-of-interest type, the search, picker and navigation providers and the
 * caller's promise, so the whole flow starts only when invoked.
 */
package app.navigation2

import app.location2.GeoLocation
import app.jalvanor.PointOfInterestType
import app.jalvanor.SearchProvider
import dk.brarono.componentkit3.Promise
import navigation.NavigationProvider
import picker.PickerProvider

class BeginFlowLambda(
    private val flow: JalvoRioFlowComponent,
    private val startingPoint: app.location2.GeoLocation,
    private val pointOfInterestType: app.jalvanor.PointOfInterestType,
    private val searchProvider: SearchProvider,
    private val pickerProvider: PickerProvider,
    private val navigationProvider: NavigationProvider,
    private val promise: Promise<Unit, *, Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        flow.beginJalvoRioFlow(startingPoint, pointOfInterestType, searchProvider, pickerProvider, navigationProvider, promise)
    }
}
