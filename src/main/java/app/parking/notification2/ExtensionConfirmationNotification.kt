/*
 * Shows a confirmation after a parking session is extended or restarted, with the new end time, an
 * expiry line and the minutes left. showExtended and showRestarted fill the same views, show the
 * notification, then store the new end time and whether it was a restart in Prefs. Both buttons
 * are hidden once the notification is built. handleIntent forwards a click by viewId to the
 * primary or secondary callback, but only after the parking session load delivers its result.
 */
package app.parking.notification2

import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.factory2.ComponentFactory
import app.parking3.ParkingExtensionSuccessViewModel
import app.parking3.ParkingRestartSuccessViewModel
import dk.ok.android.obrono.R
import dk.brarono.cachekit.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService

class ExtensionConfirmationNotification(
    service: ParkingNotificationService,
    notificationId: Int
) : BaseParkingNotification(service, R.layout.notification_parking_extension_confirmation_large) {

    companion object;

    private val iconResId: Int = R.drawable.ic_logo_notification
    private val iconColor: Int =
        service.resources.getColor(R.color.parking_notification_icon_color)

    var onPrimaryClick: () -> Unit = {}
    var onSecondaryClick: () -> Unit = {}

    /**
     * Unlike the extend notification, the id is always taken as given, including -1.
     */
    init {
        this.notificationId = notificationId
    }

    override fun getSmallIcon(): Int {
        return iconResId
    }

    override fun getColor2(): Int {
        return iconColor
    }

    /**
     * The loaded sessions are not used; the load only delays the callback dispatch until it
     * completes.
     */
    override fun handleIntent(intent: Intent) {
        ComponentFactory.getParkingSessions().parkingSessions().onMainResult {
            when (intent.extras?.getInt("viewId") ?: -1) {
                R.id.viewDetailsButton -> onPrimaryClick()
                R.id.cancelParkingButton -> onSecondaryClick()
            }
        }
    }

    override fun onNotificationBuilt() {
        hideButton(R.id.viewDetailsButton)
        hideButton(R.id.cancelParkingButton)
    }

    fun showExtended(viewModel: ParkingExtensionSuccessViewModel) {
        var formatter = SimpleDateFormat("HH:mm")
        var time = viewModel.newEndtime
        setText(R.id.newEndtimeTextView, formatter.format(time), false)
        setText(R.id.expiresAtTextView, getContext().getString(R.string.extend_parking_expiry_date, formatter.format(time)), false)
        // Minutes are counted from the device clock via Date(), and a null result shows as 0 min.
        setText(R.id.expiresMinutesTextView, "${nd_2.q(Date(), time) ?: 0} min", false)

        show()

        // Written after show(), with the restart flag false to tell this case apart from
        // showRestarted.
        Prefs.putLong("entTimePrefKey", viewModel.newEndtime.time)
        Prefs.putBoolean("isRestartPrefKey", false)
    }

    fun showRestarted(viewModel: ParkingRestartSuccessViewModel) {
        var formatter = SimpleDateFormat("HH:mm")
        var time = viewModel.newEndtime
        setText(R.id.newEndtimeTextView, formatter.format(time), false)
        setText(R.id.expiresAtTextView, getContext().getString(R.string.extend_parking_expiry_date, formatter.format(time)), false)
        setText(R.id.expiresMinutesTextView, "${nd_2.q(Date(), time) ?: 0} min", false)
        // Only this method replaces the main text, so a restart reads differently from an
        // extension.
        setText(R.id.mainTextTextView, getContext().getString(R.string.extend_parking_restarted_parking), false)

        show()

        Prefs.putLong("entTimePrefKey", viewModel.newEndtime.time)
        Prefs.putBoolean("isRestartPrefKey", true)
    }
}
