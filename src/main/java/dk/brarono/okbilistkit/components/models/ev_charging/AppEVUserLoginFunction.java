/*
 * Lets one class act as two different single-argument Kotlin callbacks on an
 * AppEVUserLoginObserverComponent, chosen by the type fixed at construction.
 */
package dk.brarono.okbilistkit.components.models.ev_charging;

import dk.brarono.okdevicekit.model.user.UserLoginAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Type 0 handles a UserLoginAction, any other type a Function0 dispatch
public final class AppEVUserLoginFunction implements Function1 {
  public final AppEVUserLoginObserverComponent component;
  public final int type;
  public AppEVUserLoginFunction(AppEVUserLoginObserverComponent component, int type) {
    this.type = type;
    this.component = component;
  }

  @Override
  public final Object invoke(Object injectedDispatch) {
    // Type 0 always returns Unit; other types return whatever dispatchStreamAction gives back, and
    // an argument of the wrong class throws ClassCastException.
    if (this.type == 0) {
      AppEVUserLoginObserverComponent.onUserLoginAction(this.component, (UserLoginAction) injectedDispatch);
      return Unit.INSTANCE;
    } return AppEVUserLoginObserverComponent.dispatchStreamAction(this.component, (Function0) injectedDispatch);
  }
}
