/*
 * Moves widget state between a DataStore Preferences store and the widget models. The two save
 * functions write parking and EV fields under fixed string keys. readWidgetsData reads every key
 * back into one WidgetsData that feeds the large widget and both small widgets. clearEvState
 * blanks the EV fields so later reads treat charging as inactive. Each key name is written out as
 * a literal in every function that uses it, so renaming a key means changing every occurrence.
 */
@file:JvmName("WidgetPreferences")

package appwidgets.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dk.brarono.appwidgets.entities.large.BraleTorState
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.shared.ParkingArea
import dk.brarono.appwidgets.entities.shared.ParkingData
import dk.brarono.appwidgets.entities.shared.WidgetsData
import dk.brarono.appwidgets.entities.small.SmallEVWidgetState
import dk.brarono.appwidgets.entities.small.SmallParkingWidgetState
import app.widget.data.BraleTorData
import app.widget.data.ShortcutsData
import app.widgets.data.SmallEVWidgetData as SmallEvWidgetData
import app.widgets.data.SmallParkingWidgetData

/**
 * Writes empty strings rather than removing the keys. An empty status token makes readWidgetsData
 * treat EV as inactive, and the cleared fields read back as "" rather than the "..." fallback.
 * Roaming is removed, so it reads back as false. Parking keys are left untouched.
 */
fun clearEvState(prefs: MutablePreferences) {
    prefs[stringPreferencesKey("widgetEvChargingLocationIdKey")] = ""
    prefs[stringPreferencesKey("widgetEvStatusTokenKey")] = ""
    prefs[stringPreferencesKey("widgetEvStreetNumberKey")] = ""
    prefs[stringPreferencesKey("widgetEvPrettyStatusTextKey")] = ""
    prefs[stringPreferencesKey("widgetEvPowerKey")] = ""
    prefs[stringPreferencesKey("widgetEvChargedInKWhKey")] = ""
    prefs[stringPreferencesKey("widgetEvUpdateTimeKey")] = ""
    prefs.remove(booleanPreferencesKey("evWidgetIsRoaming"))
}

