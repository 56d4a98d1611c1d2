/*
 * Function0 whose invoke picks its value by a fixed selector, used as the lazy initializer for
 * AppComponentRegistry's fields. Selectors 0 to 9 return serializers, 10 to 13 return
 * Integer.MAX_VALUE, Unit or a new network client, and 14 onward return components from the
 * dependency graph. Those go through ComponentGraphAccessor, except 17 and 23, which use
 * ServiceLocator. Any selector above 28 or below 0 falls to the default and gets the messages
 * component; AppComponentRegistry's lazyMessages relies on that with selector 29.
 */
package app.providers2;


import app.di2.AppComponent;
import app.flow3.ComponentGraphAccessor;
import app.location.LocationNavigator;
import app.wash.api.ServiceLocator;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.messages.MessageTriggerComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.OKCardAddedOrRemovedObserverProtocol;
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface;
import dk.brarono.okbilistkit.components.models.user.logout.LogoutUserComponentInterface;
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol;
import dk.brarono.okbilistkit.entities.state.CardBadge;
import dk.brarono.okbilistkit.entities.state.CreditAgreementState;
import dk.brarono.okbilistkit.entities.state.MessagesComponentState;
import dk.brarono.okbilistkit.entities.state.PushState;
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface;
import dk.brarono.profile.payment.PurchaseOverviewsCacheData;
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository;

import evcharging.sessions.EVChargingSessionsComponent;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import okhttp3.OkHttpClient;

import resources.ResourceProvider;

import serializers.ListOfSerializer;

import shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingComponent;
import shape.dk.okbil.pages.find.point_of_interest_card.EVChargingLocationMapSelectionStateComponentProtocol;
import shape.dk.okbil.pages.find.point_of_interest_card.OKStationMapSelectionStateComponentProtocol;
import shape.dk.okbil.pages.shared.PushNotificationComponentProtocol;

// Supplies one value per selector; used as the initializer of lazily created dependencies.
public final class ComponentProvider implements Function0 {
   /**
    * Final, so each instance stays bound to one branch.
    */
   public final int selector;

   public ComponentProvider(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         // Cases 0 to 9 are the serialization plugin's cached serializers of the state classes.
         case 0:
            // Selectors 0 to 2 serialize the objects of CreditAgreementState's three variants, and
            // 5 to 7 those of PushState.
            return CreditAgreementState.none.INSTANCE.serializer();
         case 1:
            return CreditAgreementState.unvalidated.INSTANCE.serializer();
         case 2:
            return CreditAgreementState.validated.INSTANCE.serializer();
         case 3:
            // MessagesComponentState.newMessageIds: a list of strings.
            return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
         case 4:
            // PushState's companion serializer, for PushState itself, while 5 to 7 cover its
            // allowed, disallowed and unknown objects.
            return PushState.Companion.serializer();
         case 5:
            return PushState.allowed.INSTANCE.serializer();
         case 6:
            return PushState.disallowed.INSTANCE.serializer();
         case 7:
            return PushState.unknown.INSTANCE.serializer();
         case 8:
            // StateComponentState._cardBadgeToShow: the sealed card badge.
            return CardBadge.Companion.serializer();
         case 9:
            {
               PurchaseOverviewsCacheData.Companion companion = PurchaseOverviewsCacheData.Companion;
               return new ListOfSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), 0);
            }
         case 10:
            // Boxed to an Integer, since invoke returns Object.
            return Integer.MAX_VALUE;
         case 11:
            // ui-tooling's PreviewAnimationClock default animations-time callback ({}), which the
            // library keeps private.
            return Unit.INSTANCE;
         case 12:
            // ui-tooling's PreviewAnimationClock.trackAnimatedVisibility default callback ({}).
            return Unit.INSTANCE;
         case 13:
            {
               // Coil's default network client ({ OkHttpClient().asNetworkClient() }). Each call
               // builds a new OkHttpClient, so it gets its own connection pool and dispatcher
               // rather than sharing one.
               OkHttpClient client = new OkHttpClient();
               return coil3.network.okhttp.OkHttpNetworkFetcher.asNetworkClient(client);
            }
         case 14:
            // Selectors 14 to 16 back AppComponentRegistry's lazyResourceProvider,
            // lazyParkingPurchaseFlow and lazyCardObserver.
            return ComponentGraphAccessor.getComponent().resourceProviderProvider.get();
         case 15:
            return ComponentGraphAccessor.getComponent().parkingPurchaseFlowCreatorProvider.get();
         case 16:
            return ComponentGraphAccessor.getComponent().okCardAddedOrRemovedObserverProvider.get();
         case 17:
            // This case and case 23 read the graph through ServiceLocator (ServiceHolder holds a
            // service, not the graph). Both accessors must resolve to an AppComponent.
            return ServiceLocator.getComponent().locationNavigatorProvider.get();
         case 18:
            // Selectors 18 to 21 back the EV charging onboarding, EV charging sessions, station
            // map selection and EV charging map selection lazies.
            return ComponentGraphAccessor.getComponent().evChargingOnboardingComponentProvider.get();
         case 19:
            return ComponentGraphAccessor.getComponent().evChargingSessionsComponentProvider.get();
         case 20:
            return ComponentGraphAccessor.getComponent().okStationMapSelectionStateComponentProvider.get();
         case 21:
            return ComponentGraphAccessor.getComponent().evChargingLocationMapSelectionStateComponentProvider.get();
         case 22:
            // Selectors 22 to 24 back the push notification, app deprecation and universal link
            // lazies.
            return ComponentGraphAccessor.getComponent().pushNotificationComponentProvider.get();
         case 23:
            return ServiceLocator.getComponent().appDeprecationPresenterProvider.get();
         case 24:
            return ComponentGraphAccessor.getComponent().universalLinkHandlingComponentProvider.get();
         case 25:
            // Selector 25 returns the logout user component.
            return ComponentGraphAccessor.getComponent().logoutUserComponentProvider.get();
         case 26:
            // The feature flags (the graph's feature flag component).
            return ComponentGraphAccessor.getComponent().featureFlagComponentProvider.get();
         case 27:
            // The app configuration module over the remote settings.
            return ComponentGraphAccessor.getComponent().appConfigurationModuleProvider.get();
         case 28:
            return ComponentGraphAccessor.getComponent().messageTriggerComponentProvider.get();
         default:
            // Selector 29 has no case and arrives here, and so would any unknown selector, which
            // would get the messages component without an error.
            return ComponentGraphAccessor.getComponent().messagesComponentProvider.get();
      }
   }
}
