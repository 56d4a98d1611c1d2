/*
 * Builds, on demand, an object for an EvChargingScreen. The choice comes from index. For presenter
 * cases the code takes a factory from the screen and walks from it to the AppComponent. It then
 * pulls the components it needs from that component's providers and passes in the screen's
 * lifecycle coroutine scope. Because that scope is cancelled when the screen's lifecycle is
 * destroyed, work started by a presenter stops with the screen. Every call builds a new presenter,
 * so callers that want one shared instance must keep the result.
 */
package app.car;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.charging2.RennoFenFlowFactory;

import app.evcharging.onboarding.ContextHolder;

import app.di2.AppComponent;
import app.di2.ProviderSingletonHolder;
import app.di2.QResolver;
import app.di2.ServiceSingletonHolder;
import app.di2.SwitchingProvider2;

import app.evcharging.overview.EVChargersOverviewModel;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent;

import evcharging.sessions.EVChargingSessionsComponent;

import ixneren.NearbyStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings({"AssignedValueIsNeverRead", "SameParameterValue", "ImplicitArrayToString"})
public final class ProviderFactory implements Function0 {
	// Picks the branch in invoke; only 0 to 3 have their own case.
	public final int index;
	// Screen that supplies the factories, the lifecycle scope and the permission request.
	public final EvChargingScreen owner;

	public ProviderFactory(EvChargingScreen evChargingScreen, int index) {
		this.index = index;
		this.owner = evChargingScreen;
	}

	@Override
	public final Object invoke() {
		// 0 and 1 build presenters. 2 and 3 both request location permissions and return Unit. Any
		// other index builds the charging transaction presenter.
		switch (this.index) {
			case 0: {
				EvChargingScreen evChargingScreen = this.owner;
				final QResolver resolver = evChargingScreen.getNearbyPresenterFactory();
				LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(evChargingScreen);
				SwitchingProvider2 switchingProvider = resolver.source;
				AppComponent appComponent = switchingProvider.appComponent;
				// The context is wrapped from the application context, not from the screen, so it
				// does not hold the screen alive.
				return new NearbyStateHolder(lifecycleScope, appComponent.locationComponentProvider.get(), appComponent.productLocationStatusComponentProvider.get(), appComponent.rennoFenFlowFactoryProvider.get(), appComponent.evChargingComponentProvider.get(), appComponent.evChargingSessionsComponentProvider.get(), new ContextHolder(appComponent.applicationContext));
			}
			case 1: {
				EvChargingScreen evChargingScreen = this.owner;
				final ProviderSingletonHolder providerHolder = evChargingScreen.getEvChargersListPresenterFactory();
				LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(evChargingScreen);
				SwitchingProvider2 switchingProvider = providerHolder.component;
				AppComponent appComponent = switchingProvider.appComponent;
				return new EVChargersOverviewModel(lifecycleScope, appComponent.locationComponentProvider.get(), appComponent.evChargingComponentProvider.get(), new ContextHolder(appComponent.applicationContext));
			}
			case 2:
				this.owner.requestLocationPermissions();
				return Unit.INSTANCE;
			case 3:
				this.owner.requestLocationPermissions();
				return Unit.INSTANCE;
			default: {
				// Reached by any index other than 0 to 3, negatives included.
				EvChargingScreen evChargingScreen = this.owner;
				final ServiceSingletonHolder holder = evChargingScreen.getMainPresenterFactory();
				LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(evChargingScreen);
				AppComponent appComponent = holder.component.appComponent;
				return new EvTransactionPresenter(lifecycleScope, appComponent.evChargingSessionsComponentProvider.get(), appComponent.paymentMethodFlowComponentProvider.get());
			}
		}
	}
}
