package dk.brarono.evcharging.home.model.home_charging_station;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kz.j;
import kz.k_2;
import kz.s1_2;

/**
 * Flow that wraps each downstream collector in a SettingChangeCollector and then collects the
 * source into it.
 */
public final class ChargingStationFlow implements j {
	public final int variant;
	public final s1_2 source;
	public final HomeChargingStationRepository transform;

	public ChargingStationFlow(s1_2 source, HomeChargingStationRepository transform, int variant) {
		this.variant = variant;
		this.source = source;
		this.transform = transform;
	}

	@Override
	public final Object collect(k_2 flowCollector, Continuation continuation) {
		// The variant selects the mode the collector is created with
		SettingChangeCollector listener;
		// Only variant 0 selects mode 0. Every other value, including negatives, selects mode 1.
		switch (this.variant) {
			case 0:
				listener = new SettingChangeCollector(flowCollector, this.transform, 0);
				break;
			default:
				listener = new SettingChangeCollector(flowCollector, this.transform, 1);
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
