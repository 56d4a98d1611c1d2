/*
 * Three kill switch outcomes; only Engaged carries a message, the other two are singletons.
 */
package dk.brarono.shapeplus.killswitch.common.entities

sealed class KillSwitchState{
    object Disengaged: KillSwitchState()
    object Empty: KillSwitchState()
    class Engaged(val killMessage: KillMessage): KillSwitchState()
}
