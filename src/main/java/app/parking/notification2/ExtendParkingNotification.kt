/*
 * Runs a rich notification that lets the user extend the current parking session by one of three
 * durations, picked with radio buttons. Every incoming intent goes through handleIntent. It
 * restores the stored choice from Prefs and redraws cached texts on a plain launch. It then loads
 * the session whose token is in Prefs, shows its area and remaining time, and dispatches on the
 * intent action. Radio clicks store the index and call updateExtensionPrice, which blocks on a
 * price fetch and writes the button text, price and serialized price back to Prefs; button clicks
 * go to callbacks set by the owner.
 */
package app.parking.notification2

import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.factory2.ComponentFactory
import dk.ok.android.obrono.R
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.LocalParkingSession
import app.logging2.Logger2.AutoStartLogger
import app.parking.ParkingSessionUpdater
import app.parking4.ParkingComponents
import notification.RadioGroupItem
import notification.RadioState
import notification.RadioViewIds
import java.text.SimpleDateFormat
import java.util.Date
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.richnotificationkit.IntentActions

/**
 * The service serves as the Context and as the source of every string, color and resource this
 * class formats.
 */
class ExtendParkingNotification(
    private val service: ParkingNotificationService,
    notificationId: Int
) : BaseParkingNotification(service, R.layout.notification_parkign_extend_large) {

    companion object;

    private val iconResId: Int = R.drawable.ic_logo_notification
    private val iconColor: Int =
        service.resources.getColor(R.color.parking_notification_icon_color)

    /**
     * Used only for the hour and minute of the extended end time on the action button, in the
     * default locale and time zone.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")

    // We use minutes
    val extensionDurations = listOf(30, 60, 120)
    /**
     * Holds minutes, not an index; selectDuration keeps it in step with the checked radio, and
     * formatActionText reads it.
     */
    var selectedDurationMinutes: Int = extensionDurations[0]

    /**
     * Assigned in handleIntent from the loaded session; updateRemainingTime and formatActionText
     * throw if they run before that assignment.
     */
    lateinit var parkingEndTime: Date
    var minutesLeft: Int = 0
    lateinit var parkingSession: LocalParkingSession

    /**
     * These default to no-ops, so clicks do nothing until the owner assigns them; onActionClick
     * receives minutes, not the radio index.
     */
    var onActionClick: (session: LocalParkingSession, minutesToExtendBy: Int) -> Unit = { _, _ -> }
    var onCancelClick: () -> Unit = {}
    var onDetailsClick: () -> Unit = {}
    var onError: (Throwable) -> Unit = {}
    /**
     * When true at the end of handleIntent, it triggers one extra show() and is then cleared.
     */
    var needsRefresh = false

    init {
        // -1 keeps the base class's default notification id
        if (notificationId != -1) {
            this.notificationId = notificationId
        }
    }

    /**
     * The three radios are in the same order as extensionDurations, so indexes 0, 1 and 2 match
     * radioButton1, radioButton2 and radioButton3.
     */
    val radioOptions = arrayListOf(
            RadioGroupItem(
                RadioState(
                    this,
                    RadioViewIds(
                        radioButton = R.id.radioButton1,
                        radioImageView = R.id.lengthRadioImage1,
                        radioTextView = R.id.lengthRadioText1
                    )
                ),
                RadioState(
                    this,
                    RadioViewIds(
                        radioButton = R.id.radioButton2,
                        radioImageView = R.id.lengthRadioImage2,
                        radioTextView = R.id.lengthRadioText2
                    )
                ),
                RadioState(
                    this,
                    RadioViewIds(
                        radioButton = R.id.radioButton3,
                        radioImageView = R.id.lengthRadioImage3,
                        radioTextView = R.id.lengthRadioText3
                    )
                )
            )
    )

    override fun getRadioGroups(): ArrayList<RadioGroupItem> {
        return radioOptions
    }

    override fun getSmallIcon(): Int {
        return iconResId
    }

    override fun handleIntent(intent: Intent) {
        // Starts from the stored choice (default index 1, 60 minutes) so a radio is checked before any redraw.
        selectDuration(Prefs.getInt("extendParkingSelectedValuePref", 1))

        // A null action is a plain launch: the cached action text and price from the last
        // successful fetch are drawn and shown before any blocking load.
        if (intent.action == null) {
            setText(
                R.id.actionButton,
                Prefs.getString("extendParkingActionButtonTextPref", ""), false)
            setText(
                R.id.priceTextView,
                Prefs.getString("extendParkingPricePref", ""), false)

            val selected = Prefs.getInt("extendParkingSelectedValuePref", 1)
            selectDuration(selected)

            show()
        }
        // If the session load fails, the error is reported and the method returns, so nothing
        // below runs for this intent.
        val result = ComponentFactory.getParkingSessions()
                .parkingSessions().blockForResult()
        when (result) {
            is Result.Error -> {
                onError(result.error)
                return
            }
            else -> {
                // The session is matched by the token stored in Prefs; with no match it stops here.
                parkingSession = result.valueOrNull!!
                        .firstOrNull { it.parkingSession.token == Prefs.getString("richNotificationSessionToken", "") } ?: return
            }
        }
        parkingEndTime = parkingSession.parkingSession.endTime()

        val areaTextResult = ComponentFactory.getParkingAreasComponent()
                .parkingAreaWithId(parkingSession.parkingSession.areaId()).blockForResult()
        // A failed area lookup is reported but not fatal: the name falls back to empty and the
        // color to -1, opaque white as an ARGB int.
        if (areaTextResult is Result.Error) {
            onError(areaTextResult.error)
        }
        val area = areaTextResult.valueOrNull
        val areaText = area?.name ?: ""

        val areaTextColor = area?.areaColor ?: (-1)
        setText(R.id.areaTextView, areaText, false)
        expandedViews.setTextColor(R.id.areaTextView, areaTextColor)
        show()
        // Refreshes the minutes left and the action text right after the area is drawn, with the
        // loading flag off.
        updateRemainingTime(false)

        if (intent.action != null) {
            // valueOf throws IllegalArgumentException for an action string that is not an
            // IntentActions name.
            val notificationAction = IntentActions.valueOf(intent.action!!)
            when (notificationAction) {
                IntentActions.StartedFromFirebaseService -> {
                    // A push-started update reapplies the stored index and fetches the price for
                    // the duration it maps to.
                    var selected = Prefs.getInt("extendParkingSelectedValuePref", 1)
                    selectDuration(selected)
                    updateExtensionPrice(extensionDurations[selected], parkingSession)
                }
                IntentActions.RadioButtonClicked -> {
                    // With no extras the id is -1, so no branch matches and nothing changes.
                    val viewId = intent.extras?.getInt("viewId") ?: -1
                    // Each branch stores the index before the price fetch, so a later action click
                    // uses this choice even if the fetch fails.
                    when (viewId) {
                        R.id.radioButton1 -> {
                            selectDuration(0)
                            Prefs.putInt("extendParkingSelectedValuePref", 0)
                            updateExtensionPrice(extensionDurations[0], parkingSession)
                        }
                        R.id.radioButton2 -> {
                            selectDuration(1)
                            Prefs.putInt("extendParkingSelectedValuePref", 1)
                            updateExtensionPrice(extensionDurations[1], parkingSession)
                        }
                        R.id.radioButton3 -> {
                            selectDuration(2)
                            Prefs.putInt("extendParkingSelectedValuePref", 2)
                            updateExtensionPrice(extensionDurations[2], parkingSession)
                        }
                    }
                }
                IntentActions.ViewClicked -> {
                    val viewId = intent.extras?.getInt("viewId") ?: -1
                    when (viewId) {
                        R.id.actionButton -> {
                            // The length comes from the stored index rather than
                            // selectedDurationMinutes: index 0, 1 or 2 gives 30, 60 or 120
                            // minutes.
                            var selected = Prefs.getInt("extendParkingSelectedValuePref", 1)
                            onActionClick.invoke(parkingSession, extensionDurations[selected])
                        }
                        R.id.viewDetailsButton -> {
                            onDetailsClick()
                        }
                        R.id.cancelParkingButton -> {
                            onCancelClick()
                        }
                    }
                }
                // Dismissal does no further work in this method.
                IntentActions.DismissNotification -> {
                }
            }
        }

        if (needsRefresh) {
            needsRefresh = false
            show()
        }
    }

    /**
     * Binds click handling for the three buttons that the ViewClicked branch of handleIntent
     * dispatches on.
     */
    override fun onNotificationBuilt() {
        bindClickListener(R.id.viewDetailsButton)
        bindClickListener(R.id.cancelParkingButton)
        bindClickListener(R.id.actionButton)
    }

    override fun show() {
        AutoStartLogger.log("ExtendNotification show false")
        super.show()
    }

    override fun getContext(): Context {
        return service
    }

    override fun getColor2(): Int {
        return iconColor
    }

    /**
     * The minutes are added to the session end, not to the current time: an end of 14:10 with 30
     * minutes puts 14:40 into the button string; 120 minutes is 7,200,000 ms, well inside Int
     * range.
     */
    fun formatActionText(selectedMinutes: Int): String {
        val enabledText = Date()
        enabledText.time = parkingEndTime.time + (selectedMinutes * 60 * 1000)
        return service.resources.getString(
            R.string.extend_parking_action_button,
            timeFormat.format(enabledText)
        )
    }

    /**
     * The time comes from the service time component, not the device clock; on failure the error
     * goes to onError and is then thrown, so callers stop too.
     */
    fun getCurrentTime(): Date {
        val result = ComponentFactory.getServiceTimeComponent().currentTime().blockForResult()
        when (result) {
            is Result.Error -> {
                onError(result.error)
                throw IllegalStateException(result.error)
            }
            else -> {
                return Date(result.valueOrNull!!.time)
            }
        }
    }

    /**
     * All three radios are unchecked first so that exactly one ends up checked; an index outside
     * 0..2 throws on the list lookup before any radio changes.
     */
    fun selectDuration(selectedMinuteIndex: Int) {
        selectedDurationMinutes = extensionDurations[selectedMinuteIndex]
        setRadioChecked(R.id.radioButton1, false)
        setRadioChecked(R.id.radioButton2, false)
        setRadioChecked(R.id.radioButton3, false)

        when (selectedMinuteIndex) {
            0 -> setRadioChecked(R.id.radioButton1, true)
            1 -> setRadioChecked(R.id.radioButton2, true)
            2 -> setRadioChecked(R.id.radioButton3, true)
        }
    }

    fun updateExtensionPrice(selectedMinutes: Int, parkingSession: LocalParkingSession) {
        AutoStartLogger.log("updateExtensionPrice")

        // The new end is the current end plus the chosen minutes; for 60 minutes that is 3,600,000
        // ms later.
        val endTime = Date(parkingSession.parkingSession.endTime().time + (selectedMinutes * 60 * 1000))
        // Placeholder texts stay visible while the fetch below blocks; if the fetch fails they
        // remain, and Prefs keep the previous cached texts.
        setText(R.id.priceTextView, "...", false)
        updateRemainingTime(true)
        AutoStartLogger.log("updateExtensionPrice priceTextView updateRemainingTimeBaseTexts done")
        AutoStartLogger.log("updateExtensionPrice ...")
        setText(R.id.actionButton, service.resources.getString(R.string.extend_parking_action_button, "..."), false)
        val extensionPriceComponent = ParkingComponents.sessionUpdaterLazy.value as ParkingSessionUpdater
        val currentEndTime = parkingSession.parkingSession.endTime()
        val result = extensionPriceComponent.promiseAsync<_, _, Any?> {
            extensionPriceComponent.fetchExtensionPrice(endTime, currentEndTime)
        }.blockForResult()
        if (result is Result.Error) {
            onError(result.error)
            return
        }
        AutoStartLogger.log("updateExtensionPrice result")
        when (result) {
            is Result.Success -> {
                val serializedResult = ComponentFactory.getSerialization().serialize(
                        result.value
                ).blockForResult().valueOrNull!!.serializedData

                val parkingPriceInfo = result.value

                // The clock is read again, so the minutes left reflect the time after the blocking
                // fetch.
                minutesLeft = nd_2.q(getCurrentTime(), parkingEndTime)!! + 1
                // Uses selectedDurationMinutes; every caller shown runs selectDuration with the
                // same index first, so it equals selectedMinutes.
                val actionText = formatActionText(selectedDurationMinutes)
                setText(R.id.actionButton, actionText, false)

                // The decimal point becomes a comma before the kr suffix; a price whose text is
                // 12.5 renders as 12,5 kr.
                val priceText = parkingPriceInfo.parkingPrice.toString().replace(".", ",") + " kr"
                setText(R.id.priceTextView, priceText, false)

                show()


                // These values let a plain launch redraw the last price and button text without
                // fetching.
                Prefs.putString("extensionPricePref", serializedResult)
                Prefs.putString("extendParkingActionButtonTextPref", actionText)
                Prefs.putString("extendParkingPricePref", priceText)
            }
            else -> onError(result.errorOrNull!!)
        }
    }

    fun updateRemainingTime(loading: Boolean) {
        // A null result is replaced by -1000, so with the added one the text reads -999 min.
        minutesLeft = (nd_2.q(getCurrentTime(), parkingEndTime) ?: -1000) + 1
        val actionText = formatActionText(selectedDurationMinutes)
        setText(R.id.actionButton, actionText, loading)
        // Caches the text so that the next plain launch draws the latest end time.
        Prefs.putString("extendParkingActionButtonTextPref", actionText)


        setText(R.id.expiresInTextBox, "${minutesLeft} min", loading)
        var s = minutesLeft.toString()
        // The compact view gets the same minute count as the argument of its title string.
        compactViews.setTextViewText(R.id.smallTitleTextView, service.getString(R.string.small_parking_title, s))
    }
}
