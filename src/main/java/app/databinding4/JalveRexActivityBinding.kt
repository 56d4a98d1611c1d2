/*
 * Binds a JalveRexViewModel's observable flags, message, rinse setting and two lists to a settings
 * screen's views, and drives an included loading_view binding. setViewModel, the per-field change
 * handlers and invalidateAll each set bits in longTxt under a lock and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the matching view-model values,
 * re-registers listeners on them and writes only the affected views. The full rebind that the
 * constructor triggers also attaches the retry and rinse-switch listeners once. The click and
 * checked callbacks write back to the view model.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.mlkit_vision_barcode.df_2
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.firebase.messaging.q

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import app.action.EventDispatcher
import app.action.UndercarriageRinse
import app.binding.AbstractBinding
import callbacks.CheckedChangeCallback
import nr.FavoriteListener
import app.coroutines.ItemBindingSelector
import switchlisteners.CheckedChangeListener
import app.util.dispatch.DispatchRunnable
import app.jalverex.JalveRexViewModel

import kotlinx.coroutines.launch

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Slots of the mapped view array are handed to the superclass by index, so every index must agree
 * with the layout. Slot 15 is the toolbar id registered in PROGRESS_BAR, and slot 14 is reserved
 * for the included loading_view binding.
 */
class JalveRexActivityBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : OkCardSettingsBinding(component, view, os[10] as CardView?, os[1] as LinearLayout?, os[8] as RecyclerView?, os[4] as RecyclerView?, os[9] as HorizontalScrollView?, os[12] as MaterialSwitch?, os[15] as Toolbar?, os[7] as FrameLayout?), FavoriteListener, CheckedChangeCallback {

