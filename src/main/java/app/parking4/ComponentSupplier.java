/*
 * Function0 whose invoke returns one value picked by the selector fixed at construction, so it can
 * serve as a LazyKt.lazy initializer that builds the value on first read. Selectors 0 to 8 and 14
 * fetch components from the dependency graph, 12 to 15 through ServiceLocator, and the rest return
 * preview card states, serializers, new URL configuration objects, 0L or Unit. Any selector
 * without a case yields Unit rather than failing.
 */
package app.parking4;

import dagger.hilt.android.EntryPointAccessors;
import app.bindings.AppContext;
import app.config4.ProductionServiceUrls;
import app.config4.PushServiceUrls;
import app.di2.AppComponent;
import app.flow3.ComponentGraphAccessor;
import app.flow3.FlowComponents;
import app.registry.ComponentHolder;
import app.tracking2.PumpTracker;
import app.wash.api.ServiceLocator;

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier;
import dk.brarono.okbilistkit.components.PaymentCardPinMigrationComponent;
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface;
import dk.brarono.okbilistkit.components.models.credit_agreement.UserCreditAgreementMessageCleanupComponent;
import dk.brarono.okbilistkit.components.models.onboarding.WidgetSelectedLinkTypeObserverComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface;
import dk.brarono.okbilistkit.components.pages.find.FindFiltersPageComponentProtocol;
import dk.brarono.okbilistkit.components.pages.messages.MessagesSettingsPageComponentInterface;
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation;
import dk.brarono.parkingkit.components.ParkingAgreementSuggestionShownCache;
import dk.brarono.profile.user.vehiclesection.SheetResult;
import dk.brarono.profile.user.vehiclesection.UserVehicleAccountingOverviewCacheData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import serializers.ListOfSerializer;

import shape.dk.okbil.pages.frontpage.active_transaction.state.ToggleActiveTransactionPanelStateForPreview;

import dk.brarono.okbilistkit.components.models.user.shared_login.SharedLoginComponentInterface;

// Supplies one value per selector; used as the initializer of lazily created dependencies.
public final class ComponentSupplier implements Function0 {
   /**
    * Read on every invoke; because it is final, an instance always takes the same branch.
    */
   public final int selector;

   public ComponentSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // Selectors 0 to 8 fetch through ComponentGraphAccessor, except 2, which reads
      // ComponentHolder.component.
      switch (this.selector) {
         case 0:
            return ComponentGraphAccessor.getComponent().userCreditAgreementMessageCleanupComponentProvider.get();
         case 1:
            return ComponentGraphAccessor.getComponent().messagesSettingsPageComponentProvider.get();
         case 2:
            // The shared login component (CustomApplication initialises it at start). This reads
            // ComponentHolder.component directly, so that field must be set before the first invoke.
            return ComponentHolder.component.sharedLoginComponentProvider.get();
         case 3:
            return ComponentGraphAccessor.getComponent().productLocationStatusComponentProvider.get();
         case 4:
            // The cast is checked at run time; a provider of another type would throw
            // ClassCastException here, even though invoke returns Object.
            return (WidgetSelectedLinkTypeObserverComponentInterface) ComponentGraphAccessor.getComponent().widgetSelectedLinkTypeObserverComponentProvider.get();
         case 5:
            return ComponentGraphAccessor.getComponent().paymentCardPinMigrationComponentProvider.get();
         case 6:
            return ComponentGraphAccessor.getComponent().processIndicatorComponentProvider.get();
         case 7:
            return ComponentGraphAccessor.getComponent().findFiltersPageComponentProvider.get();
         case 8:
            return ComponentGraphAccessor.getComponent().parkingAgreementSuggestionShownCacheProvider.get();
         case 9:
            // Calls computeCardStates each time invoke runs, which inside a lazy is once.
            return ToggleActiveTransactionPanelStateForPreview.computeCardStates();
         case 10:
            return Unit.INSTANCE;
         case 11:
            return Unit.INSTANCE;
         case 12:
            // Selectors 12 and 15 both return provideComponent() from ServiceLocator's component,
            // so a lazy built on either calls it once.
            return ServiceLocator.getComponent().provideComponent();
         case 13:
            {
               AppComponent component = ServiceLocator.getComponent();
               // Builds a new PumpTracker on each invoke around the graph's pumpTrackingSource().
               return new PumpTracker(component.pumpTrackingSource());
            }
         case 14:
            return ServiceLocator.getComponent().preferredPaymentMethodComponentProvider.get();
         case 15:
            return ServiceLocator.getComponent().provideComponent();
         case 16:
            // ui-tooling's InfiniteTransitionClock default maxDuration lambda ({ 0L }), which the
            // library keeps private.
            return 0L;
         case 17:
            // Hilt's EntryPointAccessors.fromApplication looks up the FlowComponents entry point
            // through the application context.
            return EntryPointAccessors.fromApplication(AppContext.getAppContext(), FlowComponents.class);
         case 18:
            // Selectors 18 to 20 return kotlinx serializers: FavoriteLocation's,
            // BrareRixAppSheetIdentifier's, and a ListOfSerializer over SheetResult elements.
            return FavoriteLocation.createSerializer();
         case 19:
            {
               SheetResult.Companion companion = SheetResult.Companion;
               return BrareRixAppSheetIdentifier.Companion.serializer();
            }
         case 20:
            {
               UserVehicleAccountingOverviewCacheData.Companion companion = UserVehicleAccountingOverviewCacheData.Companion;
               return new ListOfSerializer(SheetResult.Companion.serializer(), 0);
            }
         case 21:
            // Selectors 21 and 22 build a new URL configuration object on each invoke.
            return new ProductionServiceUrls();
         case 22:
            return new PushServiceUrls();
         case 23:
            // Cases 23 to 28 are the empty click lambdas ({}) of OnboardingButtons.kt's two
            // previews (next, and allow or deny), three each.
            return Unit.INSTANCE;
         case 24:
            return Unit.INSTANCE;
         case 25:
            return Unit.INSTANCE;
         case 26:
            return Unit.INSTANCE;
         case 27:
            return Unit.INSTANCE;
         case 28:
            return Unit.INSTANCE;
         default:
            // Any selector outside 0 to 28, negative ones included, lands here and yields Unit
            // instead of failing.
            return Unit.INSTANCE;
      }
   }
}
