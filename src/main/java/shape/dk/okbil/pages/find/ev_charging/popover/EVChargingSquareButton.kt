/*
 * Holds the observable display state for one EV connector button and recomputes it from the
 * connector, its status, payment permission and the current configuration. setupConfiguration
 * stores the configuration and sets clickability and progress-bar visibility. setupContent then
 * reads that stored configuration to choose the background, plug tint and label colors, so it must
 * run after setupConfiguration for the colors to match the new configuration. Presses are passed
 * on to the owning cell.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.R
import kotlin.math.roundToInt
import app.bindings.AppContext as CustomApplication

/**
 * Keeps no selection state of its own; the cell given at construction receives each press.
 */
class EVChargingSquareButton(
    private val evChargingCell: EVChargingCell
) {
    var kWhLabelText = ""
    /**
     * Holds a color resource id rather than a resolved color, unlike plugImageViewTint.
     */
    var kWhLabelTextColor = ObservableInt(R.color.ev_busy_grey)
    var plugImageView = ObservableInt()
    /**
     * Holds a resolved color int from ContextCompat.getColor, not a resource id, so binding code
     * must treat it differently from the other color fields.
     */
    var plugImageViewTint = ObservableInt()
    var cardViewBackgroundColor = ObservableInt(R.color.white)
    /**
     * True only for the arrived configuration, whatever its selectable or payment flags are.
     */
    val cardViewElevation: Boolean
        get() = configuration is EVConnectorItemConfiguration.arrived

    var progressBarVisibility = ObservableField<Boolean>()
    var buttonClickable = ObservableBoolean(false)
    /**
     * Starts as notArrived, so a setupContent call made before any setupConfiguration uses the
     * notArrived colors.
     */
    var configuration: EVConnectorItemConfiguration = EVConnectorItemConfiguration.notArrived

    /**
     * The View parameter lets data binding use this as a click handler; the view itself is not
     * used and the press goes straight to the cell.
     */
    fun handleButtonPress(view: View) {
        evChargingCell.didPress()
    }

    fun setupContent(connector: EVConnector,
                     status: ConnectorStatus,
                     isPaymentPermitted: Boolean) {
        // Rounds to the nearest whole kilowatt: for example, a power of 7.4 gives "7 kW".
        kWhLabelText = connector.power.roundToInt().toString() + " kW"
        plugImageView.set(connector.plug.getTemplateImage())

        when {
            // Without payment permission the connector status is ignored and only the
            // configuration picks the colors.
            !isPaymentPermitted -> {
                when (configuration) {
                    EVConnectorItemConfiguration.notArrived -> {
                        this.cardViewBackgroundColor.set(R.color.white)
                        this.plugImageViewTint.set(ContextCompat.getColor(CustomApplication.getContext(), R.color.ev_busy_grey))
                        this.kWhLabelTextColor.set(R.color.ev_busy_grey)
                    }
                    is EVConnectorItemConfiguration.arrived -> {
                        this.cardViewBackgroundColor.set(R.color.ev_busy_grey)
                        this.plugImageViewTint.set(ContextCompat.getColor(CustomApplication.getContext(), R.color.white))
                        this.kWhLabelTextColor.set(R.color.ev_button_text_color)
                    }
                    // Only the background changes here; the tint and text color keep whatever an
                    // earlier call set.
                    EVConnectorItemConfiguration.loading -> {
                        this.cardViewBackgroundColor.set(R.color.ev_busy_grey)
                    }
                }
            }
            else -> {
                when (configuration) {
                    is EVConnectorItemConfiguration.notArrived -> {
                        // The first group of statuses is shown as usable with green accents on
                        // white; every other status gets grey accents.
                        when (status) {
                            available,
                            finishing,
                            preparing,
                            reinsertPlug,
                            noDocument -> {
                                this.cardViewBackgroundColor.set(R.color.white)
                                this.plugImageViewTint.set(ContextCompat.getColor(CustomApplication.getContext(), R.color.ev_green))
                                this.kWhLabelTextColor.set(R.color.ev_green)
                            }
                            is charging,
                            unavailable,
                            reserved,
                            suspendedEV,
                            suspendedEVSE,
                            unknown -> {
                                this.cardViewBackgroundColor.set(R.color.white)
                                this.plugImageViewTint.set(ContextCompat.getColor(CustomApplication.getContext(), R.color.ev_busy_grey))
                                this.kWhLabelTextColor.set(R.color.ev_busy_grey)
                            }
                        }
                    }
                    is EVConnectorItemConfiguration.arrived -> {
                        // An arrived button fills the whole card: green for the usable statuses,
                        // grey otherwise, with a white plug in both cases.
                        when (status) {
                            available,
                            finishing,
                            preparing,
                            reinsertPlug,
                            noDocument -> {
                                this.cardViewBackgroundColor.set(R.color.ev_green)
                                this.plugImageViewTint.set(ContextCompat.getColor(CustomApplication.getContext(), R.color.white))
                                this.kWhLabelTextColor.set(R.color.ev_button_text_color)
                            }
                            is charging,
                            unavailable,
                            unknown,
                            reserved,
                            suspendedEV,
                            suspendedEVSE -> {
                                this.cardViewBackgroundColor.set(R.color.ev_busy_grey)
                                this.plugImageViewTint.set(ContextCompat.getColor(CustomApplication.getContext(), R.color.white))
                                this.kWhLabelTextColor.set(R.color.ev_button_text_color)
                            }
                        }
                    }
                    is EVConnectorItemConfiguration.loading -> {
                        // While loading, only an unknown status greys the card; every other
                        // status, including charging or unavailable, shows green.
                        this.cardViewBackgroundColor.set(
                            when (status) {
                                is unknown -> R.color.ev_busy_grey
                                else -> R.color.ev_green
                            }
                        )
                    }
                }
            }
        }
    }

    fun setupConfiguration(configuration: EVConnectorItemConfiguration) {
        this.configuration = configuration

        when (configuration) {
            // notArrived buttons are always clickable, whatever the payment permission; only
            // setupContent looks at that permission for this state.
            EVConnectorItemConfiguration.notArrived -> {
                this.progressBarVisibility.set(false)
                this.buttonClickable.set(true)
            }
            is EVConnectorItemConfiguration.arrived -> {
                // Both flags must hold: for example, a selectable connector without payment
                // permission gives false, so the button cannot be pressed.
                this.buttonClickable.set(configuration.isSelectable && configuration.isPaymentPermitted)
                this.progressBarVisibility.set(false)
            }
            EVConnectorItemConfiguration.loading -> {
                // Loading shows the spinner and blocks presses until the next setupConfiguration
                // call.
                this.progressBarVisibility.set(true)
                this.buttonClickable.set(false)
            }
        }
    }
}
