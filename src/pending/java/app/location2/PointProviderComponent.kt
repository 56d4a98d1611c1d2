package app.location2

import dk.brarono.componentkit2.Component
import dk.brarono.componentkit2.Promise

class PointProviderComponent(val point: GpsPoint) :
    Component(),
    GpsPointProvider {

    /**
     * Kind 3 makes the task resolve this promise with a list holding only this point.
     */
    override fun providePoint() = Promise<Any>().also  {
        async(
            DispatchTask(3, this, it)
        )
    }
}
