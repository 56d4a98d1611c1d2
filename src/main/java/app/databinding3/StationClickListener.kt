/*
 * Handles two station click actions, chosen by mode. Mode 0 reads the configured phone number and
 * shows a sheet built from it. Any other mode records a maps click and starts a view intent with
 * the station's coordinates as destination.
 */
package app.databinding3

import android.content.Intent
import android.net.Uri
import android.view.View
import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okbilistkit.features.features.SettingsFeature
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.uiClick
import app.action.EventDispatcher
import app.action.MapsElement
import app.dialog.ClientCode
import app.di2.AppComponent
import app.wash.api.ServiceLocator as ServiceHolder
import app.dialog.SheetPresenter
import products.ProductsNavigationStepViewModel
import app.compose.ui2.LambdaDispatcher

class StationClickListener(val mode: Int) : View.OnClickListener {
    @JvmField
    internal var station: ProductsNavigationStepViewModel? = null
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Reaches the phone number through three chained gets, casting each result to its
                // expected feature type.
                val phone = (((station!!.appFeatureObserver.get() as AppFeature).settings.get() as SettingsFeature)
                    .config.get() as SettingsFeature.ConfigFeature).phoneNumber
                val clientCode = ClientCode(phone)
                ((ServiceHolder.component() as AppComponent).sheetPresenterProvider.get() as SheetPresenter)
                    .show(LambdaDispatcher(clientCode, 19))
            }

            else -> {
                val station = station!!
                // The click is tracked before startActivity, so it is recorded even if no app can
                // open the link and the call throws.
                EventDispatcher.sendEvent(uiClick(MapsElement.INSTANCE))
                val context = view.context
                val stationProtocol = station.station
                val latitude = stationProtocol.location.latitude
                val longitude = stationProtocol.location.longitude
                // Opens directions to the station in the maps app
                val uri = Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude")
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
}
