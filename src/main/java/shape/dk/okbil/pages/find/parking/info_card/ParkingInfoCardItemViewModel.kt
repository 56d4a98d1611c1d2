/*
 * Holds the data-binding state of one parking info card. The constructor state is applied once in
 * init and picks which labels, visibility values and button flags get set. Later calls to
 * readyPrice, restrictedTimeslot or moving change those same fields, for example replacing the
 * loading placeholder once a price is known. A parking press is forwarded to the provider lambda.
 * A route press asks routeDelegate for coordinates and opens a maps URI. Any field that a branch
 * does not set keeps its initial value.
 */
package shape.dk.okbil.pages.find.parking.info_card

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingArea
import app.bindings.AppContext as CustomApplication
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel

/**
 * The provider runs on every parking press, and routeDelegate is only asked for a location at the
 * moment route planning is pressed.
 */
class ParkingInfoCardItemViewModel(
    private val provider: () -> Unit,
    private val state: ParkingInfoCardItemState,
    private val routeDelegate: ParkingInfoCardRouteDelegate
) {
    /**
     * Each case maps to one init branch. Only the area cases carry a ParkingAreaProtocol, while
     * moving and outside carry no area.
     */
    sealed class ParkingInfoCardItemState {
        data class loading(val parkingArea: ParkingAreaProtocol) : ParkingInfoCardItemState()
        data class free(val parkingArea: ParkingAreaProtocol, val priceString: String) : ParkingInfoCardItemState()
        data class withoutPrice(val parkingArea: ParkingAreaProtocol) : ParkingInfoCardItemState()
        data class price(val parkingArea: ParkingAreaProtocol, val priceString: String) : ParkingInfoCardItemState()
        object moving : ParkingInfoCardItemState()
        object outside : ParkingInfoCardItemState()
    }

    /**
     * Area-based branches fill this through updateStateFromParkingArea, while outside writes its
     * name and physicalId fields directly.
     */
    var parkingAreaNameAndCodeViewModel = ParkingAreaNameAndCodeViewModel()

    val parkingAreaNameLabel = ObservableField<String>()
    val parkingAreaPriceLabel = ObservableField<String>()
    val parkingAreaIdLabel = ObservableField<String>()
    val showAutomaticParkingIndicator = ObservableField<Boolean>()
    /**
     * Only the loading branch sets this, so it stays null in every other state.
     */
    val parkingAreaIdLabelTextColor = ObservableField<Int>()

    /**
     * Priced states set this to VISIBLE. Loading and free readyPrice use INVISIBLE, which keeps
     * the layout space, and unsupported areas use GONE.
     */
    val parkingFeeTextVisibility = ObservableField<Int>(View.GONE)
    val isButtonLoading = ObservableBoolean()
    val isButtonEnabled = ObservableBoolean()
    val isReadyWithoutPrice = ObservableBoolean()
    val showWithoutPriceState = ObservableBoolean(false)
    val showNavigationButton = ObservableBoolean(true)

    /**
     * Each branch sets only the fields it needs, so moving, for instance, leaves every label null
     * and the fee text GONE.
     */
    init {
        when (state) {
            is ParkingInfoCardItemState.price -> {
                parkingAreaNameLabel.set(state.parkingArea.name)
                parkingAreaPriceLabel.set(state.priceString)
                parkingAreaIdLabel.set(state.parkingArea.providerName)
                parkingAreaNameAndCodeViewModel.updateStateFromParkingArea(state.parkingArea)
                isReadyWithoutPrice.set(false)
                showNavigationButton.set(true)
                isButtonEnabled.set(true)
                parkingFeeTextVisibility.set(View.VISIBLE)
                showAutomaticParkingIndicator.set(state.parkingArea.isAutomaticCameraParking)
            }
            is ParkingInfoCardItemState.free -> {
                parkingAreaNameLabel.set(state.parkingArea.name)
                parkingAreaPriceLabel.set(state.priceString)
                parkingAreaIdLabel.set(state.parkingArea.providerName)
                parkingAreaNameAndCodeViewModel.updateStateFromParkingArea(state.parkingArea)
                isReadyWithoutPrice.set(false)
                showNavigationButton.set(true)
                isButtonEnabled.set(true)
                parkingFeeTextVisibility.set(View.VISIBLE)
                showAutomaticParkingIndicator.set(state.parkingArea.isAutomaticCameraParking)
            }
            is ParkingInfoCardItemState.moving -> {
                isButtonEnabled.set(false)
                parkingAreaNameAndCodeViewModel.showAreaCode.set(false)
                showNavigationButton.set(false)
            }
            is ParkingInfoCardItemState.withoutPrice -> {
                // Parking is not available in this area
                showWithoutPriceState.set(true)
                // A ParkingAreaProtocol that is neither of these types gets no price label and
                // keeps the navigation button shown.
                when (state.parkingArea) {
                    is ParkingArea -> {
                        parkingAreaPriceLabel.set(CustomApplication.getContext().getString(R.string.PARKING_AREA_NOT_SUPPORTED))
                        parkingFeeTextVisibility.set(View.GONE)
                        showNavigationButton.set(false)
                    }
                    is ProhibitedParkingArea -> {
                        parkingAreaPriceLabel.set(CustomApplication.getContext().getString(R.string.PARKING_AREA_PROHIBITED))
                        parkingFeeTextVisibility.set(View.GONE)
                        showNavigationButton.set(false)
                    }
                }
                parkingAreaNameAndCodeViewModel.updateStateFromParkingArea(state.parkingArea)
                parkingAreaNameLabel.set(state.parkingArea.name)
                isReadyWithoutPrice.set(true)
                showAutomaticParkingIndicator.set(state.parkingArea.isAutomaticCameraParking)
            }
            is ParkingInfoCardItemState.outside -> {
                showNavigationButton.set(false)
                showWithoutPriceState.set(true)
                isReadyWithoutPrice.set(true)
                // The outside state has no area, so the code is blanked and hidden, and the title
                // goes into both name fields.
                parkingAreaNameAndCodeViewModel.physicalId.set("")
                parkingAreaNameAndCodeViewModel.name.set(
                    CustomApplication.getContext().getString(R.string.PARKING_AREA_NOT_SUPPORTED_OUTSIDE_TITLE)
                )
                parkingAreaNameAndCodeViewModel.showAreaCode.set(false)
                parkingAreaPriceLabel.set(CustomApplication.getContext().getString(R.string.PARKING_AREA_NOT_SUPPORTED_OUTSIDE_BODY))
                parkingAreaNameLabel.set(CustomApplication.getContext().getString(R.string.PARKING_AREA_NOT_SUPPORTED_OUTSIDE_TITLE))
                parkingFeeTextVisibility.set(View.GONE)
            }
            is ParkingInfoCardItemState.loading -> {
                parkingAreaNameLabel.set(state.parkingArea.name)
                parkingAreaNameAndCodeViewModel.updateStateFromParkingArea(state.parkingArea)
                // This placeholder stays until readyPrice replaces it.
                parkingAreaPriceLabel.set("...")
                parkingAreaIdLabel.set(state.parkingArea.providerName)
                parkingAreaIdLabelTextColor.set(state.parkingArea.areaColor)
                isReadyWithoutPrice.set(false)
                isButtonEnabled.set(true)
                showNavigationButton.set(true)
                // INVISIBLE instead of GONE keeps the fee text's space so the card does not shift
                // when the price arrives.
                parkingFeeTextVisibility.set(View.INVISIBLE)
                showAutomaticParkingIndicator.set(state.parkingArea.isAutomaticCameraParking)
            }
        }
    }

    /**
     * Only disables the button. Unlike the moving state, it leaves the area code and the
     * navigation button as they are.
     */
    fun moving() {
        isButtonEnabled.set(false)
    }

    fun onParkingPressed() {
        provider()
    }

    /**
     * Only the location from the delegate is used and the name is ignored. For 55.6761, 12.5683
     * the URI ends in daddr=55.6761,12.5683, and ACTION_VIEW lets any installed maps handler open
     * directions.
     */
    fun onPlanRoutePressed(view: View) {
        val routeLocation = routeDelegate.destinationLocationAndName().first
        val navigation = Uri.parse("http://maps.google.com/maps?daddr=" + routeLocation.latitude + "," + routeLocation.longitude)
        val mapIntent = Intent(Intent.ACTION_VIEW, navigation)
        view.context.startActivity(mapIntent)
    }

    /**
     * Repeats the price and free init branches but leaves the automatic-parking indicator and the
     * id colour untouched. When isFree is true the fee text becomes INVISIBLE, whereas the free
     * init state shows it VISIBLE.
     */
    fun readyPrice(parkingArea: ParkingAreaProtocol, priceString: String, isFree: Boolean = false) {
        parkingAreaNameLabel.set(parkingArea.name)
        parkingAreaPriceLabel.set(priceString)
        parkingAreaIdLabel.set(parkingArea.providerName)
        parkingAreaNameAndCodeViewModel.updateStateFromParkingArea(parkingArea)
        showNavigationButton.set(true)
        isReadyWithoutPrice.set(false)
        isButtonEnabled.set(true)
        if (isFree) {
            parkingFeeTextVisibility.set(View.INVISIBLE)
        } else {
            parkingFeeTextVisibility.set(View.VISIBLE)
        }
    }

    /**
     * Switches to the without-price layout with the message as the price text, keeps navigation
     * available and leaves the name labels as they were.
     */
    fun restrictedTimeslot(message: String) {
        showNavigationButton.set(true)
        showWithoutPriceState.set(true)
        isReadyWithoutPrice.set(true)
        parkingAreaPriceLabel.set(message)
        parkingFeeTextVisibility.set(View.INVISIBLE)
    }
}
