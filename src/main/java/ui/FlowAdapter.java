/*
 * Flow that relays upstream values through a TransformingCollector wrapping the downstream
 * collector, choosing the collector variant by mode: 0 passes 7, 1 passes 8, and any other mode
 * passes 27. Nothing is collected until collect is called, and each call starts a fresh upstream
 * collection.
 */
package ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.calsalio.TransformingCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAdapter implements Flow {
	public final Flow upstream;
	public final int mode;

	public FlowAdapter(Flow source, int mode) {
		this.mode = mode;
		this.upstream = source;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		TransformingCollector transformingCollector;
		Object result;
		switch (mode) {
			case 0:
				transformingCollector = new TransformingCollector(collector, 7);
				result = upstream.collect(transformingCollector, continuation);
				// Returning COROUTINE_SUSPENDED unchanged lets the caller suspend and resume
				// later; any other upstream result is replaced by Unit, since a completed collect
				// yields no value.
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			case 1:
				transformingCollector = new TransformingCollector(collector, 8);
				result = upstream.collect(transformingCollector, continuation);
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			default:
				transformingCollector = new TransformingCollector(collector, 27);
				result = upstream.collect(transformingCollector, continuation);
				return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
		}
	}
}
