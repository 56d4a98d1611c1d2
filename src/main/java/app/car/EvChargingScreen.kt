/*
 * Builds the in-car tab screen with three tabs (nearby, home chargers and EV) and returns the
 * content for whichever tab's content id is held in activeTabId. The presenters, models and
 * helpers behind each tab are created lazily and read only inside onGetTemplate, which takes a
 * snapshot of their current state-flow values each time the host asks for a template. Coroutines
 * started in init on lifecycleScope live as long as the screen's lifecycle. On the EV tab, an
 * active transaction replaces the charger list with a progress template; the screen keeps one
 * TeldeTraPresenter and the Job collecting it, keyed by transaction id, and replaces both together
 * when the id changes.
 */
package app.car

import android.Manifest
import android.widget.Toast

import androidx.activity.compose.b_2
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Tab
import androidx.car.app.model.TabContents
import androidx.car.app.model.TabTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.internal.mlkit_vision_barcode.rb_2
import com.google.android.gms.internal.mlkit_vision_barcode.sb_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2

import dk.ok.android.obrono.R
import dk.brarono.evcharging.shared.entities.EVSource

import coroutinescope.CoroutineLauncher

import app.di2.AutoEvNavigatorFactory
import app.di2.ProviderSingletonHolder
import app.di2.RennoFenConnectorOverviewTemplateFactory
import app.di2.RennoFenNavigatorFactory
import app.di2.EvProgressPresenterFactoryImpl
import app.di2.QResolver
import app.di2.ServiceSingletonHolder
import app.di2.OnboardingRequiredScreenFactory

import app.evcharging.overview.EVChargersOverviewModel
import app.evcharging.overview.EVChargersOverviewUiState
import app.evcharging.overview.EvChargingTemplateHelper

import app.charger.RennoFenOverview
import app.charger.ErrorState
import app.charger.RennoFenUiStateEmpty
import app.charger.ReadyState
import app.charger.ApprovalState
import app.charger.ChargerClickListener

import charging.TeldeTraPresenter
import charging.EvProgressTemplateBuilder

import app.evcharging.overview.EvChargingTemplateHelper as NearbyTemplateState
import ixneren.NearbyStateHolder
import ixneren.NearbyUiState

import actions.BoundAction
import app.car.actions.ClickListenerAdapter
import widgets.pickers.ActionRunner as BoundCallback
import cards.CardActivator
import app.location2.SimpleLocation
import app.compose.lambdas.CoroutineBranch
import app.services.factory.ServiceFactory2
import unnamed.SwitchedFunction

import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

/**
 * Screen whose content is chosen per tab. Property initializers and the init block run in textual
 * order, so the tabs and lazy holders declared above init already exist when the init coroutines
 * receive this.
 */
