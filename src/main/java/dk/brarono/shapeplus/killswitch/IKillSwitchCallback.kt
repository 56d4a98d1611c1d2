/*
 * Defines the hooks KillSwitch calls as the polled state changes; each defaults to a no-op, so
 * implementers override only what they need.
 */
package dk.brarono.shapeplus.killswitch

import dk.brarono.shapeplus.killswitch.common.entities.KillSwitchState

interface IKillSwitchCallback {
    fun onKillSwitchEngaged(killSwitchState: KillSwitchState.Engaged) {}
    fun onKillSwitchUpdated(killSwitchState: KillSwitchState.Engaged) {}
    fun onKillSwitchDisengaged(killSwitchState: KillSwitchState.Disengaged) {}
}
