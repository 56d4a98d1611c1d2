/*
 * Binds a FavoriteLocationDetailViewModel to a settings layout with a name input, address text,
 * notification switch, progress bar, card view and an included icons binding. Changes reach
 * mDirtyFlags from three places: setItem marks the view model, onFieldChange marks one observed
 * field and invalidateAll marks a full rebind. executeBindings snapshots and clears those bits,
 * re-reads only the view model values they touch and writes only the views that depend on them.
 * While reading, it subscribes to each observable so later changes return through onFieldChange.
 * Switch toggles flow the other way, from mCallback7 into onCheckedChanged, which writes the view
 * model.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import callbacks.CheckedChangeCallback
import switchlisteners.CheckedChangeListener
import com.google.android.gms.internal.mlkit_vision_barcode.dc_2
import callbacks.CompoundListener
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import app.favoritelocations.EditorDoneListener
import app.favoritelocations.FavoriteLocationDetailViewModel
import app.favoritelocations.ViewVisibilityState
import app.club.scroll.Utf8LengthInputFilter
import app.logging2.Logger2 as Logger

/**
 * The array comes from mapBindings and is indexed by binding slot; slots 1 and 3 go to the
 * superclass as the name input and address text, and init casts the rest.
 */
class CardSettingsBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BottomConstraint(view, os[1] as EditText, os[3] as TextView, component),
    CheckedChangeCallback {
    val includedIconsBinding: CardTripleBinding?
    val mboundView2: LinearLayout?
    val switchView: SwitchCompat?
    val progressBar: ProgressBar?
    val cardView: CardView?
    val mCallback7: CheckedChangeListener
    var cardClickListener: ActionClickListener2? = null
    var containerClickListener: ActionClickListener2? = null
    /**
     * Passed with mCallback7 to the switch in executeBindings, during a full rebind only.
     */
    val attributeChangeListener = CompoundListener(this, 11)
    /**
     * Starts with every bit set, but init's invalidateAll replaces it with 64 before any binding
     * runs.
     */
    var mDirtyFlags: Long = -1
    /**
     * Maps the 13 slots of the inflated layout, using sIncludes for the nested icons layout and
     * sViewsWithIds for views found only by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        mapBindings(component, view, 13, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tag on each bound view once its slot has been resolved.
     */
    init {
        (os[0] as NestedScrollView?)!!.tag = null
        addressText.tag = null
        nameInput.tag = null
        this.mboundView2 = os[2] as LinearLayout?
        mboundView2!!.tag = null
        (os[4] as LinearLayout?)!!.tag = null
        // Registered as contained in this binding; hasPendingBindings, invalidateAll,
        // setLifecycleOwner and executeBindings also forward to it directly.
        this.includedIconsBinding = os[8] as CardTripleBinding?
        this.setContainedBinding(this.includedIconsBinding)
        this.switchView = os[5] as SwitchCompat?
        switchView!!.tag = null
        this.progressBar = os[6] as ProgressBar?
        progressBar!!.tag = null
        this.cardView = os[7] as CardView?
        cardView!!.tag = null
        this.setRootTag(view)
        // Routes the switch's checked changes to onCheckedChanged.
        this.mCallback7 = CheckedChangeListener(this, 1)
        // Sets the flags to 64 and schedules the first full bind.
        this.invalidateAll()
    }

    /**
     * Ignored while no view model is set; otherwise the new state is logged, stored as
     * isNotificationOn, and the save availability is recomputed.
     */
    override fun onCheckedChanged(isChecked: Boolean) {
        val vm = this.viewModel
        if (vm != null) {
            Logger.instance.log("[SwitchPressed] %s", isChecked)
            vm.isNotificationOn = isChecked
            vm.updateSaveEnabled()
        }
    }

    // Flag bits 1-16 follow the observed fields, 32 the view model and 64 a full rebind.
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Reading and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        val vm = this.viewModel
        var cardClickListener: ActionClickListener2? = null
        var visibilityState: ViewVisibilityState? = null
        var containerClickListener: ActionClickListener2? = null
        var favoriteLocation: FavoriteLocation? = null
        var locationName: String? = null
        var bindings: Array<Utf8LengthInputFilter?>? = null
        var headerState: EditorDoneListener? = null
        var isNotificationsEnabled = false
        var nameFieldTextAfterChanged: TextViewBindingAdapter.AfterTextChanged? = null
        var addressFieldGet: String? = null
        var loadingGet = false
        var loadingViewVisibility2 = 0
        var loadingViewVisibility = 0
        var editAddressIsFocusable = false
        // 127 is the union of all seven flag bits, so values are read whenever anything is dirty.
        if ((dirtyFlags and 127L) != 0L) {
            // 96 is bit 32 or bit 64. The two listeners are created once and reused, with only
            // their viewModel replaced. With no view model every value here stays null, so the
            // views' text, filters and listeners are later cleared.
            if ((dirtyFlags and 96L) != 0L) {
                if (vm != null) {
                    cardClickListener = this.cardClickListener
                    if (cardClickListener == null) {
                        cardClickListener = ActionClickListener2(1)
                        this.cardClickListener = cardClickListener
                    }
                    cardClickListener.viewModel = vm
                    containerClickListener = this.containerClickListener
                    if (containerClickListener == null) {
                        containerClickListener = ActionClickListener2(0)
                        this.containerClickListener = containerClickListener
                    }
                    containerClickListener.viewModel = vm
                    visibilityState = vm.visibilityState
                    favoriteLocation = vm.favoriteLocation
                    bindings = vm.textFilters as Array<Utf8LengthInputFilter?>
                    headerState = vm.headerState
                }
                locationName = favoriteLocation?.name
            }
            // 97 adds bit 1 (loading). updateRegistration subscribes slot 0 to the observable so
            // its changes come back as onFieldChange index 0, and safeUnbox turns a missing value
            // into false.
            if ((dirtyFlags and 97L) != 0L) {
                val loading = vm?.loading
                this.updateRegistration(0, loading)
                loadingGet = ViewDataBinding.safeUnbox(loading?.get())
                if ((dirtyFlags and 97L) != 0L) {
                    dirtyFlags = if (loadingGet) {
                        dirtyFlags or 1280L
                    } else {
                        dirtyFlags or 640L
                    }
                }
                // Example: loading true gives the switch 8 (GONE) and the progress bar 0
                // (VISIBLE); false swaps them, so exactly one of the two is shown.
                loadingViewVisibility2 = if (loadingGet) 8 else 0
                loadingViewVisibility = if (loadingGet) 0 else 8
            }
            // 98 adds bit 2; the title field holds an after-text-changed callback, which is
            // attached to nameInput further down rather than shown as text.
            if ((dirtyFlags and 98L) != 0L) {
                val nameField = vm?.titleField
                this.updateRegistration(1, nameField)
                nameFieldTextAfterChanged = nameField?.get()
            }
            if ((dirtyFlags and 100L) != 0L) {
                val notificationObservable = vm?.notificationObservable
                this.updateRegistration(2, notificationObservable)
                // Defaults to unchecked when there is no view model or no value.
                isNotificationsEnabled = notificationObservable?.get() ?: false
            }
            // 104 adds bit 8, the address field.
            if ((dirtyFlags and 104L) != 0L) {
                val addressField = vm?.addressField
                this.updateRegistration(3, addressField)
                addressFieldGet = addressField?.get()
            }
            // 112 adds bit 16; saveEnabled decides whether nameInput can take focus.
            if ((dirtyFlags and 112L) != 0L) {
                val saveEnabled = vm?.saveEnabled
                this.updateRegistration(4, saveEnabled)
                editAddressIsFocusable = ViewDataBinding.safeUnbox(saveEnabled?.get())
            }
        }
        // In the write phase each block runs only when a bit behind its value is set. For example,
        // a change in the address field alone (bit 8) matches only mask 104, so only addressText
        // is touched.
        if ((dirtyFlags and 104L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, addressFieldGet)
        }
        if ((dirtyFlags and 96L) != 0L) {
            this.nameInput.filters = bindings
            TextViewBindingAdapter.setText(this.nameInput, locationName)
            this.nameInput.setOnEditorActionListener(headerState)
            this.mboundView2!!.setOnClickListener(containerClickListener)
            // visibilityState drives the included icons layout, which is flushed in the same pass
            // at the end.
            this.includedIconsBinding!!.setModel(visibilityState)
            this.cardView!!.setOnClickListener(cardClickListener)
        }
        if ((dirtyFlags and 112L) != 0L) {
            this.nameInput.isFocusable = editAddressIsFocusable
        }
        // Only a full rebind (bit 64) installs the switch listeners, as they do not depend on view
        // model values.
        if ((dirtyFlags and 64L) != 0L) {
            dc_2.b(this.nameInput, true)
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.mCallback7, this.attributeChangeListener)
        }
        // Passing null for the other three hooks leaves only the view model's after-change
        // callback on the input.
        if ((dirtyFlags and 98L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.nameInput,
                null as TextViewBindingAdapter.BeforeTextChanged?,
                null as TextViewBindingAdapter.OnTextChanged?,
                nameFieldTextAfterChanged,
                null as InverseBindingListener?
            )
        }
        if ((dirtyFlags and 100L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, isNotificationsEnabled)
        }
        if ((dirtyFlags and 97L) != 0L) {
            switchView!!.visibility = loadingViewVisibility2
            progressBar!!.visibility = loadingViewVisibility
        }
        // Flushes the included binding now so its views update in the same pass as this one.
        ViewDataBinding.executeBindingsOn(this.includedIconsBinding)
    }


    /**
     * Example: setting a model sets bit 32, which matches every value mask (96, 97, 98, 100, 104,
     * 112) but not the bit-64 block. All view model values are re-read, while the switch listeners
     * stay as installed.
     */
    override fun setItem(viewModel: FavoriteLocationDetailViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32L
        }

        this.notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Pending when this binding has dirty bits or the included icons binding still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.mDirtyFlags != 0L) return true }

        return if (this.includedIconsBinding!!.hasPendingBindings()) true else false
    }

    /**
     * Replaces the flags with 64 rather than ORing it in; since every mask includes 64, this one
     * bit refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L
        }

        this.includedIconsBinding!!.invalidateAll()
        this.requestRebind()
    }

    /**
     * index is the slot given to updateRegistration (0 loading, 1 title, 2 notifications, 3
     * address, 4 save enabled) and maps to bit 1 shl index. Only property id 0 is accepted; any
     * other id or slot returns false and marks nothing.
     */
    override fun onFieldChange(index: Int, obj: Any?, id: Int): Boolean {
        when (index) {
            0 -> {
                return if (id != 0) false else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 1L
                    }
                    true
                }
            }
            1 -> {
                return if (id != 0) false else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 2L
                    }
                    true
                }
            }
            2 -> {
                return if (id != 0) false else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 4L
                    }
                    true
                }
            }
            3 -> {
                return if (id != 0) false else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 8L
                    }
                    true
                }
            }
            4 -> {
                return if (id != 0) false else {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 16L
                    }
                    true
                }
            }
            else -> return false
        }
    }


    /**
     * Forwarded so the included binding observes with the same owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.includedIconsBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only variable id 5 is handled, as the view model; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return if (5 == variableId) {
            this.setItem(value as FavoriteLocationDetailViewModel?)
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * The nested icons layout is included inside slot 4 and receives slot 8 of the 13.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(13)
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                4,
                arrayOf("favorite_locations_icons_view"),
                intArrayOf(8),
                intArrayOf(R.layout.favorite_locations_icons_view)
            )
            // Slots 9 to 12 hold views that have ids but no binding expressions here.
            sViewsWithIds.put(R.id.txtCardNumber, 9)
            sViewsWithIds.put(R.id.edit_name, 10)
            sViewsWithIds.put(R.id.edit_address, 11)
            sViewsWithIds.put(R.id.txtBlockCard, 12)
        }
    }
}
