/*
 * Binds a WrapContentViewPager to a ParkingInfoCardViewModel: an observed items list feeds the
 * pager adapter, and an observed currentIndex selects the page. The bits are 0x1 for currentIndex
 * (local id 0), 0x2 for items (local id 1), 0x4 for a new view model and 0x8 for invalidateAll.
 * executeBindings re-sets the adapter when items change and scrolls to the index when it changes.
 * The pager's fixed setup runs only on a full rebind.
 */
package app.databinding2

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.bindingadapters.consumeTouchEvents
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardViewModel
import shape.dk.okbil.widgets.WrapContentViewPager

/**
 * 2 is the number of observables this binding watches: currentIndex and items.
 */
class ParkingInfoCardBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any>) : ParkingInfoCardBinding(component, view, 2) {

    private var dirtyFlags: Long = -1

    private val pager: WrapContentViewPager

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null))

    init {

        this.pager = os[0] as WrapContentViewPager
        this.pager.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        var flags: Long = 0
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        var viewModelItemViewItemBindClass: OnItemBindClass<Any?>? = null
        val viewModelItems: ObservableArrayList<Any?>?
        var viewModelCurrentIndex: Int = 0
        val viewModelCurrentIndexGetInt0: ObservableField<Int>?
        val viewModelValue = this.viewModel

        // The items mask 0xe and the index mask 0xd differ only by each other's bit, so a change
        // to one field never re-reads the other.
        if ((flags and 0xfL) != 0L) {



            if ((flags and 0xeL) != 0L) {

                if (viewModelValue != null) {
                    //read viewModel.itemView
                    viewModelItemViewItemBindClass = viewModelValue.itemView
                    //read viewModel.items
                    viewModelItems = viewModelValue.items
                } else {
                    viewModelItems = null
                }
                // Re-registering under local id 1 moves the listener to the new list when the view
                // model changes.
                updateRegistration(1, viewModelItems)


            } else {
                viewModelItems = null
            }
            if ((flags and 0xdL) != 0L) {

                if (viewModelValue != null) {
                    //read viewModel.currentIndex
                    viewModelCurrentIndexGetInt0 = viewModelValue.currentIndex
                } else {
                    viewModelCurrentIndexGetInt0 = null
                }
                updateRegistration(0, viewModelCurrentIndexGetInt0)


                // A null currentIndex, or a null value inside it, unboxes to 0, so the pager goes
                // to the first page.
                if (viewModelCurrentIndexGetInt0 != null) {
                    //read viewModel.currentIndex.get()
                    viewModelCurrentIndex = safeUnbox(viewModelCurrentIndexGetInt0.get())
                }
            }
        } else {
            viewModelItems = null
        }
        // batch finished
        if ((flags and 0x8L) != 0L) {
            // This fixed setup depends on no view-model value, so it runs only when invalidateAll
            // has set 0x8. It enables touch consumption, sets an offscreen page limit of one and
            // turns swiping off.
            this.pager.consumeTouchEvents()
            this.pager.setOffscreenPageLimit(1)
            this.pager.setSwipeable(false)
        }
        // The adapter is set before the page is selected, so on a full rebind or a new view model
        // the index applies to the new items.
        if ((flags and 0xeL) != 0L) {
            BindingCollectionAdapters.setAdapter(this.pager,
                    BindingCollectionAdapters.toItemBinding(viewModelItemViewItemBindClass),
                    viewModelItems,
                    null, null)
        }
        if ((flags and 0xdL) != 0L) {
            // For example, currentIndex changing from 0 to 2 sets only 0x1, so flags is 0x1. The
            // adapter block is skipped and the pager animates to page 2, because smoothScroll is
            // true.
            this.pager.setCurrentItem(viewModelCurrentIndex, true)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelCurrentIndex((observable as ObservableField<Int>?), fieldId)
            }
            1 -> {
                return onChangeViewModelItems((observable as ObservableArrayList<Any>?), fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelCurrentIndex(ViewModelCurrentIndex: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelItems(ViewModelItems: ObservableArrayList<Any>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as ParkingInfoCardViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: ParkingInfoCardViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x4 re-reads both fields from the new view model and re-registers them, without
            // repeating the one-time pager setup.
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }
}
