package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.lifecycleScope
import app.bindingadapters.setImageResourceId
import app.bindings.AppContext
import app.dispatch6.DispatchTask
import app.sponsor.DispatchingCallback
import app.subscription.JalveRexViewModel
import app.subscription.SelectionCallback
import app.subscription.VehicleListViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.messaging.q
import dialogs.DialogId
import dk.ok.android.obrono.BR
import dk.ok.android.obrono.R
import subscriptions.SubscriptionCardItem

/**
 * The free-wash sign-up form (layout popover_wash_subscription_add_subscription) over a
 * [JalveRexViewModel]: the product's title, texts, price and campaign; the vehicle card, which
 * opens the vehicle picker (VehicleListViewModel, whose rows hand the vehicle to the form through
 * DispatchingCallback 2 and whose add row starts the add-vehicle flow, DispatchTask 28); the
 * account, shown as a choice only with several accounts; the terms switch and link
 * (WashTermsClickListener); and the submit button, which while the form may be sent hands the
 * product, the vehicle, the card and the accepted terms to the form's onSubscribe.
 */
class SubscriptionFormBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(component, root, FIELDS), View.OnClickListener {

    constructor(root: View, component: DataBindingComponent?) :
        this(component, root, mapBindings(component, root, 20, null, null))

    private val title = bindings[1] as TextView
    private val subTitle = bindings[2] as TextView
    private val description = bindings[3] as TextView
    private val price = bindings[4] as TextView
    private val campaign = bindings[5] as View
    private val campaignInfo = bindings[6] as TextView
    private val campaignDescription = bindings[7] as TextView
    private val vehicleCard = bindings[8] as CardView
    private val vehicleIcon = bindings[9] as ImageView
    private val vehicleName = bindings[10] as TextView
    private val registrationNumber = bindings[11] as TextView
    private val accountCard = bindings[12] as CardView
    private val accountLabel = bindings[13] as TextView
    private val accountInfo = bindings[14] as TextView
    private val termsSwitch = bindings[15] as SwitchMaterial
    private val termsLink = bindings[16] as TextView
    private val submit = bindings[17] as FrameLayout
    private val submitText = bindings[18] as TextView
    private val progress = bindings[19] as ProgressBar
    private val termsListener = WashTermsClickListener(1)

    var viewModel: JalveRexViewModel? = null
        private set

    @Volatile
    private var dirty = true

    init {
        for (view in bindings) (view as? View)?.tag = null
        setRootTag(root)
        vehicleCard.setOnClickListener(this)
        accountCard.setOnClickListener(this)
        submit.setOnClickListener(this)
        termsSwitch.setOnClickListener(termsListener)
        termsLink.setOnClickListener(WashTermsClickListener(0))
        invalidateAll()
    }

    fun setViewModel(model: JalveRexViewModel?) {
        viewModel = model
        if (model != null) termsListener.viewModel = model
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        setViewModel(value as JalveRexViewModel?)
        return true
    }

    override fun executeBindings() {
        dirty = false
        val model = viewModel ?: return
        // Each field the form shows is observed under its own id, so a change of any rebinds.
        listOf<Observable>(
            model.title, model.subTitle, model.description, model.price, model.hasCampaign,
            model.campaignInfo, model.campaignDescription, model.vehicleSelected, model.vehicleName,
            model.registrationNumber, model.vehicleIcon, model.multipleAccounts, model.accountLabel,
            model.accountInfo, model.termsAccepted, model.submitEnabled, model.busy,
        ).forEachIndexed { id, field -> updateRegistration(id, field) }
        TextViewBindingAdapter.setText(title, model.title.get())
        TextViewBindingAdapter.setText(subTitle, model.subTitle.get())
        TextViewBindingAdapter.setText(description, model.description.get())
        TextViewBindingAdapter.setText(price, model.price.get())
        campaign.visibility = if (model.hasCampaign.get()) View.VISIBLE else View.GONE
        TextViewBindingAdapter.setText(campaignInfo, model.campaignInfo.get())
        TextViewBindingAdapter.setText(campaignDescription, model.campaignDescription.get())
        // Until a vehicle is chosen the card asks for one.
        val chosen = model.vehicleSelected.get()
        TextViewBindingAdapter.setText(vehicleName, if (chosen) model.vehicleName.get() else root.context.getString(R.string.select_your_vehicle))
        TextViewBindingAdapter.setText(registrationNumber, if (chosen) model.registrationNumber.get() else null)
        registrationNumber.visibility = if (chosen) View.VISIBLE else View.GONE
        model.vehicleIcon.get()?.let { setImageResourceId(vehicleIcon, it) }
        val several = model.multipleAccounts.get()
        accountLabel.visibility = if (several) View.VISIBLE else View.GONE
        TextViewBindingAdapter.setText(accountLabel, model.accountLabel.get())
        TextViewBindingAdapter.setText(accountInfo, model.accountInfo.get())
        termsSwitch.isChecked = model.termsAccepted.get()
        submit.isEnabled = model.submitEnabled.get() && !model.busy.get()
        submit.alpha = if (submit.isEnabled) 1f else 0.5f
        submitText.visibility = if (model.busy.get()) View.INVISIBLE else View.VISIBLE
        progress.visibility = if (model.busy.get()) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        val model = viewModel ?: return
        if (model.busy.get()) return
        when (view) {
            vehicleCard -> showVehiclePicker(model)
            submit -> {
                val card = model.selectedOkCard ?: return
                val vehicle = model.selectedVehicle ?: return
                if (!model.submitEnabled.get()) return
                model.onSubscribe(model.product, vehicle, card, model.termsAccepted.get())
            }
        }
    }

    /**
     * The vehicle picker, a popover of its own over the form: its rows hand the picked vehicle to
     * the form (DispatchingCallback 2 over the picker's slots: vehicles, selection, add action and
     * popover), its add row starts the add-vehicle flow, whose vehicle the form then gets
     * (DispatchTask 28 over the form and a scope of the activity).
     */
    private fun showVehiclePicker(model: JalveRexViewModel) {
        val activity = AppContext.currentActivity.get() as? ComponentActivity ?: return
        val adding = q()
        adding.c = model
        adding.d = activity.lifecycleScope
        val picker = q()
        picker.a = model.vehicles
        picker.b = SelectionCallback(model, 0)
        @Suppress("UNCHECKED_CAST")
        val addVehicle = DispatchTask(adding, 28) as () -> Unit
        picker.c = addVehicle
        // A default id always gets a popover of its own, not the form's.
        val item = SubscriptionCardItem(DialogId.DEFAULT)
        item.wrapHeight.set(true)
        val popover = model.coordinator.createDaldaTra(item, DialogId.DEFAULT, true, false, null)
        picker.d = popover
        model.pushNotifications = picker
        popover.showPopover(VehicleListViewModel(model.vehicles, DispatchingCallback(picker, 2), addVehicle), true)
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        dirty = true
        return true
    }

    private companion object {
        const val FIELDS = 17
    }
}
