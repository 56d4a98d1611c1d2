package app.location2

import dk.brarono.componentkit2.Component
import dk.brarono.componentkit2.Promise

class PointProviderComponent(val point: GeoLocation) :
    Component(),
    GpsPointProvider {

    /**
     * The promise resolves with a list holding only this point.
     */
    override fun providePoint() = Promise<List<GeoLocation>, Throwable, Any?>().also  {
        async {
            it.returnValue(arrayListOf(point))
        }
    }
}
