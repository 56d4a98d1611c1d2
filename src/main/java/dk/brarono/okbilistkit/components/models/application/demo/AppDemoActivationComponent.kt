/*
 * Toggles demo mode when a specific OK card is added or removed. Each callback runs through the
 * component's async call and compares the card number with one fixed value. Only on a match does
 * it log and call setDemoModeAvailable or setDemoModeUnavailable. Other cards are ignored, and
 * initialize needs no setup.
 */
package dk.brarono.okbilistkit.components.models.application.demo

import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.entities.OkCard

class AppDemoActivationComponent(
    private val appDemoComponent: AppDemoComponentInterface
): Component(), AppDemoActivationComponentInterface {

    override fun initialize() { }

    override fun okCardAdded(okCard: OkCard) {
        this.async {
            // The comparison is exact, so any difference in formatting, such as spaces, prevents a
            // match.
            if ("7071260426386024" == okCard.number) {
                Logger2.AutoStartLogger.log("[AppDemoActivationComponent] [okCardAdded] enabling demo mode because user added OK Card with number ${okCard.number}")

                appDemoComponent.setDemoModeAvailable()
            }
        }
    }

    override fun okCardRemoved(okCard: OkCard) {
        this.async {
            if ("7071260426386024" == okCard.number) {
                Logger2.AutoStartLogger.log("[AppDemoActivationComponent] [okCardRemoved] disabling demo mode because user added OK Card with number ${okCard.number}")

                appDemoComponent.setDemoModeUnavailable()
            }
        }
    }

}
