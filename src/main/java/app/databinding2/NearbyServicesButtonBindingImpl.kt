/*
 * Binds a card that lists nearby services from a NearbyServicesButtonViewModel: a RecyclerView of
 * items, a title string resource, and a click handler on the content layout. The bits are 0x1 for
 * the observed items list, 0x2 for a new view model and 0x4 for invalidateAll. Any bit re-sets the
 * list adapter and recomputes the card's visibility from the item count. Only 0x2 or 0x4
 * reattaches the click handler and title. A single ClickHandler is kept across passes and pointed
 * at the current view model.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import dk.ok.android.obrono.R
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import shape.dk.okbil.pages.find.nearby_services.NearbyServices
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel
import shape.dk.okbil.pages.find.nearby_services.StealChildrenViewTouchEventConstraintLayout

/**
 * mapBindings yields five views: 0 is the MaterialCardView root; 1 is the content layout; 2 and 3
 * are the title and the list, both passed to the base class; 4 is the Lottie animation found by
 * id.
 */
class NearbyServicesButtonBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any>
) : NearbyServicesButtonBinding(component, view, os[3] as RecyclerView, os[2] as TextView) {

    private var dirtyFlags: Long = -1

    private var mViewModelClickAndroidViewView: ClickHandler? = null

    private val cardView: MaterialCardView
    private val contentLayout: StealChildrenViewTouchEventConstraintLayout

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdIndex))

    init {

        val animationView = os[4] as LottieAnimationView
        list.setTag(null)
        cardView = os[0] as MaterialCardView
        cardView.setTag(null)
        contentLayout = os[1] as StealChildrenViewTouchEventConstraintLayout
        contentLayout.setTag(null)
        title.setTag(null)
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
        var viewModel: NearbyServicesButtonViewModel? = null
        val viewModelNearbyServices: NearbyServices?
        var viewModelItems: DiffObservableList<*>? = null
        var viewModelItemsGetSizeInt0: Boolean = false
        var androidDatabindingViewGoneViewVISIBLE: Int = 0
        var viewModelClickAndroidViewView: ClickHandler? = null
        var nearbyServicesTitle: Int = 0

        val viewModelValue = this.viewModel

        // Any bit, including a bare items change, re-reads the list, moves the local id 0
        // registration to it and recomputes the card's visibility.
        if ((flags and 0x7L) != 0L) {


            if (viewModelValue != null) {
                //read viewModel.itemView
                viewModelItemViewItemBind = viewModelValue.itemView
                //read viewModel.items
                viewModelItems = viewModelValue.items
            } else {
                viewModelItems = null
            }
            updateRegistration(0, viewModelItems)


            //read viewModel.items.size() > 0
            viewModelItemsGetSizeInt0 = (viewModelItems?.size ?: 0) > 0
            // For example, an empty or null list gives size 0, so the card becomes INVISIBLE and
            // keeps its layout space, while three items make it VISIBLE. The 0x8 and 0x10 bits
            // stay local and are not tested later.
            if ((flags and 0x7L) != 0L) {
                if (viewModelItemsGetSizeInt0) {
                    flags = flags or 0x10L
                } else {
                    flags = flags or 8L
                }
            }
            //read viewModel.items.size() > 0 ? View.VISIBLE : View.INVISIBLE
            androidDatabindingViewGoneViewVISIBLE = if (viewModelItemsGetSizeInt0) View.VISIBLE else View.INVISIBLE
        }
        if ((flags and 0x6L) != 0L) {



            if (viewModelValue != null) {
                // read viewModel::click
                viewModelClickAndroidViewView = this.mViewModelClickAndroidViewView
                // The handler is created with 9 on first need and then reused; only its target
                // changes on each view-model pass.
                if (viewModelClickAndroidViewView == null) {
                    viewModelClickAndroidViewView = ClickHandler(9)
                    this.mViewModelClickAndroidViewView = viewModelClickAndroidViewView
                }
                viewModelClickAndroidViewView.target = viewModelValue
                //read viewModel.nearbyServices
                viewModel = viewModelValue
            }


            // nearbyServices and its title are not observed, so a new title shows only after the
            // view model is set again or invalidateAll runs.
            viewModelNearbyServices = viewModel?.nearbyServices
            if (viewModelNearbyServices != null) {
                //read viewModel.nearbyServices.getTitle()
                nearbyServicesTitle = viewModelNearbyServices.title
            }
        }

        // batch finished
        if ((flags and 0x7L) != 0L) {
            BindingRecyclerViewAdapters.setAdapter(this.list,
                    BindingCollectionAdapters.toItemBinding(viewModelItemViewItemBind),
                    viewModelItems,
                    null, null, null, null)
            this.cardView.setVisibility(androidDatabindingViewGoneViewVISIBLE)
        }
        if ((flags and 0x6L) != 0L) {
            // With a null view model the handler stays null, which removes any click listener from
            // the content layout.
            this.contentLayout.setOnClickListener(viewModelClickAndroidViewView)
            // title is a string resource id. 0 is treated as none and clears the text instead of
            // passing an invalid id to setText.
            if (nearbyServicesTitle != 0) this.title.setText(nearbyServicesTitle) else this.title.setText(null as CharSequence?)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 falls in both masks, so a full rebind refreshes the list, visibility, click
            // handler and title.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelItems((observable as DiffObservableList<*>?), fieldId)
            }
        }
        return false
    }

    /**
     * A change reported with fieldId 0 sets 0x1. This re-sets the adapter and card visibility but
     * leaves the title and click handler alone.
     */
    private fun onChangeViewModelItems(ViewModelItems: DiffObservableList<*>?, fieldId: Int): Boolean {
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
            setViewModel(variable as NearbyServicesButtonViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: NearbyServicesButtonViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    companion object {

        /**
         * Gives the view with id animation slot 4 in the os array.
         */
        private val viewIdIndex = SparseIntArray().apply {
            put(R.id.animation, 4)
        }
    }
}
