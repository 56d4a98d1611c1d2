/*
 * Keeps the parking-map overlay views in step with a MapParkingViewModel: pin visibility,
 * container visibility, the loading animation's frame and listener, and a fading close icon. Four
 * observable model fields are registered in slots 0 to 3. A change in one of them reaches
 * onFieldChange, which sets one dirty bit; setViewModel sets bit 16 and invalidateAll sets bit 32.
 * executeBindings takes and clears all bits in one locked step, reads only the fields whose masks
 * match, then writes only the views those masks cover. A bit set while a pass runs is therefore
 * kept for the next pass.
 */
package app.databinding2

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import app.bindingadapters.applyAnimationFrame
import app.animation.AnimationFrame
import shape.dk.okbil.pages.find.parking.MapParkingViewModel

class MapParkingBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : MapParkingBinding
        (component, root, os[1] as ImageView, os[2] as LottieAnimationView, os[3] as ImageView) {
    // Bit layout: 1 pin outside, 2 shadow, 4 animation frame, 8 current location, 16 new model, 32
    // full pass. The -1 only lasts until init calls invalidateAll, which narrows it to 32.
    var dirtyFlags: Long = -1L
    val container: ConstraintLayout
    // Holds the exact listener object last added to loadingAnimationView, so executeBindings can
    // remove that same object later.
    private var boundAnimatorListener: Animator.AnimatorListener? = null

    constructor(root: View, component: DataBindingComponent?) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null))

    // Clears the layout tags on the bound views, then schedules a full first pass so every view is
    // written before any model is set.
    init {
        mapIconView.tag = null
        loadingAnimationView.tag = null
        container = os[0] as ConstraintLayout
        container.tag = null
        closeIconView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    // Bit 16 is in every field mask of executeBindings, so a new model makes the next pass re-read
    // and re-register all four slots. notifyPropertyChanged(5) tells observers of this binding
    // that variable 5 changed.
    override fun setViewModel(viewModel: MapParkingViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    // Only variable id 5 is handled; any other id returns false, so the caller knows this binding
    // has no such variable.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as MapParkingViewModel?)
            return true
        }
        return false
    }

    // Assigns rather than ORs. Bit 32 alone is enough because every mask in executeBindings
    // includes it, and it is the only bit that runs bringToFront.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) return false
        }
        return true
    }

    // localFieldId is the slot number passed to updateRegistration in executeBindings, so slot 2
    // means the animation-frame field. An unknown slot returns false and schedules nothing.
    override fun onFieldChange(localFieldId: Int, obj: Any?, i: Int): Boolean =
        when(localFieldId) {
            0 -> onChangeViewModelParkingPinIsOutside(obj as ObservableBoolean, i)
            1 -> onChangeViewModelShowParkingShadow(obj as ObservableBoolean, i)
            2 -> onChangeViewModelAnimationFrame(obj as ObservableField<*>, i)
            3 -> onChangeViewModelShowCurrentLocationInMiddleOfMap(obj as ObservableBoolean, i)
            else -> false
        }

    // This handler and the three below react only to fieldId 0: each sets bit 1 shl slot (1, 2, 4
    // or 8) and returns true. Any other id returns false.
    private  fun onChangeViewModelParkingPinIsOutside(viewModelParkingPinIsOutside: ObservableBoolean, fieldId: Int): Boolean =
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelShowParkingShadow(viewModelShowParkingShadow: ObservableBoolean, fieldId: Int): Boolean =
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelAnimationFrame(viewModelAnimationFrame: ObservableField<*>, fieldId: Int): Boolean =
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelShowCurrentLocationInMiddleOfMap(viewModelShowCurrentLocationInMiddleOfMap: ObservableBoolean, fieldId: Int): Boolean =
        when(fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                }
                true
            }
            else -> false
        }

    // Example: a shadow change leaves bits = 2, so only the 0x32 read and the fade block run. A
    // new model gives 16, which matches every mask except 0x20, so all fields are re-read but
    // bringToFront is skipped.
    override fun executeBindings() {
        var localDirtyFlags = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = this.mViewModel
        var parkingPinVisibility = 0
        var lottieAnimationListener: Animator.AnimatorListener? = null
        var showParkingShadow = false
        var animationFrame: AnimationFrame? = null
        var containerVisibility = 0
        if ((localDirtyFlags and 0x3fL) != 0L) {
            val parkingPinFlags = localDirtyFlags and 0x31L
            if (parkingPinFlags != 0L) {
                // Registering slot 0 to the model's current field routes its later changes to bit
                // 1. A null model gives a null field, and the pin then counts as not outside.
                val parkingPinIsOutsideField = viewModel?.getParkingPinIsOutside()
                updateRegistration(0, parkingPinIsOutsideField)
                val parkingPinIsOutside = parkingPinIsOutsideField?.get() ?: false
                if (parkingPinFlags != 0L) {
                    localDirtyFlags = localDirtyFlags or (if (parkingPinIsOutside) 128L else 64L)
                }
                // Example: outside true gives VISIBLE; false or a missing field gives GONE, so the
                // pin takes no layout space.
                parkingPinVisibility = if (!parkingPinIsOutside) View.GONE else View.VISIBLE
            }
            // The listener is read without any registration, so it is picked up only for a new
            // model or a full pass, never on a field change.
            if ((localDirtyFlags and 0x30L) != 0L && viewModel != null) {
                lottieAnimationListener = viewModel.getLottieAnimationListener()
            }
            if ((localDirtyFlags and 0x32L) != 0L) {
                val showParkingShadowField = viewModel?.getShowParkingShadow()
                updateRegistration(1, showParkingShadowField)
                showParkingShadow = showParkingShadowField?.get() ?: false
            }
            if ((localDirtyFlags and 0x34L) != 0L) {
                val animationFrameField = viewModel?.getAnimationFrame()
                updateRegistration(2, animationFrameField)
                // Stays null when the model, field or value is null; the apply step below then
                // leaves the animation view's current frame untouched.
                animationFrame = animationFrameField?.get()
            }
            val currentLocationFlags = localDirtyFlags and 0x38L
            if (currentLocationFlags != 0L) {
                val showCurrentLocationField = viewModel?.getShowCurrentLocationInMiddleOfMap()
                updateRegistration(3, showCurrentLocationField)
                val showCurrentLocation = showCurrentLocationField?.get() ?: false
                if (currentLocationFlags != 0L) {
                    localDirtyFlags = localDirtyFlags or (if (showCurrentLocation) 512L else 256L)
                }
                // INVISIBLE keeps the container's layout space, unlike the GONE used for the pin.
                containerVisibility = if (!showCurrentLocation) View.INVISIBLE else View.VISIBLE
            }
        }
        if ((localDirtyFlags and 0x31L) != 0L) {
            mapIconView.visibility = parkingPinVisibility
        }
        if ((localDirtyFlags and 0x20L) != 0L) {
            // Runs only on a full pass (bit 32) and lifts both icons to the top of their parents'
            // drawing order.
            mapIconView.bringToFront()
            closeIconView.bringToFront()
        }
        if ((localDirtyFlags and 0x34L) != 0L) {
            animationFrame?.let { loadingAnimationView.applyAnimationFrame(it) }
        }
        if ((localDirtyFlags and 0x30L) != 0L) {
            // Runs for every new model and every full pass. The previously added listener is
            // replaced, and nothing is added while there is no model.
            boundAnimatorListener?.let { loadingAnimationView.removeAnimatorListener(it) }
            boundAnimatorListener = lottieAnimationListener
            lottieAnimationListener?.let { loadingAnimationView.addAnimatorListener(it) }
        }
        if ((localDirtyFlags and 0x38L) != 0L) {
            container.visibility = containerVisibility
        }
        if ((localDirtyFlags and 0x32L) != 0L) {
            // Fades the image view; the fade is only animated while the shadow flag is set
            val imageView = closeIconView
            val transition: Transition = Fade()
            if (showParkingShadow) {
                transition.setDuration(200L)
            } else {
                transition.setDuration(0L)
            }
            transition.addTarget(imageView)
            val parent = imageView.parent
            // beginDelayedTransition must run before the visibility change so that the change is
            // captured and faded. The cast assumes closeIconView's parent is a ViewGroup.
            TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
            if (showParkingShadow) {
                imageView.visibility = View.GONE
                // Returning here ends executeBindings. That is harmless only while this block
                // stays last; any block added below it would be skipped whenever the shadow is on.
                return
            }
            imageView.visibility = View.VISIBLE
        }
    }
}
