package app.di2;

import dagger.internal.Provider;

/**
 * The car screens' part of the graph as its holders (ProviderHolderX and its neighbours) keep it:
 * it carries the application component that the car screens' view models are built from. Made by
 * the car subcomponent ({@link AppSubcomponent}) for one binding id, {@link #get()} builds that
 * binding; the holders made from the application graph alone carry no subcomponent and build
 * nothing.
 */
public final class SwitchingProvider2<T> implements Provider<T> {
  public final AppComponent appComponent;

  public final AppSubcomponent subcomponent;

  public final int id;

  public final int kind;

  public SwitchingProvider2(AppComponent appComponent) {
    this(appComponent, null, -1, 0);
  }

  public SwitchingProvider2(AppComponent appComponent, AppSubcomponent subcomponent, int id, int kind) {
    this.appComponent = appComponent;
    this.subcomponent = subcomponent;
    this.id = id;
    this.kind = kind;
  }

  /**
   * The car subcomponent's bindings, in the order it declares them: the car screens' holders, each
   * keeping this provider for the application graph it carries, then what the car session and
   * service take from the application graph. An id the subcomponent binds to nothing here throws,
   * as a generated switching provider does.
   */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0:
        return (T) new ViewSingletonHolder(this);
      case 1:
        // A new car session for each car connection (the service holds this provider, unscoped):
        // its screens are built from this subcomponent through the startup screen factory.
        return (T) new app.car.CarSession(
            new StartupScreenFactory(this),
            (dk.brarono.okbilistkit.components.models.location.LocationComponentInterface) subcomponent.provider20.get(),
            appComponent.arrivalComponentProvider.get(),
            (dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol) subcomponent.provider21.get());
      case 7:
        return (T) new ActivitySingletonHolder(this);
      case 6:
        return (T) new ProviderSingletonHolder(this);
      case 5:
        return (T) new ServiceSingletonHolder(this);
      case 4:
        return (T) new QResolver(this);
      case 10:
        return (T) new ProviderHolderT(this);
      case 11:
        return (T) new ProviderHolderT0(this);
      case 9:
        return (T) new ProviderHolderU(this);
      case 13:
        return (T) new ProviderHolderU0(this);
      case 12:
        return (T) new ProviderHolderW(this);
      case 14:
        return (T) new ProviderHolderW0(this);
      case 16:
        return (T) new ProviderHolderX(this);
      case 15:
        return (T) new ProviderHolderY(this);
      case 18:
        return (T) new ProviderHolderZ(this);
      case 17:
        // The application scope the car app service launches its work in.
        return (T) appComponent.applicationScope();
      case 20:
        return (T) appComponent.locationComponentProvider.get();
      case 21:
        return (T) appComponent.evRestrictedLocationsComponentProvider.get();
      case 19:
        return (T) appComponent.carPreferredPaymentMethodComponentProvider.get();
      case 22:
        return (T) new app.services.RalriTecService();
      case 24:
        // The car's start state, over this subcomponent's payment service and preferred method.
        return (T) new cards.CardActivator(
            (app.services.RalriTecService) subcomponent.provider22.get(),
            (dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent) subcomponent.provider19.get());
      default:
        throw new AssertionError(id);
    }
  }
}
