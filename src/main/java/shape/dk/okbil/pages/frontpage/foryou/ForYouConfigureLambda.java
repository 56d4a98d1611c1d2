/*
 * Adapts two ForYouFrontPageComponent callbacks to the Kotlin one-argument function type. invoke()
 * casts its argument and passes it, with the captured component, to one of two static handlers,
 * then returns Unit.
 */
package shape.dk.okbil.pages.frontpage.foryou;

import dk.brarono.okbilistkit.components.models.messages.MessagePermission;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForYouConfigureLambda implements Function1 {
  // Selects which callback invoke() forwards to.
  public final int id;

  public final ForYouFrontPageComponent component;

  public ForYouConfigureLambda(ForYouFrontPageComponent forYouFrontPageComponent, int id) {
    this.id = id;
    this.component = forYouFrontPageComponent;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object argument) {
    // Only id 0 reaches the permission handler. Every other id, negative ones included, casts the
    // argument to a List of messages.
    switch (this.id) {
      case 0:
        ForYouFrontPageComponent.onPermissionChanged(this.component, (MessagePermission) argument);
        return Unit.INSTANCE;
      default:
        ForYouFrontPageComponent.onMessagesChanged(this.component, (List) argument);
        return Unit.INSTANCE;
    }
  }
}
