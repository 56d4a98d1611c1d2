/*
 * Collects charger load results and, when the loaded charger has the connector this view model
 * tracks, stores that connector in the view model's buttonState page. Other result types, and
 * chargers without that connector, leave the state unchanged.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.home.entities.RennoFenConnector;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowCollector;

import app.common.ChargerLoaded;
import app.common.ValueProvider;

public final class ConnectorCollector implements FlowCollector {
  public final EVProgressFlow viewModel;

  public ConnectorCollector(EVProgressFlow viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object value, Continuation completion) {
    ValueProvider result = (ValueProvider) value;
    if (result instanceof ChargerLoaded) {
      Iterator iterator = ((RennoFenCharger) ((ChargerLoaded) result).getValue()).getConnectors().iterator();

      // Find the connector that this screen is showing.
      Object element;
      // Linear search in list order: the first connector whose id equals connectorIndex is taken,
      // and running out of connectors leaves element null.
      do {
        if (!iterator.hasNext()) {
          element = null;
          break;
        }

        element = iterator.next();
      } while (((RennoFenConnector) element).getConnectorId() != viewModel.connectorIndex);

      RennoFenConnector matchedConnector = (RennoFenConnector) element;
      if (matchedConnector == null) {
        return Unit.INSTANCE;
      }

      MutableStateFlow state = viewModel.buttonState;
      Object current;
      // Compare-and-set loop: if another collector changed the page between getValue and
      // compareAndSet, the copy is rebuilt from the newer page so its other fields are kept.
      do {
        current = state.getValue();
      } while (!state.compareAndSet(current, ((RennoFenProgressPage) current).copy(((RennoFenProgressPage) current).getStopButtonState(), ((RennoFenProgressPage) current).getPriceDetailsState(), ((RennoFenProgressPage) current).getStatus(), matchedConnector, ((RennoFenProgressPage) current).getAnimationParams(), ((RennoFenProgressPage) current).getScheduleEnabled())));
    }
    return Unit.INSTANCE;
  }
}
