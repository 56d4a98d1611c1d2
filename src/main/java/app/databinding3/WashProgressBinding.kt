package app.databinding3

import android.animation.Animator
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import app.animation.LottieAnimationParams
import app.bindingadapters.addAnimatorListener
import app.bindingadapters.applyLottieParams
import app.bindingadapters.setImageResourceId
import app.databinding5.BaseBinding
import app.wash.WashStartedPopoverViewModel
import dk.brarono.feature.common.station.popover.header.ui.DaldaTraFrontPageHeaderView
import dk.brarono.okbilistkit.R
import statecontainers.HeaderStateFlow

/**
 * Binds a WashStartedPopoverViewModel (the takt wash's progress step) to its layout. Each bindings
 * slot is one view: 6 and 2 are the buttons and animation motion layouts, whose states the view
 * model names by constraint id, and 14 and 15 are the included dividers.
 */
class WashProgressBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : SummaryBaseBinding(
    bindingComponent,
    root,
    bindings[6] as MotionLayout,
    bindings[2] as MotionLayout,
    bindings[15] as BaseBinding,
    bindings[14] as BaseBinding,
    bindings[12] as LinearLayout,
    bindings[9] as ImageView,
    bindings[8] as CardView,
    bindings[3] as LottieAnimationView,
    bindings[5] as TextView,
    bindings[4] as TextView
) {
    /**
     * mapBindings fills 18 slots. Slots 0 to 15 are tagged views and includes; 16 and 17 are found
     * only by id through viewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds)
    )

    var stopClickListener: WashOrDialClickListener? = null
    var actionClickListener: WashOrDialClickListener? = null

    /**
     * Bits 0 to 10 mark one observable slot each (see onFieldChange), 0x800 a new view model and
     * 0x1000 invalidateAll. The starting value of -1 is replaced by invalidateAll in init.
     */
    var mDirtyFlags: Long = -1
    val header: DaldaTraFrontPageHeaderView
    val stopButtonTitle: TextView
    val actionsContainer: LinearLayout
    val actionCard: CardView
    val stopDescription: TextView

    init {
        topLayout.setTag(null)
        bottomLayout.setTag(null)
        setContainedBinding(leftPanel)
        setContainedBinding(rightPanel)
        (bindings[0] as NestedScrollView).setTag(null)
        header = bindings[1] as DaldaTraFrontPageHeaderView
        header.setTag(null)
        stopButtonTitle = bindings[10] as TextView
        stopButtonTitle.setTag(null)
        actionsContainer = bindings[11] as LinearLayout
        actionsContainer.setTag(null)
        actionCard = bindings[13] as CardView
        actionCard.setTag(null)
        stopDescription = bindings[7] as TextView
        stopDescription.setTag(null)
        container.setTag(null)
        icon.setTag(null)
        card.setTag(null)
        animation.setTag(null)
        title.setTag(null)
        subtitle.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        private val includedLayouts: IncludedLayouts = IncludedLayouts(18).apply {
            // Both dividers are included inside slot 6, the buttons motion layout, and land in
            // slots 14 and 15.
            setIncludes(
                6,
                arrayOf("divider", "divider"),
                intArrayOf(14, 15),
                intArrayOf(R.layout.divider, R.layout.divider)
            )
        }

        private val viewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(dk.ok.android.obrono.R.id.washLoader, 16)
            put(dk.ok.android.obrono.R.id.stopButtonContainer, 17)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Read and clear under the lock, so a change arriving during this pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.mViewModel
        var actionsVisibility = 0
        var headerState: HeaderStateFlow? = null
        var infoVisibility = 0
        var stopping = false
        var description: String? = null
        var animatorListener: Animator.AnimatorListener? = null
        var waitingConstraint = 0
        var labelColorRes = 0
        var status: String? = null
        var animationParams: LottieAnimationParams? = null
        var buttonsConstraint = 0
        var stopClickListener: WashOrDialClickListener? = null
        var actionClickListener: WashOrDialClickListener? = null
        // Every mask also holds 0x1800, so a new view model or invalidateAll recomputes every
        // value, not just the changed field.
        if ((dirtyFlags and 0x1801L) != 0L) {
            val actionsVisible: ObservableBoolean? = viewModel?.actionsVisible
            updateRegistration(0, actionsVisible)
            actionsVisibility = if (actionsVisible?.get() == true) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            headerState = viewModel?.headerState
            // A StateFlow is observed through the lifecycle owner, so it has its own registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, headerState)
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            val headerVisible: ObservableBoolean? = viewModel?.headerVisible
            updateRegistration(2, headerVisible)
            infoVisibility = if (headerVisible?.get() == true) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            val stoppingFlag: ObservableBoolean? = viewModel?.stoppingFlag
            updateRegistration(3, stoppingFlag)
            stopping = stoppingFlag?.get() ?: false
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            val descriptionText = viewModel?.descriptionText
            updateRegistration(4, descriptionText)
            description = descriptionText?.get()
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            val minimizeHandler = viewModel?.minimizeHandler
            updateRegistration(5, minimizeHandler)
            animatorListener = minimizeHandler?.get()
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            val waiting = viewModel?.waitingConstraint
            updateRegistration(6, waiting)
            waitingConstraint = waiting?.get() ?: 0
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            val statusColor = viewModel?.statusColor
            updateRegistration(7, statusColor)
            // safeUnbox turns a null resource id into 0, which leaves the label colours as they are.
            labelColorRes = ViewDataBinding.safeUnbox(statusColor?.get())
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            val statusText = viewModel?.statusText
            updateRegistration(8, statusText)
            status = statusText?.get()
        }
        if ((dirtyFlags and 0x1a00L) != 0L) {
            val params = viewModel?.animationParams
            updateRegistration(9, params)
            animationParams = params?.get()
        }
        if ((dirtyFlags and 0x1c00L) != 0L) {
            val stopButtonConstraint = viewModel?.stopButtonConstraint
            updateRegistration(10, stopButtonConstraint)
            buttonsConstraint = stopButtonConstraint?.get() ?: 0
        }
        // The listeners are created once and reused. Only their view model is repointed. With no
        // view model they stay null, and the views lose their click handlers.
        if ((dirtyFlags and 0x1800L) != 0L && viewModel != null) {
            stopClickListener = this.stopClickListener ?: WashOrDialClickListener(1)
            this.stopClickListener = stopClickListener
            stopClickListener.viewModel = viewModel
            actionClickListener = this.actionClickListener ?: WashOrDialClickListener(0)
            this.actionClickListener = actionClickListener
            actionClickListener.viewModel = viewModel
        }

        // A 0 constraint id (no view model yet) leaves a motion layout where it is.
        if ((dirtyFlags and 0x1c00L) != 0L && buttonsConstraint != 0) {
            topLayout.transitionToState(buttonsConstraint)
        }
        if ((dirtyFlags and 0x1840L) != 0L && waitingConstraint != 0) {
            bottomLayout.transitionToState(waitingConstraint)
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            header.setViewModel(headerState)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            // Stopping: the stopped title in dark grey, the call-assistance text and the phone
            // icon. Otherwise the stop title in white, the stop text and the cancel icon.
            stopButtonTitle.setText(if (stopping) R.string.wash_progress_stopped_button_title else R.string.wash_progress_stop_button_title)
            stopButtonTitle.setTextColor(ContextCompat.getColor(stopButtonTitle.context, if (stopping) R.color.text_wash_dark_grey else R.color.white))
            stopDescription.setText(if (stopping) R.string.wash_call_assistance_text else R.string.wash_progress_stop_text)
            setImageResourceId(icon, if (stopping) R.drawable.phone_icon else R.drawable.fortryd_icon)
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            actionsContainer.visibility = actionsVisibility
        }
        if ((dirtyFlags and 0x1800L) != 0L) {
            actionCard.setOnClickListener(actionClickListener)
            card.setOnClickListener(stopClickListener)
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            container.visibility = infoVisibility
        }
        if ((dirtyFlags and 0x1820L) != 0L && animatorListener != null) {
            animation.addAnimatorListener(animatorListener)
        }
        if ((dirtyFlags and 0x1a00L) != 0L && animationParams != null) {
            animation.applyLottieParams(animationParams)
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            TextViewBindingAdapter.setText(title, status)
        }
        if ((dirtyFlags and 0x1880L) != 0L && labelColorRes != 0) {
            val labelColor = ContextCompat.getColor(root.context, labelColorRes)
            title.setTextColor(labelColor)
            subtitle.setTextColor(labelColor)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(subtitle, description)
        }
        // Included dividers are bound after this layout's own views in the same pass.
        executeBindingsOn(rightPanel)
        executeBindingsOn(leftPanel)
    }

    override fun setViewModel(viewModel: WashStartedPopoverViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x800 forces every view-model-dependent block to rerun. Variable id 5 matches
            // setVariable.
            this.mDirtyFlags = this.mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Pending work in either included divider also counts as pending here.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return rightPanel.hasPendingBindings() || leftPanel.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x1000 is in every block mask, so the next pass rebinds everything.
            this.mDirtyFlags = 0x1000L
        }
        rightPanel.invalidateAll()
        leftPanel.invalidateAll()
        requestRebind()
    }

    /**
     * Slot n marks bit 1 shl n: 0 actionsVisible, 1 headerState, 2 headerVisible, 3 stoppingFlag,
     * 4 descriptionText, 5 minimizeHandler, 6 waitingConstraint, 7 statusColor, 8 statusText, 9
     * animationParams, 10 stopButtonConstraint. Only a whole-object change (field id 0) counts.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..10 || fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
        }
        return true
    }

    /**
     * The dividers get the same owner so lifecycle-aware observation in them follows this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        rightPanel.setLifecycleOwner(lifecycleOwner)
        leftPanel.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 5, the view model, is accepted. Any other id returns false.
        if (5 == variableId) {
            setViewModel(variable as WashStartedPopoverViewModel?)
            return true
        }
        return false
    }
}
