package app.car

import androidx.car.app.model.TabTemplate

/** The car main screen's tab bar: a selected tab becomes the active one and the screen redraws. */
class TabClickLambda(private val screen: EvChargingScreen) : TabTemplate.TabCallback {

    override fun onTabSelected(tabContentId: String) {
        screen.activeTabId = tabContentId
        screen.invalidate()
    }
}
