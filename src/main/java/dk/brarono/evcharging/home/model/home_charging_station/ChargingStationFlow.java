package dk.brarono.evcharging.home.model.home_charging_station;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that wraps each downstream collector in a SettingChangeCollector and then collects the
 * source into it.
 */
public final class ChargingStationFlow implements Flow {
	public final int variant;
	public final Flow source;
	public final HomeChargingStationRepository transform;

	public ChargingStationFlow(Flow source, HomeChargingStationRepository transform, int variant) {
		this.variant = variant;
		this.source = source;
		this.transform = transform;
	}

	@Override
	public final Object collect(FlowCollector flowCollector, Continuation continuation) {
		// The variant selects the collector: 0 the lock setting's, any other the name's
		SettingChangeCollector listener;
		// Only variant 0 selects the lock setting. Every other value, including negatives, selects the name.
		switch (this.variant) {
			case 0:
				listener = new SettingChangeCollector.Lock(this.transform, flowCollector);
				break;
			default:
				listener = new SettingChangeCollector.Name(this.transform, flowCollector);
				break;
		}

		// The suspended marker passes through unchanged. Any other result is reported as Unit.
		Object result = this.source.collect(listener, continuation);
		if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
			result = Unit.INSTANCE;
		}

		return result;
	}
}
