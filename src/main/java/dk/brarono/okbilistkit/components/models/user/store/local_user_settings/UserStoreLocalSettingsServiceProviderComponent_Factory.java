/*
 * Builds UserStoreLocalSettingsServiceProviderComponent objects from four dependencies: the user
 * store cache key provider, a separate cache key provider for local settings, a serialization
 * component and the UserStoreCacheComponent. create stores the holders. get() resolves all four in
 * parameter order, casts each one and passes them to newInstance, which calls the constructor in
 * the same order.
 */
package dk.brarono.okbilistkit.components.models.user.store.local_user_settings;

import dagger.internal.e_2;

import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okbilistkit.components.models.user.store.UserStoreCacheComponent;
import dk.brarono.okbilistkit.components.models.user.store.UserStoreCacheKeyProviderInterface;

public final class UserStoreLocalSettingsServiceProviderComponent_Factory implements e_2 {
   private final e_2 userStoreCacheKeyProvider;
   private final e_2 userStoreLocalSettingsCacheKeyProvider;
   private final e_2 serializationComponentProvider;
   private final e_2 cacheComponentProvider;

   private UserStoreLocalSettingsServiceProviderComponent_Factory(e_2 userStoreCacheKeyProvider, e_2 userStoreLocalSettingsCacheKeyProvider, e_2 serializationComponentProvider, e_2 cacheComponentProvider) {
      this.userStoreCacheKeyProvider = userStoreCacheKeyProvider;
      this.userStoreLocalSettingsCacheKeyProvider = userStoreLocalSettingsCacheKeyProvider;
      this.serializationComponentProvider = serializationComponentProvider;
      this.cacheComponentProvider = cacheComponentProvider;
   }

   /**
    * The two cache key holders share the type e_2 with the other two arguments, so their position
    * is the only thing that tells them apart.
    */
   public static UserStoreLocalSettingsServiceProviderComponent_Factory create(e_2 userStoreCacheKeyProvider, e_2 userStoreLocalSettingsCacheKeyProvider, e_2 serializationComponentProvider, e_2 cacheComponentProvider) {
      return new UserStoreLocalSettingsServiceProviderComponent_Factory(userStoreCacheKeyProvider, userStoreLocalSettingsCacheKeyProvider, serializationComponentProvider, cacheComponentProvider);
   }

   public static UserStoreLocalSettingsServiceProviderComponent newInstance(UserStoreCacheKeyProviderInterface userStoreCacheKey, UserStoreLocalSettingsCacheKeyProviderInterface userStoreLocalSettingsCacheKey, SerializationComponentInterface serializationComponent, UserStoreCacheComponent cacheComponent) {
      return new UserStoreLocalSettingsServiceProviderComponent(userStoreCacheKey, userStoreLocalSettingsCacheKey, serializationComponent, cacheComponent);
   }

   @Override
   public UserStoreLocalSettingsServiceProviderComponent get() {
      // The last argument is cast to the concrete UserStoreCacheComponent class, not to an
      // interface, so its holder must yield that class or a subclass. Each call builds a fresh
      // component.
      return newInstance((UserStoreCacheKeyProviderInterface)this.userStoreCacheKeyProvider.get(), (UserStoreLocalSettingsCacheKeyProviderInterface)this.userStoreLocalSettingsCacheKeyProvider.get(), (SerializationComponentInterface)this.serializationComponentProvider.get(), (UserStoreCacheComponent)this.cacheComponentProvider.get());
   }
}
