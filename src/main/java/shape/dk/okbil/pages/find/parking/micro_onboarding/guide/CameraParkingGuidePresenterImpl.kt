/*
 * Shows the guide dialog on the current activity, which must be a non-null AppCompatActivity or
 * the call throws.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.appcompat.app.AppCompatActivity
import app.bindings.AppContext
import app.parking.guide.Presentable

class CameraParkingGuidePresenterImpl: Presentable {
    override fun show() {
        CameraParkingGuideFragment.show(AppContext.currentActivity.get()!! as AppCompatActivity)
    }

}
