/*
 * Builds UserStoreCacheComponent objects from two persistence back ends: one typed as
 * DataPersistenceInterface and held under the keychain name, and one typed as
 * DiskPersistenceInterface. get() resolves both holders, casts them and passes them to the
 * constructor in that order.
 */
package dk.brarono.okbilistkit.components.models.user.store;

import dagger.internal.e_2;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.DiskPersistenceInterface;

public final class UserStoreCacheComponent_Factory implements e_2 {
   private final e_2 keychainCacheComponentProvider;
   private final e_2 diskCacheComponentProvider;

   private UserStoreCacheComponent_Factory(e_2 keychainCacheComponentProvider, e_2 diskCacheComponentProvider) {
      this.keychainCacheComponentProvider = keychainCacheComponentProvider;
      this.diskCacheComponentProvider = diskCacheComponentProvider;
   }

   /**
    * The keychain holder must come first. Both arguments share the type e_2, so the compiler
    * cannot catch a swap.
    */
   public static UserStoreCacheComponent_Factory create(e_2 keychainCacheComponentProvider, e_2 diskCacheComponentProvider) {
      return new UserStoreCacheComponent_Factory(keychainCacheComponentProvider, diskCacheComponentProvider);
   }

   public static UserStoreCacheComponent newInstance(DataPersistenceInterface keychainCacheComponent, DiskPersistenceInterface diskCacheComponent) {
      return new UserStoreCacheComponent(keychainCacheComponent, diskCacheComponent);
   }

   @Override
   public UserStoreCacheComponent get() {
      return newInstance((DataPersistenceInterface)this.keychainCacheComponentProvider.get(), (DiskPersistenceInterface)this.diskCacheComponentProvider.get());
   }
}
