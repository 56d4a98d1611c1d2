/*
 * Builds BiometricProviderComponent objects, each pairing a biometric authentication component
 * with a biometric UI provider component. create stores the two holders, and they are read only in
 * get(). get() casts each result and passes the authentication component first and the UI provider
 * second to newInstance.
 */
package dk.brarono.okbilistkit.components.models.user.pin_storage;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface;

import torsaria.flowcomponents.biometric.BiometricUIProviderComponentInterface;

public final class BiometricProviderComponent_Factory implements e_2 {
   private final e_2 biometricAuthenticationComponentProvider;
   private final e_2 biometricUIProviderComponentProvider;

   private BiometricProviderComponent_Factory(e_2 biometricAuthenticationComponentProvider, e_2 biometricUIProviderComponentProvider) {
      this.biometricAuthenticationComponentProvider = biometricAuthenticationComponentProvider;
      this.biometricUIProviderComponentProvider = biometricUIProviderComponentProvider;
   }

   public static BiometricProviderComponent_Factory create(e_2 biometricAuthenticationComponentProvider, e_2 biometricUIProviderComponentProvider) {
      return new BiometricProviderComponent_Factory(biometricAuthenticationComponentProvider, biometricUIProviderComponentProvider);
   }

   /**
    * Callers that already hold both dependencies can use this directly and skip the holders
    * entirely.
    */
   public static BiometricProviderComponent newInstance(BiometricAuthenticationComponentInterface biometricAuthenticationComponent, BiometricUIProviderComponentInterface biometricUIProviderComponent) {
      return new BiometricProviderComponent(biometricAuthenticationComponent, biometricUIProviderComponent);
   }

   @Override
   public BiometricProviderComponent get() {
      // The argument order matches the constructor, authentication first and UI second. Each call
      // builds a fresh component.
      return newInstance((BiometricAuthenticationComponentInterface)this.biometricAuthenticationComponentProvider.get(), (BiometricUIProviderComponentInterface)this.biometricUIProviderComponentProvider.get());
   }
}
