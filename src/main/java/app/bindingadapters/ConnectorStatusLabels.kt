/*
 * Turns a connector's status, and the status of its current transaction if there is one, into a
 * localized label. The checks run in a fixed priority order: elapsed schedules, auto-start and
 * charging transactions come before the plain connector status.
 */
package app.bindingadapters

import android.content.Context
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.R

fun RennoFenConnector.connectorStatusText(context: Context): String {
    val connectorStatus = status

    // transaction?.status is null when there is no transaction. That null fails every transaction
    // check below, so the label then depends on the connector fields alone.
    return transaction?.status.let { transactionStatus ->
        // A scheduled session whose scheduled time has elapsed
        if (transactionStatus is EVChargingStatus.SessionStatus.scheduled && transactionStatus.isScheduledActive()) {
            context.getString(R.string.EV_CONNECTOR_STATUS_SCHEDULE_ELAPSED)
        } else if (autoStart && connectorStatus is EVChargingStatus.ConnectorStatus.unavailable) {
            context.getString(R.string.EV_CONNECTOR_STATUS_SUSPENDED)
        } else if (connectorStatus is EVChargingStatus.ConnectorStatus.unavailable &&
            transactionStatus is EVChargingStatus.SessionStatus.charging
        ) {
            // An unavailable connector whose session is charging is still labelled as charging.
            context.getString(R.string.EV_CONNECTOR_STATUS_CHARGING_HC)
        } else {
            // reinsertPlug shares the available label.
            if (connectorStatus is EVChargingStatus.ConnectorStatus.available ||
                connectorStatus is EVChargingStatus.ConnectorStatus.reinsertPlug
            ) {
                context.getString(R.string.EV_CONNECTOR_STATUS_AVAILABLE)
            } else {
                // finishing reuses the preparing label. The unavailable arm is reached only when
                // autoStart is off and no session is charging. Statuses not listed fall to the
                // same text as suspendedEVSE.
                when (connectorStatus) {
                    is EVChargingStatus.ConnectorStatus.preparing -> context.getString(R.string.EV_CONNECTOR_STATUS_PREPARING)
                    is EVChargingStatus.ConnectorStatus.reserved -> context.getString(R.string.EV_CONNECTOR_STATUS_RESERVED)
                    is EVChargingStatus.ConnectorStatus.charging -> context.getString(R.string.EV_CONNECTOR_STATUS_CHARGING_HC)
                    is EVChargingStatus.ConnectorStatus.finishing -> context.getString(R.string.EV_CONNECTOR_STATUS_PREPARING)
                    is EVChargingStatus.ConnectorStatus.unavailable -> context.getString(R.string.EV_HOME_CONNECTOR_STATUS_UNAVAILABLE)
                    is EVChargingStatus.ConnectorStatus.unknown -> context.getString(R.string.EV_CONNECTOR_STATUS_UNKNOWN)
                    is EVChargingStatus.ConnectorStatus.suspendedEV -> context.getString(R.string.EV_CONNECTOR_STATUS_SUSPENDED)
                    is EVChargingStatus.ConnectorStatus.suspendedEVSE -> context.getString(R.string.EV_CONNECTOR_STATUS_SUSPENDED_EVSE)
                    else -> context.getString(R.string.EV_CONNECTOR_STATUS_SUSPENDED_EVSE)
                }
            }
        }
    }
}
