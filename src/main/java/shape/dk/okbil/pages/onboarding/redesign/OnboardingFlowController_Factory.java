/*
 * Creates OnboardingFlowController objects from seven dependencies: the push, location and
 * messages permission components, the OnboardingSettings cache, a deep-link ComponentHolder, a
 * UserComponent.Factory and a login navigation items creator. create() only stores the seven e_2
 * sources. get() asks each source for a value and passes the values to newInstance(), which
 * forwards them by position to the controller's constructor.
 */
package shape.dk.okbil.pages.onboarding.redesign;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;

import app.cache2.ComponentHolder;
import app.deeplink.UniversalLinkComponent;

import shape.dk.okbil.pages.onboarding.OnboardingSettings;

public final class OnboardingFlowController_Factory implements e_2<OnboardingFlowController> {
  private final e_2<PushPermissionComponentInterface> pushPermissionComponentProvider;

  private final e_2<LocationPermissionComponentInterface> locationPermissionComponentProvider;

  private final e_2<MessagesPermissionComponentInterface> messagesPermissionComponentProvider;

  /**
   * Has the same type that OnboardingModule_GetOnboardingFinishedCacheFactory implements, so that
   * factory can be passed as this source.
   */
  private final e_2<OKCacheProtocol<OnboardingSettings>> onboardingCacheProvider;

  /**
   * Declared as ComponentHolder, but the value it supplies must also be a UniversalLinkComponent,
   * because newInstance() casts it before construction.
   */
  private final e_2<ComponentHolder> deepLinkHandlingComponentProvider;

  private final e_2<UserComponent.Factory> userComponentFactoryProvider;

  private final e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider;

  private OnboardingFlowController_Factory(
      e_2<PushPermissionComponentInterface> pushPermissionComponentProvider,
      e_2<LocationPermissionComponentInterface> locationPermissionComponentProvider,
      e_2<MessagesPermissionComponentInterface> messagesPermissionComponentProvider,
      e_2<OKCacheProtocol<OnboardingSettings>> onboardingCacheProvider,
      e_2<ComponentHolder> deepLinkHandlingComponentProvider,
      e_2<UserComponent.Factory> userComponentFactoryProvider,
      e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider) {
    this.pushPermissionComponentProvider = pushPermissionComponentProvider;
    this.locationPermissionComponentProvider = locationPermissionComponentProvider;
    this.messagesPermissionComponentProvider = messagesPermissionComponentProvider;
    this.onboardingCacheProvider = onboardingCacheProvider;
    this.deepLinkHandlingComponentProvider = deepLinkHandlingComponentProvider;
    this.userComponentFactoryProvider = userComponentFactoryProvider;
    this.loginNavigationItemsCreatorProvider = loginNavigationItemsCreatorProvider;
  }

  @Override
  public OnboardingFlowController get() {
    // Sources are read left to right, in constructor order, once per call. If a source throws, the
    // build stops before any later source is asked, and no controller is created.
    return newInstance(pushPermissionComponentProvider.get(), locationPermissionComponentProvider.get(), messagesPermissionComponentProvider.get(), onboardingCacheProvider.get(), deepLinkHandlingComponentProvider.get(), userComponentFactoryProvider.get(), loginNavigationItemsCreatorProvider.get());
  }

  public static OnboardingFlowController_Factory create(
      e_2<PushPermissionComponentInterface> pushPermissionComponentProvider,
      e_2<LocationPermissionComponentInterface> locationPermissionComponentProvider,
      e_2<MessagesPermissionComponentInterface> messagesPermissionComponentProvider,
      e_2<OKCacheProtocol<OnboardingSettings>> onboardingCacheProvider,
      e_2<ComponentHolder> deepLinkHandlingComponentProvider,
      e_2<UserComponent.Factory> userComponentFactoryProvider,
      e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider) {
    return new OnboardingFlowController_Factory(pushPermissionComponentProvider, locationPermissionComponentProvider, messagesPermissionComponentProvider, onboardingCacheProvider, deepLinkHandlingComponentProvider, userComponentFactoryProvider, loginNavigationItemsCreatorProvider);
  }

  /**
   * Usable without the sources when all seven objects already exist; no argument is checked for
   * null here.
   */
  public static OnboardingFlowController newInstance(
      PushPermissionComponentInterface pushPermissionComponent,
      LocationPermissionComponentInterface locationPermissionComponent,
      MessagesPermissionComponentInterface messagesPermissionComponent,
      OKCacheProtocol<OnboardingSettings> onboardingCache, ComponentHolder deepLinkHandlingComponent,
      UserComponent.Factory userComponentFactory,
      LoginNavigationItemsCreatorProtocol loginNavigationItemsCreator) {
    // The cast throws ClassCastException if the holder is not a UniversalLinkComponent. The other
    // six arguments go through unchanged and in the same order.
    return new OnboardingFlowController(pushPermissionComponent, locationPermissionComponent, messagesPermissionComponent, onboardingCache, (UniversalLinkComponent) deepLinkHandlingComponent, userComponentFactory, loginNavigationItemsCreator);
  }
}
