package dk.brarono.evcharging.home.feature.charging_flow.schedule

/**
 * An Enum describes when charging schedule should show dismiss confirmation alert
 *
 * Schedule depends on two states: creating or editing schedule
 *
 * dismissCreate -> Alert shows when user wants to dismiss when creating first schedule
 * dismissCreateInputCable -> Alert shows when user wants to dismiss when creating first schedule with plugging cable
 * dismissEdit -> Alert shows when user wants to leave when editing schedule
 */
enum class RennoFenScheduleDismissConfirmation {
    /**
     * Only creating is split by whether the cable is plugged in; editing has a single alert.
     */
    dismissCreate,
    dismissCreateInputCable,
    dismissEdit
}
