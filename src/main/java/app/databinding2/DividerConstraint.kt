/*
 * Binds one charging-connector cell's views to an EVChargingConnectorCellItemViewModel, taking
 * values from its button and detailsView sub-objects. Observable fields are registered through
 * updateRegistration under local ids 0–8, and onFieldChange turns a change in one of them into its
 * own dirty bit. setVariable sets the view-model bit and invalidateAll sets the full-rebind bit.
 * executeBindings then takes and clears all flags under the lock, reads only the sources whose
 * masks match, and writes only the views those bits feed, with dirtyFlags touched only inside
 * synchronized(this).
 */
package app.databinding2

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import app.bindingadapters.CardBackgroundBinder
import app.bindingadapters.TextColorBindingAdapter
import app.bindingadapters.setImageResourceId
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorCellItemViewModel

/**
 * mapBindings fills the bindings array: slot 0 is the root ConstraintLayout taken in init, and
 * slots 1 to 9 go to the superclass's views, 9 being the view with id line from viewsWithIds.
 */
class DividerConstraint private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) : ChargingCellDataBinding(bindingComponent, root
    , bindings[3] as ImageView, bindings[1] as CardView, bindings[4] as TextView, bindings[8] as TextView
    , bindings[6] as ImageView, bindings[7] as TextView, bindings[5] as TextView, bindings[9] as View, bindings[2] as ProgressBar
) {
    // Bits 0x001-0x100 track the observables, 0x200 the view model, 0x400 a full rebind.
    var dirtyFlags: Long = -1
    /**
     * Slot 0 of the bindings, assigned in init because it is not passed to the superclass; it
     * receives the click handler on each view-model or full rebind.
     */
    val rootLayout: ConstraintLayout
    /**
     * Created on the first bind that has a non-null button and reused afterwards; only its target
     * is swapped, so the same listener object stays attached to rootLayout and card.
     */
    var clickHandler: ClickHandler? = null

    /**
     * Maps 10 view slots from root, using viewsWithIds for the one view located by its id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewsWithIds)
    )

    /**
     * Replaces the flags with 0x400 rather than ORing into them; every mask tested in
     * executeBindings includes 0x400, so the next pass reads every source and writes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only variable id 5 is accepted; any other id returns false and changes nothing. A null view
     * model is stored as is, and after the rebind every value falls back to its default of 0, null
     * or false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            viewModel = variable as EVChargingConnectorCellItemViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Each local id 0–8 is the slot an observable was registered under in executeBindings and maps
     * to bit 1 shl id, so id 3 sets 8 and id 8 sets 256. Only fieldId 0 marks a bit and returns
     * true; any other fieldId, or an unknown local id, returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1 }
                    true
                } else {
                    false
                }
            }
            1 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2 }
                    true
                } else {
                    false
                }
            }
            2 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 4 }
                    true
                } else {
                    false
                }
            }
            3 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 8 }
                    true
                } else {
                    false
                }
            }
            4 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 16 }
                    true
                } else {
                    false
                }
            }
            5 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 32 }
                    true
                } else {
                    false
                }
            }
            6 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 64 }
                    true
                } else {
                    false
                }
            }
            7 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 128 }
                    true
                } else {
                    false
                }
            }
            8 -> {
                return if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 256 }
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, so changes arriving during the pass set
     * fresh bits for the next one; sources are read in a first phase and views written in a
     * second.
     */
    override fun executeBindings() {
        var localProgressBarVisibility: Boolean
        var kWhLabelText: String? = null
        var elev: Float
        var localCardViewBackgroundColor = 0
        var localStatusTitleLabelTextColor = 0
        var statusImageViewTint = 0
        var statusTitleLabelText: String? = null
        var titleLabelText: String? = null
        var statusImageViewTintColor = 0
        var priceLabelText: String? = null
        var statusImageView = 0
        var kWhLabelTextColor = 0
        var localProgressBarVisibilityCell = 0
        var localProgressBarVisibilityCellGONE = 0
        var buttonClickable = false
        var localButton: ClickHandler? = null
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // 0x7ff covers every observable bit plus the view-model and full-rebind bits. Each elev =
        // 0f default is never written to the card, because the elevation write needs 0x600.
        if (0x7ffL and flags != 0L) {
            // 0x677 groups the bits of the observables under button (ids 0, 1, 2, 4, 5, 6) with
            // 0x600; 0x788 further down does the same for detailsView (ids 3, 7, 8).
            if (0x677L and flags != 0L) {
                val chargingDetailsCell = viewModel?.button
                if (0x601L and flags != 0L) {
                    val chargingState = chargingDetailsCell?.plugImageView
                    // Re-registering on every matching pass moves the listener to whatever
                    // observable the current button holds, so a replaced view model stops
                    // triggering this binding.
                    updateRegistration(0, chargingState)
                    statusImageViewTint = chargingState?.get() ?: 0
                }
                if (0x602L and flags != 0L) {
                    val progressBarVisibilty = chargingDetailsCell?.progressBarVisibility
                    updateRegistration(1, progressBarVisibilty)
                    // safeUnbox turns a missing Boolean into false, so with no view model the
                    // spinner is hidden and the icon and kWh label are shown.
                    localProgressBarVisibility = ViewDataBinding.safeUnbox(progressBarVisibilty?.get())
                    if (0x602L and flags != 0L) {
                        flags = if (localProgressBarVisibility) flags or 0x5000 else flags or 0x2800
                    }
                    // Example: a progressBarVisibility of true gives GONE here and VISIBLE for the
                    // progress bar, swapping the icon and kWh label out for the spinner.
                    localProgressBarVisibilityCell = if (localProgressBarVisibility) View.GONE else View.VISIBLE
                    localProgressBarVisibilityCellGONE = if (localProgressBarVisibility) View.VISIBLE else View.GONE
                }
                if (0x604L and flags != 0L) {
                    val buttonClickableField = chargingDetailsCell?.buttonClickable
                    // localButton stays null when there is no button, which clears the click
                    // listeners on rootLayout and card below.
                    if (chargingDetailsCell != null) {
                        var handler = clickHandler
                        if (handler == null) {
                            handler = ClickHandler(1)
                            clickHandler = handler
                        }
                        handler.target = chargingDetailsCell
                        localButton = handler
                    }
                    updateRegistration(2, buttonClickableField)
                    buttonClickable = buttonClickableField?.get() ?: false
                }
                if (0x610L and flags != 0L) {
                    val button = chargingDetailsCell?.cardViewBackgroundColor
                    updateRegistration(4, button)
                    localCardViewBackgroundColor = button?.get() ?: 0
                }
                if (0x620L and flags != 0L) {
                    val rightTextColor = chargingDetailsCell?.kWhLabelTextColor
                    updateRegistration(5, rightTextColor)
                    kWhLabelTextColor = rightTextColor?.get() ?: 0
                }
                if (0x640L and flags != 0L) {
                    val statusImageViewTint1 = chargingDetailsCell?.plugImageViewTint
                    updateRegistration(6, statusImageViewTint1)
                    statusImageViewTintColor = statusImageViewTint1?.get() ?: 0
                }
                // kWhLabelText and cardViewElevation are plain values, not observables, so they
                // are re-read only when the view model is set or everything is invalidated.
                if (0x600L and flags != 0L) {
                    kWhLabelText = chargingDetailsCell?.kWhLabelText
                    val cardViewElevation = chargingDetailsCell?.cardViewElevation ?: false
                    if (0x600L and flags != 0L) {
                        flags = if (cardViewElevation) flags or 0x10000 else flags or 0x8000
                    }
                    // Either dimension is resolved to pixels through the card's resources; a
                    // missing button gives false and so no_elevation.
                    elev = if (cardViewElevation) {
                        card.resources.getDimension(dk.brarono.okbilistkit.R.dimen.high_elevation)
                    } else {
                        card.resources.getDimension(dk.brarono.okbilistkit.R.dimen.no_elevation)
                    }
                } else {
                    elev = 0f
                }
            } else {
                elev = 0f
            }
            if (0x788L and flags != 0L) {
                val detailsView = viewModel?.detailsView
                if (0x608L and flags != 0L) {
                    val statusTitleLabelTextColor = detailsView?.statusTitleLabelTextColor
                    updateRegistration(3, statusTitleLabelTextColor)
                    localStatusTitleLabelTextColor = statusTitleLabelTextColor?.get() ?: 0
                }
                if (0x680L and flags != 0L) {
                    val statusImageView1 = detailsView?.statusImageView
                    updateRegistration(7, statusImageView1)
                    statusImageView = statusImageView1?.get() ?: 0
                }
                // Title and price are read only when detailsView is non-null; otherwise they stay
                // null and the labels get null text.
                if (0x600L and flags != 0L && detailsView != null) {
                    titleLabelText = detailsView.titleLabelText
                    priceLabelText = detailsView.priceLabelText
                }
                if (0x700L and flags != 0L) {
                    val statusTitleLabelText1 = detailsView?.statusTitleLabelText
                    updateRegistration(8, statusTitleLabelText1)
                    statusTitleLabelText = statusTitleLabelText1?.get()
                }
            }
        } else {
            elev = 0f
        }
        // In the second phase each view is written only when its own bit, the view-model bit or
        // the full-rebind bit is set; for example, a lone change to kWhLabelTextColor (0x20)
        // reaches only the kWh label's text colour.
        if (0x601L and flags != 0L) {
            // The int passed is the value of plugImageView, or 0 when it or the view model is
            // missing.
            setImageResourceId(plugIcon, statusImageViewTint)
        }
        if (0x640L and flags != 0L) {
            // The same colour applies to every state; a missing tint yields 0, a fully transparent
            // colour int.
            plugIcon.imageTintList = ColorStateList.valueOf(statusImageViewTintColor)
        }
        if (0x602L and flags != 0L) {
            plugIcon.visibility = localProgressBarVisibilityCell
            kWhLabel.visibility = localProgressBarVisibilityCell
            progressBar.visibility = localProgressBarVisibilityCellGONE
        }
        if (0x610L and flags != 0L) {
            CardBackgroundBinder.setBackgroundColorRes(card, localCardViewBackgroundColor)
        }
        // Both this block and the next pass localButton: the root always gets it, while the card
        // also gets the clickable flag, which is re-sent whenever buttonClickable changes.
        if (0x600L and flags != 0L) {
            card.cardElevation = elev
            TextViewBindingAdapter.setText(kWhLabel, kWhLabelText)
            TextViewBindingAdapter.setText(priceLabel, priceLabelText)
            TextViewBindingAdapter.setText(titleLabel, titleLabelText)
            rootLayout.setOnClickListener(localButton)
        }
        if (0x604L and flags != 0L) {
            ViewBindingAdapter.setOnClick(card, localButton, buttonClickable)
        }
        if (0x620L and flags != 0L) {
            TextColorBindingAdapter.setTextColorRes(kWhLabel, kWhLabelTextColor)
        }
        if (0x680L and flags != 0L) {
            setImageResourceId(statusIcon, statusImageView)
        }
        if (0x700L and flags != 0L) {
            TextViewBindingAdapter.setText(statusTitleLabel, statusTitleLabelText)
        }
        if (0x608L and flags != 0L) {
            TextColorBindingAdapter.setTextColorRes(statusTitleLabel, localStatusTitleLabelTextColor)
        }
    }



    companion object {
        /**
         * Maps the id of the one view found by id to slot 9; filled once when the companion object
         * is initialised.
         */
        val viewsWithIds: SparseIntArray = SparseIntArray()


        init {
            viewsWithIds.put(R.id.line, 9)
        }
    }

    /**
     * Runs after the superclass has stored slots 1–9. It clears their tags, takes the root from
     * slot 0, tags root with this binding and schedules the first full bind.
     */
    init {
        plugIcon.tag = null
        card.tag = null
        kWhLabel.tag = null
        priceLabel.tag = null
        statusIcon.tag = null
        statusTitleLabel.tag = null
        titleLabel.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        progressBar.tag = null
        setRootTag(root)
        invalidateAll()
    }
}
