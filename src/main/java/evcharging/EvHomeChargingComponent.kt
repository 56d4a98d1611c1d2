package evcharging

/**
 * The home-charging component as its users see it.
 */
interface EvHomeChargingComponent

/**
 * The home-charging component that hands its work to [delegate].
 */
class EvHomeChargingComponentImpl(@JvmField val delegate: Any?) : EvHomeChargingComponent