    /**
     * Maps 19 view slots from the inflated hierarchy; INCLUDES and PROGRESS_BAR tell mapBindings
     * which slot takes the included layout and which slots are filled by views found by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 19, INCLUDES, PROGRESS_BAR))

    // views
    @JvmField
    val dynamicSize: LinearLayout
    @JvmField
    val dynamicSize1: CardView
    @JvmField
    val dynamicSize2: LinearLayout
    @JvmField
    val dynamicSize3: TextView
    @JvmField
    val retryText: TextView
    @JvmField
    val dynamicSize5: ProgressBar
    @JvmField
    val dynamicSize6: AbstractBinding

    // values
    // dirty flags: bits 0x1-0x400 observed fields, 0x800 view model, 0x1000 full rebind
    @JvmField
    var longTxt: Long = -1
    /**
     * Built in init with id 2 and attached to rinseSwitch on each full rebind, so the same
     * listener instance is reused every time.
     */
    @JvmField
    val intTxt: CheckedChangeListener
    /**
     * Built in init with ids 1 and 1, and passed with retryText to df_2.a during a full rebind.
     */
    @JvmField
    val intTxt2: DispatchRunnable
    /**
     * Bit 0x800 is part of every mask in executeBindings, so a new view model makes the next pass
     * re-read every value. Property id 5 is the only id setVariable accepts.
     */
    override fun setViewModel(vm: JalveRexViewModel?) {
        mViewModel = vm
        // executeBindings reads and clears longTxt, so every write to it takes this same lock.
        synchronized(this) {
            longTxt = longTxt or 2048L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that arrives while the
        // views are being written sets a fresh bit and causes another pass, instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = longTxt
            longTxt = 0L
            flags
        }
        // Read once per pass, so a view model swapped mid-pass is picked up on the next one. A
        // local whose block is skipped keeps its default, and that default is never written,
        // because each view write below uses its block's mask.
        val viewModel = mViewModel
        var contentVisibility = 0
        var progressVisibility = 0
        var messageText: String? = null
        var summaryVisibility = 0
        var rinseChecked = false
        var items: ObservableArrayList<Any>? = null
        var infoCardVisibility = 0
        var optionBinding: ItemBindingSelector? = null
        var itemBinding: ItemBinding<Any>? = null
        var options: ObservableArrayList<Any>? = null
        var errorVisibility = 0
        var overlayVisibility = 0
        var messageVisibility = 0
        var optionsVisibility = 0
        // 0x1fff covers every field bit plus the view-model and full-rebind bits. If none is set,
        // nothing is evaluated and the view writes below are skipped too.
        // The view model keeps the layout's values under its own names: isLoading is isBusy,
        // showError isError, showSummary sectionVisible, items subscriptions, options (with
        // optionBinding) vehicles (with adapter), showMessage isEmpty, showOptions listVisible,
        // showInfoCard isReady, showOverlay isSaving and undercarriageRinse washSignupEnabled (the
        // vehicles component's rinse setting, JalveRexTask's last mode).
        if ((dirtyFlags and 0x1fffL) != 0L) {
            // Worked case: only isBusy changed, so the flags are 0x1, and 0x1 and 0x1801 is
            // nonzero while every other mask misses. A null view model or field reads as false,
            // giving content VISIBLE (0) and progress INVISIBLE (4).
            if ((dirtyFlags and 0x1801L) != 0L) {
                val isLoading = viewModel?.isBusy
                // Registers local field 0 on the current observable so that its changes reach
                // onFieldChange with id 0. Registering null drops the listener left on the
                // previous observable.
                updateRegistration(0, isLoading)
                val loading = isLoading?.get() ?: false
                dirtyFlags = dirtyFlags or (if (loading) 1064960L else 532480L)
                contentVisibility = if (loading) 4 else 0
                progressVisibility = if (loading) 0 else 4
            }
            // The option list and its item binding selector both come from the view model. With no
            // view model, both stay null and are passed on as null.
            if ((dirtyFlags and 0x1840L) != 0L) {
                if (viewModel != null) {
                    optionBinding = viewModel.adapter
                    options = viewModel.vehicles as ObservableArrayList<Any>
                }
                updateRegistration(6, options)
            }
            if ((dirtyFlags and 0x1802L) != 0L) {
                val message = viewModel?.message
                updateRegistration(1, message)
                messageText = message?.get()
            }
            if ((dirtyFlags and 0x1804L) != 0L) {
                val showError = viewModel?.isError
                updateRegistration(2, showError)
                val errorShown = showError?.get() ?: false
                dirtyFlags = dirtyFlags or (if (errorShown) 16777216L else 8388608L)
                // Hidden errors use GONE (8), so the error card takes no space. Loading instead
                // uses INVISIBLE.
                errorVisibility = if (errorShown) 0 else 8
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                val showSummary = viewModel?.sectionVisible
                updateRegistration(3, showSummary)
                val summaryShown = showSummary?.get() ?: false
                dirtyFlags = dirtyFlags or (if (summaryShown) 262144L else 131072L)
                summaryVisibility = if (summaryShown) 0 else 8
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                val undercarriageRinse = viewModel?.washSignupEnabled
                updateRegistration(4, undercarriageRinse)
                // The switch follows washSignupEnabled and defaults to unchecked when the field or
                // the view model is null.
                rinseChecked = undercarriageRinse?.get() ?: false
            }
            if ((dirtyFlags and 0x1820L) != 0L) {
                if (viewModel != null) {
                    // These unchecked casts assume the view model's lists hold elements that the
                    // ItemBinding can bind.
                    items = viewModel.subscriptions as ObservableArrayList<Any>
                    itemBinding = viewModel.itemBinding as ItemBinding<Any>
                }
                updateRegistration(5, items)
            }
            if ((dirtyFlags and 0x1880L) != 0L) {
                val showMessage = viewModel?.isEmpty
                updateRegistration(7, showMessage)
                val messageShown = showMessage?.get() ?: false
                messageVisibility = if (messageShown) 0 else 8
                dirtyFlags = dirtyFlags or (if (messageShown) 67108864L else 33554432L)
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                val showOptions = viewModel?.listVisible
                updateRegistration(8, showOptions)
                val optionsShown = showOptions?.get() ?: false
                dirtyFlags = dirtyFlags or (if (optionsShown) 4194304L else 2097152L)
                // Unlike the other toggles, the option row hides with INVISIBLE (4), so its space
                // in the layout stays reserved.
                optionsVisibility = if (optionsShown) 0 else 4
            }
            if ((dirtyFlags and 0x1a00L) != 0L) {
                val showInfoCard = viewModel?.isReady
                updateRegistration(9, showInfoCard)
                val infoCardShown = showInfoCard?.get() ?: false
                dirtyFlags = dirtyFlags or (if (infoCardShown) 65536L else 32768L)
                infoCardVisibility = if (infoCardShown) 0 else 8
            }
            if ((dirtyFlags and 0x1c00L) != 0L) {
                val showOverlay = viewModel?.isSaving
                updateRegistration(10, showOverlay)
                val overlayShown = showOverlay?.get() ?: false
                dirtyFlags = dirtyFlags or (if (overlayShown) 268435456L else 134217728L)
                overlayVisibility = if (overlayShown) 0 else 8
            }
        }
        // Each write below uses the same mask as the block that computed its value, so a view is
        // touched only when that value was recomputed.
        if ((dirtyFlags and 0x1804L) != 0L) {
            errorCard.visibility = errorVisibility
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            contentLayout.visibility = contentVisibility
            dynamicSize5.visibility = progressVisibility
        }
        // Runs only on a full rebind, which invalidateAll sets and init triggers. Item animations
        // are switched off and the retry and switch listeners are attached then, not on every
        // field change.
        if ((dirtyFlags and 0x1000L) != 0L) {
            optionList.itemAnimator = null
            itemList.itemAnimator = null
            df_2.a(retryText, intTxt2)
            rinseSwitch.setOnCheckedChangeListener(intTxt)
        }
        // The option list binds through the view model's adapter selector, while the item list
        // below uses the view model's ItemBinding directly. Each adapter is set again whenever its
        // list or the view model changes.
        if ((dirtyFlags and 0x1840L) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(optionList, BindingCollectionAdapters.toItemBinding(optionBinding), options, null, null, null, null)
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(itemList, itemBinding, items, null, null, null, null)
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            optionScroll.visibility = optionsVisibility
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            dynamicSize.visibility = summaryVisibility
        }
        if ((dirtyFlags and 0x1a00L) != 0L) {
            dynamicSize1.visibility = infoCardVisibility
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            dynamicSize2.visibility = messageVisibility
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(dynamicSize3, messageText)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(rinseSwitch, rinseChecked)
        }
        if ((dirtyFlags and 0x1c00L) != 0L) {
            frameContainer.visibility = overlayVisibility
        }
        // The included loading_view binding is executed last, after this binding's own views are
        // written.
        executeBindingsOn(dynamicSize6)
    }

