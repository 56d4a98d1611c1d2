/*
 * Holds the display state for one EV connector row. Title and price are plain strings, while the
 * status icon, status text and text colour are observable fields that a data-bound layout can
 * watch. setupContent fills them all in one pass: it chooses the title from the roaming flag and
 * the status styling from the configuration. In the arrived configuration, the connector also
 * needs payment permission before it can look usable.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.z1_2
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.R
import app.logging2.Logger2

class EVChargingDetailsView {
    /**
     * This is a plain var, so later changes do not notify a binding the way the Observable fields
     * below do.
     */
    var titleLabelText: String = ""
    var priceLabelText: String = ""
    /**
     * Holds a drawable resource id, not an image.
     */
    var statusImageView: ObservableInt = ObservableInt()
    var statusTitleLabelText: ObservableField<String> = ObservableField()
    /**
     * Holds a colour resource id from R.color, not a resolved colour value, so whatever reads it
     * must resolve the resource itself.
     */
    var statusTitleLabelTextColor: ObservableInt = ObservableInt()

    fun setupContent(
        connector: EVConnector,
        status: ConnectorStatus,
        isPaymentPermitted: Boolean,
        configuration: EVConnectorItemConfiguration,
        price: String,
        isRoaming: Boolean
    ) {
        // A roaming connector is titled by its charger id in upper case, or an empty string when
        // the id or its value is null. Otherwise the title is the EV_CHARGER string, a space, then
        // the effective station number.
        titleLabelText = if (isRoaming) {
            connector.chargerId?.value?.uppercase() ?: ""
        } else {
            "${AppContext.get().getString(R.string.EV_CHARGER)} ${connector.effectiveStationNumber}"
        }

        priceLabelText = price

        // notArrived and loading are matched as single values, but arrived is matched by type with
        // is.
        when (configuration) {
            EVConnectorItemConfiguration.notArrived -> {
                // The usable statuses are available, reinsertPlug, finishing, preparing and
                // noDocument. Every other status gives the grey colour.
                if (status is EVChargingStatus.ConnectorStatus.available ||
                    status is EVChargingStatus.ConnectorStatus.reinsertPlug ||
                    status is EVChargingStatus.ConnectorStatus.finishing ||
                    status is EVChargingStatus.ConnectorStatus.preparing ||
                    status == EVChargingStatus.ConnectorStatus.noDocument
                ) {
                    statusTitleLabelTextColor.set(R.color.ev_green)
                } else {
                    statusTitleLabelTextColor.set(R.color.ev_busy_grey)
                }

                val statusText = z1_2.a(status, AppContext.get())
                statusTitleLabelText.set(statusText)

                val statusIcon = z1_2.c(status)
                statusImageView.set(statusIcon)
            }

            is EVConnectorItemConfiguration.arrived -> {
                // This uses the same usable set as notArrived, but a usable status stays grey
                // without payment permission. For example, available with isPaymentPermitted false
                // gives ev_busy_grey.
                if (status is EVChargingStatus.ConnectorStatus.available ||
                    status is EVChargingStatus.ConnectorStatus.reinsertPlug ||
                    status is EVChargingStatus.ConnectorStatus.finishing ||
                    status is EVChargingStatus.ConnectorStatus.preparing ||
                    status == EVChargingStatus.ConnectorStatus.noDocument
                ) {
                    statusTitleLabelTextColor.set(if (isPaymentPermitted) R.color.ev_green else R.color.ev_busy_grey)
                } else {
                    statusTitleLabelTextColor.set(R.color.ev_busy_grey)
                }

                // Without payment permission, the fixed unavailable drawable and the
                // unavailable_with_selected_card text replace the status icon and text, whatever
                // the status is.
                statusImageView.set(if (isPaymentPermitted) z1_2.c(status) else R.drawable.charge_status_unavailable)

                statusTitleLabelText.set(
                    if (isPaymentPermitted) {
                        z1_2.a(status, AppContext.get())
                    } else {
                        AppContext.get().getString(dk.ok.android.obrono.R.string.unavailable_with_selected_card)
                    }
                )
            }

            // While loading, the colour is always grey whatever the status, but the text and icon
            // still follow the status.
            EVConnectorItemConfiguration.loading -> {
                statusTitleLabelTextColor.set(R.color.ev_busy_grey)
                statusTitleLabelText.set(z1_2.a(status, AppContext.get()))
                statusImageView.set(z1_2.c(status))
            }
        }
        // This runs after every field is set, so the log shows the final title.
        Logger2.log("[EVIssue] title: $titleLabelText, statusText: $statusTitleLabelText, status: $status")
    }
}
