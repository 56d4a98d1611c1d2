/*
 * Binds a map screen layout to a JalvoRioMapViewModel: a root LinearLayout holding a FrameLayout
 * container and a location icon, plus two included layouts, a header bound to the view model and a
 * navigation button bound to its actionsState. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and refreshes
 * just the views whose inputs changed. The view state's selected flag picks the icon drawable, its
 * activity field is used to find the map fragment and attach a tap action, and the container gets
 * a layout listener tied to the current view model.
 */
package app.navigation.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.actions.MapTapAction
import app.bindingadapters.setImageResourceId
import app.common.MapReadyLayoutListener
import app.map2.LayoutChangeListener
import dk.ok.android.obrono.R
import dk.brarono.smartdirectionskit.ui.views.DismissCallback
import dk.brarono.smartdirectionskit.ui.views.RouteFormState as MapViewState
import dk.brarono.smartdirectionskit.ui.views.PickerViewModel
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import dk.brarono.smartdirectionskit.ui.views.JalvoRioSupportMapFragment

class JalvoRioMapBinding: AddressSearchBinding {
    @JvmField
    val headerBinding: ListPanelBinding
    @JvmField
    val navigationBinding: ViewModelBinding
    /**
     * Created on the first bind that has a view model and reused after that; each such bind points
     * it at the current view model, and it serves as the icon's click listener with kind 0.
     */
    @JvmField
    var clickListener: ViewClickHandler? = null
    /**
     * Kept so the next view model change can remove the old listener from container before adding
     * a new one, leaving at most one attached.
     */
    private var containerLayoutListener: LayoutChangeListener? = null
    /**
     * Bit 1 marks a change of viewState.activity, 2 of viewState.selected, 4 a new view model and
     * 8 a full rebind; the constructor's invalidateAll replaces the initial all-ones value with 8.
     */
    @JvmField
    var dirtyFlags: Long = -1
    /**
     * Slot order from mapBindings: 0 root LinearLayout, 1 container FrameLayout, 2 icon, 3 header
     * binding, 4 navigation binding, matching the five slots declared in sIncludes.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?):
            this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                5,
                sIncludes,
                null
            ))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ): super(bindingComponent, root, bindings[1] as FrameLayout, bindings[2] as ImageView) {
        this.container.setTag(null)
        this.headerBinding = bindings[3] as ListPanelBinding
        setContainedBinding(this.headerBinding)
        (bindings[0] as LinearLayout).setTag(null)
        this.navigationBinding = bindings[4] as ViewModelBinding
        setContainedBinding(this.navigationBinding)
        this.icon.setTag(null)
        setRootTag(root)
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll()
    }

    public override fun executeBindings() {
        var viewModelAddressState: PickerViewModel? = null
        var viewState: MapViewState?
        var clickListenerViewClickHandler1: ViewClickHandler? = null
        var viewModelPickerListener: DismissCallback? = null
        var followText: AppCompatActivity? = null
        var followTextBoolean = false
        // Takes and clears the flags under the lock, so a change arriving while this pass runs
        // sets fresh bits for the next pass instead of being lost.
        var followTextBooleanVar = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0
            flags
        }
        val viewModel = this.mViewModel
        // Mask 15 covers bits 1 to 8; with nothing dirty the view model is not read and the locals
        // keep their null or false defaults.
        if (followTextBooleanVar and 15L != 0L) {
            // Only a new view model or a full rebind (mask 12) refreshes the click handler and the
            // actionsState handed to the navigation include.
            if (followTextBooleanVar and 12L != 0L && viewModel != null) {
                viewModelAddressState = viewModel.actionsState
                val clickListenerViewClickHandler = clickListener
                if (clickListenerViewClickHandler == null) {
                    clickListenerViewClickHandler1 = ViewClickHandler(
                        0
                    )
                    clickListener = clickListenerViewClickHandler1
                } else {
                    clickListenerViewClickHandler1 = clickListenerViewClickHandler
                }
                clickListenerViewClickHandler1.viewModel = viewModel
            }
            if (viewModel != null) {
                viewState = viewModel.viewState
            } else {
                viewState = null
            }
            // Mask 13 means activity changed, new view model or full rebind; updateRegistration
            // ties the field to local id 0 so its later changes come back through onFieldChange.
            if (followTextBooleanVar and 13L != 0L) {
                val field = viewState?.activity
                updateRegistration(0, field)
                followText = field?.get() as AppCompatActivity?
            }
            if (followTextBooleanVar and 14L != 0L) {
                val followField = viewState?.selected
                updateRegistration(1, followField)
                // A missing view state or field counts as not selected. Example: selected true on
                // a full rebind adds bit 32, so flags 8 become 40 and the selected drawable is
                // chosen below.
                followTextBoolean = followField?.get() ?: false
                if (followTextBoolean) {
                    followTextBooleanVar = followTextBooleanVar or 32L
                } else {
                    followTextBooleanVar = followTextBooleanVar or 16L
                }
            }
            if (followTextBooleanVar and 13L != 0L && viewModel != null) {
                // annotationListener is read only in the activity pass, where it feeds
                // MapTapAction.
                viewModelPickerListener = viewModel.annotationListener
            }
        }
        val selectedChanged = followTextBooleanVar and 14L
        // bits 32 and 16 mark the selected and the deselected icon
        val imageResourceId = if (selectedChanged != 0L) {
            if (followTextBoolean) {
                if (followTextBooleanVar and 32L != 0L) dk.brarono.okbilistkit.R.drawable.my_location_icon else 0
            } else {
                if (followTextBooleanVar and 16L != 0L) dk.brarono.okbilistkit.R.drawable.my_location_icon_deselected else 0
            }
        } else {
            0
        }
        // The previous layout listener is removed before a new one is added, so view model changes
        // do not stack listeners on container; with a null view model none stays attached.
        if (followTextBooleanVar and 12L != 0L) {
            containerLayoutListener?.let { container.removeOnLayoutChangeListener(it) }
            containerLayoutListener = null
            if (viewModel != null) {
                val layoutListener = LayoutChangeListener(container, 1, viewModel)
                containerLayoutListener = layoutListener
                container.addOnLayoutChangeListener(layoutListener)
            }
            // A null view model is passed on as is, and the navigation include then gets a null
            // actionsState too.
            headerBinding.setViewModel(viewModel)
            navigationBinding.setViewModel(viewModelAddressState)
            icon.setOnClickListener(clickListenerViewClickHandler1)
        }
        if (followTextBooleanVar and 13L != 0L) {
            // The tap action is built only when both the view model and the view state's activity
            // are present.
            if (viewModel != null && followText != null) {
                // the activity must host a JalvoRioSupportMapFragment under this id; a null
                // or different fragment makes the cast throw.
                val fragment: Fragment? = followText.supportFragmentManager.findFragmentById(R.id.smart_directions_map)
                val frag = fragment as JalvoRioSupportMapFragment
                // annotationListener must be non-null at this point; the !! throws when it is
                // null.
                MapReadyLayoutListener(frag, MapTapAction(viewModel, frag, 16, viewModelPickerListener!!))
            }
        }
        if (selectedChanged != 0L) {
            setImageResourceId(icon, imageResourceId)
        }
        // The includes run after their view models were set above, so they bind the new values in
        // this same pass.
        ViewDataBinding.executeBindingsOn(headerBinding)
        ViewDataBinding.executeBindingsOn(navigationBinding)
    }

    /**
     * Pending if this binding or either include still has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true
        }
        if (navigationBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Overwrites instead of ORing, since bit 8 already takes part in every mask in
     * executeBindings; the includes are invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        headerBinding.invalidateAll()
        navigationBinding.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for activity, 1 for selected; any
     * other slot is ignored and returns false.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, localFieldId1: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewStateActivity(obj as ObservableField<*>?, localFieldId1)
            1 -> return onChangeViewStateSelected(obj as ObservableBoolean?, localFieldId1)
        }
        return false
    }

    /**
     * Only property id 0, a change reported for the whole field, marks bit 1 and returns true;
     * other ids cause no rebind.
     */
    private fun onChangeViewStateActivity(fieldRef: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Same rule for selected, marking bit 2, which drives the icon swap.
     */
    private fun onChangeViewStateSelected(fieldRef: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2
                }
                return true
            }
            else -> return false
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerBinding.lifecycleOwner = lifecycleOwner
        navigationBinding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Variable id 5 is the view model; any other id is refused with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as JalvoRioMapViewModel?)
            return true
        }
        return false
    }

    /**
     * Marks bit 4 and asks for a rebind; the views change only on the next executeBindings.
     */
    override fun setViewModel(viewModel: JalvoRioMapViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    companion object {

        /**
         * Five binding slots; the root at slot 0 includes map_view_header into slot 3, and the
         * container at slot 1 includes navigation_button into slot 4.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(5)

        init {
            sIncludes.setIncludes(
                0, arrayOf("map_view_header"),
                intArrayOf(3),
                intArrayOf(R.layout.map_view_header)
            )
            sIncludes.setIncludes(
                1, arrayOf("navigation_button"),
                intArrayOf(4),
                intArrayOf(R.layout.navigation_button)
            )
        }
    }
}
