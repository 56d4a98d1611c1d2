/*
 * Builds a popover card that lists parking areas so the user can pick one. For the select type,
 * construction sets the header flow to a title-cased string resource with a visible close icon. It
 * then adds one row view model per area, in the given order, and each row is wired back to the
 * companion's selection handler. Picking a row passes the area to the caller's callback and hides
 * the card through the visibility observable that the host supplies via
 * setPopoverVisibilityObservable. The remaining interface members return fixed answers.
 */
package shape.dk.okbil.pages.find.parking.area

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withHeaderCloseIcon
import app.di2.AppContextProvider
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier2
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

class ParkingAreaSelectionViewModel(
    val type: ViewType,
    val didSelectParkingArea: (ParkingAreaProtocol) -> Unit
) : DaldaTraItem {

    /**
     * ViewType has a single case, so every `when` over it needs only one branch, and the init
     * block can assign the header flow on its only path.
     */
    sealed class ViewType {
        data class select(val parkingAreas: List<ParkingAreaProtocol>) : ViewType()
    }

    /**
     * Stays null until setPopoverVisibilityObservable is called, and while it is null a selection
     * does not hide the card.
     */
    private var isCardVisible: ObservableBoolean? = null

    var showDescription = ObservableBoolean(false)
    val titleLabel = ObservableField<String>()
    val descriptionLabel = ObservableField<String>()

    /**
     * Rows appear in the same order as the given parking areas, and an empty list gives an empty
     * card.
     */
    val items: ObservableArrayList<Any> = ObservableArrayList()
    /**
     * The binding adapter picks each row's layout by the row's runtime class, and both row classes
     * bind under the same variable id.
     */
    val itemView: OnItemBindClass<Any> =
        OnItemBindClass<Any>()
            .map(ParkingAreaSelectionItemViewModel::class.java,
                5,
                R.layout.item_parking_area_selection_item)
            .map(ParkingAreaNoSelectedItemViewModel::class.java,
                5,
                R.layout.item_parking_area_not_selected_item)

    /**
     * Both overrides have no initializer, so the init block must assign each of them.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
    override val navigationIdentifier: NavigationIdentifier2

    init {
        when (type) {
            is ViewType.select -> {
                daldaTraHeaderStateFlow = MutableStateFlow(
                    DaldaTraHeaderState()
                        .withHeaderCloseIcon(
                            AppContextProvider.getContext()
                                .getString(dk.brarono.okbilistkit.R.string.PARKING_AREA_SELECTION_POPUP_TITLE)
                                .replaceFirstChar {
                                    // Only a lowercase first character is changed, using the
                                    // default locale; for example "select area" becomes "Select
                                    // area".
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                                }
                        )
                        .copy(
                            closeIconRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
                            isCloseIconVisible = true
                        )
                )
            }
        }

        // The items property is initialized before this init block runs, so it already exists when
        // setContent fills it.
        setContent()

        navigationIdentifier = NavigationIdentifier2.PARKING_AREA_SELECTION
    }

    private fun setContent() {
        when (type) {
            is ViewType.select -> {
                // Each row captures this view model, so a tap reaches onParkingAreaSelected with
                // the right instance.
                for (parkingArea in type.parkingAreas) {
                    items.add(
                        ParkingAreaSelectionItemViewModel(parkingArea) { onParkingAreaSelected(this, it) }
                    )
                }
            }
        }
    }

    override fun setPopoverVisibilityObservable(isVisibleObservable: ObservableBoolean?) {
        isCardVisible = isVisibleObservable
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) = Unit

    /**
     * Dragging the card to its collapsed state goes through the back-press handler, and its result
     * is ignored here.
     */
    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    /**
     * Always returns false and leaves canHandled untouched.
     */
    override fun handleBackPressEvent(canHandled: ObservableBoolean?): Boolean = false

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    companion object {
        /**
         * An area row was picked (ParkingAreaPolygonFilter 1): the selection is reported and the
         * card closes. The visibility is null until the host calls setPopoverVisibilityObservable;
         * before that a selection still fires the callback but leaves the card open.
         */
        @JvmStatic
        fun onParkingAreaSelected(viewModel: ParkingAreaSelectionViewModel, parkingArea: ParkingAreaProtocol) {
            // The callback runs before the card is hidden.
            viewModel.didSelectParkingArea(parkingArea)
            viewModel.isCardVisible?.set(false)
        }
    }
}
