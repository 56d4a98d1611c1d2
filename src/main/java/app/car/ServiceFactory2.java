/*
 * Supplies a new EvChargingTemplateHelper for the car context when index is 0. For any other index
 * it returns the car context's AppManager service.
 */
package app.car;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;

import app.evcharging.overview.EvChargingTemplateHelper;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({"AssignedValueIsNeverRead", "SameParameterValue", "BlockingMethodInNonBlockingContext"})
public final class ServiceFactory2 implements Function0 {
	public final CarContext carContext;
	public final int index;

	public ServiceFactory2(CarContext carContext, int index) {
		this.index = index;
		this.carContext = carContext;
	}

	@Override
	public final Object invoke() {
		switch (this.index) {
			case 0:
				return new EvChargingTemplateHelper(this.carContext);
			default:
				return this.carContext.getCarService(AppManager.class);
		}
	}
}
