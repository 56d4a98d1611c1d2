/*
 * Shows a car-screen message for one failed charging action. The failure kind picks a fixed text
 * resource, and the template pairs that text with a single OK action and a red info icon.
 */
package app.auto.error

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import app.car.ClickHandler
import dk.ok.android.obrono.R

class ResultEvent(carContext: CarContext, error: SearchResult) : Screen(carContext) {
    /**
     * The when has no else branch, so SearchResult must be a closed set of cases, and a new case
     * will not compile until it gets a text here. The resource id is fixed once, at construction.
     */
    private val messageRes: Int =
        when (error) {
            SolveFenState ->
                R.string.auto_error_failed_start_charging_text
            ChargingState ->
                R.string.auto_error_failed_stop_charging_text
            CircleShadowHelper ->
                R.string.auto_restart_charger_offline_text
        }

    override fun onGetTemplate(): Template {
        // The text is resolved on each template request, so it follows the car context's current
        // configuration.
        val errorMessage = carContext.getString(messageRes)

        val messageTemplate =
            MessageTemplate.Builder(CarText.create(errorMessage))
                .setTitle(" ")
                .addAction(
                    Action.Builder()
                        .setTitle(carContext.getString(R.string.auto_restart_charger_ok_button_text))
                        .setOnClickListener(ClickHandler(this, 17))
                        .build(),
                )
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            dk.brarono.okbilistkit.R.drawable.icon_generel_info_red_bcg,
                        ),
                    ).build(),
                )
                .build()

        return messageTemplate
    }
}
