/*
 * Provides a popover page that hosts an address search view and reports the chosen place to a
 * callback. Construction inflates the address_search binding against the current activity and
 * wires an AddressSearchViewModel to it, with this object as the place-selection listener. The
 * popover host supplies a visibility observable and dialog-state events. Expanding stores the
 * dialog's view and shows the soft keyboard, while sliding down hides it again if it was shown.
 * When a place is selected, transition hands it to onPlaceSelected and then hides the popover
 * through the stored visibility observable.
 */
package app.obrono.daldatra

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import app.address.binding.AddressSearchBinding
import app.bindingadapters.withHeaderCloseIcon
import app.bindings.AppContext
import app.factory2.ComponentFactory
import app.logging2.Logger2
import app.jalvanor.AddressSearchViewModel
import app.jalvanor.PlaceSelectionListener
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.ExpandedDialogState
import dialogs.PopoverNavKey
import dialogs.SlidingDownDialogState
import dialogs.SlidingUpDialogState
import dialogs.StepHorizontal
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.pages.find.parking.search.FilteredJalvaNorPageComponent
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DaldaTraDialog(
    val onPlaceSelected: (Place) -> Unit,
) : DaldaTraItem, PlaceSelectionListener {

    /**
     * The getter reads navigationId on each access, so every call reports the fixed
     * SearchAndProfile step.
     */
    override val navigationIdentifier: PopoverNavKey
        get() = navigationId

    private val navigationId = StepHorizontal.SearchAndProfile

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState().withHeaderCloseIcon("ADRESSE"))
    /**
     * Stays null until the host calls setPopoverVisibilityObservable; before that, transition
     * cannot hide the popover.
     */
    var popoverVisibility: ObservableBoolean? = null

    override fun setPopoverVisibilityObservable(visibilityObservable: ObservableBoolean) {
        popoverVisibility = visibilityObservable
    }

    /**
     * Set from the expanded dialog state and used as the window source when showing or hiding the
     * keyboard.
     */
    var contentView: View? = null

    /**
     * Built during construction. The current activity must be present and a BaseActivity, or the
     * cast throws.
     */
    val presenter = (AppContext.currentActivity.get() as BaseActivity).run {
        val binding = DataBindingUtil.inflate<AddressSearchBinding>(
            LayoutInflater.from(this),
            R.layout.address_search,
            null,
            false
        )

        AddressSearchViewModel(
            this,
            binding,
            this@DaldaTraDialog,
            ComponentFactory.createFilteredJalvaNorPage() as FilteredJalvaNorPageComponent
        )
            .also {
                // Gives the binding its view model so the layout's bindings can reach it.
                binding.viewModel = it
            }
    }

    /**
     * Records whether this object last asked to show the keyboard, so sliding down hides it only
     * after a show.
     */
    private var keyboardVisible = false

    /**
     * Showing needs a content view: with none, only the flag changes and no keyboard appears.
     * Hiding prefers the content view's window token and otherwise falls back to the current
     * activity's decor view.
     */
    fun setKeyboardVisible(visible: Boolean) {
        if (visible) {
            keyboardVisible = true
            contentView?.run {
                AppContext.applicationContext()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    0
                )
            }
        } else {
            keyboardVisible = false
            val context = AppContext.applicationContext()
            // A nullable cast: with no current activity, the fallback below hides nothing.
            val activity = AppContext.currentActivity.get() as Activity?
            contentView?.run {
                (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    windowToken,
                    0
                )
                // Returns from setKeyboardVisible itself, because run is inline, so the activity
                // fallback is skipped once the content view has hidden the keyboard.
                return
            }
            // Without a content view, hide the keyboard from the current activity's window
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (activity != null) {
                manager.hideSoftInputFromWindow(
                    activity.window.decorView.windowToken,
                    0
                )
            }
        }
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun onCardItemResume(
        state: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
    }

    override fun onDialogState(dialogState: DialogState) {
        Logger2.debug("[DaldaTraDialog] $dialogState")
        when (dialogState) {
            is SlidingDownDialogState -> if (keyboardVisible) setKeyboardVisible(false)

            is ExpandedDialogState -> {
                // The view must be stored before setKeyboardVisible(true), since showing reads
                // contentView and does nothing without it.
                contentView = dialogState.view
                setKeyboardVisible(true)
            }

            is SlidingUpDialogState -> Any()
        }
    }

    override fun handleBackPressEvent(visibility: ObservableBoolean): Boolean {
        return false
    }

    /**
     * The callback runs first and the popover is hidden afterwards; if no visibility observable
     * was set, the popover stays visible.
     */
    override fun transition(place: Place) {
        Logger2.info("[transition] $place")
        onPlaceSelected(place)
        popoverVisibility?.set(false)
    }
}
