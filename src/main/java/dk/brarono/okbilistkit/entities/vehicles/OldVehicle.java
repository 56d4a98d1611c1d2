/*
 * Serializable vehicle record whose id and wash configuration are fixed after construction.
 */
package dk.brarono.okbilistkit.entities.vehicles;

import com.google.gson.annotations.SerializedName;

import dk.brarono.okdevicekit.entities.VehicleWashConfiguration;

import java.io.Serializable;
import java.util.UUID;

public class OldVehicle implements Serializable {
	@SerializedName("id")
	private final String id;

	@SerializedName("washConfiguration")
	private final VehicleWashConfiguration washConfiguration;

	/**
	 * A fresh vehicle gets a random UUID string as its id and a wash configuration built with
	 * false.
	 */
	public OldVehicle() {
		this.id = UUID.randomUUID().toString();
		this.washConfiguration = new VehicleWashConfiguration(false);
	}

	public String getId() {
		return id;
	}

	public VehicleWashConfiguration getWashConfiguration() {
		return washConfiguration;
	}

	/**
	 * Copies only the id from the given vehicle, so the result keeps that identity with the new
	 * wash configuration; a null vehicle throws NullPointerException.
	 */
	public OldVehicle(OldVehicle vehicle, VehicleWashConfiguration washConfiguration) {
		this.id = vehicle.id;
		this.washConfiguration = washConfiguration;
	}
}
