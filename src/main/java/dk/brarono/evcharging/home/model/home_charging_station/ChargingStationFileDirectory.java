/*
 * Captures a Context's app-private files directory once, at construction, and exposes it as a
 * read-only field.
 */
package dk.brarono.evcharging.home.model.home_charging_station;

import android.content.Context;

import java.io.File;

public final class ChargingStationFileDirectory {
	public final File filesDir;

	public ChargingStationFileDirectory(Context context) {
		this.filesDir = context.getFilesDir();
	}
}
