/*
 * Binds a free EV charging popover layout to a FreeEVPopoverViewModel and keeps the views in step
 * with its observable fields. Each of the fourteen observable fields owns one bit in dirtyFlags
 * (registration id n sets bit 1 shl n); two further bits mark a replaced view model and a full
 * invalidation. onFieldChange and setViewModel set bits under a lock. executeBindings then takes
 * and clears them, re-reads and re-registers only the fields whose masks match, and pushes the
 * values into the texts, two Lottie views, the view switcher and the start/stop buttons.
 * Construction maps the layout's views into an array, and fixed slots of it become the view
 * fields.
 */
package app.databinding2

import android.animation.Animator
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.animation.LottieAnimationParams
import app.bindingadapters.SwitcherBindings
import app.bindingadapters.addAnimatorListener
import app.bindingadapters.applyLottieParams
import app.bindingadapters.setTopPaddingDp
import app.bindingadapters.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel

/**
 * The private constructor receives the array built by mapBindings; slots 4, 9, 2, 1 and 3 go to
 * the base class and the rest are taken in init.
 */
class FreeEvPopoverBinding2 private constructor(
    view: View,
    component: DataBindingComponent?,
    os: Array<Any?>
) : FreeEvPopoverBinding(
    component, view, os[4] as TextView,
    os[9] as View,
    os[2] as LottieAnimationView,
    os[1] as LottieAnimationView,
    os[3] as TextView
) {

    /**
     * Created lazily in executeBindings and reused on later passes, so a new view model only
     * replaces the listener's viewModel, never the listener object.
     */
    var stopClickListener: FreeEVPopoverClickListener? = null
    var startClickListener: FreeEVPopoverClickListener? = null
    /**
     * The listener currently attached to freeEvPopoverAnimation, remembered so it can be removed
     * when the view model exposes a different one.
     */
    private var boundAnimatorListener: Animator.AnimatorListener? = null
    /**
     * Bits 0–13 are the observable fields, 16384 (bit 14) a replaced view model, and 32768 (bit
     * 15) a full invalidation. The initial -1 is overwritten by invalidateAll in init before any
     * bind runs.
     */
    var dirtyFlags = -1L
    val viewSwitcher: ViewSwitcher
    val startButton: MaterialCardView
    val stopButton: MaterialCardView
    val stopButtonLabel: TextView
    val stopButtonProgress: ProgressBar

    /**
     * The view fields are tagged here. setRootTag then links the root view to this binding, and
     * invalidateAll schedules the first full bind.
     */
    init {
        freeEvPopoverSubTitle.tag = null
        freeEvPopoverAnimation.tag = null
        freeEvPopoverAnimationBottom.tag = null
        viewSwitcher = os[0] as ViewSwitcher
        viewSwitcher.tag = null
        startButton = os[5] as MaterialCardView
        startButton.tag = null
        stopButton = os[6] as MaterialCardView
        stopButton.tag = null
        stopButtonLabel = os[7] as TextView
        stopButtonLabel.tag = null
        stopButtonProgress = os[8] as ProgressBar
        stopButtonProgress.tag = null
        freeEvPopoverTitle.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        // Snapshot and clear happen inside one lock, so a field that changes while bindings run
        // sets fresh bits for the next pass instead of being wiped.
        var localDirty = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }
        val viewModel = mViewModel
        var lottieAnimatorListener: Animator.AnimatorListener? = null
        var startButtonVisibility = 0
        var stopButtonVisibility = 0
        var bodyText: String? = null
        var viewState: FreeEVPopoverViewModel.State? = null
        var customTopMargin: Int? = null
        var titleText: String? = null
        var currentLottieAnimationParams: LottieAnimationParams? = null
        var loopLottieAnimationParams: LottieAnimationParams? = null
        var lottieViewTopMargin: Int? = null
        var lottieFile = 0
        var showLoopingLootie = false
        var loopLottieFile = 0
        var startListener: FreeEVPopoverClickListener? = null
        var stopListener: FreeEVPopoverClickListener? = null
        var stopButtonLabelVisibility = 0
        var stopButtonProgressVisibility = 0

        // Every mask below lies within these 16 bits, so when none is set nothing is read or
        // written.
        if (localDirty and 0xffffL != 0L) {
            // 0xc000 is the replaced-model bit plus the invalidation bit. With a null view model
            // both listeners stay null, and the setOnClickListener calls further down then clear
            // the buttons' clicks.
            if (localDirty and 0xc000L != 0L && viewModel != null) {
                stopListener = stopClickListener
                if (stopListener == null) {
                    stopListener = FreeEVPopoverClickListener(1)
                    stopClickListener = stopListener
                }
                stopListener.viewModel = viewModel

                startListener = startClickListener
                if (startListener == null) {
                    startListener = FreeEVPopoverClickListener(0)
                    startClickListener = startListener
                }
                startListener.viewModel = viewModel
            }
            // Each mask is the field's own bit plus 0xc000, so a field is re-read when it changes
            // or when everything is refreshed. For example, a titleText change sets 128, and
            // 0xc080 matches only the title block.
            if (localDirty and 0xc001L != 0L) {
                val viewStateLocalField = viewModel?.viewState
                // updateRegistration moves the change listener to the current observable, so later
                // changes reach onFieldChange with localFieldId 0.
                updateRegistration(0, viewStateLocalField)
                viewState = viewStateLocalField?.get()
            }
            if (localDirty and 0xc002L != 0L) {
                val lottieViewTopMarginLocalField = viewModel?.lottieViewTopMargin
                updateRegistration(1, lottieViewTopMarginLocalField)
                lottieViewTopMargin = lottieViewTopMarginLocalField?.get()
            }
            if (localDirty and 0xc004L != 0L) {
                val customTopMarginLocalField = viewModel?.customTopMargin
                updateRegistration(2, customTopMarginLocalField)
                customTopMargin = customTopMarginLocalField?.get()
            }
            if (localDirty and 0xc008L != 0L) {
                val lottieAnimatorListenerLocalField = viewModel?.lottieAnimatorListener
                updateRegistration(3, lottieAnimatorListenerLocalField)
                lottieAnimatorListener = lottieAnimatorListenerLocalField?.get()
            }
            val startButtonDirty = localDirty and 0xc010L
            if (startButtonDirty != 0L) {
                val isStartButtonVisibleLocalField = viewModel?.isStartButtonVisible
                updateRegistration(4, isStartButtonVisibleLocalField)
                // safeUnbox turns null into false, so an unset value or a missing view model
                // leaves the button INVISIBLE (4). It then keeps its layout space, unlike GONE
                // (8).
                val startButtonVisible = ViewDataBinding.safeUnbox(isStartButtonVisibleLocalField?.get())
                if (startButtonDirty != 0L) {
                    localDirty = localDirty or if (startButtonVisible) 524288L else 262144L
                }
                startButtonVisibility = if (!startButtonVisible) 4 else 0
            }
            val stopButtonDirty = localDirty and 0xc020L
            if (stopButtonDirty != 0L) {
                val isStopButtonVisibleLocalField = viewModel?.isStopButtonVisible
                updateRegistration(5, isStopButtonVisibleLocalField)
                val stopButtonVisible = ViewDataBinding.safeUnbox(isStopButtonVisibleLocalField?.get())
                if (stopButtonDirty != 0L) {
                    localDirty = localDirty or if (stopButtonVisible) 131072L else 65536L
                }
                stopButtonVisibility = if (!stopButtonVisible) 4 else 0
            }
            if (localDirty and 0xc040L != 0L) {
                val bodyTextLocalField = viewModel?.bodyText
                updateRegistration(6, bodyTextLocalField)
                bodyText = bodyTextLocalField?.get()
            }
            if (localDirty and 0xc080L != 0L) {
                val titleTextLocalField = viewModel?.titleText
                updateRegistration(7, titleTextLocalField)
                titleText = titleTextLocalField?.get()
            }
            val stopLoadingDirty = localDirty and 0xc100L
            if (stopLoadingDirty != 0L) {
                val showStopButtonLoadingLocalField = viewModel?.showStopButtonLoading
                // The label defaults to GONE and becomes VISIBLE only when not loading. A null
                // field unboxes to false, so it yields a visible label and a GONE progress bar.
                stopButtonLabelVisibility = 8
                updateRegistration(8, showStopButtonLoadingLocalField)
                val showStopButtonLoading = ViewDataBinding.safeUnbox(showStopButtonLoadingLocalField?.get())
                if (stopLoadingDirty != 0L) {
                    localDirty = localDirty or if (showStopButtonLoading) 10485760L else 5242880L
                }
                // The progress replaces the label while the stop request is loading
                stopButtonProgressVisibility = if (showStopButtonLoading) 0 else 8
                if (!showStopButtonLoading) {
                    stopButtonLabelVisibility = 0
                }
            }
            if (localDirty and 0xc200L != 0L) {
                val loopLottieFileLocalField = viewModel?.loopLottieFile
                updateRegistration(9, loopLottieFileLocalField)
                // safeUnbox yields 0 when the field or its value is null, and 0 is what
                // setAnimation then receives.
                loopLottieFile = ViewDataBinding.safeUnbox(loopLottieFileLocalField?.get())
            }
            if (localDirty and 0xc400L != 0L) {
                val currentLottieAnimationParamsLocalField = viewModel?.currentLottieAnimationParams
                updateRegistration(10, currentLottieAnimationParamsLocalField)
                currentLottieAnimationParams = currentLottieAnimationParamsLocalField?.get()
            }
            if (localDirty and 0xc800L != 0L) {
                val loopLottieAnimationParamsLocalField = viewModel?.loopLottieAnimationParams
                updateRegistration(11, loopLottieAnimationParamsLocalField)
                loopLottieAnimationParams = loopLottieAnimationParamsLocalField?.get()
            }
            if (localDirty and 0xd000L != 0L) {
                val lottieFileLocalField = viewModel?.lottieFile
                updateRegistration(12, lottieFileLocalField)
                lottieFile = ViewDataBinding.safeUnbox(lottieFileLocalField?.get())
            }
            if (localDirty and 0xe000L != 0L) {
                val showLoopingLootieLocalField = viewModel?.showLoopingLootie
                updateRegistration(13, showLoopingLootieLocalField)
                showLoopingLootie = ViewDataBinding.safeUnbox(showLoopingLootieLocalField?.get())
            }
        }

        // The second phase writes only values whose bits were set. The values come from the first
        // phase, so both phases must use the same mask per field.
        if (localDirty and 0xc040L != 0L) {
            TextViewBindingAdapter.setText(freeEvPopoverSubTitle, bodyText)
        }
        if (localDirty and 0xc008L != 0L) {
            // The old listener is removed before the new one is added. Otherwise the animation
            // would keep notifying both after the view model swaps listeners.
            boundAnimatorListener?.let { freeEvPopoverAnimation.removeAnimatorListener(it) }
            boundAnimatorListener = lottieAnimatorListener
            lottieAnimatorListener?.let { freeEvPopoverAnimation.addAnimatorListener(it) }
        }
        if (localDirty and 0xc400L != 0L) {
            // Null params leave the animation view's current settings untouched.
            currentLottieAnimationParams?.let { freeEvPopoverAnimation.applyLottieParams(it) }
        }
        // This runs only on a full invalidation (32768), not on a new view model or a field
        // change.
        if (localDirty and 0x8000L != 0L) {
            freeEvPopoverAnimation.bringToFront()
        }
        if (localDirty and 0xc002L != 0L) {
            // Both Lottie views get the same top padding from lottieViewTopMargin, including when
            // it is null.
            setTopPaddingDp(freeEvPopoverAnimation, lottieViewTopMargin)
            setTopPaddingDp(freeEvPopoverAnimationBottom, lottieViewTopMargin)
        }
        if (localDirty and 0xd000L != 0L) {
            // freeEvPopoverAnimation takes lottieFile, while the bottom view uses loopLottieFile
            // and is shown or hidden by showLoopingLootie.
            freeEvPopoverAnimation.setAnimation(lottieFile)
        }
        if (localDirty and 0xc800L != 0L) {
            loopLottieAnimationParams?.let { freeEvPopoverAnimationBottom.applyLottieParams(it) }
        }
        if (localDirty and 0xc200L != 0L) {
            freeEvPopoverAnimationBottom.setAnimation(loopLottieFile)
        }
        if (localDirty and 0xe000L != 0L) {
            freeEvPopoverAnimationBottom.setVisible(showLoopingLootie)
        }
        if (localDirty and 0xc001L != 0L) {
            SwitcherBindings.setViewState(viewSwitcher, viewState)
        }
        if (localDirty and 0xc000L != 0L) {
            // Both buttons are set together because both listeners come from the same 0xc000
            // block.
            startButton.setOnClickListener(startListener)
            stopButton.setOnClickListener(stopListener)
        }
        if (localDirty and 0xc010L != 0L) {
            startButton.setVisibility(startButtonVisibility)
        }
        if (localDirty and 0xc020L != 0L) {
            stopButton.setVisibility(stopButtonVisibility)
        }
        if (localDirty and 0xc100L != 0L) {
            stopButtonLabel.setVisibility(stopButtonLabelVisibility)
            stopButtonProgress.setVisibility(stopButtonProgressVisibility)
        }
        if (localDirty and 0xc080L != 0L) {
            TextViewBindingAdapter.setText(freeEvPopoverTitle, titleText)
        }
        if (localDirty and 0xc004L != 0L) {
            val marginView: View = freeEvPopoverTitle
            // A null margin leaves the title's existing top margin. Otherwise the title's layout
            // params must be MarginLayoutParams for the cast to succeed.
            if (customTopMargin != null) {
                val params = marginView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = customTopMargin
                marginView.layoutParams = params
            }
        }
    }

    /**
     * Reads under the same lock as the writers, so a bit set concurrently is seen either now or on
     * the next call.
     */
    override fun hasPendingBindings(): Boolean {
        var result: Boolean
        synchronized(this) {
            result = dirtyFlags != 0L
        }
        return result
    }

    /**
     * Replaces all pending bits with 32768 alone; through the 0xc000 part of every mask, this
     * still makes every block run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32768L
        }
        requestRebind()
    }

    /**
     * localFieldId is the registration id given to updateRegistration, and each id maps to bit 1
     * shl id. Only fieldId 0 marks a field dirty, and returning true asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
            1 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                return true
            }
            2 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                return true
            }
            3 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                }
                return true
            }
            4 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 16L
                }
                return true
            }
            5 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 32L
                }
                return true
            }
            6 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 64L
                }
                return true
            }
            7 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 128L
                }
                return true
            }
            8 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 256L
                }
                return true
            }
            9 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 512L
                }
                return true
            }
            10 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1024L
                }
                return true
            }
            11 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2048L
                }
                return true
            }
            12 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4096L
                }
                return true
            }
            13 -> {
                if (fieldId != 0)
                    return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8192L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * mapBindings fills an 11-slot array from the layout. The views listed in sViewsWithIds land
     * in slots 9 and 10, and the private constructor reads the other slots.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        view, component, ViewDataBinding.mapBindings(
            component,
            view,
            11,
            null,
            sViewsWithIds
        )
    )

    /**
     * Bit 16384 re-runs every field block on the next pass, so all registrations move to the new
     * model's observables. The 5 is the same variable id that setVariable accepts.
     */
    override fun setViewModel(viewModel: FreeEVPopoverViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16384L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Only variable id 5 is handled. Any other id returns false, so the caller can try another
     * binding.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (5 != variableId)
            return false
        setViewModel(value as FreeEVPopoverViewModel?)
        return true
    }

    companion object {

        /**
         * Maps view ids to array slots for mapBindings; here the loading view goes to 9 and the
         * content view to 10.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.free_ev_view_loading, 9)
            sViewsWithIds.put(R.id.free_ev_content, 10)
        }
    }
}
