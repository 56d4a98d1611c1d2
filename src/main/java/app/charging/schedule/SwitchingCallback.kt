/*
 * Implements one function-typed callback of type (Any?) -> Any?, whose behavior is picked by
 * caseIndex: indexes 0 to 28 each have their own branch, and any other index falls through to a
 * mutex unlock. Each branch casts capturedFirst, capturedSecond and the argument p1 to the types
 * it expects, so whoever builds an instance must pair the index with matching captured values, or
 * the call fails with ClassCastException. The branches handle layout and size callbacks,
 * navigation entry providers, settings and payment actions, touch input, view binding setup, map
 * view creation and cache write errors. Most branches return Unit, but several return a value the
 * caller uses: a NavEntry, a SystemBarEffectResult, a MapView, true for the touch and sheet-state
 * branches, or the result of the call they forward to.
 */
package app.charging.schedule

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavEntry
import app.carplay.evcharging.AutomaticCameraLabel
import app.carplay.evcharging.ConnectorClick
import app.carplay.evcharging.OccupiedConnectorClick
import app.evcharging.flow.EvChargingCarCoordinator
import app.evcharging.flow.checkRalriTecMethod
import com.google.android.gms.internal.mlkit_vision_barcode.qe_2.ChargerOccupied
import ev.car.EvChargingErrorScreen
import app.cards.CardEntryContent
import app.cards.CardItem
import app.cards.CardListHost
import app.cards.Dismissible
import app.cards.NavigableItem
import android.os.Handler
import kotlinx.coroutines.sync.Mutex
import app.home.HomeAppPromptState
import html.BodyScope
import app.html.dsl.HtmlMain
import androidx.work.impl.utils.ReportLambda
import app.maps.MapViewAttachListener
import app.maps.MapViewLifecycleObserver
import app.maps.MapViewTag
import app.navigation.AboutRoute
import app.navigation.AddPaymentCardRoute
import app.navigation.AppSettingsRoute
import app.navigation.BusinessPaymentMethodsRoute
import app.navigation.NotificationsRoute
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.navigation.PaymentInfoRoute
import app.navigation.PaymentMethodsRoute
import app.navigation.PrivacyRoute
import app.evcharging.navigation.ProfileRoute
import app.evcharging.navigation.AndroidAuto
import app.evcharging.navigation.AppSwitch
import app.evcharging.navigation.BrareRix
import app.evcharging.navigation.EVAccessGroups
import app.evcharging.navigation.FavoriteLocations
import app.evcharging.navigation.PaymentMethods
import app.evcharging.navigation.DemoMode
import app.evcharging.navigation.DemoLocationSearch
import app.evcharging.navigation.demoModeEntry
import app.evcharging.navigation.demoLocationSearchEntry
import app.config2.PaymentScreen
import app.evcharging.navigation.GiftCards
import app.evcharging.navigation.Home
import app.evcharging.navigation.ManageVelteTecSubscription
import app.evcharging.navigation.NavigationViewModel
import app.evcharging.navigation.NotificationsPreference
import app.evcharging.navigation.ParcelableNavKey
import app.evcharging.navigation.RennoFenCharging
import app.evcharging.navigation.RedeemCode
import app.evcharging.navigation.SelbeRix
import app.evcharging.navigation.redeemCodeEntry
import app.settings.EvChargingSettingsScreen
import app.evcharging.navigation.Settings
import app.evcharging.navigation.Sponsor
import app.evcharging.navigation.TermsAndSafety
import app.evcharging.navigation.TransactionHistory
import app.evcharging.navigation.VehicleDetail
import app.evcharging.navigation.Vehicles
import app.evcharging.navigation.Wash
import app.evcharging.navigation.WashSettings
import app.evcharging.navigation.accessGroupsEntry
import app.evcharging.navigation.androidAutoSettingsEntry
import app.evcharging.navigation.brareRixEntry
import app.evcharging.navigation.giftCardsEntry
import app.evcharging.navigation.messagesEntry
import app.evcharging.navigation.rennoFenChargingEntry
import app.evcharging.navigation.settingsEntry
import app.evcharging.navigation.termsEntry
import app.evcharging.navigation.vehicleDetailsEntry
import app.evcharging.navigation.velteTecSubscriptionsEntry
import app.compose.lambdas3.HomeAppSwitchComposables
import app.favoritelocations.FavoriteLocationsScreen
import app.jalverex.JalveRexScreen
import app.receipts2.ReceiptsListScreen
import app.sponsor.SponsorScreen
import dk.brarono.profile.vehicles.CarsScreen
import dk.brarono.profile.wash_preferences.WashPreferencesScreen
import profileoverview.ProfileOverviewScreen
import app.navigation.SponsorClubRoute
import app.navigation.VehiclesRoute
import app.favoritelocations.BackPressClickListener
import app.pages.DetailsPageBinding
import app.pages.DetailsPageViewModel
import app.pages.InfoPageBinding
import app.pages.InfoPageViewModel
import app.payment.AddCardClicked
import app.databinding3.ListScreenBinding
import app.receipts2.ReceiptListViewModel
import app.payment.SolveFenClicked
import app.payment.CardAdded
import app.payment.CardPickerSheet
import app.subscription.SelectionCallback
import app.payment.HelperDismissed
import app.payment.HelperRequested
import app.payment.InfoClicked
import app.payment.OrderCardClicked
import app.payment.PaymentAction
import app.payment.PaymentHelperCallback
import app.payment.PaymentHelperControllerImpl
import app.payment.PaymentHelperHandler
import app.payment.PaymentHelperSheetState
import app.payment.PaymentMethodClicked
import app.payment.PaymentMethodDetails
import app.payment.PaymentMethodHelper
import app.payment.PaymentMethodsViewModel
import app.payment.RefreshRequested
import app.payment.resetSelection
import app.phone.PhoneNumberViewModel
import app.settings.AboutItem
import app.settings.AppSettingsItem
import app.settings.DeleteUserItem
import app.settings.FeatureFlags
import app.settings.NotificationsItem
import app.settings.PaymentMethodsItem
import app.settings.PrivacyItem
import app.settings.ProfileItem
import app.settings.SettingsMenuItem
import app.settings.SettingsViewModel
import app.settings.SponsorClubItem
import app.settings.ToggleSettingViewModel
import app.settings.VehiclesItem
import app.tracking.AppSettingsTapped
import app.action.EventDispatcher as GATracker
import app.tracking.NotificationsTapped
import app.tracking.PaymentMethodsTapped
import app.tracking.ProfileTapped
import app.tracking.SettingsTrackingEvent
import app.tracking.SponsorClubTapped
import app.ui.SystemBarEffectResult
import app.ui.SystemBarStyler
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import com.google.android.gms.maps.MapView
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistdebug.MessagesDebugState
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponent
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLinkWithImage
import android.net.Uri
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException

