/*
 * Loads all sponsor clubs into allClubs, then shows them as SponsorClubItem rows in visibleItems.
 * Each filter pass first looks up the current zip code, so clubs in that zip code can be marked
 * primary. Picking a row stores it as pendingSponsorClub and calls saveSponsorClub, which changes
 * or removes the club through pageComponent. The result handlers then call onSponsorChanged, which
 * updates selectedSponsorClub, refilters, toggles refreshTrigger and sends analytics. When the
 * sheet is dismissed or collapsed, the final selection is reported to updateListener.
 */
package app.sponsor

import android.icu.text.Collator
import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.action.EventDispatcher
import app.action.SponsorAdd
import app.action.SponsorChange
import app.action.SponsorRemove
import app.di2.AppComponent
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import clubs.ClubFilter
import app.coroutines.ItemBindingSelector
import app.bindingadapters.withLoadingIndicator
import app.bindingadapters.withSubtitle

import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.PopoverNavKey
import dialogs.SponsorClubNavigation
import dialogs.CardItemState as StepMeasurePolicy

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.places_search.LocationZipCodeComponent
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubListPageComponentInterface
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorUpdateInterface
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.profile.sponsor.SponsorClubListViewModelState as State
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import java.util.ArrayList
import java.util.Locale

/**
 * Popover card for choosing the sponsor club of card (of the device when card is null). It loads all clubs, filters them by search
 * text, and saves or removes the choice through pageComponent.
 */
