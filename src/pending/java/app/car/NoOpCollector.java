package app.car;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kz.k_2;

@SuppressWarnings("ALL")
public final class NoOpCollector implements k_2 {
	public static final NoOpCollector INSTANCE = new NoOpCollector();

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		return Unit.INSTANCE;
	}
}
