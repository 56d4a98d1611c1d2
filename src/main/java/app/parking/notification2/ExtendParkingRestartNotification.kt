/*
 * Drives a rich notification that offers to extend a parking session by 30, 60 or 120 minutes.
 * handleIntent runs each step: it restores the stored choice, loads the session whose token
 * matches the stored one, loads its area, redraws, then acts on the intent's action. Radio clicks
 * store the chosen index and fetch a new price through updatePrice, which refreshes the expiry
 * text and button. Prefs values carry the selection, button text and price between intents, so a
 * later intent with no action can redraw from them.
 */
package app.parking.notification2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.factory2.ComponentFactory
import app.parking.ParkingSessionUpdater
import app.parking4.ParkingComponents
import dk.ok.android.obrono.R
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.LocalParkingSession
import java.text.SimpleDateFormat
import java.util.Date
import notification.RadioGroupItem
import notification.RadioState
import notification.RadioViewIds
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.richnotificationkit.IntentActions

class ExtendParkingRestartNotification(
    private val service: ParkingNotificationService,
    notifiId: Int
) : BaseParkingNotification(service, R.layout.notification_parking_restart_large) {

    override fun getContext(): Context = this.service

    /**
     * Always the icon color.
     */
    override fun getColor2(): Int = this.iconColor

    override fun getSmallIcon(): Int = this.iconResId

    /**
     * The HH:mm pattern gives 24-hour clock text such as 14:30 for the expiry box and the action
     * button.
     */
    private val iconResId = R.drawable.ic_logo_notification
    private val iconColor = service.resources.getColor(R.color.parking_notification_icon_color)
    private val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * Indices 0, 1 and 2 map to radioButton1, radioButton2 and radioButton3, and to the stored
     * "extendParkingSelectedValuePref"; any other index throws in durationOptions[index].
     */
    private val durationOptions = listOf(30, 60, 120)

    private var selectedMinutes = durationOptions[0]

    lateinit var parkingSession: LocalParkingSession
    var needsRefresh = false

    lateinit var parkingEndTime: Date

    /**
     * A single radio group whose three states are bound to the three button, image and text view
     * id triples, in the same order as durationOptions.
     */
    private val radioOptions: ArrayList<RadioGroupItem> = arrayListOf(RadioGroupItem(
        RadioState(this, RadioViewIds(R.id.radioButton1, R.id.lengthRadioImage1, R.id.lengthRadioText1)),
        RadioState(this, RadioViewIds(R.id.radioButton2, R.id.lengthRadioImage2, R.id.lengthRadioText2)),
        RadioState(this, RadioViewIds(R.id.radioButton3, R.id.lengthRadioImage3, R.id.lengthRadioText3))
    ))

    override fun getRadioGroups(): ArrayList<RadioGroupItem> = radioOptions

    override fun onNotificationBuilt() {
        // Add listeners
        bindClickListener(R.id.viewDetailsButton)

        bindClickListener(R.id.cancelParkingButton)

        bindClickListener(R.id.actionButton)
    }

    var onActionButtonClick: (LocalParkingSession, Int) -> Unit = { _, _ ->  }
    val onCancelClick: () -> Unit = {}
    var onViewDetailsClick: () -> Unit = {}
    var onError: (Throwable) -> Unit = { error ->
    }

    init {
        // -1 means no id was given, so the notificationId set by the base class is kept.
        if (notifiId != -1) {
            notificationId = notifiId
        }
    }

    override fun show() {
        // Update small view
        compactViews.setTextViewText(R.id.smallTitleTextView, Prefs.getString("richNotificationRestartSmallTextPref", ""))

        compactViews.setTextViewText(dk.brarono.okbilistkit.R.id.bodyTextView, Prefs.getString("richNotificationRestartSmallTextBodyPref", ""))


        super.show()
    }

    override fun handleIntent(intent: Intent) {
        // The stored index is applied before anything else, so selectedMinutes matches it when
        // updateExpiryText runs; the default 1 selects 60 minutes.
        updateSelectedOption(Prefs.getInt("extendParkingSelectedValuePref", 1))
        // An intent with no action redraws at once from the cached button text and price, before
        // the session is loaded.
        if (intent.action == null) {
            val buttonText = Prefs.getString("extendParkingActionButtonTextPref", "")
            val priceText = Prefs.getString("extendParkingPricePref", "")
            val selectedIndex = Prefs.getInt("extendParkingSelectedValuePref", 1)

            setText(
                R.id.actionButton,
                buttonText,
                false
            )

            setText(
                R.id.priceTextView,
                priceText,
                false
            )

            updateSelectedOption(selectedIndex)

            show()
        }

        // Waits for the session list; on error the callback is told and nothing below runs.
        val result = ComponentFactory.getParkingSessions().parkingSessions().blockForResult()
        if (result is Result.Error) {
            onError(result.error)
            return
        }
        val sessions = result.valueOrNull!!

        // Stops here if no loaded session matches the stored token.
        parkingSession = sessions.firstOrNull { parking -> parking.parkingSession.token == Prefs.getString("richNotificationSessionToken", "") } ?: return
        parkingEndTime = parkingSession.parkingSession.endTime()

        // An area error is reported but not fatal: the name falls back to an empty string and the
        // colour to black.
        val areaResult = ComponentFactory.getParkingAreas().parkingAreaWithId(parkingSession.parkingSession.areaId()).blockForResult()
        val area = areaResult.valueOrNull
        if (areaResult is Result.Error) {
            onError(areaResult.error)
        }

        setText(R.id.areaTextView, area?.name ?: "", false)
        expandedViews.setTextColor(R.id.areaTextView, area?.areaColor ?: Color.BLACK)

        show()

        updateExpiryText(false)

        // Enum valueOf throws IllegalArgumentException for an action string that matches no
        // IntentActions entry.
        if (intent.action != null) {
            val action = IntentActions.valueOf(intent.action!!)

            when (action) {
                IntentActions.StartedFromFirebaseService -> {
                    val selected = Prefs.getInt("extendParkingSelectedValuePref", 1)
                    updateSelectedOption(selected)
                    updatePrice(durationOptions[selected])
                }

                IntentActions.RadioButtonClicked -> {
                    // Missing extras give -1, which matches no button, so the click changes
                    // nothing.
                    val viewId = intent.getExtras()?.getInt("viewId") ?: -1
                    if (viewId == R.id.radioButton1) {
                        updateSelectedOption(0)
                        Prefs.putInt("extendParkingSelectedValuePref", 0)
                        updatePrice(durationOptions[0])
                    } else if (viewId == R.id.radioButton2) {
                        updateSelectedOption(1)
                        Prefs.putInt("extendParkingSelectedValuePref", 1)
                        updatePrice(durationOptions[1])
                    } else if (viewId == R.id.radioButton3) {
                        updateSelectedOption(2)
                        Prefs.putInt("extendParkingSelectedValuePref", 2)
                        updatePrice(durationOptions[2])
                    }
                }

                IntentActions.ViewClicked -> {
                    val viewId = intent.getExtras()?.getInt("viewId") ?: -1
                    if (viewId == R.id.actionButton) {
                        // The minutes come from the stored index, not from selectedMinutes.
                        onActionButtonClick(parkingSession,  durationOptions[Prefs.getInt("extendParkingSelectedValuePref", 1)])
                    } else if (viewId == R.id.viewDetailsButton) {
                        onViewDetailsClick()
                    } else if (viewId == R.id.cancelParkingButton) {
                        onCancelClick()
                    }
                }

                else -> {
                    // The remaining action needs no handling here
                }
            }
        }

        // needsRefresh is only cleared here; when it is set, the notification is shown once more
        // after the action has been handled.
        if (needsRefresh) {
            needsRefresh = false
            show()
        }
    }

    /**
     * All three buttons are unchecked first, so exactly one stays checked for an index from 0 to
     * 2.
     */
    private fun updateSelectedOption(index: Int) {
        selectedMinutes = durationOptions[index]

        setRadioChecked(R.id.radioButton1, false)
        setRadioChecked(R.id.radioButton2, false)
        setRadioChecked(R.id.radioButton3, false)

        when (index) {
            0 -> setRadioChecked(R.id.radioButton1, true)
            1 -> setRadioChecked(R.id.radioButton2, true)
            2 -> setRadioChecked(R.id.radioButton3, true)
        }
    }

    private fun updatePrice(minutes: Int) {
        val call = ComponentFactory.getServiceTimeComponent()
        val serviceTime = call.currentTime().blockForResult()
        if (serviceTime is Result.Error) {
            onError(serviceTime.error)
            return
        }

        // The requested end time counts from the service's current time, not the session's end;
        // for 60 minutes it adds 3,600,000 ms.
        val newEndTime = Date(serviceTime.valueOrNull!!.time + minutes * 60_000)

        // Placeholders show while the price is fetched, which blocks until a result arrives.
        setText(R.id.priceTextView, "...", false)
        setText(
            R.id.actionButton,
            service.resources.getString(R.string.extend_parking_restart_action_button, "..."),
            false
        )

        val updater = ParkingComponents.sessionUpdaterLazy.value as ParkingSessionUpdater
        val extendResult = updater.promiseAsync<_, _, Any?> { updater.fetchExtensionPrice(newEndTime, serviceTime.valueOrNull!!) }
            .blockForResult()

        if (extendResult is Result.Error) {
            onError(extendResult.error)
            return
        }
        // Covers a result that is neither Error nor Success.
        if (extendResult !is Result.Success) {
            onError(extendResult.errorOrNull!!)
            return
        }

        val newPrice = ComponentFactory.getSerialization().serialize(extendResult.value).blockForResult().valueOrNull!!.serializedData
        // The serialized price object is kept under its own key, apart from the display text saved
        // under "extendParkingPricePref".
        Prefs.putString("extensionPricePref", newPrice)

        ComponentFactory.getSerialization().serialize(extendResult.value)

        // The decimal point becomes a comma, so a price printing as 12.5 is shown as "12,5 kr".
        val formatPrice = "${extendResult.value.parkingPrice.toString().replace(".", ",")} kr"

        setText(
            R.id.priceTextView,
            formatPrice,
            false
        )
        // Update selected time and button text
        updateExpiryText(true)

        // Cached so that an intent with no action can restore the price text.
        Prefs.putString("extendParkingPricePref", formatPrice)
    }

    private fun updateExpiryText(animateButton: Boolean) {
        val myDate = Date()
        // The new expiry is the session end plus the selected minutes: an end of 14:00 with 30
        // minutes gives 14:30.
        myDate.time = parkingEndTime.time + selectedMinutes * 60_000
        setText(
            R.id.expiresInTextBox,
            timeFormat.format(myDate),
            false
        )

        val newText = service.resources.getString(
            R.string.extend_parking_restart_action_button,
            timeFormat.format(myDate)
        )

        setText(
            R.id.actionButton,
            newText,
            animateButton
        )
        // Cached so that an intent with no action can restore the button text.
        Prefs.putString("extendParkingActionButtonTextPref", newText)
    }

    companion object
}
