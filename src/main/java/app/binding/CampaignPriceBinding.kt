/*
 * Binds a CampaignItemUiState to a campaign product card. It shows the price, title, description
 * and two observable texts, switches between the campaign and regular price groups, and sends
 * action clicks back to the state's product callback. setVariable stores the state and sets bit 4,
 * and the field-change handlers set bits 1 and 2 for the two observed texts. executeBindings then
 * reads a snapshot of these bits and updates only the affected views. Changes to dirtyFlags are
 * made under a lock on the binding itself.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.util.dispatch.DispatchRunnable
import app.util.dispatch.IndexCallback
import com.google.android.gms.internal.mlkit_vision_barcode.df_2
import dk.brarono.cachekit.R
import dk.brarono.jalverex.entities.JalveRexProduct
import dk.brarono.jalverex.feature.model.helpers.CampaignVisibilityStatus
import util.CampaignItemUiState

/**
 * The views come from the array that mapBindings builds. Indices 1, 3 to 7 and 15 go to the base
 * class, 2, 8 and 9 are kept here, and 10 to 14 are not passed on.
 */
class CampaignPriceBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    // bindings — 16 elements (including the root)
    bindings: Array<Any?>
) : CampaignItemBindingBase(component, view, bindings[1] as LinearLayout, bindings[3] as TextView, bindings[4] as TextView, bindings[7] as TextView, bindings[6] as TextView, bindings[5] as TextView, bindings[15] as View), IndexCallback {
    // Bits: 1 = primary text, 2 = secondary text, 4 = ui state, 8 = listeners
    var dirtyFlags: Long = -1L

    val priceText: TextView = bindings[2] as TextView

    val regularPriceGroup: Group =
        bindings[8] as Group

    /**
     * It must be assigned in init before invalidateAll, because executeBindings hands it to the
     * action view whenever bit 8 is set.
     */
    val clickCallback: DispatchRunnable
    val campaignPriceGroup: Group =
        bindings[9] as Group

    /**
     * mapBindings walks the view tree into a 16-slot array and uses VIEW_IDS for the views it
     * finds by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, VIEW_IDS))

    init {
        // Each bound view's tag is cleared before setRootTag marks the root.
        campaignLayout.tag = null
        val root = bindings[0]
        root as ConstraintLayout
        root.tag = null
        priceText.tag = null
        regularPriceGroup.tag = null
        campaignPriceGroup.tag = null
        titleTextView.tag = null
        descriptionTextView.tag = null
        actionTextView.tag = null
        primaryTextView.tag = null
        secondaryTextView.tag = null

        setRootTag(view)
        // listeners
        clickCallback = DispatchRunnable(this, 1, 0)
        // The first rebind is requested only after clickCallback exists.
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val uiState = this.uiState
        var secondarySpec: String? = null
        var spec: String? = null
        var amountText: String? = null
        var isCampaign = false
        var visibilityStatus: CampaignVisibilityStatus? = null
        var washDetailText: String? = null
        var titleText: String? = null
        var campaignGroupVisibility = 0
        var regularGroupVisibility = 0
        // Values are read only when some of bits 1 to 8 are set. Otherwise they keep the defaults
        // above.
        if (dirtyFlags.and(0xfL) != 0L) {
            // Mask 0xd covers primary text, ui state and listeners. A new state re-reads the
            // primary field and re-registers it, so slot 0 follows the new state's field.
            if (dirtyFlags.and(0xdL) != 0L) {
                val specLive: ObservableField<String>? = uiState?.primaryText
                updateRegistration(0, specLive)

                spec = specLive?.get()
            }
            // Mask 0xc means a new state or a listener pass. With no state, price, title and
            // description stay null and isCampaign stays false.
            val stateFlags = dirtyFlags.and(0xcL)
            if (stateFlags != 0L) {
                var product: JalveRexProduct? = null
                if (uiState != null) {
                    amountText = uiState.price
                    isCampaign = uiState.isCampaign
                    visibilityStatus = uiState.campaignVisibilityStatus
                    product = uiState.product
                }
                if (stateFlags != 0L) {
                    dirtyFlags = dirtyFlags.or(if (isCampaign) 160L else 80L)
                }
                // The values 8 and 0 are View.GONE and View.VISIBLE. A campaign item gets the
                // campaign group GONE and the regular group VISIBLE, and a regular item gets the
                // reverse.
                campaignGroupVisibility = if (isCampaign) 8 else 0
                regularGroupVisibility = if (isCampaign) 0 else 8
                if (product != null) {
                    titleText = product.title
                    washDetailText = product.subscriptionDescription
                }
            }
            if (dirtyFlags.and(0xeL) != 0L) {
                val secondaryLive: ObservableField<String>? = uiState?.secondaryText
                updateRegistration(1, secondaryLive)

                if (secondaryLive != null) {
                    secondarySpec = secondaryLive.get()
                }
            }
        }
        // A null status leaves campaignLayout as it was. SOME shows it for campaign items and
        // makes it INVISIBLE for the rest, so it keeps its space.
        if (dirtyFlags.and(0xcL) != 0L) {
            when (visibilityStatus) {
                null -> {}
                CampaignVisibilityStatus.ALL -> campaignLayout.visibility = View.VISIBLE
                CampaignVisibilityStatus.NONE -> campaignLayout.visibility = View.GONE
                CampaignVisibilityStatus.SOME ->
                    if (isCampaign) campaignLayout.visibility = View.VISIBLE else campaignLayout.visibility = View.INVISIBLE
            }
            TextViewBindingAdapter.setText(priceText, amountText)

            regularPriceGroup.visibility = regularGroupVisibility
            campaignPriceGroup.visibility = campaignGroupVisibility

            TextViewBindingAdapter.setText(titleTextView, titleText)
            TextViewBindingAdapter.setText(descriptionTextView, washDetailText)
        }
        // Only bit 8 reattaches the click callback, so a new uiState alone leaves the action
        // view's listener untouched.
        if (dirtyFlags.and(0x8L) != 0L) {
            df_2.a(actionTextView, clickCallback)
        }
        // For example, a primaryText change sets only bit 1, so primaryTextView is the only text
        // rewritten. A new uiState (bit 4) passes all three masks: 0xd, 0xc and 0xe.
        if (dirtyFlags.and(0xdL) != 0L) {
            TextViewBindingAdapter.setText(primaryTextView, spec)
        }
        if (dirtyFlags.and(0xeL) != 0L) {
            TextViewBindingAdapter.setText(secondaryTextView, secondarySpec)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * localFieldId matches the slots given to updateRegistration: 0 is primaryText and 1 is
     * secondaryText. Any other slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, mvm: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                portDetailUiState(mvm as ObservableField<*>?, fieldId)
            }
            1 -> {
                brandStartLoading(mvm as ObservableField<*>?, fieldId)
            }
            else -> false
        }
    }

    // fieldId 0 is BR._all
    private fun brandStartLoading(mvm: ObservableField<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 is handled. It sets the secondary-text bit and returns true, so data
        // binding schedules a rebind. Other ids return false.
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }

    // fieldId 0 is BR._all
    private fun portDetailUiState(mvm: ObservableField<*>?, fieldId: Int): Boolean {
        // Does the same for the primary text, using bit 1.
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    /**
     * Only variable id 5 is accepted. The state is stored, bit 4 is set, property 5 is notified
     * and a rebind is requested. Other ids return false and change nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (5 == variableId) {
            uiState = value as CampaignItemUiState?
            synchronized(this) {
                dirtyFlags = dirtyFlags.or(0x4L)
            }
            notifyPropertyChanged(5)
            super.requestRebind()
            return true
        }
        return false
    }

    /**
     * The index is ignored. With no ui state a click does nothing; otherwise onProductClick
     * receives the state's product.
     */
    override fun onSelected(index: Int) {
        val uiState = this.uiState
        if (uiState != null) {
            uiState.onProductClick.invoke(uiState.product)
        }
    }

    companion object {

        /**
         * Maps layout view ids to slots 10 to 15 of the array that mapBindings fills.
         */
        val VIEW_IDS = SparseIntArray()

        init {
            VIEW_IDS.put(
                R.id.image,
                10
            )

            VIEW_IDS.put(
                dk.ok.android.obrono.R.id.wash_products,
                11
            )

            VIEW_IDS.put(
                dk.ok.android.obrono.R.id.textView_price_period_campaign_less,
                12
            )

            VIEW_IDS.put(
                dk.ok.android.obrono.R.id.imageView_discount_campaign,
                13
            )

            VIEW_IDS.put(
                dk.ok.android.obrono.R.id.textView_price_campaign,
                14
            )

            VIEW_IDS.put(
                dk.ok.android.obrono.R.id.view_cross_old_price_campaign,
                15
            )

        }
    }
}
