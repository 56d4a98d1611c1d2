/*
 * Assembles CameraParkingMicroOnboardingDialogComponent from eight dependencies: the user store,
 * push permission, a user component factory, a login navigation items creator, a ComponentHolder,
 * the camera parking component, a cache of CameraParkingSettings and user consent. Each dependency
 * arrives in its own e_2 passed to create and is kept in a final field. On each get(), the factory
 * reads every field in declaration order and forwards the values to newInstance, which calls the
 * dialog component's constructor in the same positional order. Adding or reordering a dependency
 * therefore means changing the fields, constructor, create, get and newInstance together.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.parkingkit.components.CameraParkingComponent;
import dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings;

import app.cache2.ComponentHolder;

public final class CameraParkingMicroOnboardingDialogComponent_Factory implements e_2<CameraParkingMicroOnboardingDialogComponent> {
  /**
   * Each of the eight fields below is assigned once in the constructor and read in get().
   */
  private final e_2<UserStoreComponentInterface> userStoreComponentProvider;

  private final e_2<PushPermissionComponentInterface> pushPermissionComponentProvider;

  private final e_2<UserComponent.Factory> userComponentFactoryProvider;

  private final e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider;

  /**
   * Named for deep-link handling but typed as ComponentHolder; its value becomes the fifth
   * constructor argument of the dialog component.
   */
  private final e_2<ComponentHolder> deepLinkHandlingComponentProvider;

  private final e_2<CameraParkingComponent> cameraParkingComponentProvider;

  /**
   * The full generic type OKCacheProtocol<CameraParkingSettings> has to line up with the dialog
   * component's cache parameter, because the value is passed straight through.
   */
  private final e_2<OKCacheProtocol<CameraParkingSettings>> cameraParkingCacheProvider;

  private final e_2<UserConsentComponent> userConsentComponentProvider;

  /**
   * The constructor is private, so instances come only from create; its parameter order mirrors
   * the field declarations and newInstance.
   */
  private CameraParkingMicroOnboardingDialogComponent_Factory(
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<PushPermissionComponentInterface> pushPermissionComponentProvider,
      e_2<UserComponent.Factory> userComponentFactoryProvider,
      e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider,
      e_2<ComponentHolder> deepLinkHandlingComponentProvider,
      e_2<CameraParkingComponent> cameraParkingComponentProvider,
      e_2<OKCacheProtocol<CameraParkingSettings>> cameraParkingCacheProvider,
      e_2<UserConsentComponent> userConsentComponentProvider) {
    this.userStoreComponentProvider = userStoreComponentProvider;
    this.pushPermissionComponentProvider = pushPermissionComponentProvider;
    this.userComponentFactoryProvider = userComponentFactoryProvider;
    this.loginNavigationItemsCreatorProvider = loginNavigationItemsCreatorProvider;
    this.deepLinkHandlingComponentProvider = deepLinkHandlingComponentProvider;
    this.cameraParkingComponentProvider = cameraParkingComponentProvider;
    this.cameraParkingCacheProvider = cameraParkingCacheProvider;
    this.userConsentComponentProvider = userConsentComponentProvider;
  }

  /**
   * Calls get() on all eight e_2 fields, left to right, every time. If any one throws, the dialog
   * component constructor is never reached, and a null field shows up here as a
   * NullPointerException.
   */
  @Override
  public CameraParkingMicroOnboardingDialogComponent get() {
    return newInstance(userStoreComponentProvider.get(), pushPermissionComponentProvider.get(), userComponentFactoryProvider.get(), loginNavigationItemsCreatorProvider.get(), deepLinkHandlingComponentProvider.get(), cameraParkingComponentProvider.get(), cameraParkingCacheProvider.get(), userConsentComponentProvider.get());
  }

  /**
   * Static entry point matching the private constructor; it checks nothing, so a bad e_2 argument
   * only shows up when get() runs.
   */
  public static CameraParkingMicroOnboardingDialogComponent_Factory create(
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<PushPermissionComponentInterface> pushPermissionComponentProvider,
      e_2<UserComponent.Factory> userComponentFactoryProvider,
      e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider,
      e_2<ComponentHolder> deepLinkHandlingComponentProvider,
      e_2<CameraParkingComponent> cameraParkingComponentProvider,
      e_2<OKCacheProtocol<CameraParkingSettings>> cameraParkingCacheProvider,
      e_2<UserConsentComponent> userConsentComponentProvider) {
    return new CameraParkingMicroOnboardingDialogComponent_Factory(userStoreComponentProvider, pushPermissionComponentProvider, userComponentFactoryProvider, loginNavigationItemsCreatorProvider, deepLinkHandlingComponentProvider, cameraParkingComponentProvider, cameraParkingCacheProvider, userConsentComponentProvider);
  }

  /**
   * Direct construction path for callers that already hold the eight values, bypassing the e_2
   * wrappers; get() routes through it so the constructor call lives in one place.
   */
  public static CameraParkingMicroOnboardingDialogComponent newInstance(
      UserStoreComponentInterface userStoreComponent,
      PushPermissionComponentInterface pushPermissionComponent,
      UserComponent.Factory userComponentFactory,
      LoginNavigationItemsCreatorProtocol loginNavigationItemsCreator,
      ComponentHolder deepLinkHandlingComponent, CameraParkingComponent cameraParkingComponent,
      OKCacheProtocol<CameraParkingSettings> cameraParkingCache,
      UserConsentComponent userConsentComponent) {
    return new CameraParkingMicroOnboardingDialogComponent(userStoreComponent, pushPermissionComponent, userComponentFactory, loginNavigationItemsCreator, deepLinkHandlingComponent, cameraParkingComponent, cameraParkingCache, userConsentComponent);
  }
}
