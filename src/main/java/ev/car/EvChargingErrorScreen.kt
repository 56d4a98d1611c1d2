/*
 * Builds a car message screen for one of three charging error states. Each state picks a string
 * resource for the body, and the header title comes from the connector when there is one. The
 * template offers a back header action plus a close action.
 */
package ev.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import app.car.ClickHandler
import com.google.android.gms.internal.mlkit_vision_barcode.qe_2
import com.google.android.gms.internal.mlkit_vision_barcode.qe_2.ChargerOccupied
import com.google.android.gms.internal.mlkit_vision_barcode.qe_2.CleverInstructionsWarning
import com.google.android.gms.internal.mlkit_vision_barcode.qe_2.UnplugCableRequested
import com.google.android.gms.internal.mlkit_vision_barcode.sb_2
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource

class EvChargingErrorScreen(
    private val carContext: CarContext,
    private val connector: EVConnector?, // for title
    private val source: EVSource, // for title
    private val errorState: qe_2
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        // The when has no else, so it only compiles while these three branches cover every qe_2
        // value; a new value forces a new branch here.
        val message = when (errorState) {
            ChargerOccupied -> dk.ok.android.obrono.R.string.auto_charger_occupied_error
            UnplugCableRequested -> dk.ok.android.obrono.R.string.auto_ev_request_unplug_cable
            CleverInstructionsWarning -> dk.ok.android.obrono.R.string.auto_ev_clever_instructions_warning
        }

        // A null connector, or a null result from sb_2.a, falls back to the select-charger string,
        // so the header always gets a title.
        val title = connector?.let { sb_2.a(it, carContext, source) }
            ?: carContext.getString(dk.ok.android.obrono.R.string.auto_ev_select_charger)

        return MessageTemplate.Builder(CarText.create(carContext.getString(message)))
            .setHeader(
                Header.Builder()
                    .setTitle(title)
                    .setStartHeaderAction(Action.BACK)
                    .build()
            )
            .addAction(Action.Builder()
                .setTitle(carContext.getString(dk.brarono.okdevicekit.R.string.close))
                .setOnClickListener(ClickHandler(this, 3))
                .build()
            )
            .build()
    }
}
