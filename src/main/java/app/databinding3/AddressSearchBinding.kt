/*
 * Binds a StationSearchViewModel to an address search screen made of a toolbar, an included search
 * header, a ViewSwitcher and two RecyclerViews. Four observables of the view model sit in slots
 * 0–3: list state, search results, history stations and error text. A change in any of them sets
 * one bit in mDirtyFlags through onFieldChange, and setViewModel and invalidateAll set bits 0x10
 * and 0x20. executeBindings takes and clears the bits under the lock, updates only the views whose
 * mask matches, and then runs the included header's bindings. The first list shows history
 * stations, the second shows search results, and both share the view model's scroll listener.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.SwitcherBindings
import com.google.android.material.card.MaterialCardView
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarLayout
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import app.address.binding.SearchBarBinding
import app.station2.AbstractViewState
import app.station2.SearchScrollListener
import app.station2.StationSearchViewModel

/**
 * The bindings array is indexed by slot. Slots 3 and 4 are the two lists, 7 is the toolbar and 5
 * is the title text, and these go to the superclass. Slot 6 holds the included header binding and
 * slot 2 the switcher.
 */
class AddressSearchBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ListScreenBinding2(bindingComponent, root, bindings[3] as RecyclerView, bindings[4] as RecyclerView, bindings[7] as Toolbar, bindings[5] as TextView) {
    /**
     * Starts at -1, meaning every bit is set, but invalidateAll in init replaces it with 0x20
     * before the first bind. Every read and write happens inside synchronized(this).
     */
    var mDirtyFlags: Long = -1
    val addressSearchHeader: SearchBarBinding
    val viewSwitcher: ViewSwitcher

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds))

    init {
        // Slots 8–13 are only cast, not kept. Each cast throws ClassCastException if the inflated
        // layout holds another view type in that slot.
        bindings[10] as LinearLayout
        bindings[12] as RelativeLayout
        bindings[9] as LinearLayout
        bindings[11] as RelativeLayout
        bindings[8] as LinearLayout
        bindings[13] as OkSnackbarLayout
        (bindings[0] as FrameLayout).setTag(null)
        (bindings[1] as MaterialCardView).setTag(null)
        addressSearchHeader = bindings[6] as SearchBarBinding
        // Registers the header as a child of this binding, so its pending state is checked and
        // executed together with this one.
        setContainedBinding(addressSearchHeader)
        viewSwitcher = bindings[2] as ViewSwitcher
        viewSwitcher.setTag(null)
        firstList.setTag(null)
        secondList.setTag(null)
        titleText.setTag(null)
        setRootTag(root)
        // Queues the first full bind. Without it, the views stay unbound until something else
        // requests a rebind.
        invalidateAll()
    }

    /**
     * Dispatches on the slot index given to updateRegistration in executeBindings. An unknown slot
     * returns false, so no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            FIELD_LIST_STATE -> return onChangeViewModelListState(observable as ObservableField<*>, fieldId)
            FIELD_SEARCH_RESULTS -> return onChangeViewModelSearchResults(observable as ObservableList<*>, fieldId)
            FIELD_HISTORY_STATIONS -> return onChangeViewModelHistoryStations(observable as ObservableList<*>, fieldId)
            FIELD_ERROR_TEXT -> return onChangeViewModelErrorText(observable as ObservableField<*>, fieldId)
        }
        return false
    }

    private fun onChangeViewModelListState(ViewModelListStateObservableField: ObservableField<*>, fieldId: Int): Boolean {
        // Only fieldId 0, the whole-object change, marks bit 0x1 dirty. Any other property id
        // returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSearchResults(ViewModelSearchResultsObservableList: ObservableList<*>, fieldId: Int): Boolean {
        // Same rule for bit 0x2, the search results list.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHistoryStations(ViewModelHistoryStationsObservableList: ObservableList<*>, fieldId: Int): Boolean {
        // Same rule for bit 0x4, the history list.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorText(ViewModelErrorTextObservableField: ObservableField<*>, fieldId: Int): Boolean {
        // Same rule for bit 0x8, the error text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and clear under the lock, so bits set while views are being updated stay queued
        // for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: StationSearchViewModel? = mViewModel
        var viewModelSecondListAdapterOnItemBindClass: OnItemBindClass<Any>? = null
        var viewModelFirstListDecoration: SearchScrollListener? = null
        var viewModelListState: AbstractViewState? = null
        var viewModelSecondListClipToPaddingList: ObservableArrayList<out Any>? = null
        var viewModelFirstListAdapterOnItemBindClass: OnItemBindClass<Any>? = null
        var viewModelFirstListClipToPaddingList: ObservableArrayList<out Any>? = null
        var viewModelErrorText: String? = null
        // Bit map: 0x1 list state, 0x2 search results, 0x4 history, 0x8 error text, 0x10 view
        // model, 0x20 invalidateAll, so 0x3f means any of them. For example, a search-results
        // change gives flags 0x2, which passes the 0x32 test but fails 0x34, so only the second
        // list is rebuilt.
        if (dirtyFlags and 0x3fL != 0L) {
            if (dirtyFlags and 0x32L != 0L) {
                if (viewModel != null) {
                    viewModelSecondListAdapterOnItemBindClass = viewModel.resultItemBinding
                    viewModelSecondListClipToPaddingList = viewModel.searchResults
                }
                // Re-registers slot 1 on each matching pass, with null when there is no view
                // model, so later list changes call back into onFieldChange with id 1.
                updateRegistration(1, viewModelSecondListClipToPaddingList)
            }
            // The scroll listener is not observed. It is read only when the view model is replaced
            // or everything is invalidated.
            if (dirtyFlags and 0x30L != 0L && viewModel != null) {
                viewModelFirstListDecoration = viewModel.scrollListener
            }
            if (dirtyFlags and 0x34L != 0L) {
                if (viewModel != null) {
                    viewModelFirstListAdapterOnItemBindClass = viewModel.historyItemBinding
                    viewModelFirstListClipToPaddingList = viewModel.historyStations
                }
                updateRegistration(2, viewModelFirstListClipToPaddingList)
            }
            if (dirtyFlags and 0x31L != 0L) {
                val ListState: ObservableField<*>?
                if (viewModel != null) {
                    ListState = viewModel.listState
                } else {
                    ListState = null
                }
                // Slot 0 is tied to listState, so its changes come back as FIELD_LIST_STATE.
                updateRegistration(0, ListState)
                if (ListState != null) {
                    viewModelListState = ListState.get() as AbstractViewState?
                }
            }
            if (dirtyFlags and 0x38L != 0L) {
                val ErrorText: ObservableField<*>?
                if (viewModel != null) {
                    ErrorText = viewModel.errorText
                } else {
                    ErrorText = null
                }
                updateRegistration(3, ErrorText)
                val errorTextJavaLangString: String?
                errorTextJavaLangString = if (ErrorText != null) {
                    ErrorText.get() as String?
                } else {
                    null
                }
                // Prefixes the error text with the station_search_error string resource, read
                // through titleText's resources.
                viewModelErrorText = titleText.getResources().getString(dk.brarono.okbilistkit.R.string.station_search_error) + errorTextJavaLangString
            }
        }
        if (dirtyFlags and 0x30L != 0L) {
            addressSearchHeader.setViewModel(viewModel)
            // Clearing first keeps repeated binds from stacking the same listener. Both lists get
            // the one shared listener, and a null listener leaves them with none.
            firstList.clearOnScrollListeners()
            if (viewModelFirstListDecoration != null) {
                firstList.addOnScrollListener(viewModelFirstListDecoration)
            }
            secondList.clearOnScrollListeners()
            if (viewModelFirstListDecoration != null) {
                secondList.addOnScrollListener(viewModelFirstListDecoration)
            }
        }
        if (dirtyFlags and 0x31L != 0L) {
            // Passes the current state to SwitcherBindings.setState, or null when there is no view
            // model or no value.
            SwitcherBindings.setState(viewSwitcher, viewModelListState)
        }
        // Runs only on bit 0x20, so on the first bind and after each invalidateAll.
        // setStateListAnimator exists from API 21, hence the check, and a null itemAnimator turns
        // off RecyclerView item animations.
        if (dirtyFlags and 0x20L != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                firstList.setStateListAnimator(null)
                secondList.setStateListAnimator(null)
            }
            firstList.itemAnimator = null
            secondList.itemAnimator = null
        }
        if (dirtyFlags and 0x34L != 0L) {
            // Rebuilds the first list's adapter from the history item binding and list. The
            // trailing nulls pass no value for the remaining parameters.
            BindingRecyclerViewAdapters.setAdapter(firstList, BindingCollectionAdapters.toItemBinding(viewModelFirstListAdapterOnItemBindClass), viewModelFirstListClipToPaddingList, null, null, null, null)
        }
        if (dirtyFlags and 0x32L != 0L) {
            BindingRecyclerViewAdapters.setAdapter(secondList, BindingCollectionAdapters.toItemBinding(viewModelSecondListAdapterOnItemBindClass), viewModelSecondListClipToPaddingList, null, null, null, null)
        }
        if (dirtyFlags and 0x38L != 0L) {
            TextViewBindingAdapter.setText(titleText, viewModelErrorText)
        }
        // Runs the header's pending bindings last, after its view model may have been set above,
        // so the header is updated in the same pass.
        ViewDataBinding.executeBindingsOn(addressSearchHeader)
    }

    /**
     * Pending if this binding or the included header still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (addressSearchHeader.hasPendingBindings()) true else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an or, so pending bits are dropped. Nothing is lost
            // because every mask in executeBindings includes 0x20, and all views are rebound.
            mDirtyFlags = 0x20L
        }
        addressSearchHeader.invalidateAll()
        requestRebind()
    }

    /**
     * Only variable id 5 is accepted. Any other id returns false, so the caller knows it was not
     * applied.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as StationSearchViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: StationSearchViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every view model property and re-register all
            // four observables.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included header needs the same lifecycle owner, so it is forwarded.
        addressSearchHeader.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        val FIELD_LIST_STATE: Int = 0
        val FIELD_SEARCH_RESULTS: Int = 1
        val FIELD_HISTORY_STATIONS: Int = 2
        val FIELD_ERROR_TEXT: Int = 3
        /**
         * Sized for the 14 binding slots. The include rule says the view in slot 1 contains
         * address_search_header, whose binding is placed in slot 6.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)
        /**
         * Maps ids of views without binding expressions to slots 7–13, so mapBindings can put them
         * in the array.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(1,
                    arrayOf("address_search_header"),
                    intArrayOf(6),
                    intArrayOf(R.layout.address_search_header))
            sViewsWithIds.put(R.id.toolbar, 7)
            sViewsWithIds.put(R.id.search_results_loading, 8)
            sViewsWithIds.put(R.id.search_results, 9)
            sViewsWithIds.put(R.id.previous_search_results, 10)
            sViewsWithIds.put(R.id.search_results_error, 11)
            sViewsWithIds.put(R.id.search_and_previous_empty, 12)
            sViewsWithIds.put(R.id.snackbar, 13)
        }
    }
}
