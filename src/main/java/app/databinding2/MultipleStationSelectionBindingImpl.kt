/*
 * Binds a station picker screen: a MapView that draws station markers and a RecyclerView list,
 * both fed from a MultipleStationSelectionViewModel. The dirty bits are 0x1 for the observed items
 * list, 0x2 for a new view model and 0x4 for invalidateAll. executeBindings re-sets the list
 * adapter whenever any bit is set, but re-initialises the map only on 0x2 or 0x4, so item changes
 * never touch the map. setVariable and setViewModel OR their bit in under the lock and request a
 * rebind.
 */
package app.databinding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import app.evcharging.map.StationMarkerRenderer
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.OnItemBind
import shape.dk.okbil.pages.multiplestations.stations.MultipleStationSelectionViewModel
import shape.dk.okbil.pages.multiplestations.stations.OnStationSelectedProtocol

class MultipleStationSelectionBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any>) : MultipleStationSelectionBinding(component, view, 1) {

    private var dirtyFlags: Long = -1

    private val stationList: RecyclerView
    private val mapView: MapView

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * mapBindings finds three views, indexed 0 to 2: the NestedScrollView root, the map and the
     * list.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init {

        (os[0] as NestedScrollView).setTag(null)
        this.mapView = os[1] as MapView
        this.mapView.setTag(null)
        this.stationList = os[2] as RecyclerView
        this.stationList.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        var flags: Long = 0
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        var viewModelItemViewItemBind: OnItemBind<Any>? = null
        var viewModelCurrentFilter: StationFacility? = null
        val viewModelStations: List<StationProtocol>?
        val viewModelOnStationSelected: OnStationSelectedProtocol?
        val viewModelItems: ObservableArrayList<*>?
        val viewModel: MultipleStationSelectionViewModel?

        val viewModel1 = this.viewModel

        // The items list is read and re-registered under local id 0 whenever any bit is set, so
        // replacing the view model moves the listener to the new list.
        if ((flags and 0x7L) != 0L) {


            if (viewModel1 != null) {
                //read viewModel.itemView
                viewModelItemViewItemBind = viewModel1.itemView
                //read viewModel.items
                viewModelItems = viewModel1.items
            } else {
                viewModelItems = null
            }
            updateRegistration(0, viewModelItems)


            if ((flags and 0x6L) != 0L) {

                // viewModel is filled only on 0x2 or 0x4. On an items-only pass it stays null and
                // the map block below is skipped.
                viewModel = viewModel1
            } else {
                viewModel = null
            }
        } else {
            viewModelItems = null
            viewModel = null
        }
        // On these passes the view model and its stations, currentFilter and onStationSelected
        // must all be non-null, because each is read with !!.
        if ((flags and 0x6L) != 0L) {





            //read viewModel.getStations()
            viewModelStations = viewModel!!.stations
            //read viewModel.getCurrentFilter()
            viewModelCurrentFilter = viewModel!!.currentFilter
            //read viewModel.getOnStationSelected()
            viewModelOnStationSelected = viewModel!!.onStationSelected
        } else {
            viewModelOnStationSelected = null
            viewModelStations = null
        }
        // batch finished
        if ((flags and 0x6L) != 0L) {
            // Each view-model change calls onCreate(null) on the map again with no saved state. It
            // keeps the map clickable but INVISIBLE, and requests it with a StationMarkerRenderer
            // built from the stations, filter and selection callback.
            this.mapView.onCreate(null)
            this.mapView.setClickable(true)
            this.mapView.setVisibility(View.INVISIBLE)
            this.mapView.getMapAsync(StationMarkerRenderer(this.mapView, viewModelStations!!, viewModelCurrentFilter!!, viewModelOnStationSelected!!))
        }
        if ((flags and 0x4L) != 0L) {
            // Runs on a full rebind. The state list animator exists only from API 21, hence the
            // check, and clearing the item animator turns off RecyclerView item animations.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.stationList.setStateListAnimator(null)
            }
            this.stationList.setItemAnimator(null)
        }
        if ((flags and 0x7L) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.stationList,
                    BindingCollectionAdapters.toItemBinding(viewModelItemViewItemBind),
                    viewModelItems,
                    null, null, null, null)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 is in every mask, so this alone forces the map setup, the list styling and the
            // adapter.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelItems((observable as ObservableArrayList<*>?), fieldId)
            }
        }
        return false
    }

    /**
     * A change reported with fieldId 0 sets 0x1, so only the adapter is re-set on the next pass.
     */
    private fun onChangeViewModelItems(ViewModelItems: ObservableArrayList<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as MultipleStationSelectionViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: MultipleStationSelectionViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }
}
