package shape.dk.okbil.pages.giftcard_campaign.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose restart lambda for GiftCardActivationScreen. It captures the screen and its changed
 * flags so the call can be replayed.
 */
public final class GiftCardActivationLambda implements Function2 {
  // Selects which screen function invoke() forwards to.
  public final int id;

  public final GiftCardActivationScreen screen;

  public final int changed;

  public GiftCardActivationLambda(GiftCardActivationScreen giftCardActivationScreen, int changed, int id) {
    this.id = id;
    this.screen = giftCardActivationScreen;
    this.changed = changed;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    int intValue = ((Integer) flagsObject).intValue();
    // id 0 replays Content after its early return and any other id after a full pass. Both pass
    // the captured changed value on to the new composer.
    switch (this.id) {
      case 0:
        this.screen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      default:
        this.screen.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }
}
