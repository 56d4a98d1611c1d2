/*
 * Lists the display states of the small EV widget, including Loading.
 */
package dk.brarono.appwidgets.entities.small

enum class SmallEVWidgetState {
    ActiveCharging,
    FindEV,
    Loading
}
