package app.widget.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import app.evcharging.model.EVChargingStatusOther
import app.evcharging.model.FailedShowForceStopOption
import dk.ok.android.obrono.R

/**
 * The car screen pushed when stopping a charge failed. Its first action closes it and tells
 * onResult whether the failure offered a force stop (result is FailedShowForceStopOption); its
 * second only closes it (ScreenFinisher variants 0 and 1).
 */
class ScreenHost(
    carContext: CarContext,
    @JvmField val result: EVChargingStatusOther?,
    @JvmField val onResult: (Boolean) -> Unit,
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val actionText = if (result is FailedShowForceStopOption) R.string.EV_PROGRESS_STOP_BUTTON_TITLE else R.string.try_again
        return MessageTemplate.Builder(CarText.create(carContext.getString(R.string.auto_error_failed_stop_charging_text)))
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(actionText))
                    .setOnClickListener { ScreenFinisher(this, 0).invoke() }
                    .build(),
            )
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.close))
                    .setOnClickListener { ScreenFinisher(this, 1).invoke() }
                    .build(),
            )
            .build()
    }
}
