/*
 * Dagger factory for FakeParkingRequestComponent that combines a registered payment method
 * component and a vehicles component taken from two raw providers. create() stores the providers;
 * get() resolves both and passes them to newInstance, which can also be called directly.
 */
package dk.brarono.okbilistkit.fake_api.parking;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

public final class FakeParkingRequestComponent_Factory implements Factory {
	/**
	 * Must yield a RegisteredPaymentMethodComponentInterface, because get() casts its result to
	 * that type.
	 */
	private final Factory registeredPaymentMethodComponentProvider;

	/**
	 * Must yield a VehiclesComponentInterface, for the same cast in get().
	 */
	private final Factory vehiclesComponentProvider;

	private FakeParkingRequestComponent_Factory(Factory registeredPaymentMethodComponentProvider, Factory vehiclesComponentProvider) {
		this.registeredPaymentMethodComponentProvider = registeredPaymentMethodComponentProvider;
		this.vehiclesComponentProvider = vehiclesComponentProvider;
	}

	/**
	 * Resolves the payment provider before the vehicles provider and builds a new component on
	 * every call.
	 */
	@Override
	public FakeParkingRequestComponent get() {
		return newInstance((RegisteredPaymentMethodComponentInterface) registeredPaymentMethodComponentProvider.get(), (VehiclesComponentInterface) vehiclesComponentProvider.get());
	}

	public static FakeParkingRequestComponent_Factory create(Factory registeredPaymentMethodComponentProvider, Factory vehiclesComponentProvider) {
		return new FakeParkingRequestComponent_Factory(registeredPaymentMethodComponentProvider, vehiclesComponentProvider);
	}

	public static FakeParkingRequestComponent newInstance(RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent, VehiclesComponentInterface vehiclesComponent) {
		return new FakeParkingRequestComponent(registeredPaymentMethodComponent, vehiclesComponent);
	}
}
