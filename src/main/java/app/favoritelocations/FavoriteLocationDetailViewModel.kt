/*
 * Backs the detail card for one stored favorite location. It keeps editable copies of the
 * location's name, type, notification flag and place, and every edit reruns one save check that
 * enables or disables the header's GEM button. Saving writes those copies into the shared
 * favoriteLocation object and sends it through detailsPageComponent, putting the old values back
 * if the request fails. Notification changes go through a separate add or remove request, and the
 * loading field is set while each request runs. Dialog state changes show or hide the soft
 * keyboard, and setting the stored visibility observable to false closes the card.
 */
package app.favoritelocations

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.favorite_locations.details.FavoriteLocationDetailsComponent
import dk.brarono.okbilistkit.components.pages.user.favorite_locations.FavoriteLocationDetailsPageComponent
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_FavoriteLocationRequestComponentFactory
import dk.brarono.okbilistkit.entities.favorite_locations.Place
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocationNotification
import dk.brarono.okdevicekit.entities.favorite_location.getFavoriteLocationType
import dk.brarono.okdevicekit.entities.favorite_location.retrieveCardHeaderIcon
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import app.action.EventDispatcher
import app.di2.AppComponent as AppComponentImpl
import app.bindings.AppContext
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogFactory
import dialogs.MessageDialogViewModel
import dialogs.ReceiptRepository
import app.dialogs.MessageDialogPresenter
import dialogs.DialogState
import dialogs.ExpandedDialogState
import dialogs.PopoverNavKey
import dialogs.SlidingDownDialogState
import dialogs.SlidingUpDialogState
import app.wash.api.ServiceLocator as ComponentHolder
import app.location2.SimpleLocation
import app.bindingadapters.withDismissable as cardPopoverDismissable
import app.bindingadapters.withButtonTitle as cardPopoverHeaderState
import app.bindingadapters.withLoadingIndicator as cardPopoverLoading
import app.club.scroll.Utf8LengthInputFilter
import app.logging2.Logger2 as AppLogger
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState as PopoverItemState
import dialogs.FavoriteNameKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FavoriteLocationDetailViewModel(val favoriteLocation: FavoriteLocation) : DaldaTraItem {
    private val tracker by lazy { EventDispatcher.instance }
    private val appContext by lazy { AppContext.applicationContext() }

    /**
     * Built once, when the view model is constructed. The `as` cast throws ClassCastException if
     * ComponentHolder.get() returns any other component type.
     */
    val detailsPageComponent = (ComponentHolder.get() as AppComponentImpl).let { component ->
        FavoriteLocationDetailsPageComponent(
            FavoriteLocationDetailsComponent(
                component.favoriteLocationDetailsServiceProvider.get(),
                component.errorHandlerProvider.get(),
                component.deviceComponentProvider.get(),
                OKBilistModule_Companion_FavoriteLocationRequestComponentFactory.favoriteLocationRequestComponent(
                    component.serviceFactoryProvider.get()
                )
            )
        )
    }

    /**
     * These three vars are the working copies that the save check compares with favoriteLocation
     * and that saveChanges writes back. The type is compared by its rawValue against the stored
     * Int type.
     */
    var locationType = favoriteLocation.type.getFavoriteLocationType()
    var isNotificationOn: Boolean = favoriteLocation.isNotificationEnabled
    var editedName: String = favoriteLocation.name

    val textFilters = arrayOf(
        Utf8LengthInputFilter()
    )

    /** The keyboard's done action leaves the name field. */
    val headerState: EditorDoneListener = EditorDoneListener(1)

    /**
     * The type icons, starting at the stored type (home, work, other: the first, second and third
     * icon); a picked icon hands its type's raw value back, which becomes the location's type.
     */
    val visibilityState: ViewVisibilityState = ViewVisibilityState(favoriteLocation.type) { rawValue: Any? ->
        locationType = (rawValue as Int).getFavoriteLocationType()
        typeChangeHandler()
    }

    /** The address search's dialog model (AddressSource), from the app state component. */
    val factory: Lazy<DialogFactory> = lazy { ComponentHolder.appComponent().getAppStateComponent() }

    /** The session's popover creator, which shows the address search over the current activity. */
    val factory2: Lazy<ReceiptRepository> = lazy { ComponentHolder.appComponent().createSessionComponent() }

    /** The delete confirmation's presenter while it shows. */
    var popoverState: MessageDialogPresenter? = null

    /**
     * Starts from the stored address and coordinates, and onPlaceSelected replaces it. The save
     * check compares place.formattedName() with the stored address.
     */
    var place: Place = Place(
        favoriteLocation.address,
        null,
        SimpleLocation(
            favoriteLocation.latitude,
            favoriteLocation.longitude
        )
    )

    /**
     * Renaming in the card header only reruns the save check; the new name itself reaches
     * editedName through onNameEdited.
     */
    val cardHeader = FavoriteLocationCardHeaderItemViewModel(
        locationType = favoriteLocation.type,
        editNameCallback = {
            updateSaveEnabled()
        },
    )

    val notificationObservable = ObservableBoolean(favoriteLocation.isNotificationEnabled)

    /**
     * Starts true and nothing here changes it; the header's enable state is set separately,
     * through canSaveCallback.
     */
    val saveEnabled = ObservableField<Boolean>(true)

    val loading = ObservableField<Boolean>(false)

    val addressField = ObservableField<String>(favoriteLocation.address)

    /**
     * The close callback starts as a no-op. reset() installs a callback that calls reset() again.
     * The header's button (GEM) saves the changes: saveOrDiscard.
     */
    val headerStateFlow = MutableStateFlow<DaldaTraHeaderState>(
        DaldaTraHeaderState().cardPopoverHeaderState(
            "GEM"
        ).cardPopoverLoading(
            favoriteLocation.type.retrieveCardHeaderIcon()
        ).copy(
            backgroundColorRes = R.color.typical_header_color_opacity_25,
            closeIconRes = R.drawable.logo_station_information_close_view,
            valid = true,
            onClose = {
            },
            onRightButtonClick = { saveOrDiscard() }
        )
    )

    /**
     * Replaces the current header state atomically with copy, so the icon, colors and button
     * enable state are kept. The re-installed onClose calls reset again, so every close resets the
     * header the same way.
     */
    fun reset() {
        headerStateFlow.update {
            it.cardPopoverDismissable(false).cardPopoverHeaderState(
                "GEM"
            ).copy(
                onClose = { reset() },
                onRightButtonClick = { saveOrDiscard() }
            )
        }
    }

    override fun isCardItemIntermediate(): Boolean = false

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> get() = headerStateFlow

    /**
     * Always the constant FavoriteNameKey.
     */
    override val navigationIdentifier: PopoverNavKey get() = cardDialog2

    override fun handleBackPressEvent(isPopoverOpened: ObservableBoolean?): Boolean = false

    override fun setPopoverVisibilityObservable(isPopoverVisible: ObservableBoolean?) {
        // The stored observable is what saves and notification toggles set to false to close the
        // card.
        popoverVisible = isPopoverVisible
    }

    private var keyboardVisible: Boolean = false
    private var focusedView: View? = null

    /**
     * A blank name (e.g. "  " after trim) always passes false. Otherwise true is passed only when
     * name, address, type or notification flag differ from the stored location. canSaveCallback
     * enables the header's GEM button with that value.
     */
    fun updateSaveEnabled() {
        // For example, "  " trims to "", so the button is disabled even when other fields changed.
        if (editedName.trim().isEmpty()) {
            canSaveCallback?.invoke(false)
        } else {
            // For example, with the same name, address and type but the notification switched from
            // off to on, unchanged is false and the button is enabled with true.
            val unchanged = editedName == favoriteLocation.name &&
                    place.formattedName() == favoriteLocation.address &&
                    locationType.rawValue == favoriteLocation.type &&
                    isNotificationOn == favoriteLocation.isNotificationEnabled
            canSaveCallback?.invoke(!unchanged)
        }
    }

    /**
     * All four handlers run the same check; each binding gets its own handler.
     */
    val nameChangeHandler = {
        updateSaveEnabled()
    }

    val addressChangeHandler = {
        updateSaveEnabled()
    }

    val typeChangeHandler = {
        updateSaveEnabled()
    }

    val notificationChangeHandler = {
        updateSaveEnabled()
    }

    private val cardDialog2: PopoverNavKey = FavoriteNameKey
    var navigator: DialogFactory? = null

    /** The delete confirmation's dialog model while it shows; its buttons show its loading. */
    var dialogViewModel: MessageDialogViewModel? = null
    var cardItemState2: PopoverItemState? = null
    var popoverVisible: ObservableBoolean? = null

    /**
     * Ignores its arguments and only reports the screen view to analytics.
     */
    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.favoriteLocationDetail)
    }

    /**
     * Logs every state. An expanded dialog stores its view as the focus target and shows the
     * keyboard. Sliding down hides the keyboard only if this model last showed it. Other states do
     * nothing.
     */
    override fun onDialogState(dialogState: DialogState) {
        AppLogger.logKt("[DaldaTraDialog] $dialogState")

        when (dialogState) {
            is ExpandedDialogState -> {
                focusedView = dialogState.view
                setKeyboardVisible(true)
            }
            is SlidingUpDialogState -> {
            }
            is SlidingDownDialogState -> {
                if (keyboardVisible)
                    setKeyboardVisible(false)

            }
            else -> {
            }
        }
    }

    /**
     * The edits are written into the shared favoriteLocation before the request, so for the whole
     * request that object already holds the new values. The notification flag is not part of this
     * update.
     */
    private fun saveChanges(completion: (() -> Unit)?) {
        savingCallback.invoke(true)
        val oldName = favoriteLocation.name
        val oldAddress = favoriteLocation.address
        val oldLatitude = favoriteLocation.latitude
        val oldLongitude = favoriteLocation.longitude
        val oldType = favoriteLocation.type
        favoriteLocation.name = editedName
        favoriteLocation.address = place.formattedName()
        favoriteLocation.latitude = place.location.latitude
        favoriteLocation.longitude = place.location.longitude
        favoriteLocation.type = locationType.rawValue

        // completion runs only on success. On error the card stays open and any chained
        // notification toggle is skipped.
        detailsPageComponent.updateFavoriteLocation(favoriteLocation).onMainValue {
            savingCallback.invoke(false)
            completion?.invoke()
        }.onMainError {
            // Puts back the five values saved above, so a failed request leaves the stored
            // location unchanged.
            favoriteLocation.name = oldName
            favoriteLocation.address = oldAddress
            favoriteLocation.latitude = oldLatitude
            favoriteLocation.longitude = oldLongitude
            favoriteLocation.type = oldType
            savingCallback.invoke(false)
        }
    }

    /**
     * Unlike updateSaveEnabled, this ignores the notification flag, so saveOrDiscard can handle
     * the flag on its own.
     */
    private fun hasNoChanges() = (
            editedName == favoriteLocation.name &&
                    place.formattedName() == favoriteLocation.address &&
                    locationType.rawValue == favoriteLocation.type)

    /**
     * keyboardVisible is set even when no view is focused and nothing is shown. Hiding uses the
     * focused view's window token, or else the current activity's decor view. If neither exists,
     * it does nothing.
     */
    private fun setKeyboardVisible(visibility: Boolean) {
        if (visibility) {
            keyboardVisible = true
            focusedView?.also { view ->
                AppContext.applicationContext()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        } else {
            keyboardVisible = false
            val context = AppContext.applicationContext()
            val activity = AppContext.currentActivity.get()

            focusedView?.also { view ->
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } ?: run {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                activity?.also {
                    imm.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
                }
            }
        }
    }

    private fun saveOrDiscard() {
        // Four cases. If fields and the flag both changed, it saves and then toggles, and the
        // toggle closes the card. If only fields changed, it saves and then closes. If only the
        // flag changed, it toggles. If nothing changed, nothing happens.
        if (!hasNoChanges() && isNotificationOn != favoriteLocation.isNotificationEnabled) {
            saveChanges {
                toggleNotification()
            }
        } else if (!hasNoChanges()) {
            saveChanges { popoverVisible?.set(false) }
        } else if (isNotificationOn != favoriteLocation.isNotificationEnabled) {
            toggleNotification()
        }
    }

    /**
     * The branch follows the stored flag, not isNotificationOn. This method never changes
     * favoriteLocation.isNotificationEnabled. Loading is cleared on both success and error; a
     * success closes the card.
     */
    fun toggleNotification() {
        savingCallback.invoke(true)
        // Both requests send the location's token and the parkingArrival notification type.
        if (favoriteLocation.isNotificationEnabled) {
            detailsPageComponent.removeFavoriteLocationNotification(
                favoriteLocation.token,
                FavoriteLocationNotification.FavoriteLocationNotificationType.parkingArrival
            ).onMainValue {
                savingCallback.invoke(false)
                popoverVisible?.set(false)
            }.onMainError {
                savingCallback.invoke(false)
            }
        } else {
            detailsPageComponent.addFavoriteLocationNotification(
                favoriteLocation.token,
                FavoriteLocationNotification.FavoriteLocationNotificationType.parkingArrival
            ).onMainValue {
                savingCallback.invoke(false)
                popoverVisible?.set(false)
            }.onMainError {
                savingCallback.invoke(false)
            }
        }
    }

    /**
     * Stores the typed text as editedName before the check, so the check sees the new name.
     */
    private val onNameEdited: (String) -> Unit = {
        editedName = it
        updateSaveEnabled()
    }

    /**
     * Enables the header's GEM button (as the add form's validateInput does); the name field's
     * focus and the switch's spinner follow only the save requests (savingCallback).
     */
    private val canSaveCallback: ((Boolean) -> Unit)? = {
        headerStateFlow.update { state -> state.copy(rightButtonEnableState = it) }
    }

    /**
     * Drives the loading observable, which is true from the start of a request until its success
     * or error callback.
     */
    private val savingCallback: (Boolean) -> Unit = {
        loading.set(it)
    }

    private val cardTitleCallback: () -> Unit = {
    }

    /** The name field's after-text-changed handler: the edited name, then the save check. */
    val titleField = ObservableField<TextViewBindingAdapter.AfterTextChanged>(TextChangedListener(this, 1))

    /**
     * The place picked in the address search (the change-address click) replaces the address; the
     * save check runs again.
     */
    fun onPlaceSelected(place: Place) {
        this.place = place
        // The field shows the formatted name, which is the same string the save check and
        // saveChanges use.
        addressField.set(place.formattedName())
        addressChangeHandler()
    }

}
