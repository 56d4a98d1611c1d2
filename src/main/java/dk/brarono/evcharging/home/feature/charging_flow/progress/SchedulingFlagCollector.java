/*
 * Copies the scheduling feature flag into the scheduleEnabled field of the view model's
 * buttonState page and leaves every other field as the latest page has it. The flag's enum
 * position decides the value, so reordering its constants changes which one enables scheduling.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress;

import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SchedulingFlagCollector implements FlowCollector {
  public final EVProgressFlow viewModel;

  public SchedulingFlagCollector(EVProgressFlow viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object value,
      Continuation completion) {
    RennoFenSchedulingFeatureFlag flagState = (RennoFenSchedulingFeatureFlag) value;

    Object current;
    MutableStateFlow state;
    // Ordinal 0 sets scheduleEnabled to true and ordinal 1 sets it to false; any further constant
    // throws NoWhenBranchMatchedException without touching the state.
    switch (flagState.ordinal()) {
      case 0:
        state = viewModel.buttonState;
        // Retries with the freshest page until compareAndSet succeeds, so concurrent writes by
        // other collectors are not lost.
        do {
          current = state.getValue();
        } while (!state.compareAndSet(current, ((RennoFenProgressPage) current).copy(((RennoFenProgressPage) current).getStopButtonState(), ((RennoFenProgressPage) current).getPriceDetailsState(), ((RennoFenProgressPage) current).getStatus(), ((RennoFenProgressPage) current).getConnector(), ((RennoFenProgressPage) current).getAnimationParams(), true)));
        break;
      case 1:
        state = viewModel.buttonState;
        do {
          current = state.getValue();
        } while (!state.compareAndSet(current, ((RennoFenProgressPage) current).copy(((RennoFenProgressPage) current).getStopButtonState(), ((RennoFenProgressPage) current).getPriceDetailsState(), ((RennoFenProgressPage) current).getStatus(), ((RennoFenProgressPage) current).getConnector(), ((RennoFenProgressPage) current).getAnimationParams(), false)));
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    return Unit.INSTANCE;
  }
}
