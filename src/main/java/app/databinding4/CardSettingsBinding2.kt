/*
 * Binds a card-details view model to a settings layout made of rows, text fields, an image, a
 * delete button and a list. When one of the view model's observables changes, its handler sets a
 * bit in dirtyFlags under the object lock and returns true. Setting the view model, or
 * invalidating, sets a higher bit and requests a rebind. executeBindings then takes a snapshot of
 * the flags and clears them, reads only the values whose bits are set, re-registers each
 * observable under its local id, and writes text, visibility, focus, listeners and the list
 * adapter to the views. The constructor maps the inflated views into an array, keeps references to
 * them, clears their tags and calls invalidateAll so the first pass writes every view.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GenericAdapter
import app.coroutines.ItemBindingSelector
import app.databinding3.ClickHandler3
import app.dispatch6.CardDetailsViewModel
import app.dispatch6.PaymentSecurityState
import callbacks.CompoundListener
import app.receipts2.EditorActionHandler
import dk.ok.android.obrono.R.id as Id
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters

/**
 * Holds the card settings views and keeps them in step with one CardDetailsViewModel through the
 * dirty-flag bitmask.
 */
class CardSettingsBinding2 : DialogIds {
    /**
     * Created lazily in executeBindings the first time a non-null view model is bound, then
     * reused. Its value is reset to the current view model on every view-model change.
     */
    var clickHandler: ClickHandler3? = null
    /**
     * Attached to firstField as a text watcher only on a full rebind (bit 18), so replacing the
     * view model alone does not attach it again.
     */
    val nameWatcher = GenericAdapter(this, 13)
    /**
     * Attached to secondField as a text watcher, on the same full-rebind-only schedule as
     * nameWatcher.
     */
    val emailWatcher = CompoundListener(this, 14)
    // Bits 0-16 track the view model's observables, bit 17 the view model itself, bit 18 a full rebind.
    var dirtyFlags: Long = -1L
    /**
     * Its visibility follows showEditEmail (bit 8); it is gone when that observable is false or
     * missing.
     */
    val cardimage: ImageView
    /**
     * Its visibility follows showVelteTec (bit 3).
     */
    val freewashrow: LinearLayout
    /**
     * Its visibility follows isNotGiftCard (bit 16).
     */
    val editemailrow: LinearLayout
    /**
     * Its visibility follows canBeDeleted (bit 12).
     */
    val stoprow: LinearLayout
    /**
     * Receives clickHandler as its click listener whenever the view model changes or everything is
     * rebound.
     */
    val deletecardbutton: CardView
    /**
     * Its visibility follows showCardNumber (bit 6).
     */
    val cardnumberrow: LinearLayout
    /**
     * Its visibility follows showName (bit 10).
     */
    val optionrow: LinearLayout
    /**
     * Its visibility follows the observable registered under local id 1 (bit 1).
     */
    val emailrow: LinearLayout
    /**
     * Shows the view model's expiryMonth text (bit 7), whatever its name suggests.
     */
    val cardNameText: TextView
    /**
     * Shows the view model's expiryYear text (bit 5).
     */
    val deletecardtext: TextView
    /**
     * Its visibility follows the observable registered under local id 2 (bit 2).
     */
    val expiryrow: LinearLayout

