/*
 * Builds OKCardManualActivationHandlerComponent from three held providers. Each get() call fetches
 * the digital card, gift card and error-handler values, casts them to
 * DigitalOKCardComponentInterface, GiftCardComponentInterface and Marker, and passes them to the
 * constructor in that order. The constructor is private, so create() is the only way to make the
 * factory. newInstance() takes the three dependencies directly.
 */
package dk.brarono.okbilistkit.components.pages.user;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface;

import app.errors.Marker;

public final class OKCardManualActivationHandlerComponent_Factory implements e_2 {
  private final e_2 digitalOKCardComponentProvider;

  private final e_2 giftCardComponentProvider;

  /**
   * Its value reaches the component as the Marker argument, the third and last one.
   */
  private final e_2 errorHandlerProvider;

  private OKCardManualActivationHandlerComponent_Factory(
      e_2 digitalOKCardComponentProvider,
      e_2 giftCardComponentProvider,
      e_2 errorHandlerProvider) {
    this.digitalOKCardComponentProvider = digitalOKCardComponentProvider;
    this.giftCardComponentProvider = giftCardComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public OKCardManualActivationHandlerComponent get() {
    // All three providers are queried on every call, so each component gets whatever each provider
    // returns at that moment. A wrongly typed value fails here with ClassCastException.
    return new OKCardManualActivationHandlerComponent((DigitalOKCardComponentInterface) this.digitalOKCardComponentProvider.get(),
        (GiftCardComponentInterface) this.giftCardComponentProvider.get(),
        (Marker) this.errorHandlerProvider.get());
  }

  public static OKCardManualActivationHandlerComponent_Factory create(
      e_2 digitalOKCardComponentProvider,
      e_2 giftCardComponentProvider,
      e_2 errorHandlerProvider) {
    return new OKCardManualActivationHandlerComponent_Factory(digitalOKCardComponentProvider, giftCardComponentProvider, errorHandlerProvider);
  }

  public static OKCardManualActivationHandlerComponent newInstance(
      DigitalOKCardComponentInterface digitalOKCardComponentInterface,
      GiftCardComponentInterface giftCardComponentInterface, Marker marker) {
    return new OKCardManualActivationHandlerComponent(digitalOKCardComponentInterface, giftCardComponentInterface, marker);
  }
}
