/*
 * Binds a PaymentSecurityState, held in tag, to a card row showing a title, a description and an
 * image whose visibility follows securityDetailVisible. Card clicks go through clickListener3 to
 * onCallbackAction, which asks the state's callback target, a CardDetailsViewModel, to switch the
 * shown security detail. setVariable, onFieldChange and invalidateAll set dirty bits.
 * executeBindings consumes them, reading and subscribing only to the observables whose bits are
 * set.
 */
package app.databinding4

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding2.ViewBindingBase
import bindings.Callback2
import view.click.ClickDispatcher
import app.diagnostics.CallbackDispatcher
import app.dispatch6.CardDetailsViewModel
import app.dispatch6.PaymentSecurityTypeNone as PaymentCardTypeSecond
import app.dispatch6.PaymentSecurityState
import app.network.errors.RennoFenActionCoroutine
import coroutinescope.CoroutineLauncher

class FavoriteLocationItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ViewBindingBase(component, view, os[3] as ImageView?),
    Callback2 {
    /**
     * Forwards card clicks to onCallbackAction; it is installed on a full rebind only.
     */
    val clickListener3: ClickDispatcher
    val mboundView0: CardView?
    val mboundView1: TextView?
    val mboundView2: TextView?
    var mDirtyFlags: Long = -1
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        mapBindings(component, view, 4, null, null)
    )

    init {
        this.mboundView0 = os[0] as CardView?
        mboundView0!!.tag = null
        this.mboundView1 = os[1] as TextView?
        mboundView1!!.tag = null
        this.mboundView2 = os[2] as TextView?
        mboundView2!!.tag = null
        (target as ImageView).tag = null
        this.setRootTag(view)
        this.clickListener3 = ClickDispatcher(this)
        this.invalidateAll()
    }

    override fun onCallbackAction(position: Int) {
        // Does nothing when no state is bound or the state has no headerCallback; the callback's
        // target must be a CardDetailsViewModel or the cast throws.
        val state = tag as PaymentSecurityState? ?: return
        val dispatcher: CallbackDispatcher = state.headerCallback ?: return
        val cardType = state.securityType
        val viewModel = dispatcher.target as CardDetailsViewModel

        // Don't toggle if clicking on the already visible card
        val visibleCard = viewModel.items.firstOrNull { it.securityDetailVisible.get() == true }
        if (cardType == visibleCard?.securityType) {
            return
        }

        // PaymentCardTypeSecond is handled asynchronously in the view model's coroutine scope;
        // every other type goes straight to handleSecurityEvent.
        if (cardType is PaymentCardTypeSecond) {
            CoroutineLauncher.launch(viewModel.coroutineScope) {
                RennoFenActionCoroutine(viewModel, cardType, 8).invoke()
            }
            return
        }
        viewModel.handleSecurityEvent(cardType)
    }

    // Flag bits 1-4 follow the observed fields, 8 the item and 16 a full rebind.
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        // A null state leaves the title and description null and, through safeUnbox returning
        // false, the image invisible.
        val state = tag as PaymentSecurityState?
        var cardTitleGet: String? = null
        var cardSubTypedo: String? = null
        var visibilityValue = 0
        // 31 is the union of all five bits; 25, 26 and 28 each combine one field bit with item bit
        // 8 and full-rebind bit 16.
        if ((dirtyFlags and 31L) != 0L) {
            if ((dirtyFlags and 25L) != 0L) {
                val securityTitle = state?.securityTitle
                this.updateRegistration(0, securityTitle)
                cardTitleGet = securityTitle?.get()
            }

            if ((dirtyFlags and 26L) != 0L) {
                val securityDescription = state?.securityDescription
                this.updateRegistration(1, securityDescription)
                cardSubTypedo = securityDescription?.get()
            }
            var securityDetailVisibleGet: Boolean = false
            if ((dirtyFlags and 28L) != 0L) {
                val securityDetailVisible = state?.securityDetailVisible

                this.updateRegistration(2, securityDetailVisible)
                securityDetailVisibleGet = ViewDataBinding.safeUnbox(securityDetailVisible?.get())
                if ((dirtyFlags and 28L) != 0L) {
                    dirtyFlags = if (securityDetailVisibleGet) {
                        dirtyFlags or 64L
                    } else {
                        dirtyFlags or 32L
                    }
                }

                // INVISIBLE rather than GONE keeps the image's space, so the row keeps the same
                // size whether or not the detail is shown.
                visibilityValue = if (securityDetailVisibleGet) 0 else View.INVISIBLE
            }
        }

        // Example: after setVariable only bit 8 is set, so the texts and the image refresh but the
        // click listener from the first pass stays.
        if ((dirtyFlags and 16L) != 0L) {
            this.mboundView0!!.setOnClickListener(this.clickListener3)
        }

        if ((dirtyFlags and 25L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, cardTitleGet)
        }

        if ((dirtyFlags and 26L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, cardSubTypedo)
        }

        if ((dirtyFlags and 28L) != 0L) {
            (target as ImageView).visibility = visibilityValue
        }
    }

    /**
     * Checks only this binding's own flags, since it has no nested binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.mDirtyFlags == 0L) return false }

        return true
    }

    /**
     * 16 alone matches every mask, so it forces a complete rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }

        this.requestRebind()
    }

    /**
     * Slots 0, 1 and 2 are title, description and visibility, mapped to bits 1, 2 and 4; only
     * property id 0 marks anything.
     */
    override fun onFieldChange(index: Int, obj: Any?, id: Int): Boolean {
        when (index) {
            0 -> return if (id != 0) false else {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
                true

            }

            1 -> return if (id != 0) false else {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                }
                true

            }

            2 -> return if (id != 0) false else {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 4L
                }
                true

            }

            else -> return false
        }
    }

    /**
     * Variable id 5 is the only one accepted; the value replaces tag, and bit 8 schedules a rebind
     * of every item-derived view.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (5 == variableId) {
            this.tag = value as PaymentSecurityState?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
            }

            this.notifyPropertyChanged(5)
            super.requestRebind()
            return true
        } else {
            return false
        }
    }
}