class SponsorClubSelectionViewModel(
    val card: OkCard?,
    selectedSponsorClub: SponsorClub?,
    updateListener: SponsorUpdateInterface) : DaldaTraItem, ClubFilter {

    /**
     * Replaced by onSponsorChanged after a successful save, with null after a removal.
     */
    var selectedSponsorClub: SponsorClub? = selectedSponsorClub

    val updateListener: SponsorUpdateInterface = updateListener

    val pageComponent: SponsorClubListPageComponentInterface
    val state: ObservableField<State> = ObservableField(State.CONTENT)

    val collator = Collator.getInstance(Locale("da", "DK"))

    val navigation = SponsorClubNavigation

    private val headerState: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState()
                .copy(title = "")
                .withLoadingIndicator(R.drawable.ic_icon_sport_club_default)
                .withSubtitle(null)
                .copy(closeIconRes = R.drawable.logo_station_information_close_view, isCloseIconVisible = true)
        )

    /**
     * Holds the full club list. It is replaced only when a load returns a non-null value, and
     * filterClubs always reads from it.
     */
    val allClubs = ArrayList<SponsorClub>();
    val loading = ObservableBoolean()
    /**
     * onSponsorChanged sets this false and then true, so observers see a change even when it was
     * already true.
     */
    val refreshTrigger = ObservableBoolean()
    val visibleItems = ObservableArrayList<Any>()
    private var searching: Boolean = false
    /**
     * The club saveSponsorClub will apply. A null value makes the save a removal.
     */
    var pendingSponsorClub: SponsorClub? = null

    init {
        pageComponent = (ServiceLocator.appComponent() as AppComponent).sponsorClubListPageComponentProvider.get() as SponsorClubListPageComponentInterface
        // Loading is shown before the request is made.
        setLoading(true)
        state.set(State.LOADING)
        ((ServiceLocator.appComponent() as AppComponent).sponsorClubListPageComponentProvider.get() as SponsorClubListPageComponentInterface)
            .sponsorClubs().onMainResult { result ->
                val sponsorClubs = result.valueOrNull
                // A null valueOrNull leaves allClubs and state as they were.
                if (sponsorClubs != null) {
                    allClubs.clear()
                    allClubs.addAll(sponsorClubs)
                    state.set(State.CONTENT)
                    // An empty search shows every club.
                    filterClubs("")
                }
            }
    }

    val eventChannel: ItemBindingSelector = ItemBindingSelector(7)

    override fun setPopoverVisibilityObservable(c: ObservableBoolean) {
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override fun handleBackPressEvent(drawScope: ObservableBoolean?): Boolean {
        return false
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override val navigationIdentifier: PopoverNavKey
        get() = navigation

    internal var page: StepMeasurePolicy? = null

    /**
     * Stores the page and reports the sponsor list screen each time the card resumes.
     */
    override fun onCardItemResume(page: StepMeasurePolicy?, state: DialogState?, headerState: DaldaTraHeaderState?) {
        this.page = page
        EventDispatcher.showScreen(AnalyticsTracker.Screen.sponsorList)

    }

    /**
     * Dismissed and collapsed states both push the current selection to updateListener. Other
     * states are only logged.
     */
    override fun onDialogState(dialogState: DialogState) {
        Logger2.autoStartLogger.log("[DaldaTraDialog] %s", dialogState)
        if (dialogState is DismissedSheetState) {
            updateListener.onSponsorUpdate(selectedSponsorClub);
        } else if (dialogState is CollapsedDialogState) {
            updateListener.onSponsorUpdate(selectedSponsorClub);
        }
    }

    /**
     * Club fields are lowercased but search is compared as given, so callers pass lowercase text:
     * "odense" matches city "Odense", while "Odense" does not. A null city counts as an empty
     * string.
     */
    override fun filterClubs(search: String) {
        val newSelection = if (TextUtils.isEmpty(search)) {
            searching = false
            allClubs
        } else {
            searching = true
            allClubs
                .filter { it.name.lowercase(Locale.getDefault()).contains(search) ||
                        (it.city?.lowercase(Locale.getDefault()) ?: "").contains(search) ||
                        it.zipcode.toString().lowercase(Locale.getDefault()).contains(search) ||
                        it.name.lowercase(Locale.getDefault()).contains(search)}
                .toCollection(ArrayList())
        }
        // searching is passed along so that search results never get a primary row.
        loadNearbyClubs(newSelection, searching)
    }

    private fun loadNearbyClubs(selection: ArrayList<SponsorClub>, searching: Boolean) {
        // Each call creates a new zip code lookup. Every completed lookup clears and refills
        // visibleItems, so with overlapping calls the last one to finish wins.
        val locationComponentInterface = (ServiceLocator.appComponent() as AppComponent).locationComponentProvider.get() as LocationComponentInterface
        val component = LocationZipCodeComponent(locationComponentInterface)
        component.currentZipCode().onMainResult {
            onNearbyClubsLoaded(selection, searching, it.valueOrNull)
        }
    }

    /**
     * A row is primary only outside search when the zip code is known and matches; for example,
     * zip "5000" marks clubs with zipcode 5000. Rows are enabled from the card's changeable flag,
     * or always when card is null.
     */
    private fun onNearbyClubsLoaded(selection: ArrayList<SponsorClub>, searching: Boolean, zipCode: String?) {
        visibleItems.clear()
        val items = selection
            .map {
                SponsorClubItem(
                    it,
                    this,
                    isPrimary = !searching && zipCode != null && it.zipcode.toString() == zipCode,
                    isEnabled = card?.isSponsorClubChangable ?: true
                )
            }
        visibleItems.addAll(items)
    }

    fun setLoading(loading: Boolean) {
        this.loading.set(loading)
    }

    /**
     * Hides every row and records the picked club before saving.
     */
    private fun listener(sponsorClubItem: SponsorClubItem) {
        setLoading(true)
        hideAllItems(this)
        this.pendingSponsorClub = sponsorClubItem.sponsorClub
        saveSponsorClub()
    }

    fun saveSponsorClub() {
        setLoading(false)

        // Both flags are captured before the request, so hadPreviousClub reflects the selection as
        // it was before this save.
        val hadPreviousClub = selectedSponsorClub  != null
        val isRemoval = pendingSponsorClub == null
        val okCard = card
        val component = pageComponent

        if (pendingSponsorClub != null) {
            // The handler reads pendingSponsorClub at the time the result arrives.
            component.changeSponsorClub(pendingSponsorClub!!, okCard).onMainResult { result ->
                SponsorChangeResultHandler(this, pendingSponsorClub!!, hadPreviousClub, isRemoval)(result)
            }
        } else {
            component.removeSponsorClub(okCard).onMainResult { result ->
                SponsorRemovalResultHandler(this, hadPreviousClub, isRemoval)(result)
            }
        }

    }

    companion object {

        /**
         * Sets hiddenVisibility to GONE on each SponsorClubItem and skips other elements. It runs
         * before a save and after a failed one.
         */
        fun hideAllItems(viewModel: SponsorClubSelectionViewModel) {
            for (o in viewModel.visibleItems) {
                if (o is SponsorClubItem) {
                    o.hiddenVisibility.set(View.GONE)
                }
            }
        }

        /**
         * Order matters: the selection is set first so that the refilter and the toggle of
         * refreshTrigger reflect it. The refilter rebuilds visibleItems, replacing the hidden
         * rows. Analytics then sends SponsorRemove for a removal, SponsorChange when a club
         * existed before, and otherwise SponsorAdd.
         */
        fun onSponsorChanged(sponsorClub: SponsorClub?, viewModel: SponsorClubSelectionViewModel, hadPreviousClub: Boolean, isRemoval: Boolean) {

            viewModel.selectedSponsorClub = sponsorClub
            viewModel.setLoading(true)
            // Nothing runs if the header has no left button callback.
            viewModel.headerState.value.onLeftButtonClick?.invoke()
            viewModel.filterClubs("")
            val refreshTrigger = viewModel.refreshTrigger
            refreshTrigger.set(false)
            refreshTrigger.set(true)

            if (isRemoval) {
                EventDispatcher.sendEvent(AnalyticsTracker.Event.sponsor(SponsorRemove.INSTANCE))
                return
            }

            if (hadPreviousClub) {
                EventDispatcher.sendEvent(AnalyticsTracker.Event.sponsor(SponsorChange.INSTANCE))
            } else {
                EventDispatcher.sendEvent(AnalyticsTracker.Event.sponsor(SponsorAdd.INSTANCE))
            }
        }
    }

}
