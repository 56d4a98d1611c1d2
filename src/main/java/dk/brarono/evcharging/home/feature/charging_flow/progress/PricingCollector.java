/*
 * Maps each pricing load state onto the price-details part of the view model's buttonState page.
 * Loaded pricing with a current price becomes full price content, and loaded pricing without one
 * becomes an idle event. An error keeps the layout with a stop event, and loading keeps the layout
 * with an idle event. Every write goes through a compare-and-set loop that copies the latest page
 * and changes only its price details, so fields written by other collectors survive.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress;

import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice;
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing;
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingDetails;
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingKt;
import dk.brarono.evcharging.pricing.ElectricalAgreement;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

import app.ui.components.UiHelpers;
import app.ui.components.StartAlignedLayout;
import app.ui.components.EndAlignedLayout;

import app.common.ChargerLoaded;
import app.common.ErrorState;
import app.common.LoadingState2;
import app.common.ValueProvider;

import app.teldetra.RennoFenPriceContent;
import app.teldetra.RennoFenPriceDetails;
import app.teldetra.ProgressIdleEvent;
import app.teldetra.ProgressStopEvent;

public final class PricingCollector implements FlowCollector {
  public final EVProgressFlow viewModel;

  public PricingCollector(EVProgressFlow viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object value, Continuation completion) {
    ValueProvider pricingState = (ValueProvider) value;
    MutableStateFlow state = viewModel.buttonState;

    if (pricingState instanceof ChargerLoaded) {
      RennoFenElectricityPricing chargerPrice = (RennoFenElectricityPricing) ((ChargerLoaded) pricingState).getValue();
      Integer currentPriceInOre = chargerPrice.getCurrentPriceInOre();

      // With no current price, the price details are replaced outright by the end-aligned layout
      // and the idle event, dropping any earlier content.
      if (currentPriceInOre == null) {
        Object current;
        do {
          current = state.getValue();
        } while (!state.compareAndSet(current, ((RennoFenProgressPage) current).copy(((RennoFenProgressPage) current).getStopButtonState(), new RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE), ((RennoFenProgressPage) current).getStatus(), ((RennoFenProgressPage) current).getConnector(), ((RennoFenProgressPage) current).getAnimationParams(), ((RennoFenProgressPage) current).getScheduleEnabled())));
        return Unit.INSTANCE;
      }

      Object current;
      RennoFenProgressPage page;
      UiHelpers priceLayout;
      RennoFenPriceContent priceContent;
      // Everything built inside the loop comes only from chargerPrice, so a retry after a failed
      // compareAndSet rebuilds the same content against the newer page.
      do {
        current = state.getValue();
        page = (RennoFenProgressPage) current;
        RennoFenElectricityPricingDetails details = chargerPrice.getDetails();
        // Null details count as no variable product; a variable product selects the start-aligned
        // layout, and anything else selects the end-aligned one.
        boolean hasVariableProduct = details != null ? RennoFenElectricityPricingKt.hasVariableProduct(details) : false;
        priceLayout = hasVariableProduct ? StartAlignedLayout.instance : EndAlignedLayout.instance;
        // chargerPrice itself formats the current, maximum and minimum amounts, without a
        // currency.
        String currentPrice = chargerPrice.displayPriceWithoutCurrency(currentPriceInOre);
        String maxPrice = chargerPrice.displayPriceWithoutCurrency(chargerPrice.getMaxPriceInOre());
        String minPrice = chargerPrice.displayPriceWithoutCurrency(chargerPrice.getMinPriceInOre());
        // hoursLeft is just the number of hour-price entries; a list of 6 entries gives 6.
        int hoursLeft = chargerPrice.getHourPrices().size();
        List<RennoFenElectricityHourPrice> hourPrices = chargerPrice.getHourPrices();
        ElectricalAgreement electricalAgreement = chargerPrice.getElectricalAgreement();
        RennoFenElectricityPricingDetails productDetails = chargerPrice.getDetails();
        String productName = null;
        if (productDetails != null) {
          productName = productDetails.getProductName();
        }
        // A missing details object or product name becomes an empty string, so RennoFenPriceContent
        // never gets null here.
        if (productName == null) {
          productName = "";
        }

        priceContent = new RennoFenPriceContent(hoursLeft, hourPrices, currentPrice, minPrice, maxPrice, hasVariableProduct, electricalAgreement, productName);
      } while (!state.compareAndSet(current, page.copy(page.getStopButtonState(), new RennoFenPriceDetails(priceLayout, priceContent), page.getStatus(), page.getConnector(), page.getAnimationParams(), page.getScheduleEnabled())));
    } else if (pricingState instanceof ErrorState) {
      // On error the existing layout is kept, and only the content becomes the stop event.
      Object current;
      RennoFenProgressPage page;
      do {
        current = state.getValue();
        page = (RennoFenProgressPage) current;
        RennoFenPriceDetails priceDetails = page.getPriceDetailsState();
      } while (!state.compareAndSet(current, page.copy(page.getStopButtonState(), page.getPriceDetailsState().copy(page.getPriceDetailsState().getLayout(), ProgressStopEvent.INSTANCE), page.getStatus(), page.getConnector(), page.getAnimationParams(), page.getScheduleEnabled())));
    } else if (pricingState instanceof LoadingState2) {
      // While loading, the layout is kept and the content becomes the idle event.
      Object current;
      RennoFenProgressPage page;
      do {
        current = state.getValue();
        page = (RennoFenProgressPage) current;
        RennoFenPriceDetails priceDetails = page.getPriceDetailsState();
      } while (!state.compareAndSet(current, page.copy(page.getStopButtonState(), page.getPriceDetailsState().copy(page.getPriceDetailsState().getLayout(), ProgressIdleEvent.INSTANCE), page.getStatus(), page.getConnector(), page.getAnimationParams(), page.getScheduleEnabled())));
    } else if (pricingState != null) {
      // Reached only for a non-null state of an unhandled type; a null state skips every branch
      // and returns without touching the page.
      throw new NoWhenBranchMatchedException();
    }

    return Unit.INSTANCE;
  }
}
