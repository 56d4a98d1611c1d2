/*
 * Shows a popover card that lists sponsor clubs for sharing. The init block wraps each club from
 * sponsorClubs in a SponsorClubItem2, and sponsorItems holds these for the layout. CardItemContent
 * draws the card through qf_2.a with the share_sponsor_club_list layout and a CardItemCallback.
 * The header carries a close icon labelled "DEL OPFORDRING". handleSponsorClick passes a clicked
 * club to the listener given to the constructor.
 */
package app.sponsor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.databinding.ObservableArrayList

import app.bindingadapters.withHeaderCloseIcon
import app.coroutines.ItemBindingSelector
import app.compose.CardItemCallback
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import app.popover.DaldaTraHeaderState

import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dialogs.DialogState
import dialogs.PopoverNavKey
import dialogs.ShareSponsorClubListDialogId
import dialogs.SponsorClubListNavKey

import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.SponsorClub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * sponsorClubs is read only by the init block. listener receives the chosen SponsorClub from
 * handleSponsorClick, and its return value is ignored.
 */
class ShareSponsorClubListViewModel(
    private val sponsorClubs: List<SponsorClub>,
    val listener: (Any?) -> Any?) : DaldaTraViewModel(), DaldaTraItem {

    override val id: DialogId = ShareSponsorClubListDialogId

    /**
     * Stays null until the host calls setPopoverVisibilityObservable.
     */
    var popoverVisibility: androidx.databinding.ObservableBoolean? = null
    @JvmField val sponsorItems = ObservableArrayList<SponsorClubItem2>()

    override fun setPopoverVisibilityObservable(observableBoolean: androidx.databinding.ObservableBoolean) {
        popoverVisibility = observableBoolean
    }

    /**
     * Returns false for any argument, including null.
     */
    override fun handleBackPressEvent(drawScope: androidx.databinding.ObservableBoolean?): Boolean {
        return false
    }

    override fun onDialogState(dialogState: DialogState) {

    }

    @JvmField val eventChannel: ItemBindingSelector = ItemBindingSelector(6)

    /**
     * sponsorItems is filled only here, once, in the order of sponsorClubs. An empty list gives an empty
     * card.
     */
    init {
        for(sponsorClub in sponsorClubs){
            // The item's card asks for the club's share link; the link comes back to this view
            // model's listener (DispatchingCallback id 0), which also hides the popover.
            sponsorItems.add(SponsorClubItem2(sponsorClub, DispatchingCallback(this, 0)))
        }
    }

    @Composable
    override fun CardItemContent(item: DaldaTraItem, f: Dp, modifier: androidx.compose.ui.Modifier) {
        // The card is pushed down by f and anchored at the top start corner.
        Box(modifier = Modifier
            .padding(top = f),
            contentAlignment = Alignment.TopStart){
            (item as? ShareSponsorClubListViewModel)?.let {
                // remember keyed on the view model builds the CardItemCallback once per instance
                // and rebuilds it only when a different view model is drawn.
                qf_2.a(modifier, remember(it) { CardItemCallback(it, 5) }, R.layout.share_sponsor_club_list)
            }
        }
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    /**
     * Returns null, not a Boolean value, for every call.
     */
    override fun isDraggable(): Boolean? {
        return null
    }

    override fun isFinishing(): Boolean? {
        return false
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState()
                .withHeaderCloseIcon("DEL OPFORDRING")
        )

    override val navigationIdentifier: PopoverNavKey = SponsorClubListNavKey


    /**
     * selectable is fixed to true in SponsorClubItem2, so the check passes for every item and each
     * click reaches listener.
     */
    private fun handleSponsorClick(sponsorClubItem: SponsorClubItem2) {
        if(sponsorClubItem.selectable) {
            listener.invoke(sponsorClubItem.sponsorClub)

        }
    }
}
