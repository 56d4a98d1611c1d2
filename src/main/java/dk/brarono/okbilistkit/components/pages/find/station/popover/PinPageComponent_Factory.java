/*
 * Builds PinPageComponent instances from two sources, biometric authentication then PIN storage.
 * Every get() resolves both and hands them to newInstance(), which calls the constructor in that
 * same order.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface;

import torsaria.flowcomponents.PinStorageComponentInterface;

/**
 * Supplies a PinPageComponent from the biometric authentication component and the PIN storage
 * component. The PIN storage type comes from torsaria, not from this kit's models.
 */
public final class PinPageComponent_Factory implements e_2<PinPageComponent> {
  private final e_2<BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider;

  private final e_2<PinStorageComponentInterface> pinStorageComponentProvider;

  private PinPageComponent_Factory(
      e_2<BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider,
      e_2<PinStorageComponentInterface> pinStorageComponentProvider) {
    this.biometricAuthenticationComponentProvider = biometricAuthenticationComponentProvider;
    this.pinStorageComponentProvider = pinStorageComponentProvider;
  }

  @Override
  public PinPageComponent get() {
    // The biometric source is resolved first, then PIN storage, and a new page is made on each
    // call.
    return newInstance(biometricAuthenticationComponentProvider.get(), pinStorageComponentProvider.get());
  }

  /**
   * Only way to get a factory, since the constructor is private.
   */
  public static PinPageComponent_Factory create(
      e_2<BiometricAuthenticationComponentInterface> biometricAuthenticationComponentProvider,
      e_2<PinStorageComponentInterface> pinStorageComponentProvider) {
    return new PinPageComponent_Factory(biometricAuthenticationComponentProvider, pinStorageComponentProvider);
  }

  /**
   * Lets callers build the page from two ready values without the stored sources; no checks are
   * made before the constructor runs.
   */
  public static PinPageComponent newInstance(
      BiometricAuthenticationComponentInterface biometricAuthenticationComponent,
      PinStorageComponentInterface pinStorageComponent) {
    return new PinPageComponent(biometricAuthenticationComponent, pinStorageComponent);
  }
}
