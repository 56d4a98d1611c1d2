package shape.dk.okbil.pages.find.ev_charging.popover

/**
 * Changing this string orphans any value already stored under the old key.
 */
const val EVCHARGING_TOOLTIP_PREFFERENCE_KEY = "EVChargingStationViewModel_Tooltip_Shown"
