/*
 * Builds UserValidationMonitorComponent objects from a single user store dependency. create keeps
 * the holder, and get() resolves it on each call, casts it to UserStoreComponentInterface and
 * passes it to newInstance, so every call yields a new monitor component.
 */
package dk.brarono.okbilistkit.components.models.user.validation;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

public final class UserValidationMonitorComponent_Factory implements e_2 {
   private final e_2 userStoreComponentProvider;

   private UserValidationMonitorComponent_Factory(e_2 userStoreComponentProvider) {
      this.userStoreComponentProvider = userStoreComponentProvider;
   }

   public static UserValidationMonitorComponent_Factory create(e_2 userStoreComponentProvider) {
      return new UserValidationMonitorComponent_Factory(userStoreComponentProvider);
   }

   /**
    * Callers can use this without a holder when the user store is already resolved.
    */
   public static UserValidationMonitorComponent newInstance(UserStoreComponentInterface userStoreComponent) {
      return new UserValidationMonitorComponent(userStoreComponent);
   }

   @Override
   public UserValidationMonitorComponent get() {
      return newInstance((UserStoreComponentInterface)this.userStoreComponentProvider.get());
   }
}