    /**
     * Work is pending when any of this binding's dirty bits is set, or when the included
     * loading_view binding reports its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (longTxt != 0L) {
                return true
            }
        }
        return if (dynamicSize6.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Assigns 0x1000 instead of OR-ing it, because that bit alone matches every mask in
     * executeBindings and earlier bits add nothing. The included binding is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            longTxt = 4096
        }
        dynamicSize6.invalidateAll()
        requestRebind()
    }

    /**
     * localizedText is the local field id given to updateRegistration in executeBindings, from 0
     * to 10, and picks the handler. An id outside that range returns false.
     */
    override fun onFieldChange(localizedText: Int, vm: Any?, view: Int): Boolean {
        when (localizedText) {
            0 -> return onChangeIsLoading(vm as ObservableBoolean?, view)
            1 -> return onChangeMessage(vm as ObservableField<*>?, view)
            2 -> return onChangeShowError(vm as ObservableBoolean?, view)
            3 -> return onChangeShowSummary(vm as ObservableBoolean?, view)
            4 -> return onChangeUndercarriageRinse(vm as ObservableBoolean?, view)
            5 -> return onChangeItems(vm as ObservableArrayList<*>?, view)
            6 -> return onChangeOptions(vm as ObservableArrayList<*>?, view)
            7 -> return onChangeShowMessage(vm as ObservableBoolean?, view)
            8 -> return onChangeShowOptions(vm as ObservableBoolean?, view)
            9 -> return onChangeShowInfoCard(vm as ObservableBoolean?, view)
            10 -> return onChangeShowOverlay(vm as ObservableBoolean?, view)
        }
        return false
    }