/**
 * Single-argument callback shared by several call sites; [caseIndex] selects how the
 * argument is handled together with [capturedFirst] and [capturedSecond].
 */
class SwitchingCallback(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
) : (Any?) -> Any? {

    /**
     * Dispatches on caseIndex alone, with no check of the arguments before they are cast; the else
     * branch catches every index outside 0..28, negatives included, so an unexpected index reaches
     * the mutex unlock rather than an error.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> run {
            val controller = capturedFirst as MapScreenController
            val density = capturedSecond as Density
            val coordinates = p1 as LayoutCoordinates
            // The current offset is read first so that copy keeps all its other fields and
            // replaces only offsetX and offsetY.
            val offsetState = controller.uiState().overlayOffset
            val current = controller.uiState().overlayOffset.current()
            // Shift the overlay up by the measured height of the laid-out content.
            val height = -coordinates.size.height.toFloat()
            // offsetX becomes minus the density factor and offsetY minus the measured height, e.g.
            // content 120 px tall on a density 3.0 screen gives offsetX -3.0 and offsetY -120.0,
            // written into the shared state so readers of overlayOffset see it.
            offsetState.state.value = current.copy(offsetX = -density.density, offsetY = height)
            Unit
        }
        1 -> run {
            @Suppress("UNCHECKED_CAST") val onColorSelected = capturedFirst as (Any?) -> Any?
            val module = capturedSecond as OkCogModule
            val index = p1 as Int
            // p1 is a position in the module's preferences list, so an index outside that list
            // throws IndexOutOfBoundsException before the callback runs; the callback receives the
            // result of td_2.b applied to that entry's secondaryColor.
            onColorSelected(td_2.b(module.menuSection.preferences[index].secondaryColor))
            Unit
        }
        2 -> run {
            val navigator = capturedFirst as NavigationViewModel
            val activity = capturedSecond as Activity?
            val key = p1 as ParcelableNavKey
            // The profile tab's entry provider: object keys match by equality, while `is` keys
            // pass the key itself into their entry. A key without an entry here is a programming
            // error, as with Navigation 3's own entry provider.
            when (key) {
                // Screens that navigate receive the navigator's navigateTo or navigateBack as
                // references, so their navigation goes through this same NavigationViewModel.
                Home -> NavEntry(key) { ProfileOverviewScreen(onNavigate = navigator::navigateTo) }
                Sponsor -> NavEntry(key) { SponsorScreen() }
                Vehicles -> NavEntry(key) { CarsScreen() }
                is VehicleDetail -> NavEntry(key, content = vehicleDetailsEntry(key, navigator))
                Settings -> NavEntry(key, content = settingsEntry(navigator))
                TransactionHistory -> NavEntry(key) { ReceiptsListScreen() }
                Wash -> NavEntry(key) { JalveRexScreen() }
                GiftCards -> NavEntry(key, content = giftCardsEntry(navigator))
                AndroidAuto -> NavEntry(key, content = androidAutoSettingsEntry(navigator))
                FavoriteLocations -> NavEntry(key) { FavoriteLocationsScreen() }
                is PaymentMethods -> NavEntry(key) { PaymentScreen(key.paymentMethodId) }
                ManageVelteTecSubscription -> NavEntry(key, content = velteTecSubscriptionsEntry(navigator))
                AppSwitch -> NavEntry(key) { HomeAppSwitchComposables.homeAppSwitchScreen(navigator::navigateBack) }
                NotificationsPreference -> NavEntry(key, content = messagesEntry(navigator))
                TermsAndSafety -> NavEntry(key, content = termsEntry(navigator))
                WashSettings -> NavEntry(key) { WashPreferencesScreen() }
                EVAccessGroups -> NavEntry(key, content = accessGroupsEntry(navigator))
                is BrareRix -> NavEntry(key, content = brareRixEntry(key, navigator))
                is RennoFenCharging -> NavEntry(key, content = rennoFenChargingEntry(key))
                SelbeRix -> NavEntry(key) { EvChargingSettingsScreen(navigator::navigateTo, navigator::navigateBack) }
                RedeemCode -> NavEntry(key, content = redeemCodeEntry(navigator))
                DemoMode -> NavEntry(key, content = demoModeEntry(navigator))
                DemoLocationSearch -> NavEntry(key, content = demoLocationSearchEntry(navigator))
                else -> error("Unknown screen $key")
            }
        }
        3 -> run {
            @Suppress("UNCHECKED_CAST") val onShowMessages = capturedFirst as () -> Any?
            @Suppress("UNCHECKED_CAST") val onClearMessages = capturedSecond as () -> Any?
            // The debug "Show messages" choice changed: the stored index names the state, and
            // only SHOW and CLEAR call back.
            when (MessagesDebugState.entries[p1 as Int]) {
                // An index outside MessagesDebugState.entries throws IndexOutOfBoundsException
                // before either callback runs.
                MessagesDebugState.SHOW -> onShowMessages()
                MessagesDebugState.CLEAR -> onClearMessages()
                else -> {}
            }
            // Unit is returned whichever branch ran, so the callbacks' own results never reach the
            // caller.
            Unit
        }
        4 -> run {
            val component = capturedFirst as PushPermissionComponent
            val variant = capturedSecond as PushPermissionVariant
            // The granted flag in p1 is forwarded with the captured component and variant, and
            // whatever onPermissionResult returns becomes this call's result.
            PushPermissionComponent.onPermissionResult(component, variant, p1 as Boolean)
        }
        5 -> run {
            @Suppress("UNCHECKED_CAST") val onResult = capturedFirst as (Uri?) -> Unit
            val sponsorClub = capturedSecond as SponsorClub
            // The club's image URL is known: the share link is made with it.
            createBranchLinkWithImage(onResult, sponsorClub, p1 as String)
        }
        6 -> run {
            val activity = capturedFirst as AppCompatActivity
            val styler = capturedSecond as SystemBarStyler
            val decorView = activity.window.decorView
            // The runnable built from styler and activity is posted to the decor view, so it runs
            // on that view's message queue after this call has returned, not during it.
            decorView.post(com.google.firebase.firestore.remote.o(styler, activity))
            // The result holds the same styler, activity and decor view that the posted runnable
            // and this branch used.
            SystemBarEffectResult(styler, activity, decorView)
        }
        7 -> run {
            val coordinator = capturedFirst as EvChargingCarCoordinator
            val carContext = coordinator.carContext
            val screenManager = coordinator.screenManager
            val station = capturedSecond as EVChargingStation
            val event = p1 as AutomaticCameraLabel
            when (event) {
                is ConnectorClick -> {
                    // Without a session the connector click is dropped: nothing is stored and no
                    // check starts.
                    val flow = coordinator.session
                    if (flow != null) {
                        val connector = event.connector
                        // pendingRequest holds the last launched Job; once that job completes or
                        // is cancelled it is no longer active, so a later click can start a new
                        // check.
                        val job = flow.pendingRequest
                        // Only start a new check when none is running.
                        if (job == null || !job.isActive) {
                            // The connector is stored before the launch, so it always names the
                            // connector that the payment-method check goes on to confirm.
                            flow.connector = connector
                            // The new Job is stored in pendingRequest as soon as launch returns,
                            // so a second click arriving while the check still runs finds an
                            // active job and is ignored.
                            flow.pendingRequest = flow.scope.launch { flow.checkRalriTecMethod(connector) }
                        }
                    }
                }
                is OccupiedConnectorClick -> {
                    // An occupied connector starts no check and leaves the session untouched;
                    // instead an error screen with ChargerOccupied is pushed onto the car screen
                    // stack.
                    val source = EVSource.fromValue(station.source)
                    // The source is looked up from the station on every click.
                    screenManager.push(EvChargingErrorScreen(carContext, event.connector, source, ChargerOccupied))
                }
            }
            Unit
        }
        8 -> run {
            val scale = capturedFirst as MutableFloatState
            @Suppress("UNCHECKED_CAST") val onClick = capturedSecond as () -> Any?
            val event = p1 as MotionEvent
            // Press feedback: ACTION_DOWN scales to 1.18 and both ACTION_UP and ACTION_CANCEL
            // restore 1.0, but only ACTION_UP calls onClick, so a cancelled gesture shows the
            // press without triggering the click.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> scale.floatValue = 1.18f
                MotionEvent.ACTION_UP -> {
                    scale.floatValue = 1.0f
                    onClick()
                }
                MotionEvent.ACTION_CANCEL -> scale.floatValue = 1.0f
            }
            // true is returned for every action, including ones not matched above such as
            // ACTION_MOVE, so each event of the gesture is reported as handled.
            true
        }
        9 -> run {
            val sheetState = capturedFirst as PaymentHelperSheetState
            val handler = capturedSecond as PaymentHelperHandler
            val helperItem = p1 as PaymentMethodHelperItem
            // The item from p1 is opened with both action callbacks and the expanded flag read
            // from the same sheet state at the moment of this call, plus the captured handler.
            PaymentMethodHelper.open(
                helperItem,
                sheetState.onPrimaryAction,
                sheetState.onSecondaryAction,
                handler,
                sheetState.expanded
            )
            Unit
        }
        10 -> run {
            val filterSource = capturedFirst as BrameZaSource
            @Suppress("UNCHECKED_CAST") val onChange = capturedSecond as (BrameZaSource) -> Any?
            val newValue = p1 as Boolean
            // The captured source is never changed: a copy whose first constructor parameter takes
            // the new Boolean is passed on, e.g. switching a filter on hands onChange a copy
            // holding true there and the other fields as before.
            onChange(filterSource.copy(newValue))
            Unit
        }
        11 -> run {
            @Suppress("UNCHECKED_CAST") val navigate = capturedFirst as (Any?) -> Any?
            val viewModel = capturedSecond as SettingsViewModel
            val menuItem = p1 as SettingsMenuItem
            // Each menu item runs its navigation or action and yields the analytics event to send;
            // VehiclesItem, DeleteUserItem, PrivacyItem and AboutItem yield null, so no event is
            // sent for them.
            val gaEvent: SettingsTrackingEvent? = when (menuItem) {
                ProfileItem -> {
                    navigate(ProfileRoute)
                    ProfileTapped
                }
                PaymentMethodsItem -> {
                    // Consumer app variants open PaymentMethodsRoute with null, and any other
                    // variant opens the business payment methods route.
                    navigate(if (viewModel.appVariant.isConsumer) PaymentMethodsRoute(null) else BusinessPaymentMethodsRoute)
                    PaymentMethodsTapped
                }
                NotificationsItem -> {
                    navigate(NotificationsRoute)
                    NotificationsTapped
                }
                VehiclesItem -> {
                    navigate(VehiclesRoute)
                    null
                }
                SponsorClubItem -> {
                    navigate(SponsorClubRoute)
                    SponsorClubTapped
                }
                AppSettingsItem -> {
                    navigate(AppSettingsRoute)
                    AppSettingsTapped
                }
                DeleteUserItem -> {
                    // FeatureFlags.current() is read on every tap; with enableDeleteUser on,
                    // deletion is requested at once in the view model's scope, and with it off
                    // only the dialog is shown.
                    if (FeatureFlags.current().enableDeleteUser) {
                        viewModel.viewModelScope.launch { viewModel.requestUserDeletion() }
                    } else {
                        viewModel.showDeleteUserDialog()
                    }
                    null
                }
                PrivacyItem -> {
                    navigate(PrivacyRoute)
                    null
                }
                AboutItem -> {
                    navigate(AboutRoute)
                    null
                }
            }
            // The event is sent only after the branch's navigation or deletion step has run, and
            // only when that branch produced one.
            if (gaEvent != null) GATracker.sendEvent(AnalyticsTracker.Event.settings(gaEvent))
            Unit
        }
        12 -> run {
            // The handler dispatcher's timeout handle: its handler (the served dispatcher keeps it
            // private) and the block it posted.
            val handler = capturedFirst as Handler
            val block = capturedSecond as Runnable
            // Removing the posted block cancels the timeout if it hasn't run yet; if it already
            // ran, removeCallbacks has nothing to remove and the call has no effect.
            handler.removeCallbacks(block)
            Unit
        }
        13 -> run {
            val body = capturedFirst as BodyScope
            val content = capturedSecond as String
            // The init block is built from the captured content with the argument 7 and handed to
            // addElement together with the new main element.
            val init = ReportLambda(content, 7)
            val main = HtmlMain()
            body.addElement(main, init)
            // The class attribute is written on the same HtmlMain instance that was passed to
            // addElement, after that call.
            main.attributes["class"] = "container"
            Unit
        }
        14 -> run {
            val viewModel = capturedFirst as InfoPageViewModel
            val dispatcher = capturedSecond as OnBackPressedDispatcher
            val binding = p1 as InfoPageBinding
            // The view model is bound before the toolbar is set up, and the toolbar's back icon
            // passes its clicks to the captured dispatcher through BackPressClickListener.
            binding.setViewModel(viewModel)
            binding.toolbar.apply {
                setNavigationIcon(dk.brarono.okbilistkit.R.drawable.icon_navbar_back)
                // The second argument is 0 for info pages, 1 for details pages and 2 for the receipt
                // list. Keep these values distinct per page type.
                setNavigationOnClickListener(BackPressClickListener(dispatcher, 0))
            }
            Unit
        }
        15 -> run {
            val viewModel = capturedFirst as DetailsPageViewModel
            val dispatcher = capturedSecond as OnBackPressedDispatcher
            val binding = p1 as DetailsPageBinding
            // Same setup as the info page, with the details page view model and its own page type
            // value for the back listener.
            binding.setViewModel(viewModel)
            binding.toolbar.apply {
                setNavigationIcon(dk.brarono.okbilistkit.R.drawable.icon_navbar_back)
                setNavigationOnClickListener(BackPressClickListener(dispatcher, 1))
            }
            Unit
        }
        16 -> run {
            val sheet: Dismissible = capturedFirst as CardPickerSheet
            val holder = capturedSecond as io.reactivex.internal.functions.e_2
            val selected = p1 as OkCard
            // The sheet is dismissed before the selection is delivered, so the selection callback
            // runs with the picker already closed.
            sheet.dismiss()
            (holder.secondary as SelectionCallback).invoke(selected)
            Unit
        }
        17 -> run {
            val viewModel = capturedFirst as PhoneNumberViewModel
            @Suppress("UNCHECKED_CAST") val dismissAction = capturedSecond as () -> Any?
            val phone = p1 as String
            // Submission runs in the view model's scope, so it is cancelled if the view model is
            // cleared; dismissAction is passed to submitPhoneNumber rather than called here.
            viewModel.viewModelScope.launch { viewModel.submitPhoneNumber(phone, dismissAction) }
            Unit
        }
        18 -> run {
            val viewModel = capturedFirst as ToggleSettingViewModel
            @Suppress("UNCHECKED_CAST") val dialogVisible = capturedSecond as MutableState<Boolean>
            // Switching the setting on only sets dialogVisible to true and enables nothing here;
            // switching it off disables it at once through setEnabled(false) in the view model's
            // scope.
            if (p1 as Boolean) {
                dialogVisible.value = true
            } else {
                viewModel.viewModelScope.launch { viewModel.setEnabled(false) }
            }
            Unit
        }
        19 -> run {
            val viewModel = capturedFirst as ReceiptListViewModel
            // The receipt list passes its dispatcher as it finds it, null without an owner; the
            // back listener then does nothing.
            val dispatcher = capturedSecond as OnBackPressedDispatcher?
            val binding = p1 as ListScreenBinding
            // The receipt list binding takes its view model through setModel, and its back
            // listener gets the value 2 for this page type.
            binding.setModel(viewModel)
            binding.toolbar.apply {
                setNavigationIcon(dk.brarono.okbilistkit.R.drawable.icon_navbar_back)
                setNavigationOnClickListener(BackPressClickListener(dispatcher, 2))
            }
            Unit
        }
        20 -> run {
            val host = capturedFirst as CardListHost
            @Suppress("UNCHECKED_CAST") val content = capturedSecond as (Any?, Any?, Any?) -> Any?
            val cardItem: NavigableItem = p1 as CardItem
            // The entry's key is the card item itself, while its contentKey is the string form of
            // the item's navigationIdentifier, so the content is identified by that identifier
            // rather than by the item object.
            NavEntry(
                key = cardItem,
                contentKey = cardItem.navigationIdentifier.toString(),
            ) { CardEntryContent(host, content, cardItem) }
        }
        21 -> run {
            @Suppress("UNCHECKED_CAST") val heightState = capturedFirst as MutableStateFlow<Dp>
            val density = capturedSecond as Density
            val size = p1 as IntSize
            // The measured pixel height is converted to dp with the captured density, e.g. 300 px
            // at density 2.0 stores 150.dp; the width is not used.
            heightState.value = with(density) { size.height.toDp() }
            Unit
        }
        22 -> run {
            val cache = capturedFirst as DiskLruCache
            val editor = capturedSecond as DiskLruCache.Editor
            p1 as IOException
            // A write to the editor's sink failed: under the cache's lock the edit is given up
            // (the served cache's public abort; its detach is internal), so it can't complete.
            synchronized(cache) { editor.abort() }
        }
        23 -> run {
            val scope = capturedFirst as CoroutineScope
            @Suppress("UNCHECKED_CAST") val state = capturedSecond as MutableState<Boolean>
            // resetSelection runs in a new coroutine on the captured scope, so this call returns
            // before the state is reset.
            scope.launch { resetSelection(state) }
            Unit
        }
        24 -> run {
            @Suppress("UNCHECKED_CAST") val navigate = capturedFirst as (Any?) -> Any?
            val viewModel = capturedSecond as PaymentMethodsViewModel
            val action = p1 as PaymentAction
            // Adding a card, asking for info and a completed card addition only navigate; every
            // other action is handled with the view model's custom tab launcher and helper
            // controller.
            when (action) {
                AddCardClicked -> navigate(AddPaymentCardRoute)
                InfoClicked -> navigate(PaymentInfoRoute)
                is CardAdded -> navigate(AddPaymentCardRoute)
                else -> {
                    // Both the launcher and the controller are read from the view model once for
                    // each action handled here.
                    val customTabLauncher = viewModel.customTabLauncher
                    val helperController = viewModel.helperController
                    when (action) {
                        is SolveFenClicked -> {
                            (helperController as PaymentHelperControllerImpl).helperVisible.value = false
                            // The inline helper is hidden first, then the solveFen helper opens
                            // with PaymentHelperCallback(24) and PaymentHelperCallback(25) as its
                            // callbacks, no handler, and true as the last argument.
                            PaymentMethodHelper.open(
                                PaymentMethodHelperItem.solveFen,
                                PaymentHelperCallback(24),
                                PaymentHelperCallback(25),
                                null,
                                true
                            )
                        }
                        // Dismissing only hides the inline helper; no sheet or page is opened.
                        HelperDismissed -> {
                            (helperController as PaymentHelperControllerImpl).helperVisible.value = false
                        }
                        is OrderCardClicked -> {
                            // Consumer and business variants open different web pages in a custom
                            // tab, each with its own header color resource.
                            if (viewModel.appVariant.isConsumer) {
                                customTabLauncher.open(
                                    action.context,
                                    dk.brarono.okdevicekit.R.color.ok_cvi_red_600,
                                    "https://www.fuelcards.example/privat/bestil/benzinkort/?utm_source=Appen&utm_medium=Referral&utm_campaign=Appen"
                                )
                            } else {
                                customTabLauncher.open(
                                    action.context,
                                    dk.brarono.okbilistkit.R.color.custom_business_card_custom_tab_header,
                                    "https://www.fuelcards.example/erhverv/produkter/tankkort/erhvervskort?utm_source=erhvervappen&utm_medium=cta-budskab&utm_campaign=betalingsmidler"
                                )
                            }
                        }
                        is PaymentMethodClicked -> {
                            // The details shown are those of the card held by the clicked item.
                            PaymentMethodDetails.show(action.item.okCard)
                        }
                        is HelperRequested -> {
                            (helperController as PaymentHelperControllerImpl).helperVisible.value = true
                        }
                        RefreshRequested -> {
                            // The refresh runs in the view model's scope, so this call returns
                            // before the payment methods are reloaded.
                            viewModel.viewModelScope.launch { viewModel.refreshPaymentMethods() }
                        }
                        is CardAdded, AddCardClicked, InfoClicked -> error("Should be handled in composable")
                    }
                }
            }
            Unit
        }
        25 -> run {
            val descriptionPrefix = capturedFirst as String
            val paymentMethod = capturedSecond as PaymentMethod
            val receiver = p1 as SemanticsPropertyReceiver
            // The Button role makes accessibility services announce the element as a button.
            receiver.role = Role.Button
            // The prefix is joined to the number with no separator, e.g. prefix "Card " and number
            // "1234" give "Card 1234", so the prefix must carry any space.
            receiver.contentDescription = descriptionPrefix + paymentMethod.number
            Unit
        }
        26 -> run {
            @Suppress("UNCHECKED_CAST") val viewFactory = capturedFirst as (Context, Any?) -> Any?
            @Suppress("UNCHECKED_CAST") val options = capturedSecond as () -> Any?
            val context = p1 as Context
            // options is called on each factory run and its result is passed with the context to
            // viewFactory, whose result must be a MapView or the cast fails.
            val mapView = viewFactory(context, options()) as MapView
            val componentCallbacks = com.google.firebase.firestore.remote.d(mapView, 2)
            // The component callbacks are registered on the context that created the view, so that
            // context reports to them until they are unregistered.
            context.registerComponentCallbacks(componentCallbacks)
            val lifecycleEventObserver = MapViewLifecycleObserver(mapView)
            // The tag keeps both the component callbacks and the lifecycle observer on the view,
            // so code holding only the MapView can reach them.
            mapView.tag = MapViewTag(componentCallbacks, lifecycleEventObserver)
            // The attach listener gets the same lifecycle observer that is stored in the tag.
            mapView.addOnAttachStateChangeListener(MapViewAttachListener(lifecycleEventObserver))
            mapView
        }
        27 -> run {
            val scope = capturedFirst as CoroutineScope
            @Suppress("UNCHECKED_CAST") val onHidden = capturedSecond as () -> Any?
            val value = p1 as SheetValue
            // Only Hidden has an effect, launching onHidden in the captured scope;
            // PartiallyExpanded and Expanded do nothing.
            when (value) {
                SheetValue.PartiallyExpanded -> Unit
                SheetValue.Expanded -> Unit
                SheetValue.Hidden -> {
                    scope.launch { onHidden() }
                }
            }
            // true is returned for every value, so any target sheet state is accepted.
            true
        }
        28 -> run {
            val promptState = capturedFirst as HomeAppPromptState
            // onInstalled is called each time this effect starts, and only if the home app is
            // reported installed at that moment.
            @Suppress("UNCHECKED_CAST") val onInstalled = capturedSecond as () -> Any?
            if (promptState.appInfo.isHomeAppInstalled) onInstalled()
            // Nothing is undone on pause or dispose.
            (p1 as LifecycleResumePauseEffectScope).onPauseOrDispose { }
        }
        else -> run {
            // The lock's owner is the owner passed to unlock.
            val mutex = capturedFirst as Mutex
            val owner = capturedSecond
            // capturedSecond may be null; Mutex.unlock throws IllegalStateException if the mutex
            // is not locked or is held by a different owner.
            mutex.unlock(owner)
            Unit
        }
    }
}