    /**
     * Only variable id 5 is handled. Any other id returns false so the caller knows the variable
     * was not taken. A null value is accepted, but a non-null value of another type throws
     * ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, data: Any?): Boolean {
        when (variableId) {
            5 -> setViewModel(data as CardDetailsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Stores the model, then sets bit 17 under the lock. Every read block in executeBindings tests
     * a mask containing 0x20000, so all of them re-read from the new model.
     * notifyPropertyChanged(5) tells outside listeners, and requestRebind schedules the pass.
     */
    override fun setViewModel(viewModel: CardDetailsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20000L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Routes a change from observable slot N to its handler. The slot numbers must match the ids
     * passed to updateRegistration in executeBindings; if they drift apart, a change sets the
     * wrong bit and the wrong view refreshes. Unknown slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelCardName(`object` as ObservableField<*>?, fieldId)
            1 -> return onChangeViewModelShowEmailRow(`object` as ObservableBoolean?, fieldId)
            2 -> return onChangeViewModelShowEmail(`object` as ObservableBoolean?, fieldId)
            3 -> return onChangeViewModelShowVelteTec(`object` as ObservableBoolean?, fieldId)
            4 -> return onChangeViewModelEmail(`object` as ObservableField<*>?, fieldId)
            5 -> return onChangeViewModelExpiryYear(`object` as ObservableField<*>?, fieldId)
            6 -> return onChangeViewModelShowCardNumber(`object` as ObservableBoolean?, fieldId)
            7 -> return onChangeViewModelExpiryMonth(`object` as ObservableField<*>?, fieldId)
            8 -> return onChangeViewModelShowEditEmail(`object` as ObservableBoolean?, fieldId)
            9 -> return onChangeViewModelShowEditName(`object` as ObservableBoolean?, fieldId)
            10 -> return onChangeViewModelShowName(`object` as ObservableBoolean?, fieldId)
            11 -> return onChangeViewModelCardNumber(`object` as ObservableField<*>?, fieldId)
            12 -> return onChangeViewModelCanBeDeleted(`object` as ObservableBoolean?, fieldId)
            13 -> return onChangeViewModelCardType(`object` as ObservableField<*>?, fieldId)
            14 -> return onChangeViewModelItems(`object` as ObservableArrayList<*>?, fieldId)
            15 -> return onChangeViewModelVelteTecLicencePlate(`object` as ObservableField<*>?, fieldId)
            16 -> return onChangeViewModelIsNotGiftCard(`object` as ObservableBoolean?, fieldId)
            else -> return false
        }
    }

    /**
     * Only fieldId 0, meaning the observable as a whole changed, marks bit 0 (0x1) and returns
     * true. Any other property id leaves the flags alone and returns false. Every handler below
     * follows this pattern with its own bit.
     */
    private fun onChangeViewModelCardName(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowEmailRow(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 1 (0x2) later refreshes emailrow's visibility.
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowEmail(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 2 (0x4) later refreshes expiryrow's visibility.
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowVelteTec(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 3 (0x8) later refreshes freewashrow's visibility.
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelEmail(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 4 (0x10) later rewrites secondField's text.
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelExpiryYear(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 5 (0x20) later rewrites deletecardtext.
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowCardNumber(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 6 (0x40) later refreshes cardnumberrow.
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelExpiryMonth(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 7 (0x80) later rewrites cardNameText.
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowEditEmail(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 8 (0x100) later refreshes secondField's focusability and cardimage's
                    // visibility together.
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowEditName(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 9 (0x200) later refreshes firstField's focusability.
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowName(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 10 (0x400) later refreshes optionrow.
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCardNumber(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 11 (0x800) later rewrites card_card_number_title.
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCanBeDeleted(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 12 (0x1000) later refreshes stoprow.
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelCardType(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 13 (0x2000) later rewrites real_card_name_title.
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelItems(observable: ObservableArrayList<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 14 (0x4000) fires when the list observable itself signals a change, and
                    // later rebinds listView's adapter.
                    dirtyFlags = dirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVelteTecLicencePlate(observable: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 15 (0x8000) later rewrites giftcardnumber.
                    dirtyFlags = dirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsNotGiftCard(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 16 (0x10000) later refreshes editemailrow.
                    dirtyFlags = dirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns true while any bit is set, including the view-model and full-rebind bits. It reads
     * under the same lock the handlers write under, so it sees their latest flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags with bit 18 instead of OR-ing it in. No pending work is lost, because
     * every mask in executeBindings contains 0x40000, so the next pass runs every block. Example:
     * 0x60001 and 0x40000 gives a nonzero result.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40000L
        }
        requestRebind()
    }

    /**
     * Copies and zeroes the flags inside one lock. A change that arrives while the views are being
     * written therefore sets fresh bits and needs another pass instead of being wiped.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // Reads the model once, so the whole pass uses one instance even if setViewModel runs
        // meanwhile.
        val viewModel = this.viewModel
        var viewModelShowEditEmailVISIBLEGONE: Int = 0
        var viewModelItemBinding: ItemBindingSelector? = null
        var viewModelExpiryYear: String? = null
        var viewModelCardNumber: String? = null
        var viewModelShowEditEmail = false
        var viewModelItems: ObservableArrayList<PaymentSecurityState>? = null
        var viewModelCardName: String? = null
        var viewModelShowEditName = false
        var viewModelClickHandler: ClickHandler3? = null
        var viewModelExpiryMonth: String? = null
        var viewModelEmail: String? = null
        var viewModelShowVelteTecVISIBLEGONE: Int = 0
        var viewModelShowCardNumberVISIBLEGONE: Int = 0
        var viewModelCardType: String? = null
        var viewModelVelteTecLicencePlate: String? = null
        var viewModelShowEmailVISIBLEGONE: Int = 0
        var viewModelShowEmailRowVISIBLEGONE: Int = 0
        var viewModelIsNotGiftCardVISIBLEGONE: Int = 0
        var viewModelShowNameVISIBLEGONE: Int = 0
        var viewModelCanBeDeletedVISIBLEGONE: Int = 0
        // 0x7ffff covers bits 0 to 18. Every write block below uses a mask inside that range, so
        // an empty snapshot changes nothing.
        if ((dirtyFlags and 0x7ffffL) != 0L) {
            // Each read block runs when its own bit, bit 17 (new model) or bit 18 (full rebind) is
            // set. Example: after only cardName changes, the snapshot is 0x1, this block runs and
            // the email blocks skip.
            if ((dirtyFlags and 0x60001L) != 0L) {
                val viewModelCardNameField = viewModel?.cardName
                // Re-registering moves the listener onto the current model's observable. With no
                // model it passes null, so an old model's field stops marking this binding dirty.
                updateRegistration(0, viewModelCardNameField)
                viewModelCardName = viewModelCardNameField?.get()
            }
            if ((dirtyFlags and 0x60002L) != 0L) {
                val viewModelShowEmailRowObservable = viewModel?.showEmail
                updateRegistration(1, viewModelShowEmailRowObservable)
                // The email row shows with the receipt email. A missing observable counts as false,
                // which maps to View.GONE. With no view
                // model every such row is hidden.
                val viewModelShowEmailRow = viewModelShowEmailRowObservable?.get() ?: false
                if ((dirtyFlags and 0x60002L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowEmailRow) 0x4000000L else 0x2000000L
                }
                viewModelShowEmailRowVISIBLEGONE = if (viewModelShowEmailRow) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x60004L) != 0L) {
                val viewModelShowEmailObservable = viewModel?.showEmail
                updateRegistration(2, viewModelShowEmailObservable)
                val viewModelShowEmail = viewModelShowEmailObservable?.get() ?: false
                if ((dirtyFlags and 0x60004L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowEmail) 0x400000000L else 0x200000000L
                }
                viewModelShowEmailVISIBLEGONE = if (viewModelShowEmail) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x60008L) != 0L) {
                val viewModelShowVelteTecObservable = viewModel?.showVelteTec
                updateRegistration(3, viewModelShowVelteTecObservable)
                val viewModelShowVelteTec = viewModelShowVelteTecObservable?.get() ?: false
                if ((dirtyFlags and 0x60008L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowVelteTec) 0x10000000L else 0x8000000L
                }
                viewModelShowVelteTecVISIBLEGONE = if (viewModelShowVelteTec) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x60010L) != 0L) {
                val viewModelEmailField = viewModel?.email
                updateRegistration(4, viewModelEmailField)
                viewModelEmail = viewModelEmailField?.get()
            }
            if ((dirtyFlags and 0x60020L) != 0L) {
                val viewModelExpiryYearField = viewModel?.expiryYear
                updateRegistration(5, viewModelExpiryYearField)
                viewModelExpiryYear = viewModelExpiryYearField?.get()
            }
            // Runs only for a new model or a full rebind, and only when a model exists. With a
            // null model viewModelClickHandler stays null, so the listener set on deletecardbutton
            // below is null.
            if ((dirtyFlags and 0x60000L) != 0L && viewModel != null) {
                viewModelClickHandler = clickHandler
                if (viewModelClickHandler == null) {
                    // Created once and cached in the field, so later passes reuse the same
                    // listener and only update its value.
                    viewModelClickHandler = ClickHandler3(14)
                    clickHandler = viewModelClickHandler
                }
                viewModelClickHandler.value = viewModel
            }
            if ((dirtyFlags and 0x60040L) != 0L) {
                val viewModelShowCardNumberObservable = viewModel?.showCardNumber
                updateRegistration(6, viewModelShowCardNumberObservable)
                val viewModelShowCardNumber = viewModelShowCardNumberObservable?.get() ?: false
                if ((dirtyFlags and 0x60040L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowCardNumber) 0x400000L else 0x200000L
                }
                viewModelShowCardNumberVISIBLEGONE = if (viewModelShowCardNumber) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x60080L) != 0L) {
                val viewModelExpiryMonthField = viewModel?.expiryMonth
                updateRegistration(7, viewModelExpiryMonthField)
                viewModelExpiryMonth = viewModelExpiryMonthField?.get()
            }
            if ((dirtyFlags and 0x60100L) != 0L) {
                val viewModelShowEditEmailObservable = viewModel?.showEditEmail
                updateRegistration(8, viewModelShowEditEmailObservable)
                viewModelShowEditEmail = viewModelShowEditEmailObservable?.get() ?: false
                if ((dirtyFlags and 0x60100L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowEditEmail) 0x100000000L else 0x80000000L
                }
                viewModelShowEditEmailVISIBLEGONE = if (viewModelShowEditEmail) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x60200L) != 0L) {
                val viewModelShowEditNameObservable = viewModel?.showEditName
                updateRegistration(9, viewModelShowEditNameObservable)
                // A missing observable gives false, so firstField becomes non-focusable when there
                // is no model.
                viewModelShowEditName = viewModelShowEditNameObservable?.get() ?: false
            }
            // Reads the item binding and the list together so the adapter is built from one model.
            // With a null model both stay null and the registration under id 14 is dropped.
            if ((dirtyFlags and 0x64000L) != 0L) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding
                    viewModelItems = viewModel.items
                }
                // Registers the list itself under slot 14, so a change signalled on it sets bit 14
                // through onChangeViewModelItems.
                updateRegistration(14, viewModelItems)
            }
            if ((dirtyFlags and 0x60400L) != 0L) {
                val viewModelShowNameObservable = viewModel?.showName
                updateRegistration(10, viewModelShowNameObservable)
                val viewModelShowName = viewModelShowNameObservable?.get() ?: false
                // Shows optionrow only when showName is true; a missing observable gives
                // View.GONE.
                viewModelShowNameVISIBLEGONE = if (viewModelShowName) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x60400L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelShowName) 0x40000000L else 0x20000000L
                }
            }
            if ((dirtyFlags and 0x60800L) != 0L) {
                val viewModelCardNumberField = viewModel?.cardNumber
                updateRegistration(11, viewModelCardNumberField)
                viewModelCardNumber = viewModelCardNumberField?.get()
            }
            if ((dirtyFlags and 0x61000L) != 0L) {
                val viewModelCanBeDeletedObservable = viewModel?.canBeDeleted
                updateRegistration(12, viewModelCanBeDeletedObservable)
                val viewModelCanBeDeleted = viewModelCanBeDeletedObservable?.get() ?: false
                if ((dirtyFlags and 0x61000L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelCanBeDeleted) 0x1000000L else 0x800000L
                }
                // Hides the delete row unless canBeDeleted is true.
                viewModelCanBeDeletedVISIBLEGONE = if (viewModelCanBeDeleted) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x62000L) != 0L) {
                val viewModelCardTypeField = viewModel?.cardType
                updateRegistration(13, viewModelCardTypeField)
                viewModelCardType = viewModelCardTypeField?.get()
            }
            if ((dirtyFlags and 0x68000L) != 0L) {
                val viewModelVelteTecLicencePlateField = viewModel?.velteTecLicencePlate
                updateRegistration(15, viewModelVelteTecLicencePlateField)
                viewModelVelteTecLicencePlate = viewModelVelteTecLicencePlateField?.get()
            }
            if ((dirtyFlags and 0x70000L) != 0L) {
                val viewModelIsNotGiftCardObservable = viewModel?.isNotGiftCard
                updateRegistration(16, viewModelIsNotGiftCardObservable)
                val viewModelIsNotGiftCard = viewModelIsNotGiftCardObservable?.get() ?: false
                // Hides editemailrow unless isNotGiftCard is true; a missing model also gives
                // View.GONE.
                viewModelIsNotGiftCardVISIBLEGONE = if (viewModelIsNotGiftCard) View.VISIBLE else View.GONE
                if ((dirtyFlags and 0x70000L) != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelIsNotGiftCard) 0x100000L else 0x80000L
                }
            }
        }
        // Focus is written separately from text, so a change to showEditName alone does not reset
        // the field's contents.
        if ((dirtyFlags and 0x60200L) != 0L) {
            firstField.setFocusable(viewModelShowEditName)
        }
        if ((dirtyFlags and 0x60001L) != 0L) {
            // Sets the card name as firstField's text. A null name passed through
            // TextViewBindingAdapter.setText clears the field.
            TextViewBindingAdapter.setText(firstField, viewModelCardName)
        }
        // Editor-action listeners are created again on every model change or full rebind. The
        // click listener set on the delete button is the handler prepared above, or null.
        if ((dirtyFlags and 0x60000L) != 0L) {
            // Both fields must sit inside a View parent; the casts fail otherwise.
            val firstFieldParent = firstField.parent as View
            // Gives firstField a fresh EditorActionHandler bound to that field.
            firstField.setOnEditorActionListener(EditorActionHandler(firstField, 1))
            val secondFieldParent = secondField.parent as View
            secondField.setOnEditorActionListener(EditorActionHandler(secondField, 1))
            deletecardbutton.setOnClickListener(viewModelClickHandler)
        }
        // Runs only on a full rebind, because the text watchers and the item animator do not
        // depend on the model. Setting a null item animator turns off RecyclerView change
        // animations.
        if ((dirtyFlags and 0x40000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(firstField, null, null, null, nameWatcher)
            TextViewBindingAdapter.setTextWatcher(secondField, null, null, null, emailWatcher)
            listView.setItemAnimator(null)
        }
        if ((dirtyFlags and 0x60800L) != 0L) {
            TextViewBindingAdapter.setText(card_card_number_title, viewModelCardNumber)
        }
        if ((dirtyFlags and 0x60100L) != 0L) {
            // secondField's focus and cardimage's visibility share bit 8, so both flip together
            // when showEditEmail changes.
            secondField.setFocusable(viewModelShowEditEmail)
            cardimage.setVisibility(viewModelShowEditEmailVISIBLEGONE)
        }
        if ((dirtyFlags and 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(secondField, viewModelEmail)
        }
        if ((dirtyFlags and 0x64000L) != 0L) {
            // Rebuilds the list adapter from the current item binding and items whenever the list,
            // the model or everything changes. toItemBinding wraps the selector for the adapter.
            BindingRecyclerViewAdapters.setAdapter(
                listView, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems,
                null, null, null, null
            )
        }
        if ((dirtyFlags and 0x60008L) != 0L) {
            freewashrow.setVisibility(viewModelShowVelteTecVISIBLEGONE)
        }
        // 0x70000 is bit 16 plus bits 17 and 18, so editemailrow refreshes on its own flag, on a
        // new model or on a full rebind.
        if ((dirtyFlags and 0x70000L) != 0L) {
            editemailrow.setVisibility(viewModelIsNotGiftCardVISIBLEGONE)
        }
        if ((dirtyFlags and 0x61000L) != 0L) {
            stoprow.setVisibility(viewModelCanBeDeletedVISIBLEGONE)
        }
        if ((dirtyFlags and 0x60040L) != 0L) {
            cardnumberrow.setVisibility(viewModelShowCardNumberVISIBLEGONE)
        }
        if ((dirtyFlags and 0x60400L) != 0L) {
            optionrow.setVisibility(viewModelShowNameVISIBLEGONE)
        }
        if ((dirtyFlags and 0x60002L) != 0L) {
            emailrow.setVisibility(viewModelShowEmailRowVISIBLEGONE)
        }
        if ((dirtyFlags and 0x60080L) != 0L) {
            // cardNameText receives expiryMonth, not cardName.
            TextViewBindingAdapter.setText(cardNameText, viewModelExpiryMonth)
        }
        if ((dirtyFlags and 0x60020L) != 0L) {
            // deletecardtext receives expiryYear.
            TextViewBindingAdapter.setText(deletecardtext, viewModelExpiryYear)
        }
        if ((dirtyFlags and 0x60004L) != 0L) {
            // expiryrow follows the observable under local id 2, not a dedicated expiry flag.
            expiryrow.setVisibility(viewModelShowEmailVISIBLEGONE)
        }
        if ((dirtyFlags and 0x62000L) != 0L) {
            // The card type text goes to real_card_name_title.
            TextViewBindingAdapter.setText(real_card_name_title, viewModelCardType)
        }
        if ((dirtyFlags and 0x68000L) != 0L) {
            // The licence plate text goes to giftcardnumber.
            TextViewBindingAdapter.setText(giftcardnumber, viewModelVelteTecLicencePlate)
        }
    }

    companion object {

        /**
         * Lists views that are found by id, without binding tags, and gives each a fixed slot from
         * 18 to 31 in the array that mapBindings fills.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(Id.txtCardNumber, 18)
            // This id is taken from another module's R class, not from the Id alias used for the
            // other entries.
            sViewsWithIds.put(dk.brarono.okbilistkit.R.id.divider, 19)
            sViewsWithIds.put(Id.txtCardName, 20)
            sViewsWithIds.put(Id.edit_name, 21)
            sViewsWithIds.put(Id.divider2, 22)
            sViewsWithIds.put(Id.divider69, 23)
            sViewsWithIds.put(Id.divider29, 24)
            sViewsWithIds.put(Id.divider59, 25)
            sViewsWithIds.put(Id.txtEmail, 26)
            sViewsWithIds.put(Id.editEmailContainer, 27)
            sViewsWithIds.put(Id.divider3, 28)
            sViewsWithIds.put(Id.txtVelteTec, 29)
            sViewsWithIds.put(Id.divider60, 30)
            sViewsWithIds.put(Id.txtBlockCard, 31)
        }
    }

    /**
     * mapBindings walks the inflated tree and fills a 32-slot array. Tagged bound views land in
     * slots 0 to 17, and the id-only views listed above land in slots 18 to 31.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 32, null, sViewsWithIds)
    )

    /**
     * Passes seven views to the super constructor in the order it takes them, then casts the rest
     * from their slots. Each cast throws if the layout gives that slot a different view type.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root,
        bindings[0] as NestedScrollView,
        bindings[5] as EditText,
        bindings[3] as TextView,
        bindings[11] as EditText,
        bindings[15] as RecyclerView,
        bindings[1] as TextView,
        bindings[13] as TextView
    ) {
        // The tags were needed only for mapBindings to find the views. Clearing them leaves each
        // view's tag free once mapping is done.
        scrollview.setTag(null)
        firstField.setTag(null)
        card_card_number_title.setTag(null)
        secondField.setTag(null)
        listView.setTag(null)
        cardimage = bindings[10] as ImageView
        cardimage.setTag(null)
        freewashrow = bindings[12] as LinearLayout
        freewashrow.setTag(null)
        editemailrow = bindings[14] as LinearLayout
        editemailrow.setTag(null)
        stoprow = bindings[16] as LinearLayout
        stoprow.setTag(null)
        deletecardbutton = bindings[17] as CardView
        deletecardbutton.setTag(null)
        cardnumberrow = bindings[2] as LinearLayout
        cardnumberrow.setTag(null)
        optionrow = bindings[4] as LinearLayout
        optionrow.setTag(null)
        emailrow = bindings[6] as LinearLayout
        emailrow.setTag(null)
        cardNameText = bindings[7] as TextView
        cardNameText.setTag(null)
        deletecardtext = bindings[8] as TextView
        deletecardtext.setTag(null)
        expiryrow = bindings[9] as LinearLayout
        expiryrow.setTag(null)
        real_card_name_title.setTag(null)
        giftcardnumber.setTag(null)
        // Ties this binding to the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root)
        // Runs last, after every field is assigned, so the first executeBindings pass can safely
        // write to every view.
        invalidateAll()
    }
}