    /**
     * Every handler below has the same shape: only a view of 0 sets the field's bit (field n sets
     * 1 shl n, so 10 sets 0x400), and returning true asks for a rebind. Any other value returns
     * false and leaves the flags as they are.
     */
    private fun onChangeIsLoading(isLoading: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeMessage(message: ObservableField<*>?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeShowError(showError: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeShowSummary(showSummary: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeUndercarriageRinse(undercarriageRinse: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeItems(items: ObservableArrayList<*>?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeOptions(options: ObservableArrayList<*>?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeShowMessage(showMessage: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeShowOptions(showOptions: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeShowInfoCard(showInfoCard: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeShowOverlay(showOverlay: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Forwards the owner to the included binding so that both follow the same lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        dynamicSize6.setLifecycleOwner(owner)
    }

    /**
     * Only variable id 5, the view model, is accepted; any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as JalveRexViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Clears isError first, which sets field bit 0x4 so the error card turns GONE on the next
     * pass, and then reloads in the view model's scope. With no view model, the click does
     * nothing.
     */
    override fun onClick(v: Int) {
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.isError.set(false)
            viewModel.viewModelScope.launch {
                viewModel.reload()
            }
        }
    }

    /**
     * With no view model the toggle is dropped. Otherwise the new state is sent to the vehicles
     * component's setUndercarriageRinse, and then an analytics event with the same value is sent.
     */
    override fun onCheckedChanged(checked: Boolean) {
        val viewModel = mViewModel
        if (viewModel != null) {
            ((viewModel.dependencies.source as q).b as VehiclesComponentInterface).setUndercarriageRinse(checked)
            EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.vehicle(UndercarriageRinse(checked)))
        }
    }

    /**
     * Built once for the class; the slot numbers here must agree with the casts in the constructor
     * and in init.
     */
    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts

        @JvmField
        val PROGRESS_BAR: SparseIntArray

        init {
            INCLUDES = ViewDataBinding.IncludedLayouts(19)
            // loading_view is included under view slot 9 and bound into slot 14, which init casts
            // to AbstractBinding.
            INCLUDES.setIncludes(9, arrayOf("loading_view"), intArrayOf(14), intArrayOf(R.layout.loading_view))
            PROGRESS_BAR = SparseIntArray()
            // Views found by id take slots 15 to 18; of these, only 15, the toolbar, is passed on
            // to the superclass.
            PROGRESS_BAR.put(R.id.toolbar, 15)
            PROGRESS_BAR.put(dk.brarono.cachekit.R.id.image, 16)
            // The served Branch library has no textView id; the app's R holds it.
            PROGRESS_BAR.put(R.id.textView, 17)
            PROGRESS_BAR.put(R.id.snackbar, 18)
        }
    }

    /**
     * Clearing each tag removes the marker that mapBindings left on the view, and setRootTag then
     * ties the root to this binding. Both listeners are built before invalidateAll, so the first
     * full rebind can attach them.
     */
    init {
        errorCard.tag = null
        contentLayout.tag = null
        optionList.tag = null
        itemList.tag = null
        optionScroll.tag = null
        (os[0] as FrameLayout).tag = null
        retryText = os[11] as TextView
        retryText.tag = null
        dynamicSize5 = os[13] as ProgressBar
        dynamicSize5.tag = null
        dynamicSize = os[2] as LinearLayout
        dynamicSize.tag = null
        dynamicSize1 = os[3] as CardView
        dynamicSize1.tag = null
        dynamicSize2 = os[5] as LinearLayout
        dynamicSize2.tag = null
        dynamicSize3 = os[6] as TextView
        dynamicSize3.tag = null
        dynamicSize6 = os[14] as AbstractBinding
        setContainedBinding(dynamicSize6)
        rinseSwitch.tag = null
        frameContainer.tag = null
        setRootTag(view)
        intTxt = CheckedChangeListener(this, 2)
        intTxt2 = DispatchRunnable(this, 1, 1)
        invalidateAll()
    }
}
