/*
 * Reacts to kill switch state changes by driving an app deprecation presenter. Engaging shows
 * either a deprecation screen with the message's link or a blocked screen with its message, and
 * disengaging dismisses the presenter. Each instance reads the presenter once, at construction,
 * from the registry's lazy value, so creating the callback forces that value. Updates only log a
 * tagged entry.
 */
package killswitch

import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface
import dk.brarono.shapeplus.killswitch.IKillSwitchCallback
import dk.brarono.shapeplus.killswitch.common.entities.KillSwitchState
import app.logging2.Logger2 as Logger
import app.parking4.AppComponentRegistry

class AppDeprecationKillSwitchCallback : IKillSwitchCallback {
    /**
     * A registry value of another type fails this cast with ClassCastException when the callback
     * is created.
     */
    val presenter: AppDeprecationPresenterInterface = AppComponentRegistry.lazyAppDeprecation.value as AppDeprecationPresenterInterface
    override fun onKillSwitchDisengaged(killSwitchState: KillSwitchState.Disengaged) {
        presenter.dismiss()
    }

    override fun onKillSwitchEngaged(killSwitchState: KillSwitchState.Engaged) {
        // The context is compared case-insensitively, and a null context takes the blocked branch.
        if (killSwitchState.killMessage.context?.lowercase() == "deprecated") {
            presenter.present(
                AppDeprecation.deprecated(
                    killSwitchState.killMessage.linkURL
                )
            )
        } else {
            presenter.present(AppDeprecation.blocked(killSwitchState.killMessage.message))
        }
    }

    override fun onKillSwitchUpdated(killSwitchState: KillSwitchState.Engaged) {
        val logger = Logger.instance
        // Tag the next message on every log tree
        for (tree in Logger.trees) {
            tree.tag.set("KillSwitchQ")
        }
        logger.log("Updated")
    }
}
