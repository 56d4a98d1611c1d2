/*
 * Binds a one-argument message callback and one ForYouMessage into a no-argument Kotlin function,
 * so a click can be delivered later with no arguments. invoke() picks a click helper by id and
 * returns Unit.
 */
package shape.dk.okbil.pages.frontpage.foryou;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ForYouMessageAction implements Function0 {
  // Selects which click handler invoke() forwards to.
  public final int id;

  public final Function1 callback;

  public final ForYouMessage message;

  public ForYouMessageAction(Function1 callback, ForYouMessage message, int id) {
    this.id = id;
    this.callback = callback;
    this.message = message;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // Id 0 routes to the content click helper. Any other id goes to the carousel click helper.
    switch (this.id) {
      case 0:
        MessagesContentKt.invokeMessagesContentClick(this.callback, this.message);
        return Unit.INSTANCE;
      default:
        MessagesContentKt.invokeMessagesCarouselClick(this.callback, this.message);
        return Unit.INSTANCE;
    }
  }
}
