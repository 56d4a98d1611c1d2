/*
 * Binds a SponsorClubSelectionViewModel to a search list layout: a search field with a clear
 * button, a RecyclerView of clubs and a ViewSwitcher for the list state. The secondary constructor
 * maps the layout into an 8-slot array, and the superclass receives slot 4 as its RecyclerView
 * before init captures the other views. Setting the view model, or a change in loading, state,
 * visibleItems or refreshTrigger, sets bits in mDirtyFlags. executeBindings then clears those bits
 * under the lock and updates only the matching views. A new view model also replaces the scroll
 * listener, text watcher and clear handler with ones tied to it.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.SwitcherBindings
import app.club.scroll.ScrollStateListener
import app.club.search.SearchTextWatcher
import app.databinding3.ClickHandler3
import app.parking.ui.PickerTouchListener
import app.sponsor.SponsorClubSelectionViewModel
import app.ui.touch.DisallowInterceptTouchListener
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import dk.brarono.profile.sponsor.SponsorClubListViewModelState
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.OnItemBind

/**
 * The primary constructor takes the already-mapped views, so slot 4 can be cast and handed to the
 * superclass before this class's own initializers run.
 */
class SponsorClubListBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : app.databinding4.RecyclerViewBinding(
    bindingComponent,
    root,
    bindings[4] as RecyclerView
) {
    /**
     * sViewsWithIds assigns the hint, clear icon and loading ids to slots 5 to 7 of the 8-slot
     * array.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            8,
            null,
            sViewsWithIds
        )
    )

    // Bits 0x1-0x8 track the observed fields, 0x10 the view model and 0x20 a full rebind.
    var mDirtyFlags: Long = -1L
    /**
     * Created on the first pass that has a view model and reused after that; only its value is
     * pointed at each new view model.
     */
    var mClearClickListener: ClickHandler3? = null
    /**
     * The scroll listener and text watcher added for the current view model are kept here so they
     * can be removed before replacements are added.
     */
    private var mScrollListener: ScrollStateListener? = null
    private var mSearchWatcher: SearchTextWatcher? = null
    /**
     * One instance lasts for the binding's lifetime, so the remove-then-add on a full rebind never
     * registers it twice.
     */
    private val mDisallowInterceptListener = DisallowInterceptTouchListener()

    val searchField: EditText
    val clearContainer: FrameLayout
    val switcher: ViewSwitcher

    /**
     * Sets bit 0x10, which is part of every mask in executeBindings, so all observed fields are
     * registered again and the listeners are rebuilt for the new view model. The 5 matches the id
     * that setVariable accepts.
     */
    override fun setViewModel(viewModel: SponsorClubSelectionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Only id 5 is accepted and other ids return false. A value of the wrong type makes the cast
     * throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as SponsorClubSelectionViewModel?)
            return true
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites any pending field bits with 0x20, which every mask in executeBindings includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Slots 0 to 3 are loading, state, visibleItems and refreshTrigger, matching the
     * updateRegistration calls in executeBindings; any other slot returns false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            LOCAL_FIELD_LOADING_0 -> {
                return onChangeViewModelLoading(`object` as ObservableBoolean?, fieldId)
            }
            LOCAL_FIELD_STATE_1 -> {
                return onChangeViewModelState(`object` as ObservableField<SponsorClubListViewModelState>?, fieldId)
            }
            LOCAL_FIELD_VISIBLEITEMS_2 -> {
                return onChangeViewModelVisibleItems(`object` as ObservableArrayList<Any>?, fieldId)
            }
            LOCAL_FIELD_REFRESHTRIGGER_3 -> {
                return onChangeViewModelRefreshTrigger(`object` as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true so that a rebind follows. The next three
     * handlers do the same with 0x2, 0x4 and 0x8.
     */
    private fun onChangeViewModelLoading(
        viewModelLoading: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelState(
        viewModelState: ObservableField<SponsorClubListViewModelState>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVisibleItems(
        viewModelVisibleItems: ObservableArrayList<Any>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRefreshTrigger(
        viewModelRefreshTrigger: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies mDirtyFlags and zeroes it under the lock, so changes made during the pass mark the
     * next one.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var viewModelLoading = false
        var viewModelState: SponsorClubListViewModelState? = null
        var viewModelVisibleItems: ObservableArrayList<Any>? = null
        var viewModelOnItemBind: OnItemBind<Any>? = null
        var viewModelRefreshTrigger = false
        var clearClickListener: ClickHandler3? = null
        var textHintId = 0
        var clearIconId = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // Nonzero only for a new view model or a full rebind. The resource ids, the click handler
        // and the listener rebuild in this method all depend on it.
        val dirtyFlagsAndViewModel = dirtyFlags and 0x30L
        if (dirtyFlagsAndViewModel != 0L) {
            textHintId = R.id.textHint
            clearIconId = R.id.clear_icon
        }

        if (dirtyFlags and 0x3fL != 0L) {
            // clearClickListener is set only here, under the same condition as its one use in
            // setOnClickListener, so it is never null at that point.
            if (dirtyFlagsAndViewModel != 0L && viewModel != null) {
                var clickListener = mClearClickListener
                if (clickListener == null) {
                    clickListener = ClickHandler3(9)
                    mClearClickListener = clickListener
                }
                clickListener.value = viewModel
                clearClickListener = clickListener
            }
            if (dirtyFlags and 0x31L != 0L) {
                val loading = viewModel?.loading
                updateRegistration(0, loading)
                // A missing view model or field reads as false.
                viewModelLoading = loading?.get() ?: false
            }
            if (dirtyFlags and 0x34L != 0L) {
                // The item binding and the list are read together, so a visibleItems change also
                // refreshes the item binding that goes to the adapter.
                viewModelOnItemBind = viewModel?.eventChannel
                viewModelVisibleItems = viewModel?.visibleItems
                updateRegistration(2, viewModelVisibleItems)
            }
            if (dirtyFlags and 0x32L != 0L) {
                val state = viewModel?.state
                updateRegistration(1, state)
                viewModelState = state?.get()
            }
            if (dirtyFlags and 0x38L != 0L) {
                val refreshTrigger = viewModel?.refreshTrigger
                updateRegistration(3, refreshTrigger)
                viewModelRefreshTrigger = refreshTrigger?.get() ?: false
            }
        }
        // Apply the changed values to the views
        if (dirtyFlags and 0x20L != 0L) {
            // stateListAnimator exists only from API 21, so older devices skip that line.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                recyclerview.stateListAnimator = null
            }
            // Runs only on a full rebind. Item animations are turned off, and removing the
            // intercept listener first keeps it from being added twice.
            recyclerview?.let {
                it.setItemAnimator(null)
                it.removeOnItemTouchListener(mDisallowInterceptListener)
                it.addOnItemTouchListener(mDisallowInterceptListener)
                it.setOnTouchListener(PickerTouchListener(it, 1))
            }
        }
        if (dirtyFlags and 0x31L != 0L) {
            // Each child attached at this moment gets isEnabled equal to loading, and the search
            // field gets isClickable equal to it. Rows attached later are not updated here.
            recyclerview?.let { recyclerview ->
                val childCount = recyclerview.childCount
                for (i in 0 until childCount) {
                    recyclerview.getChildAt(i)?.let { it.isEnabled = viewModelLoading }
                }
            }
            searchField?.let {
                it.isClickable = viewModelLoading
            }
        }
        if (dirtyFlags and 0x34L != 0L) {
            recyclerview?.let {
                // Receives the item binding built from eventChannel and the observable list, with
                // null for the remaining four parameters.
                BindingRecyclerViewAdapters.setAdapter(
                    it,
                    BindingCollectionAdapters.toItemBinding(viewModelOnItemBind),
                    viewModelVisibleItems,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
        if (dirtyFlagsAndViewModel != 0L && viewModel != null) {
            // This is skipped while no view model is set; setting one reruns it through 0x10.
            val sponsorClubListViewModel = viewModel
            // The previous scroll listener is removed first, so setting view models again and
            // again leaves a single one on the list.
            mScrollListener?.let { recyclerview.removeOnScrollListener(it) }
            val scrollListener = ScrollStateListener(sponsorClubListViewModel)
            mScrollListener = scrollListener
            recyclerview.addOnScrollListener(scrollListener)
            // The hint and the clear icon sit next to the search field in its parent layouts
            val searchParent = searchField.parent as View
            val textHint = searchParent.findViewById<TextView>(textHintId)
            val clearIcon = (searchParent.parent as View).findViewById<ImageView>(clearIconId)
            // A one-element array is shared with the watcher; filterClubs reads its first element
            // right after the watcher is built, before any text change.
            val searchText = arrayOf("")
            // The old watcher is removed for the same reason as the old scroll listener.
            mSearchWatcher?.let { searchField.removeTextChangedListener(it) }
            val searchWatcher =
                SearchTextWatcher(searchText, sponsorClubListViewModel, textHint, clearIcon, 1)
            mSearchWatcher = searchWatcher
            searchField.addTextChangedListener(searchWatcher)
            searchField.clearFocus()
            sponsorClubListViewModel.filterClubs(searchText[0])
            clearContainer.setOnClickListener(clearClickListener)
        }
        if (dirtyFlags and 0x38L != 0L) {
            // Only a true trigger clears the search text; false leaves the text as it is.
            if (viewModelRefreshTrigger) {
                searchField?.let {
                    it.setText("")
                }
            }
        }
        if (dirtyFlags and 0x32L != 0L) {
            // viewModelState stays null when there is no view model or state, and it is passed on
            // as it is.
            SwitcherBindings.bindState(switcher, viewModelState)
        }
    }

    companion object {
        private val LOCAL_FIELD_LOADING_0: Int = 0
        private val LOCAL_FIELD_STATE_1: Int = 1
        private val LOCAL_FIELD_VISIBLEITEMS_2: Int = 2
        private val LOCAL_FIELD_REFRESHTRIGGER_3: Int = 3
        /**
         * Filled by the companion's init when the class loads, before the secondary constructor
         * hands it to mapBindings.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.textHint, 5)
            sViewsWithIds.put(R.id.clear_icon, 6)
            sViewsWithIds.put(dk.brarono.okbilistkit.R.id.loading, 7)
        }
    }

    /**
     * recyclerview was already set by the superclass from slot 4. Slot 0 is the root LinearLayout,
     * which is kept in no field.
     */
    init {
        this.recyclerview.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.searchField = bindings[1] as EditText
        this.searchField.setTag(null)
        this.clearContainer = bindings[2] as FrameLayout
        this.clearContainer.setTag(null)
        this.switcher = bindings[3] as ViewSwitcher
        this.switcher.setTag(null)
        setRootTag(root)
        // The mDirtyFlags initializer is declared above this block and runs first, so
        // invalidateAll's 0x20 replaces its all-ones value instead of being overwritten.
        invalidateAll()
    }
}
