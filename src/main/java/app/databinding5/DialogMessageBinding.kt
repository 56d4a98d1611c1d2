/*
 * Binds a message dialog layout's views to a MessageDialogViewModel, tracking in one Long of dirty
 * bits which parts of the view need refreshing. Fifteen observable slots (0–14) each own one bit,
 * from 0x1 to 0x4000; setViewModel sets 0x8000, invalidateAll sets 0x10000, and 0x20000 to
 * 0x100000 record branches taken during a pass. Observable changes arrive in onFieldChange, which
 * routes each slot to an onChange method that ORs in its bit under the object lock.
 * executeBindings then takes and clears the bits, re-reads and re-registers only the observables
 * whose masks are hit, and pushes those values into the views.
 */
package app.databinding5

import android.text.SpannableString
import android.text.method.MovementMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter

import com.google.android.material.card.MaterialCardView

import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import dk.brarono.common.ui.layouts.ui.dialogs.MessageDialogButtonsContainerView
import dk.brarono.okbilistkit.R

import app.bindingadapters.animateSlideVisibility
import app.bindingadapters.SwitcherBindings

import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dialogs.ViewIdSet

/**
 * The 15 passed up matches the observable slots 0–14 that onFieldChange dispatches on and that
 * updateRegistration is called with in executeBindings.
 */
class DialogMessageBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AddNoteRequest(component, view, 15) {

