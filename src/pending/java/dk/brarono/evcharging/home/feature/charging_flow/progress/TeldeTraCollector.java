package dk.brarono.evcharging.home.feature.charging_flow.progress;

import app.animation.LottieAnimationParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kz.j2_2;
import kz.k_2;

public final class TeldeTraCollector implements k_2 {
  public final TeldeTraViewModel viewModel;

  public TeldeTraCollector(
      TeldeTraViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object value,
      Continuation completion) {
    // Only the animation field of the page is replaced. The other fields are carried over from the
    // value read.
    LottieAnimationParams animationParams = (LottieAnimationParams) value;

    Object current;
    j2_2 state = viewModel.buttonState;
    // Retry until the state update is applied atomically.
    do {
      // The value is re-read on each pass, so an update made by another collector in the meantime
      // is kept.
      current = state.getValue();
    } while (!state.j(current, RennoFenProgressPage.copy$default((RennoFenProgressPage) current, null, null, null, null, animationParams, false, 47)));

    return Unit.INSTANCE;
  }
}
