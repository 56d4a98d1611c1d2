/*
 * Holds optional address parts decoded with kotlinx.serialization. The JSON keys postalCode and
 * konceptAnlaeg map to zipcode and okStationId, and number is decoded through
 * AddressNumberSerializer. The street and formattedAddress strings are rebuilt from these parts on
 * each read.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EVAddress(
    val city: String? = null,
    @SerialName("postalCode")
    val zipcode: String? = null,
    val road: String? = null,
    @Serializable(with = AddressNumberSerializer::class)
    val number: String? = null,
    val letter: String? = null,
    @SerialName("konceptAnlaeg")
    val okStationId: Int? = null
) {
    /**
     * Formatted road with number and letter
     */
    val street: String get() {
        val sb = StringBuilder()

        // Number and letter are added only when road is non-null; road "Main", number "5" and
        // letter "B" give "Main 5B", with no space before the letter.
        road?.let {
            sb.append(it)

            number?.let { num ->
                sb.append(" ")
                sb.append(num)
            }

            letter?.let { lt ->
                sb.append(lt)
            }
        }

        return sb.toString().trim()
    }

    /**
     * Formatted address with road, number, postal code and city
     */
    val formattedAddress
        get() = listOf(
            listOf(road, number).filterNotNull().joinToString(" "),
            listOf(zipcode, city).filterNotNull().joinToString(" ")
        )
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(", ")

    companion object {

        // An extension declared in the companion, so callers must import it; it replaces road,
        // number and letter and keeps the other fields.
        fun EVAddress.withTestRoad() = copy(
            road = "Test Road",
            number = "123",
            letter = "A"
        )
    }
}
