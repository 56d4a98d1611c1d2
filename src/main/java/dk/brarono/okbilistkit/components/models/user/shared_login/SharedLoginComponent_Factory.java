/*
 * Builds SharedLoginComponent objects from five dependencies: a user login observer, a user store,
 * a SharedLoginManager, a device id provider and an app identification component. create keeps the
 * five holders in the order given. get() resolves each holder, casts it to the matching parameter
 * type and calls newInstance, which forwards the values unchanged to the constructor.
 */
package dk.brarono.okbilistkit.components.models.user.shared_login;

import app.login.provider.SharedLoginManager;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

public final class SharedLoginComponent_Factory implements e_2 {
   private final e_2 userLoginObserverComponentProvider;
   private final e_2 userStoreComponentProvider;
   private final e_2 sharedLoginManagerProvider;
   private final e_2 deviceIdProviderComponentProvider;
   private final e_2 appIdentificationComponentProvider;

   private SharedLoginComponent_Factory(e_2 userLoginObserverComponentProvider, e_2 userStoreComponentProvider, e_2 sharedLoginManagerProvider, e_2 deviceIdProviderComponentProvider, e_2 appIdentificationComponentProvider) {
      this.userLoginObserverComponentProvider = userLoginObserverComponentProvider;
      this.userStoreComponentProvider = userStoreComponentProvider;
      this.sharedLoginManagerProvider = sharedLoginManagerProvider;
      this.deviceIdProviderComponentProvider = deviceIdProviderComponentProvider;
      this.appIdentificationComponentProvider = appIdentificationComponentProvider;
   }

   /**
    * The parameters are positional and all five share the type e_2. Swapping two arguments still
    * compiles but gives the constructor the wrong dependency, which shows up only as a
    * ClassCastException when get() runs.
    */
   public static SharedLoginComponent_Factory create(e_2 userLoginObserverComponentProvider, e_2 userStoreComponentProvider, e_2 sharedLoginManagerProvider, e_2 deviceIdProviderComponentProvider, e_2 appIdentificationComponentProvider) {
      return new SharedLoginComponent_Factory(userLoginObserverComponentProvider, userStoreComponentProvider, sharedLoginManagerProvider, deviceIdProviderComponentProvider, appIdentificationComponentProvider);
   }

   public static SharedLoginComponent newInstance(UserLoginObserverComponentInterface userLoginObserverComponent, UserStoreComponentInterface userStoreComponent, SharedLoginManager sharedLoginManager, DeviceIdProviderComponentProtocol deviceIdProviderComponent, AppIdentificationComponentInterface appIdentificationComponent) {
      return new SharedLoginComponent(userLoginObserverComponent, userStoreComponent, sharedLoginManager, deviceIdProviderComponent, appIdentificationComponent);
   }

   @Override
   public SharedLoginComponent get() {
      // The holders are resolved left to right, observer first and app identification last. If one
      // throws, the later ones are not resolved and no component is built. Each successful call
      // builds a new component.
      return newInstance((UserLoginObserverComponentInterface)this.userLoginObserverComponentProvider.get(), (UserStoreComponentInterface)this.userStoreComponentProvider.get(), (SharedLoginManager)this.sharedLoginManagerProvider.get(), (DeviceIdProviderComponentProtocol)this.deviceIdProviderComponentProvider.get(), (AppIdentificationComponentInterface)this.appIdentificationComponentProvider.get());
   }
}