class EvChargingScreen(
    context: CarContext,
    val rennoFenNavigatorFactory: RennoFenNavigatorFactory,
    val autoEvNavigatorFactory: AutoEvNavigatorFactory,
    val nearbyPresenterFactory: QResolver,
    val rennoFenConnectorOverviewTemplateFactory: RennoFenConnectorOverviewTemplateFactory,
    val evChargersListPresenterFactory: ProviderSingletonHolder,
    val evProgressPresenterFactory: EvProgressPresenterFactoryImpl,
    val mainPresenterFactory: ServiceSingletonHolder,
    val cardActivator: CardActivator?,
    val onboardingRequiredScreenFactory: OnboardingRequiredScreenFactory,
) : Screen(context) {
    /**
     * Created on first access and read on the EV tab as an EvTransactionPresenter, whose
     * transaction flow decides between progress and list content.
     */
    val transactionPresenter = lazy(ProviderFactory(this, 4))
    /**
     * Created on first access only; rennoFenOverview below uses the same holder type with index 0.
     */
    val rennoFenNavigator = lazy(LazyScreenPart(this, context, 1))
    val autoEvNavigator = lazy(LazyScreenPart(this, context, 2))

    /**
     * The content id is the key onGetTemplate compares with activeTabId, and branches are tested
     * in the order nearby, ev_home, ev, so the three ids must differ or the later tab could never
     * be selected.
     */
    val nearbyTab: Tab = Tab.Builder()
        .setContentId("nearby")
        .setTitle(context.getString(R.string.auto_tab_nearby))
        .setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(context, R.drawable.icon_carplay_ok_logo),
            ).build(),
        )
        .build()

    /**
     * Second branch in onGetTemplate; its content comes from rennoFenOverview.
     */
    val rennoFenTab: Tab = Tab.Builder()
        .setContentId("ev_home")
        .setTitle(context.getString(R.string.auto_tab_ev_home))
        .setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(context, R.drawable.icon_carplay_homecharger),
            ).build(),
        )
        .build()

    /**
     * Third branch; shows either transaction progress or the EV charger list.
     */
    val evTab: Tab = Tab.Builder()
        .setContentId("ev")
        .setTitle(context.getString(R.string.auto_tab_ev))
        .setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(context, R.drawable.icon_carplay_ev_tab),
            ).build(),
        )
        .build()

    /**
     * Read on the nearby tab as a NearbyStateHolder; its uiState value supplies stations, home
     * stations, the active session and the permission flag.
     */
    val nearbyPresenter = lazy(ProviderFactory(this, 0))
    /**
     * Same helper type as chargingTemplateHelper, imported under an alias; this instance is built
     * eagerly and serves only the nearby tab, while the lazy one serves the EV tab.
     */
    val nearbyTemplateState: NearbyTemplateState = NearbyTemplateState(context)
    /**
     * Read on the ev_home tab as a RennoFenOverview, which supplies the car context, the UI state
     * flow and the owner passed to ChargerClickListener.
     */
    val rennoFenOverview = lazy(LazyScreenPart(this, context, 0))
    /**
     * Read as an EVChargersOverviewModel, and only on the EV tab when no transaction is active.
     */
    val chargersOverviewModel = lazy(ProviderFactory(this, 1))
    /**
     * The fully qualified name selects the app.car class, not the imported
     * app.services.factory.ServiceFactory2 used later for the progress template.
     */
    val chargingTemplateHelper = lazy(app.car.ServiceFactory2(context, 0))

    /**
     * Starts on the nearby tab. Any value other than the three tab content ids makes onGetTemplate
     * throw IllegalStateException.
     */
    var activeTabId: String = nearbyTab.contentId
    var refreshPending: Boolean = false
    /**
     * Null until the EV tab first renders with a transaction; afterwards it holds the presenter
     * for the last transaction id seen, and progressJob holds the coroutine started for it.
     */
    var progressPresenter: TeldeTraPresenter? = null
    var progressJob: Job? = null

    /**
     * All four coroutines run on lifecycleScope, so they are cancelled when the screen's lifecycle
     * is destroyed.
     */
    init {
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            StateLambda(this, context, null),
            3
        )

        // The three TabLoaderLambda launches differ only in the integer argument 0, 1 and 2, and
        // each runs as its own coroutine.
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            TabLoaderLambda(this, null, 0),
            3
        )

        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            TabLoaderLambda(this, null, 1),
            3
        )

        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            TabLoaderLambda(this, null, 2),
            3
        )
    }

    /**
     * Fires the system permission dialog on the [CarContext] and shows a
     * toast asking the user to deal with it on their phone.
     */
    fun requestLocationPermissions() {
        // Both fine and coarse location are requested in one call; the outcome arrives later
        // through the listener, and this method does not wait for it.
        carContext.requestPermissions(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            b_2(this, 11),
        )

        // The toast is shown right after the request is issued, not after the user answers.
        carContext.getCarService(AppManager::class.java).showToast(
            carContext.getString(R.string.auto_location_permission_opened_on_phone),
            Toast.LENGTH_SHORT,
        )
    }

    /**
     * Rebuilt from scratch on every call: the tab list, a fresh tab listener and the active tab's
     * content. State is read as a snapshot of current flow values, so later changes appear only
     * when the host requests a template again.
     */
    override fun onGetTemplate(): Template {
        val tabListener = TabClickLambda(this)
        val tabTemplateBuilder =
            TabTemplate.Builder(tabListener)
                .setHeaderAction(Action.APP_ICON)
                .setActiveTabContentId(activeTabId)
                .addTab(nearbyTab)
                .addTab(rennoFenTab)
                .addTab(evTab)

        // The if/else chain is evaluated as an expression; each branch yields the Template placed
        // in TabContents.
        return tabTemplateBuilder
            .setTabContents(
                TabContents.Builder(
                    if (activeTabId == nearbyTab.contentId) {
                        // A single snapshot of the nearby state is used for the whole build, so
                        // both sections reflect the same moment.
                        val nearbyState =
                            (nearbyPresenter.value as NearbyStateHolder).uiState.value as NearbyUiState
                        // Index 0 handles home-charger rows and index 2 handles public-station
                        // rows.
                        val onHomeChargerClick = RennoFenClickLambda(this, 0)
                        val onStationClick = RennoFenClickLambda(this, 2)
                        // Passed only to the permission template, which is shown instead of any
                        // list.
                        val onPermissionAction = ProviderFactory(this, 2) as () -> Unit
                        val context = nearbyTemplateState.context
                        val stations = nearbyState.evChargingStations
                        val homeStations = nearbyState.rennoFenStations
                        // Only an explicit false shows the permission template; a null flag falls
                        // through to the list.
                        if (nearbyState.hasLocationPermission == false) {
                            nearbyTemplateState.scanner.buildLocationPermissionTemplate(onPermissionAction)
                        } else {
                            // Loading only while both sources are null. For example, home stations
                            // as an empty list with stations still null gives loading false, so
                            // the "no chargers found" row can appear before public stations
                            // arrive.
                            val loading = homeStations == null && stations == null
                            // Chargers with an active session go into the in-progress section.
                            val inProgressItems = ItemList.Builder()
                            val otherItems = ItemList.Builder()
                            // One row per charger, not per station, so a station with three
                            // chargers yields three rows.
                            if (homeStations != null) {
                                for (station in homeStations) {
                                    for (charger in station.chargers) {
                                        val connectors = charger.connectors
                                        // Only the first connector's transaction decides the
                                        // section: a charger whose first connector is idle and
                                        // whose second is active goes into the other section.
                                        val activeTransaction =
                                            connectors.firstOrNull()?.transaction?.takeIf { it.isActive }
                                        val action = BoundAction(7, onHomeChargerClick, charger)
                                        // A charger with no connectors gets the unknown-charger
                                        // title and empty text.
                                        val title = connectors.firstOrNull()?.name
                                            ?: context.getString(R.string.auto_main_unknown_charger_text)
                                        val text = connectors.firstOrNull()?.let { rb_2.b(it, context) } ?: ""
                                        val row = Row.Builder()
                                            .setTitle(title)
                                            .addText(text)
                                            .setOnClickListener(ClickListenerAdapter(20, action))
                                            .setImage(
                                                CarIcon.Builder(
                                                    IconCompat.createWithResource(
                                                        context,
                                                        R.drawable.icon_carplay_service_homecharging_square,
                                                    ),
                                                ).build(),
                                                Row.IMAGE_TYPE_LARGE,
                                            )
                                            .setBrowsable(true)
                                            .build()
                                        if (activeTransaction != null) {
                                            inProgressItems.addItem(row)
                                        } else {
                                            otherItems.addItem(row)
                                        }
                                    }
                                }
                            }
                            if (stations != null) {
                                for (station in stations) {
                                    // A station counts as in progress only when the single active
                                    // session's chargingStationId equals its id.
                                    val session = nearbyState.activeEvSession?.takeIf { it.chargingStationId == station.id }
                                    val action = BoundAction(8, onStationClick, station)
                                    // With a session, the row title becomes the in-progress text
                                    // instead of the station name.
                                    val title = if (session != null) {
                                        context.getString(R.string.auto_charging_in_progress)
                                    } else {
                                        station.name
                                    }
                                    val text = if (session != null) {
                                        // The connector must match on both chargerId and
                                        // connectorId; with no match, the generic EV charger
                                        // string is used.
                                        val connector = station.connectors.firstOrNull { it.chargerId == session.chargerId && it.connectorId == session.connector.connectorId }
                                        if (connector != null) {
                                            // A null or empty result falls back to the generic EV
                                            // charger string from the shared resource package.
                                            sb_2.a(connector, context, EVSource.fromValue(station.source))
                                                ?.takeIf { it.isNotEmpty() }
                                                ?: context.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER)
                                        } else {
                                            context.getString(dk.brarono.okbilistkit.R.string.EV_CHARGER)
                                        }
                                    } else {
                                        // Without a session the text combines the plural
                                        // charge-point count with the press hint; for example, 4
                                        // connectors gives the quantity string for 4, then " - ",
                                        // then the hint.
                                        val chargePoints = station.amountOfConnectors
                                        val quantityString = context.resources.getQuantityString(
                                            R.plurals.auto_ev_chargepoints,
                                            chargePoints,
                                            chargePoints,
                                        )
                                        val pressText = context.getString(R.string.auto_ev_press_for_charging)
                                        "$quantityString - $pressText"
                                    }
                                    val row = Row.Builder()
                                        .setTitle(title)
                                        .addText(text)
                                        .setOnClickListener(ClickListenerAdapter(19, action))
                                        .setImage(
                                            CarIcon.Builder(
                                                IconCompat.createWithResource(
                                                    context,
                                                    R.drawable.icon_carplay_service_ev_square,
                                                ),
                                            ).build(),
                                            Row.IMAGE_TYPE_LARGE,
                                        )
                                        .setBrowsable(true)
                                        .build()
                                    if (session != null) {
                                        inProgressItems.addItem(row)
                                    } else {
                                        otherItems.addItem(row)
                                    }
                                }
                            }
                            val inProgressList = inProgressItems.build()
                            val otherList = otherItems.build()
                            val listBuilder = ListTemplate.Builder()
                                .setHeader(
                                    Header.Builder()
                                        .setTitle(context.getString(R.string.auto_tab_nearby))
                                        .setStartHeaderAction(Action.APP_ICON)
                                        .build(),
                                )
                            // Loading requires both sources to be null, so the in-progress list is
                            // always empty while loading. A loading ListTemplate therefore never
                            // also carries a sectioned list, which the builder rejects.
                            if (inProgressList.items.isNotEmpty()) {
                                listBuilder.addSectionedList(
                                    SectionedItemList.create(
                                        inProgressList,
                                        context.getString(R.string.auto_in_progress),
                                    ),
                                )
                            }
                            // While loading, neither the other section nor the placeholder is
                            // added, leaving only the loading indicator.
                            if (!loading) {
                                if (otherList.items.isNotEmpty()) {
                                    listBuilder.addSectionedList(
                                        SectionedItemList.create(
                                            otherList,
                                            context.getString(R.string.auto_select_location),
                                        ),
                                    )
                                } else if (inProgressList.items.isEmpty()) {
                                    listBuilder.addSectionedList(
                                        SectionedItemList.create(
                                            ItemList.Builder()
                                                .addItem(
                                                    Row.Builder()
                                                        .setTitle(context.getString(R.string.auto_error_no_chargers_found_text))
                                                        .build(),
                                                )
                                                .build(),
                                            context.getString(R.string.auto_select_location),
                                        ),
                                    )
                                }
                            }
                            listBuilder.setLoading(loading).build()
                        }
                    } else if (activeTabId == rennoFenTab.contentId) {
                        // All strings for this tab come from the overview's own car context.
                        val overview = rennoFenOverview.value as RennoFenOverview
                        val context = overview.carContext
                        val state = overview.uiState
                        val itemsBuilder = ItemList.Builder()
                        // The empty state doubles as the loading marker and adds no items in the
                        // when below.
                        val loading = state.flow.value is RennoFenUiStateEmpty
                        // The state is cast to ApprovalState and handled in three cases: empty,
                        // ready and error.
                        when (val homeState = state.flow.value as ApprovalState) {
                            RennoFenUiStateEmpty -> Unit
                            is ReadyState -> {
                                // Flattens every charger of every station into one row, using the
                                // same title and text fallbacks as the nearby tab, but clicks go
                                // to ChargerClickListener with the overview.
                                val rows = homeState.stations.flatMap { station ->
                                    station.chargers.map { charger ->
                                        val title = charger.connectors.firstOrNull()?.name
                                            ?: context.getString(R.string.auto_main_unknown_charger_text)
                                        val text = charger.connectors.firstOrNull()?.let { rb_2.b(it, context) } ?: ""
                                        Row.Builder()
                                            .setTitle(title)
                                            .addText(text)
                                            .setOnClickListener(ChargerClickListener(overview, charger))
                                            .setImage(
                                                CarIcon.Builder(
                                                    IconCompat.createWithResource(
                                                        context,
                                                        R.drawable.icon_carplay_service_homecharging_square,
                                                    ),
                                                ).build(),
                                                Row.IMAGE_TYPE_LARGE,
                                            )
                                            .setBrowsable(true)
                                            .build()
                                    }
                                }
                                // A ready state with no chargers shows the no-home-chargers
                                // message instead of rows.
                                if (rows.isNotEmpty()) {
                                    for (row in rows) {
                                        itemsBuilder.addItem(row)
                                    }
                                } else {
                                    itemsBuilder.setNoItemsMessage(
                                        context.getString(R.string.auto_error_no_home_chargers_found_text),
                                    )
                                }
                            }
                            is ErrorState -> {
                                // The error's own message resource becomes the empty-list message.
                                itemsBuilder.setNoItemsMessage(context.getString(homeState.error.messageRes()))
                            }
                        }
                        // Unlike the other two tabs, this header has no start header action.
                        val listBuilder = ListTemplate.Builder()
                            .setHeader(
                                Header.Builder()
                                    .setTitle(context.getString(R.string.auto_main_home_chargers_title))
                                    .build(),
                            )
                        // The list is attached only when not loading, because a loading list
                        // template must carry no list.
                        if (!loading) {
                            listBuilder.setSingleList(itemsBuilder.build())
                        }
                        listBuilder.setLoading(loading).build()
                    } else if (activeTabId == evTab.contentId) {
                        // A non-null transaction switches this tab to progress content and skips
                        // the charger list entirely.
                        val transaction =
                            (transactionPresenter.value as EvTransactionPresenter).transaction.flow.value
                                as EVChargingTransaction?
                        if (transaction != null) {
                            // Ensure the presenter tracks the current transaction
                            var presenter = progressPresenter
                            // With no presenter yet, presenter?.transactionId is null, so a
                            // transaction with an id creates one; a presenter for the same id is
                            // reused across template builds.
                            if (presenter?.transactionId != transaction.transactionId) {
                                val scope = lifecycleScope
                                // The TeldeTraComponent factory is taken from the provider on the
                                // parent component of evProgressPresenterFactory.
                                val componentFactory =
                                    (evProgressPresenterFactory as EvProgressPresenterFactoryImpl)
                                        .parent.component.teldeTraFactoryProvider
                                        .get() as TeldeTraComponent.Factory
                                // The new presenter works in the screen's lifecycleScope and is
                                // built from the transaction snapshot read above.
                                val newPresenter = TeldeTraPresenter(scope, transaction, componentFactory)
                                progressPresenter = newPresenter
                                // The old job is cancelled before the new one starts, so at most
                                // one progress coroutine is tracked by progressJob.
                                progressJob?.cancel(null)
                                progressJob = CoroutineLauncher.launch(
                                    lifecycleScope,
                                    null,
                                    null,
                                    CoroutineBranch(newPresenter, this, null, 4) as Function2<CoroutineScope, Continuation<Any?>, Any?>,
                                    3
                                )
                                // Updating the local variable makes the code below use the new
                                // presenter instead of the stale one.
                                presenter = newPresenter
                            }
                            // Snapshot of the presenter's UI state; the non-null assertion holds
                            // because the branch above assigns presenter whenever it was null.
                            val p = presenter!!.uiState.stateFlow.value

                            // Builds the progress template from the presenter state and the
                            // transaction; the Boolean callback is bound to the presenter.
                            EvProgressTemplateBuilder(carContext).build(
                                p,
                                transaction,
                                SwitchedFunction(presenter, 24) as (Boolean) -> Unit,
                                ServiceFactory2(6),
                            )
                        } else {
                            // No active transaction: the EV tab shows the nearby charger list, or
                            // the permission template.
                            val helper = chargingTemplateHelper.value as EvChargingTemplateHelper
                            val overviewState =
                                (chargersOverviewModel.value as EVChargersOverviewModel).uiState.value
                                    as EVChargersOverviewUiState
                            val onLocationClick = RennoFenClickLambda(this, 3)
                            val onPermissionAction = ProviderFactory(this, 3) as () -> Unit
                            val context = helper.context
                            // A null charger list means the data is still loading; otherwise each
                            // entry is unwrapped to its charger.
                            val locations = overviewState.chargers?.map { it.charger }
                            // As on the nearby tab, only an explicit false shows the permission
                            // template.
                            if (overviewState.hasLocationPermission == false) {
                                helper.scanner.buildLocationPermissionTemplate(onPermissionAction)
                            } else {
                                // The no-items message is set up front, but it is shown only when
                                // the list is attached, which happens only after loading ends.
                                val itemsBuilder = ItemList.Builder()
                                    .setNoItemsMessage(context.getString(R.string.auto_error_no_chargers_found_text))
                                // Each location becomes one row; its distance text is computed
                                // only when the user's location is known.
                                val rows = (locations ?: emptyList()).map { location ->
                                    val userLocation = overviewState.userLocation
                                    val action = BoundCallback(14, onLocationClick, location)
                                    // The distance value is converted with toInt, which drops the
                                    // fraction (1234.9 becomes 1234) before formatting.
                                    val distance = if (userLocation != null) {
                                        ud_2.b(
                                            userLocation.distanceTo(
                                                SimpleLocation(location.latitude, location.longitude),
                                            ).value.toInt(),
                                        )
                                    } else {
                                        null
                                    }
                                    val rowBuilder = Row.Builder().setTitle(location.name)
                                    // With no user location, the row carries a title and no text
                                    // line.
                                    if (distance != null) {
                                        rowBuilder.addText(distance)
                                    }
                                    rowBuilder
                                        .setOnClickListener(ClickListenerAdapter(7, action))
                                        .setImage(
                                            CarIcon.Builder(
                                                IconCompat.createWithResource(
                                                    context,
                                                    R.drawable.icon_carplay_service_ev_square,
                                                ),
                                            ).build(),
                                            Row.IMAGE_TYPE_LARGE,
                                        )
                                        .setBrowsable(true)
                                        .build()
                                }
                                for (row in rows) {
                                    itemsBuilder.addItem(row)
                                }
                                // Empty but non-null locations count as loaded, so the empty
                                // message shows instead of a spinner.
                                val loading = locations == null
                                val listBuilder = ListTemplate.Builder()
                                    .setHeader(
                                        Header.Builder()
                                            .setTitle(context.getString(R.string.auto_tab_ev))
                                            .setStartHeaderAction(Action.APP_ICON)
                                            .build(),
                                    )
                                if (!loading) {
                                    listBuilder.setSingleList(itemsBuilder.build())
                                }
                                listBuilder.setLoading(loading).build()
                            }
                        }
                    } else {
                        // Reached only if activeTabId holds an id other than the three tab content
                        // ids.
                        throw IllegalStateException("Invalid tab id")
                    },
                ).build(),
            )
            .build()
    }
}
