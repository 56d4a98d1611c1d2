package app.map

import dk.brarono.componentkit3.Component
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import java.util.WeakHashMap
import pointofinterest.PointOfInterestCardModeComponentProtocol

class PointOfInterestCardComponent : Component(), PointOfInterestCardModeComponentProtocol {
    private val weakCache = WeakHashMap<Any, Any>()
    /**
     * Stays normal until setMode runs.
     */
    private var mode: PointOfInterestCardModeComponent.Mode = PointOfInterestCardModeComponent.Mode.normal

    /**
     * The assignment is made inside async rather than directly in the caller.
     */
    override fun setMode(mode: PointOfInterestCardModeComponent.Mode) {
        this.async {
            this@PointOfInterestCardComponent.mode = mode
        }
    }
}
