/*
 * Writes each emitted set of animation parameters into the animationParams field of the view
 * model's buttonState page and copies every other field from the page that is current at the
 * moment of the swap.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress;

import app.animation.LottieAnimationParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TeldeTraCollector implements FlowCollector {
  public final EVProgressFlow viewModel;

  public TeldeTraCollector(
      EVProgressFlow viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object value,
      Continuation completion) {
    // The value is cast without a check, so any emission that is not a LottieAnimationParams
    // throws a ClassCastException.
    LottieAnimationParams animationParams = (LottieAnimationParams) value;

    Object current;
    MutableStateFlow state = viewModel.buttonState;
    // Retry until the state update is applied atomically.
    do {
      current = state.getValue();
    } while (!state.compareAndSet(current, ((RennoFenProgressPage) current).copy(((RennoFenProgressPage) current).getStopButtonState(), ((RennoFenProgressPage) current).getPriceDetailsState(), ((RennoFenProgressPage) current).getStatus(), ((RennoFenProgressPage) current).getConnector(), animationParams, ((RennoFenProgressPage) current).getScheduleEnabled())));

    return Unit.INSTANCE;
  }
}
