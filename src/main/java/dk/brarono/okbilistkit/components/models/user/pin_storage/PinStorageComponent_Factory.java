/*
 * Builds PinStorageComponent objects whose crypto store is handed over as a dagger.Lazy rather
 * than as a resolved value.
 */
package dk.brarono.okbilistkit.components.models.user.pin_storage;

import dagger.internal.b_2;
import dagger.internal.e_2;

import dagger.Lazy;

public final class PinStorageComponent_Factory implements e_2 {
   private final e_2 cryptoStoreProvider;

   private PinStorageComponent_Factory(e_2 cryptoStoreProvider) {
      this.cryptoStoreProvider = cryptoStoreProvider;
   }

   public static PinStorageComponent_Factory create(e_2 cryptoStoreProvider) {
      return new PinStorageComponent_Factory(cryptoStoreProvider);
   }

   public static PinStorageComponent newInstance(Lazy cryptoStore) {
      return new PinStorageComponent(cryptoStore);
   }

   @Override
   public PinStorageComponent get() {
      // Unlike the other factories, no cast happens here. The holder goes through b_2.a and the
      // result is passed as the Lazy parameter, so get() never calls the holder's get() itself.
      return newInstance(b_2.a(this.cryptoStoreProvider));
   }
}
