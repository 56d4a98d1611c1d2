/*
 * Drives a wash-progress screen from a WashStartedPopoverViewModel. Each observable field read
 * from the view model is registered under a local id, and onFieldChange turns a change into that
 * id's dirty bit. executeBindings takes and clears the flags under the lock, rereads only the
 * flagged fields, derives visibilities, colors and resource ids, and writes only the views tied to
 * those bits. Bit 0x10000 (new view model) and bit 0x20000 (invalidateAll) are part of every
 * group's mask, so either one reruns all groups. The two included divider bindings share the
 * lifecycle owner, invalidation, pending state and execution with this binding.
 */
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
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import app.animation.LottieAnimationParams
import app.bindingadapters.CardBackgroundBinder
import app.bindingadapters.setImageResourceId
import app.bindingadapters.applyLottieParams
import app.databinding5.BaseBinding
import kotlinx.coroutines.flow.StateFlow
import app.wash.WashStartedPopoverViewModel
import dk.brarono.feature.common.station.popover.header.ui.DaldaTraFrontPageHeaderView
import dk.brarono.okbilistkit.R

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
     * mapBindings fills 18 slots. The two dividers included from slot 6 go to 14 and 15, and the
     * ids in viewsWithIds go to 16 and 17.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds)
    )

    var stopClickListener: WashOrDialClickListener? = null
    var actionClickListener: WashOrDialClickListener? = null
    /**
     * -1 marks every bit until init's invalidateAll replaces it with 0x20000.
     */
    var mDirtyFlags: Long = -1
    /**
     * This holds the listener currently added to the animation, so the next bind can remove it
     * before adding a new one instead of stacking listeners.
     */
    private var boundAnimatorListener: Animator.AnimatorListener? = null
    val header: DaldaTraFrontPageHeaderView
    val stopButtonTitle: TextView
    val actionsContainer: LinearLayout
    val actionCard: CardView
    val stopDescription: TextView

    init {
        topLayout.setTag(null)
        bottomLayout.setTag(null)
        // Both dividers are registered as contained bindings before invalidateAll runs, and
        // invalidateAll invalidates them too.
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
        this.title.setTag(null)
        this.subtitle.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        // Read only by this binding, in mapBindings.
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(18).apply {
            // Slot 6 includes two divider layouts, and their bindings are mapped to slots 14 and
            // 15.
            setIncludes(
                6,
                arrayOf("divider", "divider"),
                intArrayOf(14, 15),
                intArrayOf(R.layout.divider, R.layout.divider)
            )
        }

        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray().apply {
            // These ids are only located into slots 16 and 17; no field of this binding holds
            // either view.
            put(dk.ok.android.obrono.R.id.washLoader, 16)
            put(dk.ok.android.obrono.R.id.stopButtonContainer, 17)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // mViewModel is set by setViewModel; when it is null every field read below falls back to
        // null, false or 0.
        val viewModel = this.mViewModel
        var actionsVisibility = 0
        var headerViewState: StateFlow<*>? = null
        var infoContainerVisibility = 0
        var progressState = 0
        var stopClickListener: WashOrDialClickListener? = null
        var actionClickListener: WashOrDialClickListener? = null
        var contentState = 0
        var isStopped = false
        var stopButtonVisibility = 0
        var subtitle: String? = null
        var isStopHighlighted = false
        var title: String? = null
        var animationParams: LottieAnimationParams? = null
        var animatorListener: Animator.AnimatorListener? = null
        var labelColor = 0
        var labelsVisibility = 0
        // 0x3fdef covers bits 0–3, 5–8 and 10–17. Each block below tests its own field bit
        // together with 0x30000, so a new view model or invalidateAll rereads every field.
        if ((dirtyFlags and 0x3fdefL) != 0L) {
            if ((dirtyFlags and 0x30001L) != 0L) {
                val isActionsVisible = viewModel?.actionsVisible
                // Registering under id 0 means a later change to this field reaches onFieldChange
                // with localFieldId 0, which sets bit 0x1.
                updateRegistration(0, isActionsVisible)
                val actionsVisible = isActionsVisible?.get() ?: false
                dirtyFlags = dirtyFlags or if (actionsVisible) 0x80000L else 0x40000L
                // A false or missing value hides the actions container with GONE, so it takes no
                // space.
                actionsVisibility = if (!actionsVisible) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x30002L) != 0L) {
                headerViewState = viewModel?.headerState
                // The header state is observed as a StateFlow under id 1, and the flow object
                // itself is handed to the header view.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, headerViewState)
                headerViewState?.value
            }
            if ((dirtyFlags and 0x30004L) != 0L) {
                val isInfoContainerVisible = viewModel?.minimizeAllowed
                updateRegistration(2, isInfoContainerVisible)
                // minimizeAllowed decides whether container is VISIBLE or GONE.
                val infoContainerVisible = isInfoContainerVisible?.get() ?: false
                dirtyFlags = dirtyFlags or if (infoContainerVisible) 0x200000000L else 0x100000000L
                infoContainerVisibility = if (!infoContainerVisible) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x30008L) != 0L) {
                val isStoppedField = viewModel?.stoppingFlag
                updateRegistration(3, isStoppedField)
                isStopped = isStoppedField?.get() ?: false
                // isStopped sets one of two groups of four derived bits. True sets 0x2000000,
                // 0x8000000, 0x20000000 and 0x80000000; false sets 0x1000000, 0x4000000,
                // 0x10000000 and 0x40000000. The resource lookups below read these bits.
                dirtyFlags = dirtyFlags or if (isStopped) 0xAA000000L else 0x55000000L
            }
            if ((dirtyFlags and 0x30020L) != 0L) {
                val isStopHighlightedField = viewModel?.headerVisible
                updateRegistration(5, isStopHighlightedField)
                isStopHighlighted = isStopHighlightedField?.get() ?: false
                // headerVisible picks 0x800000000 (red) or 0x400000000 (white) for the stop card
                // background.
                dirtyFlags = dirtyFlags or if (isStopHighlighted) 0x800000000L else 0x400000000L
            }
            if ((dirtyFlags and 0x30040L) != 0L) {
                val subtitleField = viewModel?.statusText
                updateRegistration(6, subtitleField)
                subtitle = subtitleField?.get() as String?
            }
            if ((dirtyFlags and 0x30080L) != 0L) {
                val animatorListenerField = viewModel?.minimizeHandler
                updateRegistration(7, animatorListenerField)
                animatorListener = animatorListenerField?.get() as Animator.AnimatorListener?
            }
            if ((dirtyFlags and 0x30100L) != 0L) {
                val progressStateField = viewModel?.waitingConstraint
                updateRegistration(8, progressStateField)
                // A missing field gives state 0, which bottomLayout is asked to transition to.
                progressState = progressStateField?.get() ?: 0
            }
            if ((dirtyFlags and 0x30400L) != 0L) {
                val isLabelsVisible = viewModel?.interactionLocked
                updateRegistration(10, isLabelsVisible)
                val labelsVisible = isLabelsVisible?.get() ?: false
                dirtyFlags = dirtyFlags or if (labelsVisible) 0x800000L else 0x400000L
                // Labels use INVISIBLE rather than GONE, so title and subtitle keep their space
                // when hidden.
                labelsVisibility = if (!labelsVisible) View.INVISIBLE else View.VISIBLE
            }
            if ((dirtyFlags and 0x30800L) != 0L) {
                val labelColorRes = viewModel?.statusColor
                updateRegistration(11, labelColorRes)
                // A null color resource unboxes to 0 and gives labelColor 0, a fully transparent
                // color int, instead of a resource lookup.
                val colorRes = ViewDataBinding.safeUnbox(labelColorRes?.get() as Int?)
                labelColor = if (colorRes != 0) ContextCompat.getColor(root.context, colorRes) else 0
            }
            // Listeners are only prepared on a new view model or a full rebind. With a null view
            // model both locals stay null and the clicks are cleared further down.
            if ((dirtyFlags and 0x30000L) != 0L && viewModel != null) {
                stopClickListener = this.stopClickListener
                if (stopClickListener == null) {
                    // Each listener is created once, with 1 for the stop card and 0 for the action
                    // card, and is only retargeted to the current view model afterwards.
                    stopClickListener = WashOrDialClickListener(1)
                    this.stopClickListener = stopClickListener
                }
                stopClickListener.viewModel = viewModel
                actionClickListener = this.actionClickListener
                if (actionClickListener == null) {
                    actionClickListener = WashOrDialClickListener(0)
                    this.actionClickListener = actionClickListener
                }
                actionClickListener.viewModel = viewModel
            }
            if ((dirtyFlags and 0x31000L) != 0L) {
                val titleField = viewModel?.descriptionText
                updateRegistration(12, titleField)
                title = titleField?.get() as String?
            }
            if ((dirtyFlags and 0x32000L) != 0L) {
                val animationParamsField = viewModel?.animationParams
                updateRegistration(13, animationParamsField)
                animationParams = animationParamsField?.get() as LottieAnimationParams?
            }
            if ((dirtyFlags and 0x34000L) != 0L) {
                val contentStateField = viewModel?.stopButtonConstraint
                updateRegistration(14, contentStateField)
                contentState = contentStateField?.get() ?: 0
            }
            if ((dirtyFlags and 0x38000L) != 0L) {
                // This reads the same actionsVisible field as id 0, registered again under id 15,
                // and maps it to VISIBLE or INVISIBLE for the stop card.
                val isStopButtonVisible = viewModel?.actionsVisible
                updateRegistration(15, isStopButtonVisible)
                val stopButtonVisible = isStopButtonVisible?.get() ?: false
                dirtyFlags = dirtyFlags or if (stopButtonVisible) 0x200000L else 0x100000L
                stopButtonVisibility = if (stopButtonVisible) View.VISIBLE else View.INVISIBLE
            }
        }

        // Each resource id is resolved only when its derived bit is set and is 0 otherwise, so
        // only the branch matching isStopped and the highlight flag gets a real id.
        val stoppedTitleRes = if ((dirtyFlags and 0x80000000L) != 0L) R.string.wash_progress_stopped_button_title else 0
        val phoneIconRes = if ((dirtyFlags and 0x2000000L) != 0L) R.drawable.phone_icon else 0
        val cancelIconRes = if ((dirtyFlags and 0x1000000L) != 0L) R.drawable.fortryd_icon else 0
        val stopTextRes = if ((dirtyFlags and 0x4000000L) != 0L) R.string.wash_progress_stop_text else 0
        // White matches 0x10000000 (not stopped) or 0x400000000 (not highlighted), so it serves
        // both the running title color and the unhighlighted background.
        val whiteColorRes = if ((dirtyFlags and 0x410000000L) != 0L) R.color.white else 0
        val darkGreyColorRes = if ((dirtyFlags and 0x20000000L) != 0L) R.color.text_wash_dark_grey else 0
        val redColorRes = if ((dirtyFlags and 0x800000000L) != 0L) R.color.app_cvi_red_700 else 0
        val callAssistanceTextRes = if ((dirtyFlags and 0x8000000L) != 0L) R.string.wash_call_assistance_text else 0
        val stopTitleRes = if ((dirtyFlags and 0x40000000L) != 0L) R.string.wash_progress_stop_button_title else 0

        val stoppedFlags = dirtyFlags and 0x30008L
        var buttonTitleRes = 0
        var iconRes = 0
        var descriptionRes = 0
        var buttonTitleColorRes = 0
        if (stoppedFlags != 0L) {
            // When stopped, the button shows the stopped title, the phone icon, the
            // call-assistance text and dark grey; when running, it shows the stop title, the
            // cancel icon, the stop text and white.
            buttonTitleRes = if (!isStopped) stopTitleRes else stoppedTitleRes
            iconRes = if (!isStopped) cancelIconRes else phoneIconRes
            descriptionRes = if (isStopped) callAssistanceTextRes else stopTextRes
            buttonTitleColorRes = if (!isStopped) whiteColorRes else darkGreyColorRes
        }
        val highlightFlags = dirtyFlags and 0x30020L
        var stopButtonColorRes = 0
        if (highlightFlags != 0L) {
            // A highlighted stop card uses the red background, and otherwise white. Both ids
            // resolve because the highlight bit was set in the same pass.
            stopButtonColorRes = if (isStopHighlighted) redColorRes else whiteColorRes
        }

        if ((dirtyFlags and 0x34000L) != 0L) {
            // Both motion layouts jump to state ids taken straight from the view model.
            topLayout.transitionToState(contentState)
        }
        if ((dirtyFlags and 0x30100L) != 0L) {
            bottomLayout.transitionToState(progressState)
        }
        if ((dirtyFlags and 0x30002L) != 0L) {
            header.setViewModel(headerViewState)
        }
        if (stoppedFlags != 0L) {
            stopButtonTitle.setText(buttonTitleRes)
            // A 0 color id leaves the current text color untouched. If getColor throws, the id is
            // used directly as a color int.
            if (buttonTitleColorRes != 0) {
                // Falls back to the raw value when it is not a color resource
                try {
                    stopButtonTitle.setTextColor(ContextCompat.getColor(stopButtonTitle.context, buttonTitleColorRes))
                } catch (e: Exception) {
                    stopButtonTitle.setTextColor(buttonTitleColorRes)
                }
            }
            stopDescription.setText(descriptionRes)
            setImageResourceId(icon, iconRes)
        }
        if ((dirtyFlags and 0x30001L) != 0L) {
            actionsContainer.visibility = actionsVisibility
        }
        if ((dirtyFlags and 0x30000L) != 0L) {
            // Both listeners are set together. With no view model both are null, which clears the
            // clicks.
            actionCard.setOnClickListener(actionClickListener)
            card.setOnClickListener(stopClickListener)
        }
        if ((dirtyFlags and 0x30004L) != 0L) {
            container.visibility = infoContainerVisibility
        }
        if ((dirtyFlags and 0x38000L) != 0L) {
            // The stop card's visibility follows actionsVisible through id 15, independently of
            // the actions container.
            card.visibility = stopButtonVisibility
        }
        if (highlightFlags != 0L) {
            CardBackgroundBinder.setBackgroundColorRes(card, stopButtonColorRes)
        }
        if ((dirtyFlags and 0x30080L) != 0L) {
            // The old listener is removed before the new one is stored and added; a null new
            // listener only removes the old one.
            boundAnimatorListener?.let { animation.removeAnimatorListener(it) }
            boundAnimatorListener = animatorListener
            animatorListener?.let { animation.addAnimatorListener(it) }
        }
        if ((dirtyFlags and 0x32000L) != 0L) {
            // Null params leave the animation as it is.
            animationParams?.let { animation.applyLottieParams(it) }
        }
        if ((dirtyFlags and 0x31000L) != 0L) {
            TextViewBindingAdapter.setText(this.title, title)
        }
        if ((dirtyFlags and 0x30800L) != 0L) {
            // The same color goes to both labels, so a zero colorRes makes both transparent.
            this.title.setTextColor(labelColor)
            this.subtitle.setTextColor(labelColor)
        }
        if ((dirtyFlags and 0x30400L) != 0L) {
            this.title.visibility = labelsVisibility
            this.subtitle.visibility = labelsVisibility
        }
        if ((dirtyFlags and 0x30040L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, subtitle)
        }
        // The dividers are executed on every pass, even when this binding's own flags produced no
        // writes.
        executeBindingsOn(rightPanel)
        executeBindingsOn(leftPanel)
    }

    /**
     * Setting bit 0x10000 is enough to refresh everything, because every group mask contains it.
     * Field registrations are swapped during the next executeBindings.
     */
    override fun setViewModel(viewModel: WashStartedPopoverViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x10000L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Pending means any own dirty bit, or pending work in either divider.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (rightPanel.hasPendingBindings()) {
            return true
        }
        if (leftPanel.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 131072 is 0x20000, the full-rebind bit shared by every group mask; earlier bits are
            // overwritten.
            this.mDirtyFlags = 131072L
        }
        rightPanel.invalidateAll()
        leftPanel.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local id n maps to bit 1 shl n for ids 0–15; other ids are ignored.
        val flag = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            6 -> 0x40L
            7 -> 0x80L
            8 -> 0x100L
            9 -> 0x200L
            10 -> 0x400L
            11 -> 0x800L
            12 -> 0x1000L
            13 -> 0x2000L
            14 -> 0x4000L
            15 -> 0x8000L
            else -> return false
        }
        // Only fieldId 0, a change of the whole observed value, marks the bit; returning true lets
        // the data binding runtime schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or flag
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The dividers get the same owner, so everything bound under this binding follows one
        // lifecycle.
        rightPanel.setLifecycleOwner(lifecycleOwner)
        leftPanel.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 5 is routed through setViewModel; every other id is refused with false.
        if (5 == variableId) {
            setViewModel(variable as WashStartedPopoverViewModel?)
            return true
        }
        return false
    }
}
