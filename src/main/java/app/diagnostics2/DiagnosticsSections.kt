package app.diagnostics2

import app.factory2.ComponentFactory
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingDebugPageComponent

/**
 * The rows of the diagnostics report's tables, one map per table, kept for the process: each
 * render writes its keys again, so a value replaces the last one and the rows keep their first
 * order. A section's heading reads its map first, which creates it.
 */
object ServiceTimeRows {
    @JvmField
    val rows: MutableMap<String, String> = LinkedHashMap()
}

/** The app state table's rows (see [ServiceTimeRows]). */
object AppStateRows {
    @JvmField
    val rows: MutableMap<String, String> = LinkedHashMap()
}

/** The device table's rows (see [ServiceTimeRows]). */
object DeviceInfoRows {
    @JvmField
    val rows: MutableMap<String, String> = LinkedHashMap()
}

/** The location services table's rows (see [ServiceTimeRows]). */
object LocationInfoRows {
    @JvmField
    val rows: MutableMap<String, String> = LinkedHashMap()
}

/** The parking section's rows (see [ServiceTimeRows]). */
object ParkingSection {
    @JvmField
    val rows: MutableMap<String, String> = LinkedHashMap()
}

/**
 * The report's EV charging section: one debug page component over the app's EV charging
 * component, whose caches the section reads, and the JSON dump of each cache by its name.
 */
object EvChargingRepository {
    val repositoryHolder: EVChargingDebugPageComponent by lazy {
        EVChargingDebugPageComponent(ComponentFactory.evCharging.value)
    }

    @JvmField
    val cacheDumps: MutableMap<String, String> = LinkedHashMap()

    fun repository(): EVChargingDebugPageComponent = repositoryHolder
}
