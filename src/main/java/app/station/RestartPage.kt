/*
 * Immutable restart-screen state: the button's state, plus two flags that together select which
 * description text is shown.
 */
package app.station

import dk.brarono.common.ui.components.ButtonState

data class RestartPage(
        val buttonState: ButtonState,
        val restrictsRestart: Boolean,
        val isOffline: Boolean
    ) {

    // String form uses the screen's page name
    override fun toString(): String =
        "RennoFenChargerRestartPage(buttonState=$buttonState, restrictsRestart=$restrictsRestart, isOffline=$isOffline)"
}
