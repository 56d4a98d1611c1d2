/*
 * Binds a parking progress view model to a card-based layout by mapping the inflated views into
 * numbered slots and then pushing text, colors, visibility, click listeners and an animation
 * listener onto them. Changes travel through a bitmask of dirty flags. Observable fields mark
 * their bit in onFieldChange, while setViewModel and invalidateAll set their own bits and request
 * a rebind. executeBindings then takes and clears the mask under a lock and updates only the views
 * whose masks intersect it. An included divider binding is kept in step: invalidation, lifecycle
 * owner, pending checks and execution are all forwarded to it.
 */
package app.databinding2

import android.animation.Animator
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimationFrame
import app.bindingadapters.applyAnimationFrame
import app.bindingadapters.CardEnabler
import app.bindingadapters.TextColorBindingAdapter
import app.databinding5.BaseBinding
import com.airbnb.lottie.LottieAnimationView
import dk.brarono.okbilistkit.R
import shape.dk.okbil.pages.find.parking.popover.ParkingProgressProviderViewModel

/**
 * Slots 8, 9, 4 and 3 of the mapped view array go to the superclass constructor, and the other
 * used slots are cast into this class's fields during init, so every index must match the slot
 * numbering produced by mapBindings.
 */
class ParkingProgressBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ParkingProgressProviderBinding(bindingComponent, root,
            bindings[8] as CardView,
            bindings[9] as CardView,
            bindings[4] as TextView,
            bindings[3] as TextView
        ) {
    /**
     * Created on the first pass that has a non-null view model and reused afterwards, with only
     * its viewModel replaced, so the stop card keeps the same listener instance.
     */
    @JvmField
    var stopClickListener: ParkingClickListener? = null

    /**
     * Cached and reused like stopClickListener, and attached to firstCard.
     */
    @JvmField
    var extendClickListener: ParkingClickListener? = null

    @JvmField
    val containerLayout: LinearLayout

    @JvmField
    val statusText: TextView

    @JvmField
    val spinnerLayout: LinearLayout

    @JvmField
    val progressAnimation: LottieAnimationView

    @JvmField
    val discInfoLayout: LinearLayout

    @JvmField
    val stopAndExtendLayout: LinearLayout

    /**
     * Binding for the included divider layout at slot 12, as set in the companion's include table;
     * it is registered as a contained binding so it is rebound along with this one.
     */
    @JvmField
    val includedDivider: BaseBinding

    @JvmField
    val remainingTimeText: TextView
    /**
     * Bits 1 through 1024 stand for the observables registered at local ids 0 to 10, 2048 for a
     * new view model and 4096 for a full invalidation; the initial -1 is replaced with 4096 by
     * init's invalidateAll before any pass runs.
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Listener added to progressAnimation in the previous pass, kept so that the next pass can
     * remove exactly that instance.
     */
    private var boundAnimationListener: Animator.AnimatorListener? = null

    /**
     * Maps 15 view slots from root, using the companion's include table and id map, then hands the
     * array to the primary constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIds)
    )

    /**
     * Tags are cleared once the views are mapped; includedDivider must be assigned before the
     * invalidateAll at the end, because invalidateAll forwards to it.
     */
    init {
        this.firstCard.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.containerLayout = bindings[1] as LinearLayout
        this.containerLayout.setTag(null)
        this.statusText = bindings[10] as TextView
        this.statusText.setTag(null)
        this.spinnerLayout = bindings[11] as LinearLayout
        this.spinnerLayout.setTag(null)
        this.progressAnimation = bindings[2] as LottieAnimationView
        this.progressAnimation.setTag(null)
        this.discInfoLayout = bindings[5] as LinearLayout
        this.discInfoLayout.setTag(null)
        this.stopAndExtendLayout = bindings[6] as LinearLayout
        this.stopAndExtendLayout.setTag(null)
        this.includedDivider = bindings[12] as BaseBinding
        setContainedBinding(this.includedDivider)
        this.remainingTimeText = bindings[7] as TextView
        this.remainingTimeText.setTag(null)
        this.secondCard.setTag(null)
        this.firstText.setTag(null)
        this.secondText.setTag(null)
        setRootTag(root)
        // Sets only the 4096 bit, which every update mask in executeBindings contains, so the
        // first pass writes every view.
        invalidateAll()
    }

    /**
     * Only the read of the own flags is locked; the divider is checked afterwards, so pending work
     * in the included layout alone also reports true.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.includedDivider.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces rather than ORs the mask, since 4096 already covers every block and is the only bit
     * that turns on the layout-transition setup.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4096
        }
        this.includedDivider.invalidateAll()
        requestRebind()
    }

    /**
     * Local id n maps to bit 1 shl n, and only field id 0 marks it. For example, a change at id 3
     * sets 8, and the only write-phase mask holding 8 is 6152, so only stopAndExtendLayout's
     * visibility is rebound. Other local ids or field ids return false and leave the mask
     * untouched.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 1
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 2
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 4
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 8
                    }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 16
                    }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 32
                    }
                    return true
                }
                return false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 64
                    }
                    return true
                }
                return false
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 128
                    }
                    return true
                }
                return false
            }
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 256
                    }
                    return true
                }
                return false
            }
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 512
                    }
                    return true
                }
                return false
            }
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = mDirtyFlags or 1024
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Forwards the owner to the divider binding so both follow the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.includedDivider.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Accepts only variable id 5, the same id setViewModel passes to notifyPropertyChanged; any
     * other id is refused without touching the flags.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 != variableId) {
            return false
        }
        setViewModel(variable as ParkingProgressProviderViewModel?)
        return true
    }

    /**
     * The 2048 bit is part of every update mask except the 4096-only one, so swapping the view
     * model refreshes all values, registrations and listeners but does not repeat the
     * layout-transition setup.
     */
    override fun setViewModel(viewModel: ParkingProgressProviderViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 2048
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Works in two phases: each dirty group first reads its observable and re-registers it under
     * its local id, then each group writes its views. With a null view model every read falls back
     * to a default, so the flags read false, the three panels go GONE, both cards take the
     * disabled color and the click and animation listeners are cleared.
     */
    public override fun executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var viewModelShowStopAndExtendViewGetInt8 = 0
        var viewModelParkingExtendedButtonEnabledGet = false
        var viewModelParkingStoppedButtonEnabledGet = false
        var secondCardColor = 0
        var stopListener: ParkingClickListener? = null
        var extendListener: ParkingClickListener? = null
        var lottieAnimationListener: Animator.AnimatorListener? = null
        var statusTextColor = 0
        var viewModelParkingStatusGet: String? = null
        var firstCardColor = 0
        var viewModelAnimationFrameGet: AnimationFrame? = null
        var viewModelParkingRemainingTimeGet: String? = null
        var viewModelParkingMessageGet: String? = null
        var viewModelShowParkingDiscInformationGetInt8 = 0
        var viewModelShowStopParkingSpinnerGetInt8 = 0
        var viewModelParkingStatusColorGet = 0
        // 8191 covers all thirteen bits from 1 to 4096, so any dirty state enters the read phase.
        if (dirtyFlags and 8191L != 0L) {
            // Each group mask is 6144 (view model or full invalidation) plus one observable bit,
            // here 1; updateRegistration ties the remaining-time observable to local id 0 so its
            // later changes arrive in onFieldChange as id 0.
            if (dirtyFlags and 6145L != 0L) {
                val viewModelParkingRemainingTime = viewModel?.getParkingRemainingTime()
                updateRegistration(0, viewModelParkingRemainingTime)
                viewModelParkingRemainingTimeGet = viewModelParkingRemainingTime?.get()
            }
            if (dirtyFlags and 6146L != 0L) {
                val viewModelParkingStopped = viewModel?.getParkingStopped()
                updateRegistration(1, viewModelParkingStopped)
                val viewModelParkingStoppedGet = viewModelParkingStopped?.get() ?: false
                if (dirtyFlags and 6146L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelParkingStoppedGet) 4194304L else 2097152L
                }
                // statusTextColor holds a color resource id, unlike the card colors below, which
                // getColorFromResource resolves to color values.
                statusTextColor = if (viewModelParkingStoppedGet) R.color.text_wash_dark_grey else R.color.white_70
            }
            if (dirtyFlags and 6148L != 0L) {
                val viewModelShowParkingDiscInformation = viewModel?.getShowParkingDiscInformation()
                updateRegistration(2, viewModelShowParkingDiscInformation)
                val viewModelShowParkingDiscInformationGet = viewModelShowParkingDiscInformation?.get() ?: false
                if (dirtyFlags and 6148L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowParkingDiscInformationGet) 16384L else 8192L
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so a false or missing flag removes the
                // disc information from the layout instead of only hiding it.
                viewModelShowParkingDiscInformationGetInt8 = if (viewModelShowParkingDiscInformationGet) 0 else 8
            }
            if (dirtyFlags and 6152L != 0L) {
                val viewModelShowStopAndExtendView = viewModel?.getShowStopAndExtendView()
                updateRegistration(3, viewModelShowStopAndExtendView)
                val viewModelShowStopAndExtendViewGet = viewModelShowStopAndExtendView?.get() ?: false
                if (dirtyFlags and 6152L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowStopAndExtendViewGet) 16777216L else 8388608L
                }
                viewModelShowStopAndExtendViewGetInt8 = if (viewModelShowStopAndExtendViewGet) 0 else 8
            }
            if (dirtyFlags and 6160L != 0L) {
                val viewModelParkingExtendedButtonEnabled = viewModel?.getParkingExtendedButtonEnabled()
                updateRegistration(4, viewModelParkingExtendedButtonEnabled)
                viewModelParkingExtendedButtonEnabledGet = viewModelParkingExtendedButtonEnabled?.get() ?: false
                if (dirtyFlags and 6160L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelParkingExtendedButtonEnabledGet) 1048576L else 524288L
                }
                // The same boolean sets both firstCard's background (white when enabled, the
                // disabled color otherwise) and, in the write phase, its enabled state through
                // CardEnabler.
                if (viewModelParkingExtendedButtonEnabledGet) {
                    firstCardColor = ViewDataBinding.getColorFromResource(this.firstCard, R.color.white)
                } else {
                    firstCardColor = ViewDataBinding.getColorFromResource(this.firstCard, R.color.parking_start_button_disabled)
                }
            }
            if (dirtyFlags and 6176L != 0L) {
                val viewModelParkingStoppedButtonEnabled = viewModel?.getParkingStoppedButtonEnabled()
                updateRegistration(5, viewModelParkingStoppedButtonEnabled)
                viewModelParkingStoppedButtonEnabledGet = viewModelParkingStoppedButtonEnabled?.get() ?: false
                if (dirtyFlags and 6176L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelParkingStoppedButtonEnabledGet) 262144L else 131072L
                }
                // secondCard shows the deep red color while the stop button is enabled and the
                // disabled color otherwise.
                if (viewModelParkingStoppedButtonEnabledGet) {
                    secondCardColor = ViewDataBinding.getColorFromResource(this.secondCard, R.color.color_red_deep)
                } else {
                    secondCardColor = ViewDataBinding.getColorFromResource(this.secondCard, R.color.parking_start_button_disabled)
                }
            }
            // Listeners are assigned only when the view model or a full invalidation is dirty and
            // the model exists; if the model is null, the nulls declared above reach the write
            // phase and clear the cards' click handlers and the animation listener.
            if (dirtyFlags and 6144L != 0L && viewModel != null) {
                stopListener = this.stopClickListener
                if (stopListener == null) {
                    // The stop listener is built with 1 and the extend listener with 0; both get
                    // the current view model on every pass, so the cached instances never keep an
                    // old one.
                    stopListener = ParkingClickListener(1)
                    this.stopClickListener = stopListener
                }
                stopListener.viewModel = viewModel
                extendListener = this.extendClickListener
                if (extendListener == null) {
                    extendListener = ParkingClickListener(0)
                    this.extendClickListener = extendListener
                }
                extendListener.viewModel = viewModel
                lottieAnimationListener = viewModel.getLottieAnimationListener()
            }
            if (dirtyFlags and 6208L != 0L) {
                val viewModelParkingMessage = viewModel?.getParkingMessage()
                updateRegistration(6, viewModelParkingMessage)
                viewModelParkingMessageGet = viewModelParkingMessage?.get()
            }
            if (dirtyFlags and 6272L != 0L) {
                val viewModelParkingStatusColor = viewModel?.getParkingStatusColor()
                updateRegistration(7, viewModelParkingStatusColor)
                // safeUnbox turns a null Integer into 0, so a missing status color writes 0 to
                // both texts.
                viewModelParkingStatusColorGet = ViewDataBinding.safeUnbox(viewModelParkingStatusColor?.get())
            }
            if (dirtyFlags and 6400L != 0L) {
                val viewModelParkingStatus = viewModel?.getParkingStatus()
                updateRegistration(8, viewModelParkingStatus)
                viewModelParkingStatusGet = viewModelParkingStatus?.get()
            }
            if (dirtyFlags and 6656L != 0L) {
                val viewModelAnimationFrame = viewModel?.animationFrame
                updateRegistration(9, viewModelAnimationFrame)
                viewModelAnimationFrameGet = viewModelAnimationFrame?.get()
            }
            // 7168 is 4096 plus 2048 plus the spinner's bit 1024.
            if (dirtyFlags and 7168L != 0L) {
                val viewModelShowStopParkingSpinner = viewModel?.getShowStopParkingSpinner()
                updateRegistration(10, viewModelShowStopParkingSpinner)
                val viewModelShowStopParkingSpinnerGet = viewModelShowStopParkingSpinner?.get() ?: false
                if (dirtyFlags and 7168L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowStopParkingSpinnerGet) 65536L else 32768L
                }
                viewModelShowStopParkingSpinnerGetInt8 = if (viewModelShowStopParkingSpinnerGet) 0 else 8
            }
        }
        // Click and animation listeners depend only on the view model, so they are rewired only
        // when a 6144 bit is set.
        if (dirtyFlags and 6144L != 0L) {
            this.firstCard.setOnClickListener(extendListener)
            // The animation listener of the previous pass is swapped for the current one, if any
            val oldAnimationListener = this.boundAnimationListener
            if (oldAnimationListener != null) {
                this.progressAnimation.removeAnimatorListener(oldAnimationListener)
            }
            if (lottieAnimationListener != null) {
                this.progressAnimation.addAnimatorListener(lottieAnimationListener)
            }
            this.boundAnimationListener = lottieAnimationListener
            this.secondCard.setOnClickListener(stopListener)
        }
        if (dirtyFlags and 6160L != 0L) {
            this.firstCard.setCardBackgroundColor(firstCardColor)
            CardEnabler.setEnabled(this.firstCard, viewModelParkingExtendedButtonEnabledGet)
        }
        // Runs only on a full invalidation, that is, the first pass after init or any later
        // invalidateAll call.
        if (dirtyFlags and 4096L != 0L) {
            CardEnabler.enableLayoutTransitions(this.containerLayout)
        }
        if (dirtyFlags and 6146L != 0L) {
            TextColorBindingAdapter.setTextColorRes(this.statusText, statusTextColor)
        }
        if (dirtyFlags and 7168L != 0L) {
            this.spinnerLayout.setVisibility(viewModelShowStopParkingSpinnerGetInt8)
        }
        if (dirtyFlags and 6656L != 0L) {
            // A null frame skips the call and leaves the animation on the frame it last had.
            if (viewModelAnimationFrameGet != null) {
                this.progressAnimation.applyAnimationFrame(viewModelAnimationFrameGet)
            }
        }
        if (dirtyFlags and 6148L != 0L) {
            this.discInfoLayout.setVisibility(viewModelShowParkingDiscInformationGetInt8)
        }
        if (dirtyFlags and 6152L != 0L) {
            this.stopAndExtendLayout.setVisibility(viewModelShowStopAndExtendViewGetInt8)
        }
        if (dirtyFlags and 6145L != 0L) {
            TextViewBindingAdapter.setText(this.remainingTimeText, viewModelParkingRemainingTimeGet)
        }
        if (dirtyFlags and 6176L != 0L) {
            this.secondCard.setEnabled(viewModelParkingStoppedButtonEnabledGet)
            this.secondCard.setCardBackgroundColor(secondCardColor)
        }
        if (dirtyFlags and 6208L != 0L) {
            TextViewBindingAdapter.setText(this.firstText, viewModelParkingMessageGet)
        }
        if (dirtyFlags and 6272L != 0L) {
            // One status color drives both firstText and secondText.
            TextColorBindingAdapter.setTextColorRes(this.firstText, viewModelParkingStatusColorGet)
            TextColorBindingAdapter.setTextColorRes(this.secondText, viewModelParkingStatusColorGet)
        }
        if (dirtyFlags and 6400L != 0L) {
            TextViewBindingAdapter.setText(this.secondText, viewModelParkingStatusGet)
        }
        // Lets the divider binding run its own pending work at the end of every pass, after this
        // binding's views are written.
        ViewDataBinding.executeBindingsOn(this.includedDivider)
    }

    companion object {
        /**
         * Include table: the layout at slot 6 (stopAndExtendLayout) includes R.layout.divider
         * under the tag divider, bound at slot 12.
         */
        private val includedLayouts = ViewDataBinding.IncludedLayouts(15)
        @JvmField
        val viewIds = SparseIntArray()

        init {
            includedLayouts.setIncludes(
                    6, arrayOf("divider"),
                    intArrayOf(12),
                    intArrayOf(R.layout.divider)
            )
            // The extend and stop icons are mapped by id to slots 13 and 14, which brings the
            // total to the 15 slots requested from mapBindings.
            viewIds.put(dk.ok.android.obrono.R.id.extend_icon, 13)
            viewIds.put(dk.ok.android.obrono.R.id.stop_icon, 14)
        }
    }
}
