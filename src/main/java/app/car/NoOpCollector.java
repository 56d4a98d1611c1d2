/*
 * Flow collector that ignores every emitted value and returns Unit at once, so a flow can be
 * collected for its side effects alone.
 */
package app.car;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings("ALL")
public final class NoOpCollector implements FlowCollector {
	public static final NoOpCollector INSTANCE = new NoOpCollector();

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		return Unit.INSTANCE;
	}
}
