/*
 * Lists the four intent actions for rich notifications, each paired with a string.
 */
package shape.dk.okbil.richnotificationkit

enum class IntentActions(value: String) {
    StartedFromFirebaseService("start"),
    RadioButtonClicked("RadioButtonClicked"),
    ViewClicked("ButtonClicked"),
    DismissNotification("DismissNotification"),

}
