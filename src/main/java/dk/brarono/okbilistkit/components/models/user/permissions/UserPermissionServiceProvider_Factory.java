/*
 * Builds UserPermissionServiceProvider objects from two stored dependency holders. create only
 * stores the holders, and nothing is resolved until get() runs. get() then pulls the login
 * navigation items creator and the user component factory, casts each to the constructor's
 * parameter type and hands both to newInstance.
 */
package dk.brarono.okbilistkit.components.models.user.permissions;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.user.flow.UserComponent;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;

public final class UserPermissionServiceProvider_Factory implements e_2 {
   private final e_2 loginNavigationStepItemsCreatorProvider;
   private final e_2 userComponentFactoryProvider;

   private UserPermissionServiceProvider_Factory(e_2 loginNavigationStepItemsCreatorProvider, e_2 userComponentFactoryProvider) {
      this.loginNavigationStepItemsCreatorProvider = loginNavigationStepItemsCreatorProvider;
      this.userComponentFactoryProvider = userComponentFactoryProvider;
   }

   public static UserPermissionServiceProvider_Factory create(e_2 loginNavigationStepItemsCreatorProvider, e_2 userComponentFactoryProvider) {
      return new UserPermissionServiceProvider_Factory(loginNavigationStepItemsCreatorProvider, userComponentFactoryProvider);
   }

   public static UserPermissionServiceProvider newInstance(LoginNavigationItemsCreatorProtocol loginNavigationItemsCreator, UserComponent.Factory userComponentFactory) {
      return new UserPermissionServiceProvider(loginNavigationItemsCreator, userComponentFactory);
   }

   @Override
   public UserPermissionServiceProvider get() {
      // Each call resolves both holders again and constructs a new provider. An object of the
      // wrong type fails here with ClassCastException, not earlier in create.
      return newInstance((LoginNavigationItemsCreatorProtocol)this.loginNavigationStepItemsCreatorProvider.get(), (UserComponent.Factory)this.userComponentFactoryProvider.get());
   }
}
