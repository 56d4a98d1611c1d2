/*
 * Builds GiftCardComponent from its one dependency, an OK card component. create stores the
 * holder, and every get fetches it, casts it and passes it to newInstance.
 */
package dk.brarono.okbilistkit.components.models.payment.giftcard;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface;

public final class GiftCardComponent_Factory implements e_2 {
  private final e_2 okCardComponentProvider;

  private GiftCardComponent_Factory(e_2 okCardComponentProvider) {
    this.okCardComponentProvider = okCardComponentProvider;
  }

  public static GiftCardComponent_Factory create(e_2 okCardComponentProvider) {
    return new GiftCardComponent_Factory(okCardComponentProvider);
  }

  public static GiftCardComponent newInstance(OKCardComponentInterface okCardComponent) {
    return new GiftCardComponent(okCardComponent);
  }

  @Override
  public GiftCardComponent get() {
    // Each call builds a new gift card component. A holder that yields something other than an
    // OKCardComponentInterface makes the cast throw.
    return newInstance((OKCardComponentInterface) okCardComponentProvider.get());
  }
}
