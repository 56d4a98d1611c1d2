/*
 * Shows one running process indicator as a card and routes taps on it to the matching detail view.
 * On construction it builds a ProcessIndicatorPageComponent from service-locator providers,
 * subscribes to that component's page stream under a private observer key, and applies each
 * emitted page through setCurrentPage. Page values are written into data-binding observable
 * fields, and property-changed callbacks on the text fields copy each new value into Compose
 * State, so both UI toolkits read the same text. Call stopObserving on the page component once the
 * card is no longer needed.
 */
package shape.dk.okbil.pages.find.process_indicator

import android.content.Context
import android.view.View

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import app.galvezo.RennoFenChargingFlowDialog
import app.wash.api.ServiceLocator
import app.bindingadapters.showProgressDialog
import app.evcharging.model.EVIdentifier as EVChargingLocationId
import app.logging2.Logger2 as Logger
import app.common.ObserverKey
import app.common.StateHolder

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okstationskit.entities.StationProtocol

import shape.dk.okbil.pages.find.process_indicator.state.ProcessIndicatorPage

import torsaria.definitions.ProductType

import java.lang.ref.WeakReference

class ProcessIndicatorViewModel(
    override val processIndicator: ProcessIndicatorComponentInterface.ProcessIndicator,
    private val stationInformationTransitioner: WeakReference<StationInformationTransitioner>,
    private val mapFilterSubscriberComponent: MapFilterSubscriberComponent,
    private val onEVRemoteClick: (evChargingLocationId: EVChargingLocationId, source: EVSource) -> Unit,
) : ProcessIndicatorViewModelInterface {

    /**
     * Last page applied. setCurrentPage compares new pages against it to skip repeats, and the
     * stationWithEV click reads its type; it stays null until the first non-null page arrives.
     */
    private var currentPage: ProcessIndicatorPage? = null

    /**
     * Passed into the rennoFen progress dialog when that indicator kind is tapped.
     */
    private val tracker = ServiceLocator.getComponent().homeChargingTracker()

    /**
     * Only the data-binding field carries the color; unlike the text fields it has no Compose
     * State copy.
     */
    val backgroundColor: ObservableInt = ObservableInt()

    override val title: ObservableField<String> = ObservableField<String>()
    /**
     * These Compose copies are written only by the property-changed callbacks in init, so they
     * change whenever the matching ObservableField is set.
     */
    private val titleMs = mutableStateOf<String?>(null)
    private val subtitleMs = mutableStateOf<String?>(null)

    override val titleSt: State<String?> = titleMs
    override val subtitleSt: State<String?> = subtitleMs

    private val productTypeMs = mutableStateOf<ProductType?>(null)
    override val productTypeSt: State<ProductType?> = productTypeMs
    /**
     * Delegated read of productTypeSt. setCurrentPage writes productTypeMs directly because there
     * is no ObservableField for the product type.
     */
    override val productType: ProductType? by productTypeSt

    override val subTitle: ObservableField<String> = ObservableField<String>()

    private val evSubtitleMs = mutableStateOf<String?>(null)

    override val evSubTitle: ObservableField<String> = ObservableField<String>()
    override val evSubTitleSt: State<String?> = evSubtitleMs

    /**
     * Key under which this view model's page-stream subscription is registered in StateHolder.
     */
    private val observerKey: ObserverKey
    private val pageComponent: ProcessIndicatorPageComponent

    init {
        observerKey = ObserverKey()

        // Inside with(...), the provider properties are read from the service-locator component
        // without qualification. The `as` cast throws ClassCastException if the provider returns
        // something that is not a StationTransactionComponentProtocol.
        pageComponent = with(ServiceLocator.getComponent()) {
            ProcessIndicatorPageComponent(
                processIndicator = processIndicator,
                activityLedgerComponent = activityLedgerComponentProvider.get(),
                stationTransactionComponent = stationTransactionComponentProvider.get() as StationTransactionComponentProtocol,
                lifeCycleObserverComponent = lifeCycleEventsObserverComponentProvider.get(),
                mapFilterSubscriberComponent = mapFilterSubscriberComponent,
                evChargingComponent = evChargingComponentProvider.get(),
                evChargingSessionsComponent = evChargingSessionsComponentProvider.get(),
                roamingFeatureAvailability = evChargingRoamingFeatureAvailability
            )
        }

        // Every page from the component's stream is logged and then applied through
        // setCurrentPage.
        val stateStream = StateHolder.lookupPromise(pageComponent.stream, observerKey)
        stateStream.onMainNotification { page ->
            Logger.log("[EVIssue] [ProcessIndicator] $page")
            setCurrentPage(page)
        }

        // Fires on every set of title, including the ones from setCurrentPage; propertyId is
        // ignored and the whole current value is copied.
        title.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                titleMs.value = title.get()
            }
        })

        subTitle.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subtitleMs.value = subTitle.get()
            }
        })

        evSubTitle.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                evSubtitleMs.value = evSubTitle.get()
            }
        })
    }

    /**
     * The id comes from the indicator kind. Station ids are stringified, and rennoFen uses the
     * status token.
     */
    override val id: String get() {
        // For example, a station indicator whose station id is 42 yields "42", and an evRemote
        // indicator yields the raw value of its location id.
        return when (processIndicator) {
            is ProcessIndicatorComponentInterface.ProcessIndicator.station -> processIndicator.station.id.toString()
            is ProcessIndicatorComponentInterface.ProcessIndicator.evRemote -> processIndicator.evChargingLocationId.value
            is ProcessIndicatorComponentInterface.ProcessIndicator.stationWithEV -> processIndicator.station.id.toString()
            is ProcessIndicatorComponentInterface.ProcessIndicator.rennoFen -> processIndicator.statusToken
        }
    }

    private fun openStationPopover(station: StationProtocol) {
        // The transitioner is held weakly. Once it has been collected, tapping a station does
        // nothing.
        val stationInformationTransitioner = this.stationInformationTransitioner.get() ?: return
        stationInformationTransitioner.loadStationInformation(
            station = station,
            priority = DialogPriority.userInitiated
        )
    }

    private fun setCurrentPage(newValue: ProcessIndicatorPage?) {
        // A null page leaves the last shown page and all of its fields unchanged.
        val newPage = newValue ?: return

        // Uses ProcessIndicatorPage equality, so an equal page re-emitted by the stream sets no
        // fields and fires no change callbacks.
        if (currentPage != newPage) {
            currentPage = newPage

            this.backgroundColor.set(newPage.color)
            this.title.set(newPage.title)
            this.subTitle.set(newPage.subTitle)
            this.evSubTitle.set(newPage.activeEVCardSubtitle)

            this.productTypeMs.value = newPage.productType
        }
    }

    /**
     * Two view models are equal exactly when their page components are equal, and hashCode uses
     * the same component so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        val otherVM = (other as? ProcessIndicatorViewModel)
        return if (otherVM == null) {
           false
        } else {
            pageComponent == otherVM.pageComponent
        }
    }

    override fun hashCode(): Int {
        return pageComponent.hashCode()
    }

    /**
     * Click entry point for a View; it uses the view's context for any dialog that opens.
     */
    fun onCardClicked(view: View) {
        showTransactionBottomSheet(view.context)
    }

    override fun showTransactionBottomSheet(context: Context) {
        when (processIndicator) {
            is ProcessIndicatorComponentInterface.ProcessIndicator.station -> {
                openStationPopover(processIndicator.station)
            }
            is ProcessIndicatorComponentInterface.ProcessIndicator.evRemote -> {
                onEVRemoteClick(
                    processIndicator.evChargingLocationId,
                    processIndicator.session.source
                )
            }
            is ProcessIndicatorComponentInterface.ProcessIndicator.rennoFen -> {
                // With no current rennoFen transaction on the page component, the tap does
                // nothing.
                val rennoFenChargingTransaction: RennoFenTransaction = pageComponent.rennoFenChargingTransaction ?: return

                // The address falls back to an empty string when there is no home charger or it
                // has no address.
                RennoFenChargingFlowDialog.showProgressDialog(
                    context,
                    rennoFenChargingTransaction,
                    tracker,
                    pageComponent.homeCharger?.address ?: ""
                )
            }
            is ProcessIndicatorComponentInterface.ProcessIndicator.stationWithEV -> {
                // Before any page arrives this type is null, so the tap opens the station popover.
                val currentPageType = currentPage?.type

                // Only while the page shows an EV session does the tap open the EV view, with the
                // source fixed to EVSource.OK rather than taken from a session.
                if (currentPageType == ProcessIndicatorPage.Type.evSession) {
                    onEVRemoteClick(
                        processIndicator.evChargingLocationId,
                        EVSource.OK
                    )
                } else {
                    openStationPopover(processIndicator.station)
                }
            }
        }
    }

    fun stopObserving() {
        pageComponent.stopObserving()
    }

    companion object {
        /** The page stream's callback: logs the page and shows it. */
        @JvmStatic
        fun onPageChanged(viewModel: ProcessIndicatorViewModel, page: ProcessIndicatorPage) {
            Logger.log("[EVIssue] [ProcessIndicator] $page")
            // Same steps as the init stream handler, so pages passed here also go through the
            // duplicate check.
            viewModel.setCurrentPage(page)
        }
    }
}
