/*
 * Binds a subscription purchase card layout to a JalveRexViewModel and turns taps on it into
 * picker popovers or a subscribe call. The constructor maps 34 view slots from the layout, keeps
 * the bound ones as fields and creates three DispatchRunnable click sources that call back into
 * onSelected with ids 1, 2 and 3. Each observable the view model exposes is registered under a
 * local id from 0 to 22. A change to one sets the matching bit in mDirtyFlags, while setViewModel
 * sets bit 23 and invalidateAll sets bit 24. executeBindings then takes and clears those bits
 * under the lock, rereads only the properties whose masks match and writes only the affected
 * views.
 */
package app.binding

import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.animation.FrameAnimationStateListener
import app.bindingadapters.setImageResourceId
import app.bindingadapters.slideDown
import app.bindingadapters.slideUp
import app.charging.schedule.SwitchingCallback
import app.picker.CardPickerMode
import app.picker.PickerViewModel
import app.picker.VehiclePickerMode
import app.pickerview.PickerSheetViewModel
import app.popover.PopoverLauncher
import app.sheet.PopoverSheet
import app.sponsor.DispatchingCallback
import app.subscription.DelayedRunnable
import app.subscription.OkCardListViewModel
import app.subscription.SelectionCallback
import app.subscription.VehicleListViewModel
import app.subscription.JalveRexViewModel
import app.util.dispatch.IndexCallback
import app.util.dispatch.DispatchRunnable
import com.google.android.gms.internal.mlkit_vision_barcode.df_2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.firestore.remote.o
import com.google.firebase.messaging.q
import io.reactivex.internal.functions.e_2

/**
 * The base class receives four views taken from binding slots 4, 12, 27 and 23. The class also
 * serves as the IndexCallback target for its own DispatchRunnable instances.
 */
class SubscriptionCardBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SubscriptionCardBindingBase(
    component,
    root,
    bindings[4] as LinearLayout,
    bindings[12] as TextView,
    bindings[27] as TextView,
    bindings[23] as TextView
), IndexCallback {

    /**
     * Created the first time executeBindings runs with a non-null view model and bit 0x800000 or
     * 0x1000000 set. Later passes reuse the same instance and only replace its viewModel field.
     */
    var switchClickListener: ViewModelClickListener? = null
    var termsClickListener: ViewModelClickListener? = null
    /**
     * Bits 0 to 22 (0x1 to 0x400000) mark which registered observable changed, 0x800000 marks a
     * newly set view model and 0x1000000 forces a full rebind. The start value of -1 has every bit
     * set, so hasPendingBindings reports true until init calls invalidateAll, which replaces it
     * with 0x1000000.
     */
    var mDirtyFlags: Long = -1L
    /**
     * The views below are looked up by their slot in the bindings array. These slot numbers must
     * stay in step with the layout mapping, or the casts in init fail.
     */
    val scrollView: ScrollView
    val cardView: CardView
    val imageView: ImageView
    val detailsLayout: LinearLayout
    val priceLayout: LinearLayout
    val titleText: TextView
    val subtitleText: TextView
    val priceText: TextView
    val expiryLayout: LinearLayout
    val campaignText: TextView
    val descriptionText: TextView
    val renewLayout: LinearLayout
    val subscriptionCard: CardView
    val amountText: TextView
    val autoRenewSwitch: SwitchMaterial
    val contentLayout: LinearLayout
    val loadingContainer: FrameLayout
    val progressBar: ProgressBar
    val descriptionLabel: TextView
    val valueText: TextView
    val unitText: TextView
    val footerLayout: LinearLayout
    val footerText: TextView
    val footerValueText: TextView
    /**
     * These click sources are attached to views in executeBindings, and each calls onSelected on
     * this binding with its fixed source id.
     */
    val vehicleClickListener: DispatchRunnable
    val submitClickListener: DispatchRunnable
    val cardClickListener: DispatchRunnable

    /**
     * mapBindings walks the view tree and fills an array of 34 slots, using sViewsWithIds to place
     * views that have ids but no bound expression, then hands the array to the private
     * constructor.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 34, null, sViewsWithIds)
    )

    init {
        // containerLayout, titleView, submitButton and termsText come from the base class and are
        // cleared here along with the fields set below. Each tag was needed only by mapBindings to
        // find its view.
        containerLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        scrollView = bindings[1] as ScrollView
        scrollView.setTag(null)
        cardView = bindings[10] as CardView
        cardView.setTag(null)
        imageView = bindings[11] as ImageView
        imageView.setTag(null)
        detailsLayout = bindings[13] as LinearLayout
        detailsLayout.setTag(null)
        priceLayout = bindings[14] as LinearLayout
        priceLayout.setTag(null)
        titleText = bindings[15] as TextView
        titleText.setTag(null)
        subtitleText = bindings[16] as TextView
        subtitleText.setTag(null)
        priceText = bindings[17] as TextView
        priceText.setTag(null)
        expiryLayout = bindings[18] as LinearLayout
        expiryLayout.setTag(null)
        campaignText = bindings[19] as TextView
        campaignText.setTag(null)
        descriptionText = bindings[2] as TextView
        descriptionText.setTag(null)
        renewLayout = bindings[20] as LinearLayout
        renewLayout.setTag(null)
        subscriptionCard = bindings[21] as CardView
        subscriptionCard.setTag(null)
        amountText = bindings[22] as TextView
        amountText.setTag(null)
        autoRenewSwitch = bindings[24] as SwitchMaterial
        autoRenewSwitch.setTag(null)
        contentLayout = bindings[25] as LinearLayout
        contentLayout.setTag(null)
        loadingContainer = bindings[26] as FrameLayout
        loadingContainer.setTag(null)
        progressBar = bindings[28] as ProgressBar
        progressBar.setTag(null)
        descriptionLabel = bindings[3] as TextView
        descriptionLabel.setTag(null)
        valueText = bindings[5] as TextView
        valueText.setTag(null)
        unitText = bindings[6] as TextView
        unitText.setTag(null)
        footerLayout = bindings[7] as LinearLayout
        footerLayout.setTag(null)
        footerText = bindings[8] as TextView
        footerText.setTag(null)
        footerValueText = bindings[9] as TextView
        footerValueText.setTag(null)
        titleView.setTag(null)
        submitButton.setTag(null)
        termsText.setTag(null)
        // Links the root view back to this binding so the binding can later be found from the
        // view.
        setRootTag(root)
        // The second argument is the source id that onSelected switches on.
        vehicleClickListener = DispatchRunnable(this, 1, 0)
        submitClickListener = DispatchRunnable(this, 3, 0)
        cardClickListener = DispatchRunnable(this, 2, 0)
        // Sets only the full rebind bit, so the first executeBindings writes every view and
        // attaches the three click sources, which are attached nowhere else.
        invalidateAll()
    }

    // 1 = vehicle card, 2 = payment card, 3 = submit
    override fun onSelected(sourceId: Int) {
        // Source ids match the DispatchRunnable instances made in init: 1 is the vehicle card, 2
        // the payment card, 3 the submit area.
        when (sourceId) {
            // The vehicle picker opens only when a view model is bound and it does not report
            // busy; otherwise the tap is ignored.
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null && !viewModel.busy.get()) {
                    val launcher = viewModel.popoverLauncher
                    val vehicles = viewModel.vehicles
                    // SelectionCallback is built with 0 here and with 1 in the card branch, so the
                    // same class serves both pickers.
                    val selection = SelectionCallback(viewModel, 0)
                    val onAddVehicle = viewModel.onAddVehicle
                    // The picker object is filled with the vehicle list, the selection callback
                    // and the add-vehicle action and is stored on the view model before any
                    // popover exists. Its d field receives the popover afterwards and stays null
                    // when there is no launcher.
                    val picker = q()
                    picker.a = vehicles
                    picker.b = selection
                    picker.c = onAddVehicle
                    viewModel.vehiclePicker = picker
                    var popover: PopoverSheet? = null
                    if (launcher != null) {
                        val mode = VehiclePickerMode
                        val config: PickerViewModel = PickerSheetViewModel(mode)
                        config.wrapHeight.set(true)
                        popover = PopoverLauncher.launch(launcher, config, mode, 4)
                    }
                    picker.d = popover
                    // Without a launcher no popover is shown, so the tap only replaces
                    // viewModel.vehiclePicker.
                    if (popover != null) {
                        val callback = SwitchingCallback(picker, 2)
                        popover.setContent(VehicleListViewModel(vehicles, callback, onAddVehicle), true)
                    }
                }
            }
            // The card picker uses the same busy guard and popover setup as the vehicle branch.
            // Its handler is not stored on the view model, and the list is an OkCardListViewModel.
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null && !viewModel.busy.get()) {
                    val launcher = viewModel.popoverLauncher
                    val cards = viewModel.cards
                    val selection = SelectionCallback(viewModel, 1)
                    val handler = e_2(launcher, cards, selection)
                    var popover: PopoverSheet? = null
                    if (launcher != null) {
                        val mode = CardPickerMode
                        val config: PickerViewModel = PickerSheetViewModel(mode)
                        config.wrapHeight.set(true)
                        popover = PopoverLauncher.launch(launcher, config, mode, 4)
                    }
                    if (popover != null) {
                        val callback = DispatchingCallback(16, popover, handler)
                        // The card list receives the cards and a DispatchingCallback that holds
                        // both the popover and the handler built above.
                        popover.setContent(OkCardListViewModel(cards, callback), true)
                    }
                }
            }
            // Unlike the two picker branches, submit does not check busy.
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    // While the terms are not accepted, a DelayedRunnable for the view model is
                    // posted to the main looper with a 300 ms delay, and the subscribe call is
                    // skipped for this tap.
                    if (!viewModel.termsAccepted.get()) {
                        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(viewModel, 1), 300L)
                        return
                    }
                    val product = viewModel.product
                    val card = viewModel.selectedCard
                    // Subscribing needs both a selected card and a selected vehicle. For example,
                    // a card with a null vehicle falls through every branch and returns without
                    // calling onSubscribe.
                    if (card != null) {
                        val vehicle = viewModel.selectedVehicle
                        if (vehicle != null) {
                            // The campaign id is optional: a product whose jalveRexCampaign is
                            // null passes null as the fourth argument.
                            val campaign = product.jalveRexCampaign
                            viewModel.onSubscribe.invoke(
                                card.token,
                                vehicle.registrationNumber,
                                product.productId,
                                if (campaign != null) campaign.campaignId else null
                            )
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the new view model and marks bit 0x800000, which is part of every property mask, so
     * the next pass rereads everything. It then notifies observers of variable 5 and schedules a
     * rebind. The field is written outside the lock and the flag inside it.
     */
    override fun setViewModel(viewModel: JalveRexViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800000L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Any nonzero bit counts as pending, including bits set by field changes that have not yet
     * been executed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, so earlier bits are dropped. Bit 0x1000000 is included in every
     * mask tested in executeBindings, so all views are rewritten anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000000L
        }
        requestRebind()
    }

    /**
     * Only variable id 5, the id setViewModel notifies, is accepted. Any other id returns false
     * and leaves the binding unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            5 -> {
                setViewModel(variable as JalveRexViewModel?)
            }
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * The local ids here are the ones passed to updateRegistration in executeBindings, and each
     * handler marks bit 1 shl id. For example, a change on local id 13 sets 0x2000. Among the read
     * checks, that bit matches only mask 0x1802000, so only the progress bar and submit button
     * visibility are recomputed.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelBusy(`object` as ObservableBoolean?, fieldId)
            }
            1 -> {
                return onChangeViewModelScale(`object` as ObservableField<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelCampaignDescription(`object` as ObservableField<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelDescription(`object` as ObservableField<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelPrice(`object` as ObservableField<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelMultipleAccounts(`object` as ObservableBoolean?, fieldId)
            }
            6 -> {
                return onChangeViewModelIsPicking(`object` as ObservableBoolean?, fieldId)
            }
            7 -> {
                return onChangeViewModelRegistrationNumber(`object` as ObservableField<*>?, fieldId)
            }
            8 -> {
                return onChangeViewModelAccountLabel(`object` as ObservableField<*>?, fieldId)
            }
            9 -> {
                return onChangeViewModelTitle(`object` as ObservableField<*>?, fieldId)
            }
            10 -> {
                return onChangeViewModelCampaignInfo(`object` as ObservableField<*>?, fieldId)
            }
            11 -> {
                return onChangeViewModelSubmitEnabled(`object` as ObservableBoolean?, fieldId)
            }
            12 -> {
                return onChangeViewModelVehicleSelected(`object` as ObservableBoolean?, fieldId)
            }
            13 -> {
                return onChangeViewModelBusy1(`object` as ObservableBoolean?, fieldId)
            }
            14 -> {
                return onChangeViewModelIntermediate(`object` as ObservableBoolean?, fieldId)
            }
            15 -> {
                return onChangeViewModelVehicleName(`object` as ObservableField<*>?, fieldId)
            }
            16 -> {
                return onChangeViewModelShowTerms(`object` as ObservableBoolean?, fieldId)
            }
            17 -> {
                return onChangeViewModelVehicleIcon(`object` as ObservableField<*>?, fieldId)
            }
            18 -> {
                return onChangeViewModelAccountInfo(`object` as ObservableField<*>?, fieldId)
            }
            19 -> {
                return onChangeViewModelVehicleAttached(`object` as ObservableBoolean?, fieldId)
            }
            20 -> {
                return onChangeViewModelHasCampaign(`object` as ObservableBoolean?, fieldId)
            }
            21 -> {
                return onChangeViewModelCardAttached(`object` as ObservableBoolean?, fieldId)
            }
            22 -> {
                return onChangeViewModelSubTitle(`object` as ObservableField<*>?, fieldId)
            }
        }
        // An unknown local id reports no change and sets no bit.
        return false
    }

    /**
     * Only fieldId 0, which signals a change of the whole observable, sets a bit; other field ids
     * return false. Every handler below follows the same rule with its own bit.
     */
    private fun onChangeViewModelBusy(viewModelBusy: ObservableBoolean?, fieldId: Int): Boolean {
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

    /**
     * Bit 0x2 is part of the masks of both slide animations, so a scale change reruns both
     * slideDown and slideUp.
     */
    private fun onChangeViewModelScale(viewModelScale: ObservableField<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelCampaignDescription(viewModelCampaignDescription: ObservableField<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelDescription(viewModelDescription: ObservableField<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelPrice(viewModelPrice: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelMultipleAccounts(viewModelMultipleAccounts: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x40 drives only the contentLayout visibility.
     */
    private fun onChangeViewModelIsPicking(viewModelIsPicking: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRegistrationNumber(viewModelRegistrationNumber: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAccountLabel(viewModelAccountLabel: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTitle(viewModelTitle: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCampaignInfo(viewModelCampaignInfo: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSubmitEnabled(viewModelSubmitEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVehicleSelected(viewModelVehicleSelected: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    /**
     * This handler covers the second registration of viewModel.busy. Its bit 0x2000 drives the
     * progress bar and submit button, while bit 0x1 from local id 0 drives the auto-renew switch.
     */
    private fun onChangeViewModelBusy1(viewModelBusy: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x4000 feeds slideDown only.
     */
    private fun onChangeViewModelIntermediate(viewModelIntermediate: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVehicleName(viewModelVehicleName: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowTerms(viewModelShowTerms: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVehicleIcon(viewModelVehicleIcon: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAccountInfo(viewModelAccountInfo: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x80000 feeds slideUp only.
     */
    private fun onChangeViewModelVehicleAttached(viewModelVehicleAttached: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelHasCampaign(viewModelHasCampaign: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCardAttached(viewModelCardAttached: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSubTitle(viewModelSubTitle: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Takes and clears the dirty bits under the lock, then reads the view model outside it. A
     * change that arrives during the pass sets fresh bits and triggers another pass rather than
     * being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        // The locals start at the values used when no view model is bound: false, null, 0 and 0f.
        // A visibility left at 0 equals View.VISIBLE.
        var scale = 0f
        var expiryVisibility = 0
        var renewVisibility = 0
        var showTerms = false
        var vehicleAttached = false
        var subTitle: String? = null
        var campaignDescription: String? = null
        var description: String? = null
        var intermediateListener: FrameAnimationStateListener? = null
        var price: String? = null
        var termsListener: ViewModelClickListener? = null
        var registrationNumber: String? = null
        var switchListener: ViewModelClickListener? = null
        var priceTextVisibility = 0
        var titleViewVisibility = 0
        var title: String? = null
        var campaignInfo: String? = null
        var footerVisibility = 0
        var containerVisibility = 0
        var vehicleName: String? = null
        var vehicleIcon = 0
        var accountInfo: String? = null
        var vehicleAttachedListener: FrameAnimationStateListener? = null
        var intermediate = false
        var priceLayoutVisibility = 0
        var detailsVisibility = 0
        var submitEnabled = false
        var contentVisibility = 0
        var accountLabel: String? = null
        var submitVisibility = 0
        var progressVisibility = 0
        var switchEnabled = false
        // The read phase runs only if any of bits 0 to 24 is set.
        if ((dirtyFlags and 0x1ffffffL) != 0L) {
            // Each check below tests the property's own bit together with 0x1800000 (new view
            // model or full rebind). updateRegistration then subscribes that local id to the
            // current observable, which may be a different object after a view model swap, or to
            // nothing when it is null.
            if ((dirtyFlags and 0x1800001L) != 0L) {
                // read viewModel.busy
                val viewModelBusy = if (viewModel != null) viewModel.busy else null
                updateRegistration(0, viewModelBusy)
                // A null busy observable counts as not busy, so the switch ends up enabled.
                switchEnabled = !(if (viewModelBusy != null) viewModelBusy.get() else false)
            }
            if ((dirtyFlags and 0x1884002L) != 0L) {
                // read viewModel.scale
                val viewModelScale = if (viewModel != null) viewModel.scale else null
                updateRegistration(1, viewModelScale)
                // safeUnbox turns a null scale into 0f.
                scale = ViewDataBinding.safeUnbox(if (viewModelScale != null) viewModelScale.get() as Float? else null)
            }
            if ((dirtyFlags and 0x1800004L) != 0L) {
                // read viewModel.campaignDescription
                val viewModelCampaignDescription = if (viewModel != null) viewModel.campaignDescription else null
                updateRegistration(2, viewModelCampaignDescription)
                campaignDescription = if (viewModelCampaignDescription != null) viewModelCampaignDescription.get() as String? else null
            }
            if ((dirtyFlags and 0x1800008L) != 0L) {
                // read viewModel.description
                val viewModelDescription = if (viewModel != null) viewModel.description else null
                updateRegistration(3, viewModelDescription)
                description = if (viewModelDescription != null) viewModelDescription.get() as String? else null
            }
            // Mask 0x1804002 combines the intermediate and scale bits because slideDown needs both
            // values.
            if ((dirtyFlags and 0x1804002L) != 0L) {
                // read viewModel.intermediate
                val viewModelIntermediate: ObservableBoolean?
                if (viewModel != null) {
                    intermediateListener = viewModel.intermediateListener
                    viewModelIntermediate = viewModel.intermediate
                } else {
                    intermediateListener = null
                    viewModelIntermediate = null
                }
                updateRegistration(14, viewModelIntermediate)
                intermediate = if (viewModelIntermediate != null) viewModelIntermediate.get() else false
            }
            if ((dirtyFlags and 0x1800010L) != 0L) {
                // read viewModel.price
                val viewModelPrice = if (viewModel != null) viewModel.price else null
                updateRegistration(4, viewModelPrice)
                price = if (viewModelPrice != null) viewModelPrice.get() as String? else null
            }
            // When multipleAccounts is true, expiryLayout is removed with GONE and renewLayout is
            // shown; when it is false, the reverse happens.
            val multipleAccountsFlags = dirtyFlags and 0x1800020L
            if (multipleAccountsFlags != 0L) {
                // read viewModel.multipleAccounts
                val viewModelMultipleAccounts = if (viewModel != null) viewModel.multipleAccounts else null
                updateRegistration(5, viewModelMultipleAccounts)
                val multipleAccounts = if (viewModelMultipleAccounts != null) viewModelMultipleAccounts.get() else false
                if (multipleAccountsFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (multipleAccounts) 4398314946560L else 2199157473280L)
                }
                expiryVisibility = if (multipleAccounts) View.GONE else View.VISIBLE
                renewVisibility = if (multipleAccounts) View.VISIBLE else View.GONE
            }
            val isPickingFlags = dirtyFlags and 0x1800040L
            if (isPickingFlags != 0L) {
                // read viewModel.isPicking
                val viewModelIsPicking = if (viewModel != null) viewModel.isPicking else null
                updateRegistration(6, viewModelIsPicking)
                val isPicking = if (viewModelIsPicking != null) viewModelIsPicking.get() else false
                if (isPickingFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isPicking) 70368744177664L else 35184372088832L)
                }
                // contentLayout is shown only while isPicking is true. Otherwise it is INVISIBLE,
                // which keeps its layout space.
                contentVisibility = if (!isPicking) View.INVISIBLE else View.VISIBLE
            }
            if ((dirtyFlags and 0x1800080L) != 0L) {
                // read viewModel.registrationNumber
                val viewModelRegistrationNumber = if (viewModel != null) viewModel.registrationNumber else null
                updateRegistration(7, viewModelRegistrationNumber)
                registrationNumber = if (viewModelRegistrationNumber != null) viewModelRegistrationNumber.get() as String? else null
            }
            // Listener setup depends on no observable bit and runs only for a new view model or a
            // full rebind. With a null view model both listeners stay null, so the write phase
            // sets the two click listeners to null.
            if ((dirtyFlags and 0x1800000L) != 0L && viewModel != null) {
                switchListener = this.switchClickListener
                if (switchListener == null) {
                    // The switch listener is built with argument 1 and the terms listener with 0,
                    // and both are reused once created.
                    switchListener = ViewModelClickListener(1)
                    this.switchClickListener = switchListener
                }
                switchListener.viewModel = viewModel
                termsListener = this.termsClickListener
                if (termsListener == null) {
                    termsListener = ViewModelClickListener(0)
                    this.termsClickListener = termsListener
                }
                termsListener.viewModel = viewModel
            }
            if ((dirtyFlags and 0x1800100L) != 0L) {
                // read viewModel.accountLabel
                val viewModelAccountLabel = if (viewModel != null) viewModel.accountLabel else null
                updateRegistration(8, viewModelAccountLabel)
                accountLabel = if (viewModelAccountLabel != null) viewModelAccountLabel.get() as String? else null
            }
            if ((dirtyFlags and 0x1800200L) != 0L) {
                // read viewModel.title
                val viewModelTitle = if (viewModel != null) viewModel.title else null
                updateRegistration(9, viewModelTitle)
                title = if (viewModelTitle != null) viewModelTitle.get() as String? else null
            }
            if ((dirtyFlags and 0x1800400L) != 0L) {
                // read viewModel.campaignInfo
                val viewModelCampaignInfo = if (viewModel != null) viewModel.campaignInfo else null
                updateRegistration(10, viewModelCampaignInfo)
                campaignInfo = if (viewModelCampaignInfo != null) viewModelCampaignInfo.get() as String? else null
            }
            if ((dirtyFlags and 0x1800800L) != 0L) {
                // read viewModel.submitEnabled
                val viewModelSubmitEnabled = if (viewModel != null) viewModel.submitEnabled else null
                updateRegistration(11, viewModelSubmitEnabled)
                submitEnabled = if (viewModelSubmitEnabled != null) viewModelSubmitEnabled.get() else false
            }
            // When vehicleSelected is true, detailsLayout is shown and titleView is made
            // INVISIBLE; when it is false, the two swap.
            val vehicleSelectedFlags = dirtyFlags and 0x1801000L
            if (vehicleSelectedFlags != 0L) {
                // read viewModel.vehicleSelected
                val viewModelVehicleSelected = if (viewModel != null) viewModel.vehicleSelected else null
                updateRegistration(12, viewModelVehicleSelected)
                val vehicleSelected = if (viewModelVehicleSelected != null) viewModelVehicleSelected.get() else false
                detailsVisibility = if (vehicleSelected) View.VISIBLE else View.INVISIBLE
                titleViewVisibility = if (vehicleSelected) View.INVISIBLE else View.VISIBLE
                dirtyFlags = if (vehicleSelectedFlags != 0L) dirtyFlags or (if (vehicleSelected) 18691697672192L else 9345848836096L) else dirtyFlags
            }
            // When busy is true, the submit button is INVISIBLE and the progress bar VISIBLE.
            // Using INVISIBLE instead of GONE keeps the layout from shifting when they swap.
            val busyFlags = dirtyFlags and 0x1802000L
            if (busyFlags != 0L) {
                // read viewModel.busy
                val viewModelBusy = if (viewModel != null) viewModel.busy else null
                updateRegistration(13, viewModelBusy)
                val busy = if (viewModelBusy != null) viewModelBusy.get() else false
                submitVisibility = if (busy) View.INVISIBLE else View.VISIBLE
                dirtyFlags = if (busyFlags != 0L) dirtyFlags or (if (busy) 343597383680L else 171798691840L) else dirtyFlags
                progressVisibility = if (busy) View.VISIBLE else View.INVISIBLE
            }
            if ((dirtyFlags and 0x1808000L) != 0L) {
                // read viewModel.vehicleName
                val viewModelVehicleName = if (viewModel != null) viewModel.vehicleName else null
                updateRegistration(15, viewModelVehicleName)
                vehicleName = if (viewModelVehicleName != null) viewModelVehicleName.get() as String? else null
            }
            if ((dirtyFlags and 0x1810000L) != 0L) {
                // read viewModel.showTerms
                val viewModelShowTerms = if (viewModel != null) viewModel.showTerms else null
                updateRegistration(16, viewModelShowTerms)
                showTerms = if (viewModelShowTerms != null) viewModelShowTerms.get() else false
            }
            if ((dirtyFlags and 0x1820000L) != 0L) {
                // read viewModel.vehicleIcon
                val viewModelVehicleIcon = if (viewModel != null) viewModel.vehicleIcon else null
                updateRegistration(17, viewModelVehicleIcon)
                // A null icon id unboxes to 0.
                vehicleIcon = ViewDataBinding.safeUnbox(if (viewModelVehicleIcon != null) viewModelVehicleIcon.get() as Int? else null)
            }
            if ((dirtyFlags and 0x1840000L) != 0L) {
                // read viewModel.accountInfo
                val viewModelAccountInfo = if (viewModel != null) viewModel.accountInfo else null
                updateRegistration(18, viewModelAccountInfo)
                accountInfo = if (viewModelAccountInfo != null) viewModelAccountInfo.get() as String? else null
            }
            // Mask 0x1880002 combines the vehicleAttached and scale bits because slideUp needs
            // both values.
            if ((dirtyFlags and 0x1880002L) != 0L) {
                // read viewModel.vehicleAttached
                val viewModelVehicleAttached: ObservableBoolean?
                if (viewModel != null) {
                    viewModelVehicleAttached = viewModel.vehicleAttached
                    vehicleAttachedListener = viewModel.vehicleAttachedListener
                } else {
                    viewModelVehicleAttached = null
                    vehicleAttachedListener = null
                }
                updateRegistration(19, viewModelVehicleAttached)
                vehicleAttached = if (viewModelVehicleAttached != null) viewModelVehicleAttached.get() else false
            }
            // When hasCampaign is true, containerLayout is shown and footerLayout is removed with
            // GONE; when it is false, the reverse happens.
            val hasCampaignFlags = dirtyFlags and 0x1900000L
            if (hasCampaignFlags != 0L) {
                // read viewModel.hasCampaign
                val viewModelHasCampaign = if (viewModel != null) viewModel.hasCampaign else null
                updateRegistration(20, viewModelHasCampaign)
                val hasCampaign = if (viewModelHasCampaign != null) viewModelHasCampaign.get() else false
                footerVisibility = if (hasCampaign) View.GONE else View.VISIBLE
                containerVisibility = if (hasCampaign) View.VISIBLE else View.GONE
                dirtyFlags = if (hasCampaignFlags != 0L) dirtyFlags or (if (hasCampaign) 5368709120L else 2684354560L) else dirtyFlags
            }
            // When cardAttached is true, priceLayout is shown and priceText is removed with GONE;
            // when it is false, the reverse happens.
            val cardAttachedFlags = dirtyFlags and 0x1a00000L
            if (cardAttachedFlags != 0L) {
                // read viewModel.cardAttached
                val viewModelCardAttached = if (viewModel != null) viewModel.cardAttached else null
                updateRegistration(21, viewModelCardAttached)
                val cardAttached = if (viewModelCardAttached != null) viewModelCardAttached.get() else false
                priceLayoutVisibility = if (cardAttached) View.VISIBLE else View.GONE
                priceTextVisibility = if (cardAttached) View.GONE else View.VISIBLE
                dirtyFlags = if (cardAttachedFlags != 0L) dirtyFlags or (if (cardAttached) 17246978048L else 8623489024L) else dirtyFlags
            }
            if ((dirtyFlags and 0x1c00000L) != 0L) {
                // read viewModel.subTitle
                val viewModelSubTitle = if (viewModel != null) viewModel.subTitle else null
                updateRegistration(22, viewModelSubTitle)
                subTitle = if (viewModelSubTitle != null) viewModelSubTitle.get() as String? else null
            }
        }
        // In the write phase, each block repeats the mask of the values it uses, so a view is
        // touched only when one of its inputs or one of the rebind bits changed.
        if ((dirtyFlags and 0x1900000L) != 0L) {
            this.containerLayout.setVisibility(containerVisibility)
            this.footerLayout.setVisibility(footerVisibility)
        }
        // Only a true showTerms acts. The work is posted to the scroll view's queue, so it runs
        // after the current pass; a false value does nothing.
        if ((dirtyFlags and 0x1810000L) != 0L) {
            val termsView: View = this.scrollView
            if (showTerms) {
                termsView.post(o(termsView, 9))
            }
        }
        // The click sources never change, so they are attached only on a full rebind (bit
        // 0x1000000), not on a view model change.
        if ((dirtyFlags and 0x1000000L) != 0L) {
            df_2.a(this.cardView, vehicleClickListener)
            df_2.a(this.subscriptionCard, cardClickListener)
            df_2.a(this.loadingContainer, submitClickListener)
        }
        if ((dirtyFlags and 0x1820000L) != 0L) {
            setImageResourceId(this.imageView, vehicleIcon)
        }
        if ((dirtyFlags and 0x1801000L) != 0L) {
            this.detailsLayout.setVisibility(detailsVisibility)
            this.titleView.setVisibility(titleViewVisibility)
        }
        if ((dirtyFlags and 0x1a00000L) != 0L) {
            this.priceLayout.setVisibility(priceLayoutVisibility)
            this.priceText.setVisibility(priceTextVisibility)
        }
        if ((dirtyFlags and 0x1808000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, vehicleName)
        }
        if ((dirtyFlags and 0x1800080L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, registrationNumber)
            TextViewBindingAdapter.setText(this.priceText, registrationNumber)
        }
        if ((dirtyFlags and 0x1800020L) != 0L) {
            this.expiryLayout.setVisibility(expiryVisibility)
            this.renewLayout.setVisibility(renewVisibility)
        }
        if ((dirtyFlags and 0x1840000L) != 0L) {
            TextViewBindingAdapter.setText(this.campaignText, accountInfo)
        }
        if ((dirtyFlags and 0x1800200L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, title)
        }
        if ((dirtyFlags and 0x1800100L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, accountLabel)
        }
        // Whether the switch is enabled follows local id 0 only.
        if ((dirtyFlags and 0x1800001L) != 0L) {
            this.autoRenewSwitch.setEnabled(switchEnabled)
        }
        if ((dirtyFlags and 0x1800000L) != 0L) {
            this.autoRenewSwitch.setOnClickListener(switchListener)
            this.termsText.setOnClickListener(termsListener)
        }
        if ((dirtyFlags and 0x1800040L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility)
        }
        // slideDown and slideUp both act on contentLayout. When scale changes, both run, slideDown
        // first.
        if ((dirtyFlags and 0x1804002L) != 0L) {
            slideDown(this.contentLayout, intermediate, intermediateListener, scale)
        }
        if ((dirtyFlags and 0x1880002L) != 0L) {
            slideUp(this.contentLayout, vehicleAttached, vehicleAttachedListener, scale)
        }
        if ((dirtyFlags and 0x1802000L) != 0L) {
            this.progressBar.setVisibility(progressVisibility)
            this.submitButton.setVisibility(submitVisibility)
        }
        if ((dirtyFlags and 0x1800008L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionLabel, description)
        }
        if ((dirtyFlags and 0x1800004L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, campaignDescription)
        }
        if ((dirtyFlags and 0x1800400L) != 0L) {
            TextViewBindingAdapter.setText(this.unitText, campaignInfo)
        }
        if ((dirtyFlags and 0x1800010L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, price)
        }
        if ((dirtyFlags and 0x1c00000L) != 0L) {
            TextViewBindingAdapter.setText(this.footerValueText, subTitle)
        }
        // The submit button's enabled state is set on its own, separately from its busy-driven
        // visibility.
        if ((dirtyFlags and 0x1800800L) != 0L) {
            this.submitButton.setEnabled(submitEnabled)
        }
    }

    /**
     * Maps the ids of views that have no binding expression to slots 29 to 33, after the bound
     * slots 0 to 28, out of the 34 slots passed to mapBindings.
     */
    companion object {
        // views with ids but without bound expressions, mapped to their binding index
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(dk.ok.android.obrono.R.id.frameLayout2, 29)
            sViewsWithIds.put(dk.ok.android.obrono.R.id.imageView3, 30)
            sViewsWithIds.put(dk.brarono.cachekit.R.id.image, 31)
            sViewsWithIds.put(io.branch.referral.R.id.imageView, 32)
            sViewsWithIds.put(io.branch.referral.R.id.textView6, 33)
        }
    }
}
