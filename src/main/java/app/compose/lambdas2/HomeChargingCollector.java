/*
 * Collects flow values into the MiniCardPage state flow held by the EventHolder's queue, and the
 * constructor's switching value picks what each value means. Case 0 sets the feature flag, case 2
 * the schedule flag, case 1 replaces the station and works out which chargers to show, and any
 * other value updates the price button from electricity pricing. Each update is a compare-and-set
 * retry loop that copies the current page and changes one part, so two collectors writing at once
 * do not lose each other's fields. After a station update, case 1 may suspend to run a connector
 * preparation scan in the charger cache's store context.
 */
package app.compose.lambdas2;

import androidx.camera.camera2.internal.r0_2;

import app.charging.EVUniqueConnectorIdentifier;
import app.codeless.EventHolder;
import app.common.ChargerLoaded;
import app.common.ErrorState;
import app.common.LoadingState2;
import app.common.ValueProvider;
import app.evcharging.model.EVIdentifier;
import app.galvezo.ChargerCache;
import app.galvezo.ConnectorPreparationScan;
import app.logging2.CompositeTree;
import app.logging2.Logger2;
import app.ui.components.EndAlignedLayout;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.home.entities.RennoFenConnector;
import dk.brarono.evcharging.home.entities.TelmeNexFlag;
import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag;
import dk.brarono.evcharging.home.entities.RennoFenStation;
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing;
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingDetails;
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingKt;
import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus;

import collections.CollectionUtils;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import widgets.pickers.ActionRunner;

public final class HomeChargingCollector implements FlowCollector {
    /**
     * Its getQueue must be a MutableStateFlow of MiniCardPage in every case, and case 1 also needs
     * getSecondary to be a ChargerCache.
     */
    public final EventHolder state;
    /**
     * Selects the branch in emit: 0 for the feature flag, 1 for the station, 2 for the scheduling
     * flag, and anything else for pricing. emit casts obj without checking, so this must match the
     * value type the collected flow emits.
     */
    public final int switching;