    /**
     * mapBindings fills a 12-entry array from the inflated tree; indexes 0–9 are the views this
     * class keeps and tags, while 10 and 11 are found by id through viewIdIndexes.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIdIndexes))

    /**
     * Setting 0x8000 matters because every field mask in executeBindings contains it, so swapping
     * models re-reads every observable and moves each registration to the new model's fields;
     * property id 5 is the same id setVariable accepts.
     */
    override fun setViewModel(viewModel: MessageDialogViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    companion object {
        @JvmField
        val viewIdIndexes: SparseIntArray

        init {
            viewIdIndexes = SparseIntArray()
            viewIdIndexes.put(R.id.dialog_content, 10)
            viewIdIndexes.put(R.id.dialog_loading, 11)
        }
    }

    /**
     * Starts with every bit set; the init block runs after this initializer and invalidateAll
     * replaces the value with 0x10000. All reads and writes go through synchronized(this) so bits
     * ORed in by the onChange methods are not lost while executeBindings takes and clears them.
     */
    var mDirtyFlags: Long = -1L
    val rootLayout: RelativeLayout
    val cardView: CardView
    val viewSwitcher: ViewSwitcher
    val contentLayout: LinearLayout
    val titleView: TextView
    val descriptionView: TextView
    val borderView: View
    val buttonsContainer: MessageDialogButtonsContainerView
    val loadingIndicator: ProgressBar
    val dialogCard: MaterialCardView

    init {
        // The views at indexes 10 and 11 are only cast, not kept in a field.
        bindings[10] as LinearLayout?
        bindings[11] as FrameLayout?
        rootLayout = bindings[0] as RelativeLayout
        // Each setTag(null) clears the tag the view carried in the layout, once mapBindings has
        // matched it to its index.
        rootLayout.setTag(null)
        cardView = bindings[1] as CardView
        cardView.setTag(null)
        viewSwitcher = bindings[2] as ViewSwitcher
        viewSwitcher.setTag(null)
        contentLayout = bindings[3] as LinearLayout
        contentLayout.setTag(null)
        titleView = bindings[4] as TextView
        titleView.setTag(null)
        descriptionView = bindings[5] as TextView
        descriptionView.setTag(null)
        borderView = bindings[6] as View
        borderView.setTag(null)
        buttonsContainer = bindings[7] as MessageDialogButtonsContainerView
        buttonsContainer.setTag(null)
        loadingIndicator = bindings[8] as ProgressBar
        loadingIndicator.setTag(null)
        dialogCard = bindings[9] as MaterialCardView
        dialogCard.setTag(null)
        // setRootTag ties this binding to the root view; invalidateAll then sets 0x10000 and
        // requests the first full pass.
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        // Bits are copied and cleared in one locked step, so a change arriving while this pass
        // runs sets fresh bits and causes another pass instead of being wiped.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var safeUnbox = false
        var bgObserveValueTitleString: String? = null
        var buttonViewModels: List<DialogButton>? = null
        var titleTextColor = 0
        var extraPaddingTop = 0
        var cardBackgroundColor = 0
        var animateDownObserveValue: Boolean? = null
        var buttonsContainerButtonsContainerVisible = 0
        var descriptionSpannableStringViewModelIsDescriptionSpanned: Boolean? = null
        var descriptionMovementMethodBgObserveValue: MovementMethod? = null
        var dialogDrawable: Int? = null
        var loadingColor = 0
        var descriptionTextColor = 0
        var viewState: ViewIdSet? = null
        var borderColor = 0
        val viewModel = mViewModel
        // 0x1FFFF covers bits 0–16, all fifteen observable bits plus 0x8000 and 0x10000. Each
        // field mask below is 0x18000 plus that field's own bit, so a field is re-read when it
        // changed itself, when the model was replaced, or on invalidateAll.
        if (dirtyFlags and 0x1FFFFL != 0L) {
            if (dirtyFlags and 0x18001L != 0L) {
                val observableMessageDialogViewModelAnimateDown = if (viewModel != null) viewModel.animateDown else null
                // updateRegistration points slot 0's listener at this observable, or drops it when
                // null, which is what routes later changes back here as localFieldId 0.
                updateRegistration(0, observableMessageDialogViewModelAnimateDown)

                if (observableMessageDialogViewModelAnimateDown != null) {
                    animateDownObserveValue = observableMessageDialogViewModelAnimateDown.get()
                }
            }

            if (dirtyFlags and 0x18002L != 0L) {
                val observableMessageDialogViewModelHasButtons = if (viewModel != null) viewModel.hasButtons else null
                updateRegistration(1, observableMessageDialogViewModelHasButtons)

                // A missing model or observable counts as false, which ends in View.GONE.
                val hasButtons = observableMessageDialogViewModelHasButtons?.get() ?: false

                // Records which branch of the visibility choice was taken
                if (hasButtons) {
                    if (dirtyFlags and 0x18002L != 0L) {
                        dirtyFlags = dirtyFlags or 0x100000L
                    }
                } else {
                    if (dirtyFlags and 0x18002L != 0L) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    }
                }

                buttonsContainerButtonsContainerVisible = if (hasButtons) View.VISIBLE else View.GONE
            }

            if (dirtyFlags and 0x18008L != 0L) {
                val observableMessageDialogViewModelDescriptionMovementMethod = if (viewModel != null) viewModel.descriptionMovementMethod else null
                updateRegistration(3, observableMessageDialogViewModelDescriptionMovementMethod)

                if (observableMessageDialogViewModelDescriptionMovementMethod != null) {
                    descriptionMovementMethodBgObserveValue = observableMessageDialogViewModelDescriptionMovementMethod.get()
                }
            }

            if (dirtyFlags and 0x18010L != 0L) {
                val observableMessageDialogViewModelDialogDrawable = if (viewModel != null) viewModel.dialogDrawable else null
                updateRegistration(4, observableMessageDialogViewModelDialogDrawable)

                if (observableMessageDialogViewModelDialogDrawable != null) {
                    dialogDrawable = observableMessageDialogViewModelDialogDrawable.get()
                }
            }

            if (dirtyFlags and 0x18020L != 0L) {
                val observableMessageDialogViewModelLoadingColor = if (viewModel != null) viewModel.loadingColor else null
                updateRegistration(5, observableMessageDialogViewModelLoadingColor)

                // A missing observable yields 0, the fully transparent ARGB colour, once applied
                // below; the same fallback holds for the other ObservableInt colours and the
                // padding.
                loadingColor = if (observableMessageDialogViewModelLoadingColor != null) observableMessageDialogViewModelLoadingColor.get() else 0
            }

            if (dirtyFlags and 0x18080L != 0L) {
                val observableMessageDialogViewModelDescriptionTextColor = if (viewModel != null) viewModel.descriptionTextColor else null
                updateRegistration(7, observableMessageDialogViewModelDescriptionTextColor)

                descriptionTextColor = if (observableMessageDialogViewModelDescriptionTextColor != null) observableMessageDialogViewModelDescriptionTextColor.get() else 0
            }

            if (dirtyFlags and 0x18100L != 0L) {
                val observableMessageDialogViewModelViewState = if (viewModel != null) viewModel.viewState else null
                updateRegistration(8, observableMessageDialogViewModelViewState)

                if (observableMessageDialogViewModelViewState != null) {
                    viewState = observableMessageDialogViewModelViewState.get()
                }
            }

            if (dirtyFlags and 0x18200L != 0L) {
                val observableMessageDialogViewModelBorderColor = if (viewModel != null) viewModel.borderColor else null
                updateRegistration(9, observableMessageDialogViewModelBorderColor)

                borderColor = if (observableMessageDialogViewModelBorderColor != null) observableMessageDialogViewModelBorderColor.get() else 0
            }

            // Mask 0x18444 joins slots 2, 6 and 10 (spannable text, plain text,
            // isDescriptionSpanned) with the model and invalidate bits, so a change to either text
            // or to the flag re-decides which text is shown. Example: descriptionString changes,
            // dirtyFlags is 0x40, 0x40 and 0x18444 overlap, the flag is re-read as false, 0x20000
            // is set and only the plain string is fetched below.
            if (dirtyFlags and 0x18444L != 0L) {
                val observableMessageDialogViewModelIsDescriptionSpanned = if (viewModel != null) viewModel.isDescriptionSpanned else null
                updateRegistration(10, observableMessageDialogViewModelIsDescriptionSpanned)

                if (observableMessageDialogViewModelIsDescriptionSpanned != null) {
                    descriptionSpannableStringViewModelIsDescriptionSpanned = observableMessageDialogViewModelIsDescriptionSpanned.get()
                }

                // safeUnbox turns a null Boolean into false, so a missing flag selects the plain
                // string.
                safeUnbox = ViewDataBinding.safeUnbox(descriptionSpannableStringViewModelIsDescriptionSpanned)

                // Selects whether the spannable or the plain description is read below
                if (!safeUnbox) {
                    if (dirtyFlags and 0x18444L != 0L) {
                        dirtyFlags = dirtyFlags or 0x20000L
                    }
                } else {
                    if (dirtyFlags and 0x18444L != 0L) {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
            }

            // buttonViewModels is read as a plain property with no registration, so the list is
            // re-read only when the model is set or everything is invalidated, never on an
            // observable change.
            if (dirtyFlags and 0x18000L != 0L && viewModel != null) {
                buttonViewModels = viewModel.buttonViewModels
            }

            if (dirtyFlags and 0x18800L != 0L) {
                val observableMessageDialogViewModelTitleString = if (viewModel != null) viewModel.titleString else null
                updateRegistration(11, observableMessageDialogViewModelTitleString)

                if (observableMessageDialogViewModelTitleString != null) {
                    bgObserveValueTitleString = observableMessageDialogViewModelTitleString.get()
                }
            }

            if (dirtyFlags and 0x19000L != 0L) {
                val observableMessageDialogViewModelTitleTextColor = if (viewModel != null) viewModel.titleTextColor else null
                updateRegistration(12, observableMessageDialogViewModelTitleTextColor)

                titleTextColor = if (observableMessageDialogViewModelTitleTextColor != null) observableMessageDialogViewModelTitleTextColor.get() else 0
            }

            if (dirtyFlags and 0x1A000L != 0L) {
                val observableMessageDialogViewModelExtraPaddingTop = if (viewModel != null) viewModel.extraPaddingTop else null
                updateRegistration(13, observableMessageDialogViewModelExtraPaddingTop)

                extraPaddingTop = if (observableMessageDialogViewModelExtraPaddingTop != null) observableMessageDialogViewModelExtraPaddingTop.get() else 0
            }

            if (dirtyFlags and 0x1C000L != 0L) {
                val observableMessageDialogViewModelCardBackgroundColor = if (viewModel != null) viewModel.cardBackgroundColor else null
                updateRegistration(14, observableMessageDialogViewModelCardBackgroundColor)

                cardBackgroundColor = if (observableMessageDialogViewModelCardBackgroundColor != null) observableMessageDialogViewModelCardBackgroundColor.get() else 0
            }
        }
        var viewModelDescriptionSpannableString: SpannableString? = null
        var viewModelDescriptionString: String? = null
        var bgObserveValue: CharSequence? = null
        // Only the branch chosen above is fetched and registered: slot 2 when the flag is true,
        // slot 6 when it is false, so the text not shown is neither read nor observed in this
        // pass.
        if (dirtyFlags and 0x40000L != 0L) {
            val observableMessageDialogViewModelDescriptionSpannableString = if (viewModel != null) viewModel.descriptionSpannableString else null
            updateRegistration(2, observableMessageDialogViewModelDescriptionSpannableString)

            if (observableMessageDialogViewModelDescriptionSpannableString != null) {
                viewModelDescriptionSpannableString = observableMessageDialogViewModelDescriptionSpannableString.get()
            }
        }
        if (dirtyFlags and 0x20000L != 0L) {
            val observableMessageDialogViewModelDescriptionString = if (viewModel != null) viewModel.descriptionString else null
            updateRegistration(6, observableMessageDialogViewModelDescriptionString)

            if (observableMessageDialogViewModelDescriptionString != null) {
                viewModelDescriptionString = observableMessageDialogViewModelDescriptionString.get()
            }
        }

        // Both candidates stay null unless their branch bit was set, so a missing observable
        // leaves the description text null.
        if (dirtyFlags and 0x18444L != 0L) {
            if (safeUnbox) {
                bgObserveValue = viewModelDescriptionSpannableString
            } else {
                bgObserveValue = viewModelDescriptionString
            }
        }
        if (dirtyFlags and 0x18001L != 0L) {
            // animateDown may still be null here when the model or its observable is missing;
            // animateSlideVisibility receives it as is.
            animateSlideVisibility(this.rootLayout, animateDownObserveValue)
        }
        if (dirtyFlags and 0x1C000L != 0L) {
            // The same background colour goes to both cards, so they always match after a pass.
            this.cardView.setCardBackgroundColor(cardBackgroundColor)
            this.dialogCard.setCardBackgroundColor(cardBackgroundColor)
        }
        if (dirtyFlags and 0x18100L != 0L) {
            SwitcherBindings.setViewState(this.viewSwitcher, viewState)
        }
        if (dirtyFlags and 0x1A000L != 0L) {
            // setPaddingTop takes a Float, so the ObservableInt value is converted; with no
            // observable the top padding becomes 0.
            ViewBindingAdapter.setPaddingTop(this.contentLayout, extraPaddingTop.toFloat())
        }
        if (dirtyFlags and 0x18800L != 0L) {
            TextViewBindingAdapter.setText(this.titleView, bgObserveValueTitleString)
        }
        if (dirtyFlags and 0x19000L != 0L) {
            this.titleView.setTextColor(titleTextColor)
        }
        if (dirtyFlags and 0x18080L != 0L) {
            this.descriptionView.setTextColor(descriptionTextColor)
        }
        if (dirtyFlags and 0x18444L != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, bgObserveValue)
        }
        if (dirtyFlags and 0x18008L != 0L) {
            this.descriptionView.setMovementMethod(descriptionMovementMethodBgObserveValue)
        }
        if (dirtyFlags and 0x18200L != 0L) {
            // convertColorToDrawable wraps the colour int in a ColorDrawable that becomes the
            // border's background.
            ViewBindingAdapter.setBackground(this.borderView, Converters.convertColorToDrawable(borderColor))
        }
        if (dirtyFlags and 0x18002L != 0L) {
            // The border's visibility follows hasButtons (VISIBLE or GONE); the buttons container
            // itself is not hidden here.
            this.borderView.setVisibility(buttonsContainerButtonsContainerVisible)
        }
        // Without a view model the container is emptied.
        if (dirtyFlags and 0x18000L != 0L) {
            this.buttonsContainer.setButtons(buttonViewModels.orEmpty())
        }
        if (dirtyFlags and 0x18020L != 0L) {
            // setIndeterminateTintList exists only from API 21, so on older builds the loading
            // colour is not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.loadingIndicator.setIndeterminateTintList(Converters.convertColorToColorStateList(loadingColor))
            }
        }
        if (dirtyFlags and 0x10000L != 0L) {
            // 0x10000 is set only by invalidateAll, so a full refresh hides the card first;
            // because 0x18010 also contains 0x10000, the drawable block below runs in the same
            // pass and decides the final visibility.
            this.dialogCard.setVisibility(View.INVISIBLE)
        }
        if (dirtyFlags and 0x18010L != 0L) {
            // The card is only shown once a non-zero drawable is set
            val cardView: View = this.dialogCard
            // Example: a drawable of null (no model or observable) or 0 leaves the card INVISIBLE,
            // while any other value makes it VISIBLE; this is the last step, so returning early
            // skips nothing.
            if (dialogDrawable != null && dialogDrawable != 0) {
                cardView.setVisibility(View.VISIBLE)
                return
            }
            cardView.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * True while any bit from an observable, setViewModel or invalidateAll is still set;
     * executeBindings clears them all at its start.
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
     * Replaces rather than ORs the bits: 0x10000 alone is enough because every mask in
     * executeBindings includes it, and it also triggers the dialogCard reset.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10000L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot index given to updateRegistration; each slot casts the object to
     * the type registered there and hands off to its onChange method, and an unknown slot returns
     * false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelAnimateDown(`object` as ObservableField<Boolean>?, fieldId)
            }
            1 -> {
                return onChangeViewModelHasButtons(`object` as ObservableBoolean?, fieldId)
            }
            2 -> {
                return onChangeViewModelDescriptionSpannableString(`object` as ObservableField<SpannableString>?, fieldId)
            }
            3 -> {
                return onChangeViewModelDescriptionMovementMethod(`object` as ObservableField<MovementMethod>?, fieldId)
            }
            4 -> {
                return onChangeViewModelDialogDrawable(`object` as ObservableField<Int>?, fieldId)
            }
            5 -> {
                return onChangeViewModelLoadingColor(`object` as ObservableInt?, fieldId)
            }
            6 -> {
                return onChangeViewModelDescriptionString(`object` as ObservableField<String>?, fieldId)
            }
            7 -> {
                return onChangeViewModelDescriptionTextColor(`object` as ObservableInt?, fieldId)
            }
            8 -> {
                return onChangeViewModelViewState(`object` as ObservableField<ViewIdSet>?, fieldId)
            }
            9 -> {
                return onChangeViewModelBorderColor(`object` as ObservableInt?, fieldId)
            }
            10 -> {
                return onChangeViewModelIsDescriptionSpanned(`object` as ObservableField<Boolean>?, fieldId)
            }
            11 -> {
                return onChangeViewModelTitleString(`object` as ObservableField<String>?, fieldId)
            }
            12 -> {
                return onChangeViewModelTitleTextColor(`object` as ObservableInt?, fieldId)
            }
            13 -> {
                return onChangeViewModelExtraPaddingTop(`object` as ObservableInt?, fieldId)
            }
            14 -> {
                return onChangeViewModelCardBackgroundColor(`object` as ObservableInt?, fieldId)
            }
        }
        return false
    }

    /**
     * fieldId 0 means the observable as a whole changed; any other id returns false without
     * marking anything. Slot n always sets bit 1 shl n, here 0x1, and returning true lets a rebind
     * be scheduled.
     */
    private fun onChangeViewModelAnimateDown(viewModelObj: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Slot 1 sets 0x2, which drives the border visibility through mask 0x18002.
     */
    private fun onChangeViewModelHasButtons(viewModelObj: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Slot 2 sets 0x4; it belongs to 0x18444, so the spanned flag is re-read along with the text.
     */
    private fun onChangeViewModelDescriptionSpannableString(viewModelObj: ObservableField<SpannableString>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Slot 3 sets 0x8, which reapplies the description's movement method, null when the observable
     * is missing.
     */
    private fun onChangeViewModelDescriptionMovementMethod(viewModelObj: ObservableField<MovementMethod>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    /**
     * Slot 4 sets 0x10; mask 0x18010 then re-reads the drawable and re-decides dialogCard's
     * visibility.
     */
    private fun onChangeViewModelDialogDrawable(viewModelObj: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Slot 5 sets 0x20 for the loading tint, which has no effect below API 21.
     */
    private fun onChangeViewModelLoadingColor(viewModelObj: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    /**
     * Slot 6 sets 0x40; as part of 0x18444 it only yields a text when the spanned flag is false.
     */
    private fun onChangeViewModelDescriptionString(viewModelObj: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    /**
     * Slot 7 sets 0x80 for the description's text colour.
     */
    private fun onChangeViewModelDescriptionTextColor(viewModelObj: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    /**
     * Slot 8 sets 0x100, which passes the new ViewIdSet to the view switcher.
     */
    private fun onChangeViewModelViewState(viewModelObj: ObservableField<ViewIdSet>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
    }

    /**
     * Slot 9 sets 0x200 for the border's background colour.
     */
    private fun onChangeViewModelBorderColor(viewModelObj: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        return true
    }

    /**
     * Slot 10 sets 0x400; flipping this flag switches which description observable is registered
     * on the next pass.
     */
    private fun onChangeViewModelIsDescriptionSpanned(viewModelObj: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        return true
    }

    /**
     * Slot 11 sets 0x800 for the title text.
     */
    private fun onChangeViewModelTitleString(viewModelObj: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        return true
    }

    /**
     * Slot 12 sets 0x1000 for the title's text colour.
     */
    private fun onChangeViewModelTitleTextColor(viewModelObj: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        return true
    }

    /**
     * Slot 13 sets 0x2000 for the content layout's top padding.
     */
    private fun onChangeViewModelExtraPaddingTop(viewModelObj: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        return true
    }

    /**
     * Slot 14 sets 0x4000, the highest observable bit; 0x8000 above it belongs to setViewModel.
     */
    private fun onChangeViewModelCardBackgroundColor(viewModelObj: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        return true
    }

    /**
     * Only variable id 5 is accepted, the id setViewModel notifies; any other id leaves the
     * binding untouched and returns false. A non-null value that is not a MessageDialogViewModel
     * makes the cast throw ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as MessageDialogViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }
}
