/*
 * Turns payment-method and vehicle selection states into observable fields that a bound layout
 * reads. There is one group of fields for the payment row and a parallel, vehicle-prefixed group
 * for the vehicle row. setPaymentMethodState and setVehicleState each switch on the type of the
 * incoming state and overwrite their row's icon, labels, hidden flag and interaction flag. The two
 * rows share nothing except the small-screen check, which replaces side icons with 0. Taps arrive
 * at the handle…Tap methods and are forwarded to the didTap lambdas, which do nothing until the
 * owner assigns them.
 */
package shape.dk.okbil.pages.find.parking.popover

import android.content.res.Configuration
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindings.AppContext
import app.chargers.newStringResource
import app.chargers.setStringField
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.getBrandModelName
import products.ActiveState
import products.NoVehicleState as EmptyVehicleState
import products.IdleState
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import products.SliderAction
import products.StateMarker
import products.ViewState

class PaymentAndVehicleViewModel {

    /**
     * Starts true and is never changed by this class.
     */
    val isViewEnabled = ObservableField(true)

    val sideImageView = ObservableField<Int>()
    val titleLabel = ObservableField<String>()
    val subtitleLabel = ObservableField<String>()
    val disclosureImageView = ObservableField<Boolean>()
    val isUserInteractionEnabled = ObservableField<Boolean>()
    val isHidden = ObservableField<Boolean>()
    /**
     * Recomputed on every read from the current configuration. Masking with SCREENLAYOUT_SIZE_MASK
     * strips the other layout bits, so a small layout that is also flagged as long still counts as
     * small.
     */
    private val isSmallScreenSize: Boolean
        get() {
            val smallScreenFlag = Configuration.SCREENLAYOUT_SIZE_SMALL
            return (AppContext.getContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == smallScreenFlag
        }
    /**
     * Replace this to react to payment row taps; the default is a no-op.
     */
    var didTapPaymentMethod: () -> Unit = {}
    fun handlePaymentMethodTap(view: View) {
        didTapPaymentMethod()
    }

    val vehicleSideImageView = ObservableField<Int>()

    val vehicleTitleLabel = ObservableField<String>()

    val vehicleSubtitleLabel = ObservableField<String>()

    val vehicleDisclosureImageView = ObservableField<Boolean>()

    val vehicleIsUserInteractionEnabled = ObservableField<Boolean>()

    /**
     * An ObservableBoolean rather than a field, so it starts false until a vehicle state sets it.
     */
    val isVehicleSelectionVisible = ObservableBoolean()

    val vehicleIsHidden = ObservableField<Boolean>()
    var didTapVehicle: () -> Unit = {}
    fun handleVehicleTap(view: View) {
        didTapVehicle()
    }

    /**
     * A state type that matches no branch leaves every field unchanged.
     */
    fun setPaymentMethodState(newState: ViewState) {
        when (newState) {
            is SelectedPaymentMethod -> {
                val method = newState.paymentMethod
                val allowsChanging = newState.allowsChanging
                // On small screens every card type gets 0 in place of an icon; otherwise
                // PaymentMethodHelper supplies its tiny icon.
                sideImageView.set(
                    when (method) {
                        is MobilePayCard -> {
                            if (isSmallScreenSize) {
                                0
                            }else {
                                PaymentMethodHelper.tinyIcon(method)

                            }
                        }
                        is PaymentCard -> {
                            if (isSmallScreenSize) {
                                0
                            }else {
                                PaymentMethodHelper.tinyIcon(method)

                            }
                        }
                        is LegacyPaymentCard -> {
                            if (isSmallScreenSize) {
                                0
                            }else {
                                PaymentMethodHelper.tinyIcon(method)

                            }
                        }
                        is OkCard -> {
                            if (isSmallScreenSize) {
                                0
                            }else {
                                PaymentMethodHelper.tinyIcon(method)

                            }
                        }
                    }
                )
                // Empty names fall back to a type name. For example, a PaymentCard whose display
                // name is "" shows paymentMethodTypeDisplayName, and a LegacyPaymentCard with an
                // empty name shows PaymentMethodHelper.typeName.
                titleLabel.set(
                    when (method) {
                        is MobilePayCard -> PaymentMethodHelper.typeName(method)
                        is PaymentCard -> method.paymentMethodDisplayName?.takeIf { it.isNotEmpty() }
                            ?: method.paymentMethodTypeDisplayName
                        is LegacyPaymentCard -> method.name.takeIf { it.isNotEmpty() }
                            ?: PaymentMethodHelper.typeName(method)
                        is OkCard -> method.typeName(AppContext.context)
                    }
                )
                // MobilePay leaves the subtitle empty; the other card types show
                // PaymentMethodHelper.name.
                subtitleLabel.set(
                    when (method) {
                        is MobilePayCard -> ""
                        is PaymentCard -> PaymentMethodHelper.name(method)
                        is LegacyPaymentCard -> PaymentMethodHelper.name(method)
                        is OkCard -> PaymentMethodHelper.name(method)
                    }
                )
                // The row is hidden and non-interactive exactly when the selection may not be
                // changed.
                isHidden.set(!allowsChanging)
                isUserInteractionEnabled.set(allowsChanging)
            }
            is IdleState -> {
                // Only the visibility and interaction flags change here; the icon and labels keep
                // whatever an earlier state set.
                isHidden.set(true)
                isUserInteractionEnabled.set(false)
            }
            is ActiveState -> {
                // Shows a generic card icon and prompt with an empty subtitle, leaving the row
                // visible and tappable.
                sideImageView.set(R.drawable.payment_icon_kort_small)
                setStringField(R.string.FREE_WASH_VEHICLE_SELECTION_PAYMENT_METHOD, titleLabel)
                subtitleLabel.set("")
                isHidden.set(false)
                isUserInteractionEnabled.set(true)
            }
        }
    }

    fun setVehicleState(newState: StateMarker) {
        when (newState) {
            is SelectedVehicleState -> {
                val vehicle = newState.vehicle
                val vehicleName = vehicle.getBrandModelName()
                // A null or empty brand-model name selects the plate icon; otherwise the icon
                // comes from the vehicle's type number via VehicleType.fromInt.
                val vehicleIconResource =
                    if (vehicleName.isNullOrEmpty()) {
                        R.drawable.vehicle_icon_plate_small
                    } else {
                        VehicleType.fromInt(vehicle.type).paymentIcon
                    }
                vehicleSideImageView.set(
                    if (isSmallScreenSize) {
                        0
                    }else {
                        vehicleIconResource

                    }
                )
                // Only a null name falls back to the generic vehicle label. An empty name is kept
                // as the title, even though it still picks the plate icon above.
                vehicleTitleLabel.set(
                    vehicleName ?: newStringResource(R.string.FREE_WASH_VEHICLE_SELECTION_VEHICLE, "getString(...)")
                )
                vehicleSubtitleLabel.set(vehicle.registrationNumber)
                vehicleIsHidden.set(false)
                vehicleIsUserInteractionEnabled.set(newState.allowsChanging)
                isVehicleSelectionVisible.set(true)
            }
            is SliderAction  -> {
                // Like IdleState for payment, this hides the row but keeps the previous icon and
                // labels.
                vehicleIsHidden.set(true)
                isVehicleSelectionVisible.set(false)
                vehicleIsUserInteractionEnabled.set(false)
            }
            is EmptyVehicleState -> {
                // With no vehicle chosen, the row shows a generic car icon and prompt and stays
                // tappable so that one can be picked.
                vehicleSideImageView.set(
                    if (isSmallScreenSize) {
                        0
                    }else {
                        R.drawable.icon_payment_vehicle_car

                    }
                )
                setStringField(R.string.FREE_WASH_VEHICLE_SELECTION_VEHICLE, vehicleTitleLabel)
                vehicleIsHidden.set(false)
                vehicleSubtitleLabel.set("")
                vehicleIsUserInteractionEnabled.set(true)
                isVehicleSelectionVisible.set(true)
            }

        }
    }
}