    public HomeChargingCollector(EventHolder eventHolder, int i) {
        this.switching = i;
        this.state = eventHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Stays false unless pricing details are present and report a variable product.
        boolean variableProduct = false;
        switch (this.switching) {
            case 0:
                TelmeNexFlag telmeNexFlag = (TelmeNexFlag) obj;
                MutableStateFlow featureStateFlow = (MutableStateFlow) this.state.getQueue();
                Object value;
                // Retry until the compare-and-set on the card state succeeds.
                do {
                    value = featureStateFlow.getValue();
                } while (!featureStateFlow.compareAndSet(value, ((MiniCardPage) value).copy(((MiniCardPage) value).getStation(), ((MiniCardPage) value).getChargersToShow(), ((MiniCardPage) value).getPriceButtonState(), ((MiniCardPage) value).getScheduleEnabled(), telmeNexFlag == TelmeNexFlag.enabled)));
                return Unit.INSTANCE;
            case 1:
                ValueProvider valueProvider = (ValueProvider) obj;
                // Loading, error or any other state leaves the page unchanged.
                if (!(valueProvider instanceof ChargerLoaded)) {
                    return Unit.INSTANCE;
                }
                RennoFenStation rennoFenStation = (RennoFenStation) ((ChargerLoaded) valueProvider).getValue();
                List list = rennoFenStation.getChargers();
                // Only the first charger is inspected for a connector, so a station with no
                // chargers leaves the identifier null.
                RennoFenCharger rennoFenCharger = list.isEmpty() ? null : (RennoFenCharger) CollectionUtils.first(list);
                List list2 = rennoFenCharger != null ? rennoFenCharger.getConnectors() : null;
                EVUniqueConnectorIdentifier eVUniqueConnectorIdentifier = null;
                // With no connectors the identifier stays null, which later means no cache lookup
                // and no scan.
                if (list2 != null && !list2.isEmpty()) {
                    EVIdentifier eVIdentifier = rennoFenCharger.getId();
                    RennoFenConnector rennoFenConnector = (RennoFenConnector) CollectionUtils.first(list2);
                    // This identifier joins the station, charger and first-connector ids, and it
                    // keys both the cache lookup and the ActionRunner below.
                    eVUniqueConnectorIdentifier = new EVUniqueConnectorIdentifier(rennoFenStation.getId(), eVIdentifier, rennoFenConnector.getConnectorId());
                    CompositeTree compositeTree = Logger2.AutoStartLogger;
                    int connectorId = rennoFenConnector.getConnectorId();
                    ConnectorStatus connectorStatus = rennoFenConnector.getStatus();
                    StringBuilder sb = new StringBuilder("[RennoFenMiniCard] chargerId: ");
                    sb.append(eVIdentifier);
                    sb.append(", connectorId: ");
                    sb.append(connectorId);
                    sb.append(", status: ");
                    sb.append(connectorStatus);
                    compositeTree.debug(sb.toString());
                }
                MutableStateFlow stationStateFlow = (MutableStateFlow) this.state.getQueue();
                ChargerCache chargerCache = (ChargerCache) this.state.getSecondary();
                // The chargers state is rebuilt on every compare-and-set attempt, so a retry uses
                // the latest cache entry.
                while (true) {
                    Object value2 = stationStateFlow.getValue();
                    MiniCardPage miniCardPage = (MiniCardPage) value2;
                    int size = list.size();
                    com.google.common.reflect.d chargersState;
                    // For example, 0 chargers gives NoChargers, 1 gives SingleChargerState with
                    // its cached flag, and 3 gives ChargerPairState of the first two, with the
                    // third ignored.
                    if (size == 0) {
                        chargersState = NoChargers.INSTANCE;
                    } else if (size != 1) {
                        chargersState = new ChargerPairState((RennoFenCharger) CollectionUtils.first(list), (RennoFenCharger) list.get(1));
                    } else {
                        RennoFenCharger rennoFenCharger2 = (RennoFenCharger) CollectionUtils.first(list);
                        // A missing cache entry or a null identifier both give cached = false.
                        Boolean bool = eVUniqueConnectorIdentifier != null ? chargerCache.getEntries().get(eVUniqueConnectorIdentifier) : null;
                        boolean cached = bool != null ? bool.booleanValue() : false;
                        chargersState = new SingleChargerState(rennoFenCharger2, cached);
                    }
                    // Only the station and the chargers state change; the price button and both
                    // flags are copied from the value this attempt read.
                    if (stationStateFlow.compareAndSet(value2, miniCardPage.copy(rennoFenStation, chargersState, miniCardPage.getPriceButtonState(), miniCardPage.getScheduleEnabled(), miniCardPage.getFeatureEnabled()))) {
                        break;
                    }
                }
                // The flow is read again, not taken from the loop, so this check uses whatever
                // page is current now.
                MiniCardPage miniCardPage2 = (MiniCardPage) ((MutableStateFlow) this.state.getQueue()).getValue();
                // The scan runs only when exactly one charger is shown and a connector identifier
                // was built.
                if (miniCardPage2.getChargersToShow() instanceof SingleChargerState && eVUniqueConnectorIdentifier != null) {
                    ActionRunner actionRunner = new ActionRunner(15, this.state, eVUniqueConnectorIdentifier);
                    ConnectorPreparationScan scan = new ConnectorPreparationScan(rennoFenStation, chargerCache, (kotlin.jvm.functions.Function0) actionRunner);
                    // withContext switches to the context from the cache's getStore and suspends
                    // emit until scan finishes.
                    obj = BuildersKt.withContext(chargerCache.getStore(), (scope, scanContinuation) -> scan.scan((Continuation) scanContinuation), continuation);
                    // A suspension marker is passed up so the caller resumes later; otherwise the
                    // scan's result is dropped and Unit is returned.
                    if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return obj;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                RennoFenSchedulingFeatureFlag rennoFenSchedulingFeatureFlag = (RennoFenSchedulingFeatureFlag) obj;
                MutableStateFlow schedulingStateFlow = (MutableStateFlow) this.state.getQueue();
                Object value3;
                do {
                    value3 = schedulingStateFlow.getValue();
                } while (!schedulingStateFlow.compareAndSet(value3, ((MiniCardPage) value3).copy(((MiniCardPage) value3).getStation(), ((MiniCardPage) value3).getChargersToShow(), ((MiniCardPage) value3).getPriceButtonState(), rennoFenSchedulingFeatureFlag == RennoFenSchedulingFeatureFlag.enabled, ((MiniCardPage) value3).getFeatureEnabled())));
                return Unit.INSTANCE;
            default:
                ValueProvider valueProvider2 = (ValueProvider) obj;
                // Any switching value other than 0, 1 or 2 comes here and expects a pricing
                // ValueProvider.
                if (valueProvider2 instanceof ChargerLoaded) {
                    RennoFenElectricityPricing rennoFenElectricityPricing = (RennoFenElectricityPricing) ((ChargerLoaded) valueProvider2).getValue();
                    Integer currentPriceInOre = rennoFenElectricityPricing.getCurrentPriceInOre();
                    CompositeTree compositeTree2 = Logger2.AutoStartLogger;
                    StringBuilder sb2 = new StringBuilder("[NewHourPrice] currentPrice = ");
                    sb2.append(currentPriceInOre);
                    compositeTree2.verbose(sb2.toString());
                    RennoFenElectricityPricingDetails details = rennoFenElectricityPricing.getDetails();
                    if (details != null) {
                        variableProduct = RennoFenElectricityPricingKt.hasVariableProduct(details);
                    }
                    // With no current price, or with a variable product, the button is reset
                    // instead of showing a single fixed price.
                    if (currentPriceInOre == null || variableProduct) {
                        EventHolder.resetPriceButton(this.state);
                        return Unit.INSTANCE;
                    }
                    String displayPrice = rennoFenElectricityPricing.displayPrice(currentPriceInOre);
                    MutableStateFlow priceStateFlow = (MutableStateFlow) this.state.getQueue();
                    Object value4;
                    MiniCardPage miniCardPage4;
                    String priceText;
                    do {
                        value4 = priceStateFlow.getValue();
                        miniCardPage4 = (MiniCardPage) value4;
                        priceText = r0_2.i(displayPrice, "/kWh");
                    } while (!priceStateFlow.compareAndSet(value4, miniCardPage4.copy(miniCardPage4.getStation(), miniCardPage4.getChargersToShow(), new PriceButtonState(EndAlignedLayout.instance, priceText), miniCardPage4.getScheduleEnabled(), miniCardPage4.getFeatureEnabled())));
                    return Unit.INSTANCE;
                }
                // Error resets the button, while loading and null change nothing. Any other
                // provider type throws NoWhenBranchMatchedException.
                if (valueProvider2 instanceof ErrorState) {
                    EventHolder.resetPriceButton(this.state);
                } else if (!(valueProvider2 instanceof LoadingState2)) {
                    if (valueProvider2 != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