fun readWidgetsData(prefs: Preferences): WidgetsData {
    // A token that is absent or empty means inactive. If both tokens are non-empty, the when below
    // picks Parking.
    val hasParking = !prefs[stringPreferencesKey("widgetParkingTokenKey")].isNullOrEmpty()
    val hasEv = !prefs[stringPreferencesKey("widgetEvStatusTokenKey")].isNullOrEmpty()
    // Active parking takes precedence over active charging; otherwise shortcuts are shown
    val braleTorState =
        when {
            // States are passed on as enum ordinals, so reordering BraleTorState or the
            // small state enums changes what these values mean.
            hasParking -> BraleTorState.Parking.ordinal
            hasEv -> BraleTorState.Ev.ordinal
            else -> BraleTorState.Shortcuts.ordinal
        }
    // ActiveCharging is chosen only when the large widget is in the Ev state. For example, a
    // parking token "p1" plus an EV token "e1" gives Parking, so this small widget shows FindEV
    // even though an EV token is stored.
    val smallEvWidgetState =
        if (braleTorState == BraleTorState.Ev.ordinal) {
            SmallEVWidgetState.ActiveCharging.ordinal
        } else {
            SmallEVWidgetState.FindEV.ordinal
        }
    val smallParkingWidgetState =
        if (braleTorState == BraleTorState.Parking.ordinal) {
            SmallParkingWidgetState.ActiveParking.ordinal
        } else {
            SmallParkingWidgetState.FindParking.ordinal
        }
    val isEv = prefs[booleanPreferencesKey("widgetShortcutsCarTypeKey")] ?: false
    // "..." and 0 only replace keys that were never written or were removed. A stored empty string
    // is returned as "" unchanged.
    val parkingToken = prefs[stringPreferencesKey("widgetParkingTokenKey")] ?: "..."
    val parkingExpirationText = prefs[stringPreferencesKey("widgetParkingExpirationTextKey")] ?: "..."
    val parkingAreaText = prefs[stringPreferencesKey("widgetParkingAreaTextKey")] ?: "..."
    val parkingAreaCode = prefs[stringPreferencesKey("widgetParkingAreaCodeKey")] ?: "..."
    val parkingAreaColor = prefs[intPreferencesKey("widgetParkingAreaColorKey")] ?: 0
    val evChargingLocationId = prefs[stringPreferencesKey("widgetEvChargingLocationIdKey")] ?: "..."
    val evStatusToken = prefs[stringPreferencesKey("widgetEvStatusTokenKey")] ?: "..."
    val evStreetNumber = prefs[stringPreferencesKey("widgetEvStreetNumberKey")] ?: "..."
    val evPrettyStatus = prefs[stringPreferencesKey("widgetEvPrettyStatusTextKey")] ?: "..."
    val evPower = prefs[stringPreferencesKey("widgetEvPowerKey")] ?: "..."
    val evChargedKWh = prefs[stringPreferencesKey("widgetEvChargedInKWhKey")] ?: "..."
    val evUpdateTime = prefs[stringPreferencesKey("widgetEvUpdateTimeKey")] ?: "..."
    val isRoaming = prefs[booleanPreferencesKey("evWidgetIsRoaming")] ?: false
    // The same EvData instance is passed to both the large and small EV models, and parkingData is
    // shared the same way below, so both widgets see identical values.
    val evData = EvData(
        chargingLocationId = evChargingLocationId,
        statusToken = evStatusToken,
        prettyStatusText = evPrettyStatus,
        power = evPower,
        chargedInKWh = evChargedKWh,
        streetNumber = evStreetNumber,
        updateTime = evUpdateTime,
        isRoaming = isRoaming,
    )
    val area = ParkingArea(
        name = parkingAreaText,
        code = parkingAreaCode,
        color = parkingAreaColor,
    )
    val parkingData = ParkingData(
        token = parkingToken,
        expirationText = parkingExpirationText,
        area = area,
    )
    return WidgetsData(
        braleTorData = BraleTorData(
            shortcutsData = ShortcutsData(
                isEv,
            ),
            widgetParkingData = parkingData,
            widgetEvData = evData,
            braleTorState = braleTorState,
        ),
        smallEVWidgetData = SmallEvWidgetData(
            widgetEvData = evData,
            smallEVWidgetState = smallEvWidgetState,
        ),
        smallParkingWidgetData = SmallParkingWidgetData(
            widgetParkingData = parkingData,
            smallParkingWidgetState = smallParkingWidgetState,
        ),
    )
}

/**
 * Writes every EV key, including roaming, into the given MutablePreferences, and nothing is
 * persisted by this function itself. A non-empty statusToken makes readWidgetsData report charging
 * as active unless a parking token is also stored.
 */
fun saveEvData(prefs: MutablePreferences, data: EvData) {
    prefs[stringPreferencesKey("widgetEvStatusTokenKey")] = data.statusToken
    prefs[stringPreferencesKey("widgetEvChargingLocationIdKey")] = data.chargingLocationId
    prefs[stringPreferencesKey("widgetEvStreetNumberKey")] = data.streetNumber
    prefs[stringPreferencesKey("widgetEvPrettyStatusTextKey")] = data.prettyStatusText
    prefs[stringPreferencesKey("widgetEvPowerKey")] = data.power
    prefs[stringPreferencesKey("widgetEvChargedInKWhKey")] = data.chargedInKWh
    prefs[stringPreferencesKey("widgetEvUpdateTimeKey")] = data.updateTime
    prefs[booleanPreferencesKey("evWidgetIsRoaming")] = data.isRoaming
}

/**
 * Writes the area's name, code and colour as separate keys, which readWidgetsData rebuilds into a
 * ParkingArea. Saving an empty token makes parking read as inactive while the other parking fields
 * keep their values.
 */
fun saveParkingData(prefs: MutablePreferences, data: ParkingData) {
    prefs[stringPreferencesKey("widgetParkingTokenKey")] = data.token
    prefs[stringPreferencesKey("widgetParkingExpirationTextKey")] = data.expirationText
    prefs[stringPreferencesKey("widgetParkingAreaTextKey")] = data.area.name
    prefs[stringPreferencesKey("widgetParkingAreaCodeKey")] = data.area.code
    prefs[intPreferencesKey("widgetParkingAreaColorKey")] = data.area.color
}
