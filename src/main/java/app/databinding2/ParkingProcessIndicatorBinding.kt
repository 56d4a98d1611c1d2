/*
 * Binds a parking process indicator view model to a card layout with a Lottie icon, labels, a
 * route button and a background colour. Each of seven observable view model fields owns one dirty
 * bit (1 shl its local field id), setting the view model owns 0x80 and invalidateAll owns 0x100.
 * setVariable and the change handlers only set bits and request a rebind. executeBindings later
 * takes and clears the bits under the lock, reads and re-watches only the fields whose bits are
 * set, and then writes to the views. The ids used in updateRegistration and onFieldChange must
 * therefore stay the same.
 */
package app.databinding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindingadapters.setVisible
import com.airbnb.lottie.LottieAnimationView
import dk.brarono.okbilistkit.R
import shape.dk.okbil.pages.find.process_indicator.ParkingProcessIndicatorViewModel

/**
 * The base class receives components 1, 4, 3 and 2 (icon, card, title and description views), and
 * the remaining mapped views are kept in the fields below.
 */
class ParkingProcessIndicatorBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        components: Array<Any?>
) : SummaryItemBinding(
        bindingComponent, root, components[1] as LottieAnimationView, components[4] as CardView, components[3] as TextView, components[2] as TextView
) {
    /**
     * Starts with every bit set until init calls invalidateAll, which replaces it with 0x100. It
     * is read and written only inside synchronized(this), because change callbacks can set bits
     * while executeBindings is clearing them.
     */
    var mDirtyFlags: Long = -1
    val mboundView0: ConstraintLayout
    /**
     * Click listener for the root layout, created on the first bind that has a non-null view model
     * and then reused, with only its viewModel replaced.
     */
    var mCallback14: ParkingIndicatorClickListener? = null
    val mboundView5: ImageView
    val mboundView6: TextView
    val mboundView7: TextView
    var mCallback13: ParkingIndicatorClickListener? = null

    /**
     * mapBindings collects the 8 tagged views of the layout into components[0..7]. No id map is
     * passed, so only tagged views are found.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null)
    )

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x100 is in every mask tested in executeBindings, so any
            // bits already pending are covered anyway.
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including 0x100 from invalidateAll, counts as pending.
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // The view model is kept in tag, which executeBindings reads back. Other variable ids
            // return false so the caller knows this binding does not accept them.
            tag = variable as ParkingProcessIndicatorViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // The bits are cleared before the views are touched, so a field change that arrives
            // during binding sets new bits and schedules another pass instead of being lost.
            mDirtyFlags = 0
        }
        var distanceLabelIsNotDetails = false
        var viewModelIsParkingExpiredGet = false
        var rootClickListener: ParkingIndicatorClickListener? = null
        var viewModelShowRouteButtonViewGET = 0
        var viewModelShowRouteButtonGetViewGONE = 0
        var viewModelRemainingTimeLabelGet: String? = null
        var viewModelVehicleLabelGet: String? = null
        var viewModelButtonDescriptionGet: String? = null
        var viewModelBackgroundColorGet = 0
        var routeButtonClickListener: ParkingIndicatorClickListener? = null
        var viewModelDistanceToParkedVehicleLabelGet: String? = null
        val viewModel = this.tag as ParkingProcessIndicatorViewModel?
        if (dirtyFlags and 0x1ffL != 0L) {
            // Each mask is the field's own bit plus 0x80 and 0x100, e.g. 0x181 = 0x100 | 0x80 |
            // 0x1. A new view model or invalidateAll therefore rereads every field.
            if (dirtyFlags and 0x181L != 0L) {
                val viewModelDistanceToParkedVehicleLabel = viewModel?.distanceToParkedVehicleLabel
                // Watching the current observable under local id 0 routes its later changes to
                // onFieldChange with id 0, which sets bit 0x1 again.
                updateRegistration(0, viewModelDistanceToParkedVehicleLabel)
                viewModelDistanceToParkedVehicleLabelGet = viewModelDistanceToParkedVehicleLabel?.get()
                // The extra distance view is shown only when the label differs from the
                // see-details text. For example, a label of "350 m" shows it, the see-details text
                // hides it, and a null label also shows it because null never equals the string.
                distanceLabelIsNotDetails = viewModelDistanceToParkedVehicleLabelGet != mboundView5.getResources().getString(R.string.PROCESS_INDICATOR_SEE_DETAILS_TEXT)
            }
            if (dirtyFlags and 0x182L != 0L) {
                val viewModelIsParkingExpired = viewModel?.isParkingExpired
                updateRegistration(1, viewModelIsParkingExpired)
                // A missing view model or observable counts as not expired, which selects the
                // looping clock animation below.
                viewModelIsParkingExpiredGet = viewModelIsParkingExpired?.get() ?: false
            }
            // With a null view model both listeners stay null, so the block at 159 removes the
            // click handlers from the card and root.
            if (dirtyFlags and 0x180L != 0L && viewModel != null) {
                // Listeners are created once and reused, with only their viewModel swapped to the
                // current view model. Argument 1 is used for the route button and 0 for the root.
                routeButtonClickListener = mCallback13
                if (routeButtonClickListener == null) {
                    routeButtonClickListener = ParkingIndicatorClickListener(1)
                    mCallback13 = routeButtonClickListener
                }
                routeButtonClickListener.viewModel = viewModel
                rootClickListener = mCallback14
                if (rootClickListener == null) {
                    rootClickListener = ParkingIndicatorClickListener(0)
                    mCallback14 = rootClickListener
                }
                rootClickListener.viewModel = viewModel
            }
            // The result is kept so that the visibility values are computed only when bit 0x4,
            // 0x80 or 0x100 is set.
            val showRouteButtonFlags = dirtyFlags and 0x184L
            if (showRouteButtonFlags != 0L) {
                val viewModelShowRouteButton = viewModel?.showRouteButton
                updateRegistration(2, viewModelShowRouteButton)
                val viewModelShowRouteButtonGet = viewModelShowRouteButton?.get() ?: false
                if (showRouteButtonFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (viewModelShowRouteButtonGet) 0x1400L else 0xa00L)
                }
                // The route button and the button description are shown alternately
                viewModelShowRouteButtonViewGET = if (viewModelShowRouteButtonGet) 8 else 0
                viewModelShowRouteButtonGetViewGONE = if (viewModelShowRouteButtonGet) 0 else 8
            }
            if (dirtyFlags and 0x188L != 0L) {
                val viewModelRemainingTimeLabel = viewModel?.remainingTimeLabel
                updateRegistration(3, viewModelRemainingTimeLabel)
                viewModelRemainingTimeLabelGet = viewModelRemainingTimeLabel?.get()
            }
            if (dirtyFlags and 0x190L != 0L) {
                val viewModelVehicleLabel = viewModel?.vehicleLabel
                updateRegistration(4, viewModelVehicleLabel)
                viewModelVehicleLabelGet = viewModelVehicleLabel?.get()
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                val viewModelButtonDescription = viewModel?.buttonDescription
                updateRegistration(5, viewModelButtonDescription)
                viewModelButtonDescriptionGet = viewModelButtonDescription?.get()
            }
            if (dirtyFlags and 0x1c0L != 0L) {
                val viewModelBackgroundColor = viewModel?.backgroundColor
                updateRegistration(6, viewModelBackgroundColor)
                // safeUnbox turns a null colour into 0. At 168, setBackgroundResource(0) then
                // leaves the root with no background.
                viewModelBackgroundColorGet = ViewDataBinding.safeUnbox(viewModelBackgroundColor?.get())
            }
        }
        if (dirtyFlags and 0x182L != 0L) {
            val animation = iconView as LottieAnimationView
            // An expired parking shows a static icon, otherwise the clock animation loops
            if (viewModelIsParkingExpiredGet) {
                // A repeat count of 0 stops further loops before the static image replaces the
                // animation.
                animation.setRepeatCount(0)
                animation.setImageResource(R.drawable.icon_afslut)
            } else {
                animation.setAnimation(R.raw.parking_clock_small)
                animation.playAnimation()
                // -1 makes the clock animation repeat indefinitely.
                animation.setRepeatCount(-1)
            }
        }
        // The card gets the route listener (argument 1) and the root gets the root listener
        // (argument 0).
        if (dirtyFlags and 0x180L != 0L) {
            (cardView as CardView).setOnClickListener(routeButtonClickListener)
            mboundView0.setOnClickListener(rootClickListener)
        }
        if (dirtyFlags and 0x184L != 0L) {
            (cardView as CardView).setVisibility(viewModelShowRouteButtonGetViewGONE)
            mboundView7.setVisibility(viewModelShowRouteButtonViewGET)
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            mboundView0.setBackgroundResource(viewModelBackgroundColorGet)
        }
        if (dirtyFlags and 0x181L != 0L) {
            // setVisible is the project's binding adapter, applied with the flag computed at 91.
            mboundView5.setVisible(distanceLabelIsNotDetails)
            TextViewBindingAdapter.setText(mboundView6, viewModelDistanceToParkedVehicleLabelGet)
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            TextViewBindingAdapter.setText(mboundView7, viewModelButtonDescriptionGet)
        }
        if (dirtyFlags and 0x188L != 0L) {
            TextViewBindingAdapter.setText(titleView, viewModelRemainingTimeLabelGet)
        }
        if (dirtyFlags and 0x190L != 0L) {
            TextViewBindingAdapter.setText(descriptionView as TextView, viewModelVehicleLabelGet)
        }
    }

    /**
     * Dispatches a change from the observable watched under localFieldId to its handler. A true
     * result means a dirty bit was set and a rebind is needed, and unknown ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        var localFieldChanged = false
        when (localFieldId) {
            0 -> localFieldChanged = onChangeViewModelDistanceToParkedVehicleLabel(`object` as ObservableField<*>?, fieldId)
            1 -> localFieldChanged = onChangeViewModelIsParkingExpired(`object` as ObservableBoolean?, fieldId)
            2 -> localFieldChanged = onChangeViewModelShowRouteButton(`object` as ObservableBoolean?, fieldId)
            3 -> localFieldChanged = onChangeViewModelRemainingTimeLabel(`object` as ObservableField<*>?, fieldId)
            4 -> localFieldChanged = onChangeViewModelVehicleLabel(`object` as ObservableField<*>?, fieldId)
            5 -> localFieldChanged = onChangeViewModelButtonDescription(`object` as ObservableField<*>?, fieldId)
            6 -> localFieldChanged = onChangeViewModelBackgroundColor(`object` as ObservableField<*>?, fieldId)
        }
        return localFieldChanged
    }

    /**
     * Each handler reacts only to fieldId 0, which an ObservableField or ObservableBoolean reports
     * when its value is set. It ORs in the bit 1 shl localFieldId under the lock: 0x40 here for
     * local id 6.
     */
    private fun onChangeViewModelBackgroundColor(ViewModelBackgroundColor: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40
                return true
            }
        }
        return false
    }

    /**
     * Local id 1, bit 0x2: drives the icon switch between animation and static image.
     */
    private fun onChangeViewModelIsParkingExpired(ViewModelIsParkingExpired: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
                return true
            }
        }
        return false
    }

    /**
     * Local id 2, bit 0x4: drives the card and description visibility.
     */
    private fun onChangeViewModelShowRouteButton(ViewModelShowRouteButton: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRemainingTimeLabel(ViewModelRemainingTimeLabel: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVehicleLabel(ViewModelVehicleLabel: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelButtonDescription(ViewModelButtonDescription: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDistanceToParkedVehicleLabel(ViewModelDistanceToParkedVehicleLabel: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
                return true
            }
        }
        return false
    }

    /**
     * Clears the tags that mapBindings used to find the views, so they do not stay on the views,
     * and stores the remaining mapped views.
     */
    init {
        (iconView as LottieAnimationView).setTag(null)
        (cardView as CardView).setTag(null)
        mboundView0 = components[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView5 = components[5] as ImageView
        mboundView5.setTag(null)
        mboundView6 = components[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = components[7] as TextView
        mboundView7.setTag(null)
        titleView.setTag(null)
        (descriptionView as TextView).setTag(null)
        setRootTag(root)
        // Forces the first executeBindings to apply every field, because the 0x100 bit is part of
        // every mask.
        invalidateAll()
    }
}
