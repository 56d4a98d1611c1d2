/*
 * Binds the map page layout to a MapViewModel, using a bit-flag scheme so that only the views
 * whose inputs changed are touched. Setting the view model (setVariable), invalidating
 * (invalidateAll) or a change in one of eight watched observables (onFieldChange) each OR a bit
 * into dirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under the
 * lock, reads only the view-model values the set bits call for, and writes them to views and
 * included child bindings. The eight child bindings share the parent's lifecycle owner and pending
 * state, and are executed at the end of every parent bind.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner

import app.bindingadapters.consumeTouchEvents
import app.bindingadapters.setImageResourceId
import app.bindingadapters.SwitcherBindings.setViewState
import databinding.layouts.ComposableContent
import app.map2.LayoutChangeListener
import app.valrinix.PointOfInterestCardViewModel
import app.databinding3.MotionListBinding as PointOfInterestInfoCardBinding
import app.databinding2.ParkingInfoCardBinding as CardParkingBinding
import app.databinding2.MapCardBinding as CardParkingAreacodeBinding
import app.databinding2.MapParkingBinding as MapParkingPinBinding
import app.databinding2.PermissionBinding as ViewPermissionRequestWithActionsBinding
import app.databinding2.MapClickListener as ViewModelClickListener

import dk.ok.android.obrono.BR
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.ui.ViewSwitcher

import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.ev_charging.MapEVChargingViewModel
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogView
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel
import shape.dk.okbil.pages.find.ev_charging.overlay.EVMapOverlayView
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel
import shape.dk.okbil.pages.find.parking.MapParkingViewModel
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardViewModel
import shape.dk.okbil.pages.find.permissions.GPSPermissionRequestViewModel
import shape.dk.okbil.pages.find.permissions.LocationPermissionRequestViewModel

/**
 * The private constructor takes the 31-slot array from mapBindings and passes sixteen of its slots
 * to the base class in a fixed order, so each index must match the layout slot that holds that
 * view type, or the cast fails at construction.
 */
class FindMapBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : MapPageBindingBase(
    component,
    view,
    bindings[2] as MotionLayout,
    bindings[11] as EmptyMapDialogView,
    bindings[16] as FrameLayout,
    bindings[6] as ImageView,
    bindings[5] as ImageView,
    bindings[9] as ComposeView,
    bindings[15] as FrameLayout,
    bindings[3] as LinearLayout,
    bindings[10] as FrameLayout,
    bindings[7] as LinearLayout,
    bindings[20] as FrameLayout,
    bindings[14] as FrameLayout,
    bindings[13] as FrameLayout,
    bindings[8] as FrameLayout,
    bindings[12] as FrameLayout
) {

    /**
     * Public entry point: lets mapBindings inflate the slot array from the root view, using the
     * companion's include table and id table, then hands it to the private constructor.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 31, includes, sViewsWithIds))

    /**
     * These four listeners are created on the first bind that has a view model, then reused; later
     * binds only update their mapViewModel.
     */
    var favouriteButtonClickListener: ViewModelClickListener? = null
    var gpsButtonClickListener: ViewModelClickListener? = null
    var cardClickListener: ViewModelClickListener? = null
    var debugButtonClickListener: ViewModelClickListener? = null
    /**
     * Holds the layout-change listener currently attached to mapControls, so the next view-model
     * bind can detach it before attaching a new one.
     */
    private var mapControlsLayoutListener: LayoutChangeListener? = null
    /**
     * Starts with every bit set, but the invalidateAll call at the end of init overwrites it with
     * 0x200. Bits 0x1 to 0x80 mark the eight observables by their local field id, 0x100 marks a
     * new view model and 0x200 marks a full invalidation.
     */
    var dirtyFlags = -1L
    val stateSwitcher: ViewSwitcher
    val nearbyServicesBinding: NearbyServicesButtonBinding
    val jalvoRioBinding: JalvoRioButtonBinding
    val locationPermissionBinding: ViewPermissionRequestWithActionsBinding
    val gpsPermissionBinding: ViewPermissionRequestWithActionsBinding
    val errorViewDescription: TextView
    val parkingCard: CardView
    val overlayView: EVMapOverlayView
    val mapParkingPinBinding: MapParkingPinBinding
    val gpsButton: ImageView
    val parkingInfoCardBinding: CardParkingBinding
    val areaCodeCardBinding: CardParkingAreacodeBinding
    val poiInfoCardBinding: PointOfInterestInfoCardBinding

    /**
     * Clears the tag on every view taken from the slot array, registers each included layout's
     * binding as a child of this one, and links the root view to this binding before scheduling
     * the first bind.
     */
    init {
        motionLayout.setTag(null)
        emptyMapDialogView.setTag(null)
        evOverlayContainer.setTag(null)
        evDebugButton.setTag(null)
        favouriteParkingButton.setTag(null)
        evComposeView.setTag(null)
        overlayTouchContainer.setTag(null)
        mapControls.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        stateSwitcher = bindings[1] as ViewSwitcher
        stateSwitcher.setTag(null)
        // Each setContainedBinding call makes the parent own that child, which is why the same
        // eight children recur in hasPendingBindings, invalidateAll, setLifecycleOwner and
        // executeBindings.
        nearbyServicesBinding = bindings[24] as NearbyServicesButtonBinding
        setContainedBinding(nearbyServicesBinding)
        jalvoRioBinding = bindings[25] as JalvoRioButtonBinding
        setContainedBinding(jalvoRioBinding)
        locationPermissionBinding = bindings[26] as ViewPermissionRequestWithActionsBinding
        setContainedBinding(locationPermissionBinding)
        gpsPermissionBinding = bindings[27] as ViewPermissionRequestWithActionsBinding
        setContainedBinding(gpsPermissionBinding)
        errorViewDescription = bindings[17] as TextView
        errorViewDescription.setTag(null)
        parkingCard = bindings[18] as CardView
        parkingCard.setTag(null)
        overlayView = bindings[19] as EVMapOverlayView
        overlayView.setTag(null)
        mapParkingPinBinding = bindings[28] as MapParkingPinBinding
        setContainedBinding(mapParkingPinBinding)
        gpsButton = bindings[4] as ImageView
        gpsButton.setTag(null)
        parkingInfoCardBinding = bindings[21] as CardParkingBinding
        setContainedBinding(parkingInfoCardBinding)
        areaCodeCardBinding = bindings[22] as CardParkingAreacodeBinding
        setContainedBinding(areaCodeCardBinding)
        poiInfoCardBinding = bindings[23] as PointOfInterestInfoCardBinding
        setContainedBinding(poiInfoCardBinding)
        nearbyServicesContainer.setTag(null)
        parkingCardsContainer.setTag(null)
        mapParkingPinContainer.setTag(null)
        gpsPermissionContainer.setTag(null)
        locationPermissionContainer.setTag(null)
        pointOfInterestCardContainer.setTag(null)
        jalvoRioContainer.setTag(null)
        setRootTag(view)
        // This comes last because it requests a rebind, which must not happen before every field
        // above is assigned.
        invalidateAll()
    }

    /**
     * Returns true as soon as this binding or any of its eight children has work queued. Only the
     * parent's own flag read is synchronized; the children are asked one by one and the first true
     * ends the check.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (parkingInfoCardBinding.hasPendingBindings()) {
            return true
        }
        if (areaCodeCardBinding.hasPendingBindings()) {
            return true
        }
        if (poiInfoCardBinding.hasPendingBindings()) {
            return true
        }
        if (nearbyServicesBinding.hasPendingBindings()) {
            return true
        }
        if (jalvoRioBinding.hasPendingBindings()) {
            return true
        }
        if (locationPermissionBinding.hasPendingBindings()) {
            return true
        }
        if (gpsPermissionBinding.hasPendingBindings()) {
            return true
        }
        return if (mapParkingPinBinding.hasPendingBindings()) {
            true
        } else false

    }

    /**
     * Replaces the flags with just 0x200 instead of OR-ing, so any earlier pending bits are
     * dropped. Every check in executeBindings includes either 0x200 or 0x3ff, so a full bind still
     * refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L
        }
        // Children are invalidated separately because their own dirty state is not covered by the
        // parent's flags.
        parkingInfoCardBinding.invalidateAll()
        areaCodeCardBinding.invalidateAll()
        poiInfoCardBinding.invalidateAll()
        nearbyServicesBinding.invalidateAll()
        jalvoRioBinding.invalidateAll()
        locationPermissionBinding.invalidateAll()
        gpsPermissionBinding.invalidateAll()
        mapParkingPinBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Maps each local field id, the same id passed to updateRegistration in executeBindings, to
     * the handler that sets that observable's bit. Ids outside 0 to 7 are ignored and report no
     * change.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onViewStateChangeObservableFieldOfViewState(observable as ObservableField<*>?, fieldId)
            1 -> return onShowFavouriteParkingButtonChangeShowFavouriteParkingButtonObservableBoolean(observable as ObservableBoolean?, fieldId)
            2 -> return onShowEVDebugButtonChangeShowEVDebugButtonObservableBoolean(observable as ObservableBoolean?, fieldId)
            3 -> return onTrackUserChangeTrackUserObservableBoolean(observable as ObservableBoolean?, fieldId)
            4 -> return onMapMotionStateChangeMapMotionStateObservableFieldOfMapMotionState(observable as ObservableField<*>?, fieldId)
            5 -> return onErrorViewDescriptionLabelChangeErrorViewDescriptionLabelObservableFieldOfJavaLangString(observable as ObservableField<*>?, fieldId)
            6 -> return onParkWithAreaCodeFeatureEnabledObservableBoolean(observable as ObservableBoolean?, fieldId)
            7 -> return onComposeCompatibilityViewObservableFieldOfComposableContent(observable as ObservableField<*>?, fieldId)
        }
        return false
    }

    /**
     * Each handler below reacts only when fieldId is BR._all, meaning the whole observable
     * changed. It then sets one bit and returns true so a rebind follows; any other fieldId leaves
     * the flags alone.
     */
    private fun onViewStateChangeObservableFieldOfViewState(observable: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onShowFavouriteParkingButtonChangeShowFavouriteParkingButtonObservableBoolean(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onShowEVDebugButtonChangeShowEVDebugButtonObservableBoolean(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onTrackUserChangeTrackUserObservableBoolean(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onMapMotionStateChangeMapMotionStateObservableFieldOfMapMotionState(observable: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onErrorViewDescriptionLabelChangeErrorViewDescriptionLabelObservableFieldOfJavaLangString(observable: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onParkWithAreaCodeFeatureEnabledObservableBoolean(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onComposeCompatibilityViewObservableFieldOfComposableContent(observable: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Forwards the owner to all eight children after the base class records it, so included
     * layouts track the same lifecycle as the parent.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        parkingInfoCardBinding.lifecycleOwner = lifecycleOwner
        areaCodeCardBinding.lifecycleOwner = lifecycleOwner
        poiInfoCardBinding.lifecycleOwner = lifecycleOwner
        nearbyServicesBinding.lifecycleOwner = lifecycleOwner
        jalvoRioBinding.lifecycleOwner = lifecycleOwner
        locationPermissionBinding.lifecycleOwner = lifecycleOwner
        gpsPermissionBinding.lifecycleOwner = lifecycleOwner
        mapParkingPinBinding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Only variable id 5 is accepted; it stores the view model, sets bit 0x100 and asks for a
     * rebind. Any other id returns false so the caller knows the variable was not used here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            mViewModel = variable as MapViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Reads and clears the field in one locked step. A change that arrives while this bind
        // runs sets fresh bits and triggers another pass instead of being lost. The local copy can
        // gain extra bits below without touching the field.
        var dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        // Every local below starts at null or 0, so views still get defined values when the view
        // model, or a value inside it, is absent.
        val viewModel = mViewModel
        var favouriteButtonListener: ViewModelClickListener? = null
        var gpsButtonListener: ViewModelClickListener? = null
        var cardListener: ViewModelClickListener? = null
        var debugButtonListener: ViewModelClickListener? = null
        var motionLayoutTransitionListener: MotionLayout.TransitionListener? = null
        var composableContent: ComposableContent? = null
        var mapParkingViewModel: MapParkingViewModel? = null
        var errorViewDescriptionLabelGet: String? = null
        var showFavouriteParkingButton = 0
        var viewStateViewState: MapViewModel.State? = null
        var nearbyServicesButtonViewModel: NearbyServicesButtonViewModel? = null
        var emptyMapDialogViewModel: EmptyMapDialogViewModel? = null
        var parkWithAreaCodeVisibility = 0
        var parkingInfoCardViewModel: ParkingInfoCardViewModel? = null
        var gpsButtonImageResource = 0
        var motionLayoutMapMotionStateConstraint = 0
        var gpsPermissionRequestViewModel: GPSPermissionRequestViewModel? = null
        var locationPermissionRequestViewModel: LocationPermissionRequestViewModel? = null
        var showEVDebugButton = 0
        var pointOfInterestCardViewModel: PointOfInterestCardViewModel? = null

        // 0x3ff covers all ten input bits; if none is set, no value is read and only the child
        // bindings run. Example: a trackUser change sets only 0x8, so this block runs, the 0x308
        // branch reads the new value, the 0x337 and 0x340 branches are skipped, and only the GPS
        // icon is reapplied below.
        if (dirtyFlags and 0x3ffL != 0L) {
            // Runs when a new view model is set or on full invalidation. It collects the nested
            // view models and points the cached click listeners at the current view model. With a
            // null view model these locals stay null.
            if (dirtyFlags and 0x300L != 0L) {
                if (viewModel != null) {
                    emptyMapDialogViewModel = viewModel.emptyMapDialogViewModel
                    locationPermissionRequestViewModel = viewModel.locationPermissionRequestViewModel
                    favouriteButtonListener = favouriteButtonClickListener
                    if (favouriteButtonListener == null) {
                        // The constructor argument picks which action the listener performs. The
                        // listener is stored in the field right away so the next bind reuses it
                        // instead of creating another.
                        favouriteButtonListener = ViewModelClickListener(5)
                        favouriteButtonClickListener = favouriteButtonListener
                    }
                    favouriteButtonListener.mapViewModel = viewModel
                    gpsButtonListener = gpsButtonClickListener
                    if (gpsButtonListener == null) {
                        gpsButtonListener = ViewModelClickListener(2)
                        gpsButtonClickListener = gpsButtonListener
                    }
                    gpsButtonListener.mapViewModel = viewModel
                    nearbyServicesButtonViewModel = viewModel.nearbyServicesButtonViewModel
                    motionLayoutTransitionListener = viewModel.motionLayoutTransitionListener
                    cardListener = cardClickListener
                    if (cardListener == null) {
                        cardListener = ViewModelClickListener(3)
                        cardClickListener = cardListener
                    }
                    cardListener.mapViewModel = viewModel
                    mapParkingViewModel = viewModel.mapParkingViewModel
                    pointOfInterestCardViewModel = viewModel.pointOfInterestCardViewModel
                    debugButtonListener = debugButtonClickListener
                    if (debugButtonListener == null) {
                        debugButtonListener = ViewModelClickListener(4)
                        debugButtonClickListener = debugButtonListener
                    }
                    debugButtonListener.mapViewModel = viewModel
                    gpsPermissionRequestViewModel = viewModel.gpsPermissionRequestViewModel
                }
                // read viewModel.mapParkingViewModel.parkingInfoCardViewModel
                parkingInfoCardViewModel = mapParkingViewModel?.getParkingInfoCardViewModel()
            }
            // Runs on a new view model, a full invalidation, or a change in
            // composeCompatibilityView (0x80). Re-registering field 7 here keeps the watch on the
            // observable that belongs to the current view model.
            if (dirtyFlags and 0x380L != 0L) {
                // read viewModel.mapEVChargingViewModel
                val mapEVChargingViewModel: MapEVChargingViewModel? = viewModel?.mapEVChargingViewModel
                // read viewModel.mapEVChargingViewModel.composeCompatibilityView
                val composeCompatibilityView = mapEVChargingViewModel?.composeCompatibilityView
                updateRegistration(7, composeCompatibilityView)

                composableContent = composeCompatibilityView?.get()
            }
            // 0x308 means trackUser changed, or the view model was set, or everything was
            // invalidated. A null trackUser counts as false and selects the "off" icon.
            val trackUserFlags = dirtyFlags and 0x308L
            if (trackUserFlags != 0L) {
                // read viewModel.trackUser
                val trackUser = viewModel?.trackUser
                updateRegistration(3, trackUser)

                val trackUserGet = trackUser?.get() ?: false
                gpsButtonImageResource = if (trackUserGet) R.drawable.icon_map_shortcut_gps else R.drawable.icon_map_shortcut_gps_off
                if (trackUserFlags != 0L) {
                    // Records in the local flags which of the two values was read. This does not
                    // affect the icon choice above.
                    dirtyFlags = dirtyFlags or if (trackUserGet) 0x2000L else 0x1000L
                }
            }
            // 0x337 groups the five observables that live on mapStateDelegate (bits 0x1, 0x2, 0x4,
            // 0x10, 0x20) with 0x100 and 0x200. The delegate is fetched once and then each
            // sub-branch reads only its own value.
            if (dirtyFlags and 0x337L != 0L) {
                // read viewModel.mapStateDelegate
                val mapStateDelegate: MapStateDelegateProtocol? = viewModel?.mapStateDelegate
                if (dirtyFlags and 0x301L != 0L) {
                    // read viewModel.mapStateDelegate.viewState
                    val viewState = mapStateDelegate?.viewState
                    updateRegistration(0, viewState)

                    viewStateViewState = viewState?.get()
                }
                val showFavouriteParkingButtonFlags = dirtyFlags and 0x302L
                if (showFavouriteParkingButtonFlags != 0L) {
                    // read viewModel.mapStateDelegate.showFavouriteParkingButton
                    val showFavouriteParkingButton1 = mapStateDelegate?.showFavouriteParkingButton
                    updateRegistration(1, showFavouriteParkingButton1)

                    val showFavouriteParkingButtonGet = showFavouriteParkingButton1?.get() ?: false
                    // Maps the boolean to Android visibility codes: 0 is visible and 4 is
                    // invisible, so the button keeps its layout space when hidden.
                    showFavouriteParkingButton = if (showFavouriteParkingButtonGet) 0 else 4
                    if (showFavouriteParkingButtonFlags != 0L) {
                        dirtyFlags = dirtyFlags or if (showFavouriteParkingButtonGet) 0x800L else 0x400L
                    }
                }
                val showEVDebugButtonFlags = dirtyFlags and 0x304L
                if (showEVDebugButtonFlags != 0L) {
                    // read viewModel.mapStateDelegate.showEVDebugButton
                    val viewModelShowEVDebugButton = mapStateDelegate?.showEVDebugButton
                    updateRegistration(2, viewModelShowEVDebugButton)

                    val showEVDebugButtonGet = viewModelShowEVDebugButton?.get() ?: false
                    // Same mapping as the favourite button: a false or missing flag gives 4,
                    // keeping the debug button's space in the layout.
                    showEVDebugButton = if (showEVDebugButtonGet) 0 else 4
                    if (showEVDebugButtonFlags != 0L) {
                        dirtyFlags = dirtyFlags or if (showEVDebugButtonGet) 0x20000L else 0x10000L
                    }
                }
                if (dirtyFlags and 0x310L != 0L) {
                    // read viewModel.mapStateDelegate.mapMotionState
                    val mapMotionState = mapStateDelegate?.mapMotionState
                    updateRegistration(4, mapMotionState)

                    // Uses the motion state's constraint id as the MotionLayout target; with no
                    // state the target falls back to 0.
                    motionLayoutMapMotionStateConstraint = mapMotionState?.get()?.constraint ?: 0
                }
                if (dirtyFlags and 0x320L != 0L) {
                    // read viewModel.mapStateDelegate.errorViewDescriptionLabel
                    val errorViewDescriptionLabel = mapStateDelegate?.errorViewDescriptionLabel
                    updateRegistration(5, errorViewDescriptionLabel)

                    errorViewDescriptionLabelGet = errorViewDescriptionLabel?.get()
                }
            }
            // A disabled or missing flag gives 8 (gone), so the area-code card takes no space. A
            // true value gives 0 (visible).
            val parkWithAreaCodeFlags = dirtyFlags and 0x340L
            if (parkWithAreaCodeFlags != 0L) {
                // read viewModel.parkWithAreaCodeFeatureEnabled
                val parkWithAreaCodeFeatureEnabled = viewModel?.parkWithAreaCodeFeatureEnabled
                updateRegistration(6, parkWithAreaCodeFeatureEnabled)

                val parkWithAreaCodeFeatureEnabledGet = parkWithAreaCodeFeatureEnabled?.get() ?: false
                if (parkWithAreaCodeFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (parkWithAreaCodeFeatureEnabledGet) 0x8000L else 0x4000L
                }
                parkWithAreaCodeVisibility = if (parkWithAreaCodeFeatureEnabledGet) 0 else 8
            }
        }
        // Starts the transition only when the motion state, view model or full invalidation bits
        // are set, so unrelated changes do not restart the animation.
        if (dirtyFlags and 0x310L != 0L) {
            this.motionLayout.transitionToState(motionLayoutMapMotionStateConstraint)
        }
        // Writes everything collected by the view-model branch: listeners, nested view models
        // passed to custom views, and nested view models passed to the children. These writes
        // happen only on a new view model or a full invalidation.
        if (dirtyFlags and 0x300L != 0L) {
            this.motionLayout.setTransitionListener(motionLayoutTransitionListener)
            emptyMapDialogView.viewModel = emptyMapDialogViewModel
            this.evDebugButton.setOnClickListener(debugButtonListener)
            this.favouriteParkingButton.setOnClickListener(favouriteButtonListener)
            val mapControlsLayout = mapControls
            // Detaches the listener from the previous bind before attaching a new one built for
            // the current view model, so only one such listener is attached to mapControls at a
            // time.
            mapControlsLayoutListener?.let { mapControlsLayout.removeOnLayoutChangeListener(it) }
            val layoutChangeListener = LayoutChangeListener(mapControlsLayout, 0, viewModel!!)
            mapControlsLayoutListener = layoutChangeListener
            mapControlsLayout.addOnLayoutChangeListener(layoutChangeListener)
            nearbyServicesBinding.setViewModel(nearbyServicesButtonViewModel)
            jalvoRioBinding.setViewModel(viewModel)
            locationPermissionBinding.setViewModel(locationPermissionRequestViewModel)
            gpsPermissionBinding.setViewModel(gpsPermissionRequestViewModel)
            parkingCard.setOnClickListener(cardListener)
            overlayView.viewModel = viewModel
            mapParkingPinBinding.setViewModel(mapParkingViewModel)
            this.gpsButton.setOnClickListener(gpsButtonListener)
            parkingInfoCardBinding.setViewModel(parkingInfoCardViewModel)
            areaCodeCardBinding.setViewModel(viewModel)
            poiInfoCardBinding.setViewModel(pointOfInterestCardViewModel)
        }
        // Only a full invalidation sets 0x200, so these touch-consuming setups run on the initial
        // bind and after later invalidateAll calls, but not when just the view model changes.
        if (dirtyFlags and 0x200L != 0L) {
            this.evOverlayContainer.consumeTouchEvents()
            this.evComposeView.consumeTouchEvents()
            this.overlayTouchContainer.consumeTouchEvents()
        }
        if (dirtyFlags and 0x304L != 0L) {
            this.evDebugButton.setVisibility(showEVDebugButton)
        }
        if (dirtyFlags and 0x302L != 0L) {
            this.favouriteParkingButton.setVisibility(showFavouriteParkingButton)
        }
        // The content lambda captures the composableContent read above; when it is null the lambda
        // renders nothing.
        if (dirtyFlags and 0x380L != 0L) {
            val composeViewSetContent = this.evComposeView
            composeViewSetContent.setContent { composableContent?.Compose() }
        }
        if (dirtyFlags and 0x301L != 0L) {
            // Applied when the view state changes, the view model is set, or on full invalidation;
            // a null state is passed through to setViewState unchanged.
            setViewState(this.stateSwitcher, viewStateViewState)
        }
        if (dirtyFlags and 0x320L != 0L) {
            TextViewBindingAdapter.setText(this.errorViewDescription, errorViewDescriptionLabelGet)
        }
        if (dirtyFlags and 0x308L != 0L) {
            setImageResourceId(this.gpsButton, gpsButtonImageResource)
        }
        if (dirtyFlags and 0x340L != 0L) {
            // Targets the included area-code card's root view, because the visibility belongs to
            // the whole card rather than to a view inside it.
            areaCodeCardBinding.root.setVisibility(parkWithAreaCodeVisibility)
        }
        // The children are executed on every parent bind, after the parent has handed them their
        // view models above, so they bind against the values just set.
        ViewDataBinding.executeBindingsOn(parkingInfoCardBinding)
        ViewDataBinding.executeBindingsOn(areaCodeCardBinding)
        ViewDataBinding.executeBindingsOn(poiInfoCardBinding)
        ViewDataBinding.executeBindingsOn(nearbyServicesBinding)
        ViewDataBinding.executeBindingsOn(jalvoRioBinding)
        ViewDataBinding.executeBindingsOn(locationPermissionBinding)
        ViewDataBinding.executeBindingsOn(gpsPermissionBinding)
        ViewDataBinding.executeBindingsOn(mapParkingPinBinding)
    }

    companion object {
        /**
         * Sized to the same 31 slots that mapBindings fills; each entry tells it which container
         * slot hosts which included layouts and which child slots their bindings go into.
         */
        private val includes = ViewDataBinding.IncludedLayouts(31)

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Container slot 7 holds two included layouts; their bindings land in slots 21 and 22,
            // which init casts to the parking info card and area-code card bindings.
            includes.setIncludes(
                7, arrayOf("card_parking", "card_parking_areacode"),
                intArrayOf(21, 22),
                intArrayOf(R.layout.card_parking, R.layout.card_parking_areacode)
            )
            includes.setIncludes(
                8, arrayOf("point_of_interest_info_card"),
                intArrayOf(23),
                intArrayOf(R.layout.point_of_interest_info_card)
            )
            includes.setIncludes(
                10, arrayOf("nearby_services_button"),
                intArrayOf(24),
                intArrayOf(R.layout.nearby_services_button)
            )
            // The binding that lands in slot 25 from this include is the one init stores as
            // jalvoRioBinding.
            includes.setIncludes(
                12, arrayOf("smart_directions_button"),
                intArrayOf(25),
                intArrayOf(R.layout.smart_directions_button)
            )
            // Slots 13 and 14 both include the same permission layout; slot 26 becomes the
            // location request binding and slot 27 the GPS request binding, so the two are told
            // apart only by slot.
            includes.setIncludes(
                13, arrayOf("view_permission_request_with_actions"),
                intArrayOf(26),
                intArrayOf(R.layout.view_permission_request_with_actions)
            )
            includes.setIncludes(
                14, arrayOf("view_permission_request_with_actions"),
                intArrayOf(27),
                intArrayOf(R.layout.view_permission_request_with_actions)
            )
            includes.setIncludes(
                20, arrayOf("map_parking_pin"),
                intArrayOf(28),
                intArrayOf(R.layout.map_parking_pin)
            )
            // Views found by id rather than by binding tag go into slots 29 and 30; this class
            // does not keep either of them in a field.
            sViewsWithIds.put(R.id.top_right_icons, 29)
            sViewsWithIds.put(R.id.ev_home_mini_card, 30)
        }
    }

}
