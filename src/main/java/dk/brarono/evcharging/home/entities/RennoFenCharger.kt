/*
 * Holds a charger's serializable description and derives two views from it: access from autoStart,
 * and status from the first connector. The picture field is transient, so it is dropped when the
 * object is serialized and comes back null after decoding. The companion builds random sample
 * chargers.
 */
package dk.brarono.evcharging.home.entities

import android.graphics.Bitmap
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.UUID
import kotlin.random.Random

/**
 * The id is read and written under the key "csIdentifier"; every other field keeps its property
 * name.
 */
@Serializable
data class RennoFenCharger(
        @SerialName("csIdentifier") val id: EVIdentifier,
        val name: String? = null,
        val address: String? = null,
        val serialNumber: String? = null,
        val model: String? = null,
        val firmwareVersion: String? = null,
        val vendor: String? = null,
        val vendorName: VendorName,
        val autoStart: Boolean = false,
        val connectors: List<RennoFenConnector> = emptyList(),
        @Transient val picture: Bitmap? = null,
) {

    /**
     * A charger that starts by itself (autoStart) is always unlocked; any other is always locked.
     */
    fun getChargerAccess(): RennoFenChargerAccess =
        if (autoStart) RennoFenChargerAccess.alwaysUnlocked else RennoFenChargerAccess.alwaysLocked

    /**
     * The first connector's status; a charger without connectors reports unknown.
     */
    val status: EVChargingStatus.ConnectorStatus
        get() = connectors.firstOrNull()?.status ?: EVChargingStatus.ConnectorStatus.unknown

    companion object {
        fun createRandom(): RennoFenCharger {
            // The first eight characters of a UUID string are hex digits with no hyphen, e.g.
            // "3f2a9c1b"; the same value is reused in name and address so they match the id.
            val randomId = UUID.randomUUID().toString().take(8)
            // The nextInt upper bounds are exclusive, so the model number is only 1 or 2 and the
            // serial number runs 0 to 9998; the single connector is given id 1.
            return RennoFenCharger(
                    id = EVIdentifier(randomId),
                    name = "Charger - $randomId",
                    address = "Address - $randomId",
                    serialNumber = "SerialNumber - ${Random.nextInt(9999)}",
                    model = "Model - ${Random.nextInt(1, 3)}",
                    firmwareVersion = "FirmwareVersion - ${Random.nextInt(1, 10)}",
                    vendor = "Vendor - ${Random.nextInt(1, 10)}",
                    vendorName = VendorName.entries.random(),
                    autoStart = Random.nextBoolean(),
                    connectors = listOf(RennoFenConnector.createRandom().copy(connectorId = 1)),
            )
        }
    }
}
