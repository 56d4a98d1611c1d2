package app.favoritelocations

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import app.action.EventDispatcher
import app.bindings.AppContext
import app.club.scroll.Utf8LengthInputFilter
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import dialogs.DaldaTraItem
import dialogs.DialogFactory
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dialogs.ReceiptRepository
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddInitialFavoriteLocationComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.FavoriteLocationStatusType
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation.FavoriteLocationType
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationCreationData
import dk.brarono.okdevicekit.entities.favorite_location.getFavoriteLocationTypeString
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The add-favourite-location step of the add flow: a name, an address picked in the address
 * search, a type (home, work or other) and the notification switch. [addFavoriteLocation] settles
 * with the filled-in data when the user saves, or with cancelled when the user leaves the card.
 */
class AddFavoriteLocationViewModel : AddFavoriteLocationProviderNavigationStepInterface, DaldaTraItem {

    /** The app-state dialog factory: the change-address click makes the address search sheet with it. */
    val sheetDelegate: Lazy<DialogFactory> = lazy { ServiceLocator.appComponent().getAppStateComponent() }

    /** The session's dialog creator factory: the change-address click shows the sheet through it. */
    val placeholderDelegate: Lazy<ReceiptRepository> = lazy { ServiceLocator.appComponent().createSessionComponent() }

    /** The name as typed in the name field (TextChangedListener index 0 writes it). */
    @JvmField
    var favoriteName: String = ""

    /** The chosen address as shown in the address row; two-way bound to its text. */
    @JvmField
    val title: ObservableField<String> = ObservableField()

    /** The notification switch; two-way bound to it. */
    @JvmField
    var switchChecked: Boolean = false

    /** The address chosen in the address search; null until one is chosen. */
    var place: Place? = null
        private set

    /** Other until the user picks an icon. */
    var locationType: FavoriteLocationType = FavoriteLocationType.other
        private set

    /** The name field's text: the picked type's own name (empty for other). */
    val typeString: ObservableField<String> = ObservableField("")

    /** Whether the name field takes input: only a location of type other is named by the user. */
    val shouldShowPrompt: ObservableField<Boolean> = ObservableField(true)

    /** The name field's after-text-changed handler. */
    val onClick: ObservableField<TextViewBindingAdapter.AfterTextChanged> = ObservableField(TextChangedListener(this, 0))

    /** The type icons; a picked icon hands its type's raw value to [onTypeSelected]. */
    val locationSearch: ViewVisibilityState = ViewVisibilityState(null) { rawValue: Any? ->
        onTypeSelected(rawValue as Int)
        kotlin.Unit
    }

    val navigationSteps: Array<Utf8LengthInputFilter> = arrayOf(Utf8LengthInputFilter())

    /** The keyboard's done action leaves the name field. */
    val popoverState: EditorDoneListener = EditorDoneListener(0)

    /**
     * Whether the user was already told about favourite-location notifications; the switch row is
     * shown only then (the first location added tells about them afterwards).
     */
    var notificationPromptShown: Boolean = false
        private set

    private var pendingResult: Promise<FavoriteLocationStatusType, Throwable, Any?>? = null

    private var popoverVisibility: ObservableBoolean? = null

    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier.DEFAULT

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            rightButtonText = AppContext.getContext().getString(R.string.save),
            rightButtonEnableState = false,
            onRightButtonClick = { createFavoriteLocation() },
        )
    )

    init {
        AddInitialFavoriteLocationComponent().hasShownNotificationPrompt().onMainValue {
            notificationPromptShown = it
        }
    }

    override fun addFavoriteLocation(): Promise<FavoriteLocationStatusType, Throwable, Any?> {
        val promise = Promise<FavoriteLocationStatusType, Throwable, Any?>()
        pendingResult = promise
        setLoading(false)
        return promise
    }

    override fun addingFavoriteLocation() {
        setLoading(true)
    }

    override fun failedAddingFavoriteLocation() {
        setLoading(false)
    }

    /** The address search hands the chosen place here (FavoriteLocationFieldUpdater). */
    fun onPlaceSelected(place: Place) {
        this.place = place
        title.set(place.formattedName())
        validateInput()
    }

    private fun onTypeSelected(rawValue: Int) {
        locationType = when (rawValue) {
            FavoriteLocationType.home.rawValue -> FavoriteLocationType.home
            FavoriteLocationType.work.rawValue -> FavoriteLocationType.work
            else -> FavoriteLocationType.other
        }
        shouldShowPrompt.set(locationType == FavoriteLocationType.other)
        typeString.set(rawValue.getFavoriteLocationTypeString(AppContext.getContext()))
        validateInput()
    }

    /** Saving is allowed once the location has a name and an address. */
    fun validateInput() {
        val valid = favoriteName.isNotBlank() && place != null
        daldaTraHeaderStateFlow.update { it.copy(rightButtonEnableState = valid) }
    }

    /** Hands the filled-in location to the flow; nothing happens until a name and address are given. */
    fun createFavoriteLocation() {
        val place = place ?: return
        if (favoriteName.isBlank()) return
        pendingResult?.returnValue(
            FavoriteLocationStatusType.completed(
                FavoriteLocationCreationData(
                    locationType.rawValue,
                    favoriteName,
                    place.formattedName(),
                    place.location,
                    switchChecked
                )
            )
        )
    }

    private fun setLoading(loading: Boolean) {
        daldaTraHeaderStateFlow.update { it.copy(showRightProgressBar = loading, isLoading = loading) }
    }

    override fun onCardItemResume(
        cardItemState: dialogs.CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.favoriteLocationAdd)
    }

    // Back leaves the flow: the waiting step is cancelled and the card closes.
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        pendingResult?.returnValue(FavoriteLocationStatusType.cancelled)
        this.popoverVisibility?.set(false)
        return true
    }

    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }
}
