/*
 * Builds UserStoreComponent objects from a user store service and a local settings service. get()
 * resolves the two holders on every call and constructs a new component. The local settings type
 * comes from this package without an import, while the service type comes from the device kit.
 */
package dk.brarono.okbilistkit.components.models.user.store;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.user.UserStoreServiceProviderInterface;

public final class UserStoreComponent_Factory implements e_2 {
   private final e_2 userStoreServiceProvider;
   private final e_2 userStoreLocalSettingsServiceProvider;

   private UserStoreComponent_Factory(e_2 userStoreServiceProvider, e_2 userStoreLocalSettingsServiceProvider) {
      this.userStoreServiceProvider = userStoreServiceProvider;
      this.userStoreLocalSettingsServiceProvider = userStoreLocalSettingsServiceProvider;
   }

   public static UserStoreComponent_Factory create(e_2 userStoreServiceProvider, e_2 userStoreLocalSettingsServiceProvider) {
      return new UserStoreComponent_Factory(userStoreServiceProvider, userStoreLocalSettingsServiceProvider);
   }

   public static UserStoreComponent newInstance(UserStoreServiceProviderInterface userStoreService, UserStoreLocalSettingsServiceProviderInterface userStoreLocalSettingsService) {
      return new UserStoreComponent(userStoreService, userStoreLocalSettingsService);
   }

   @Override
   public UserStoreComponent get() {
      // A holder that returns an object of the wrong interface fails here with ClassCastException.
      return newInstance((UserStoreServiceProviderInterface)this.userStoreServiceProvider.get(), (UserStoreLocalSettingsServiceProviderInterface)this.userStoreLocalSettingsServiceProvider.get());
   }
}
