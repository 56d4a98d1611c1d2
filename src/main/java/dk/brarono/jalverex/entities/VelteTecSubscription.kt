/*
 * Models a subscription record whose JSON field names are mapped to properties through Gson
 * SerializedName annotations, and implements SharedVelteTecSubscriptionInfo for the text fields.
 * The two validity dates arrive as strings and are converted to Date values each time startDate or
 * endDate is read. A companion factory builds lists of sample instances.
 */
package dk.brarono.jalverex.entities

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.time.Duration.Companion.days

@Serializable
data class VelteTecSubscription(
    @SerializedName("FriVaskNummerplade")
    override var vehicleRegistrationNumber: String,
    @SerializedName("FriVaskAbonnementTekst")
    override var title: String,
    @SerializedName("FriVaskAbonnementBeskrivelse")
    override var description: String,
    @SerializedName("FriVaskAbonnementBeskrivelseOverskrift")
    override var descriptionTitle: String,
    @SerializedName("FriVaskAbonnementBeskrivelseBemaerkning")
    override var descriptionRemark: String,
    @SerializedName("ErFriVaskAbonnementAktivt")
    val isActive: Boolean,

    @SerializedName("FriVaskAbonnementGyldigtFradato")
    val rawStartDate: String,
    @SerializedName("FriVaskAbonnementGyldigtTildato")
    private val _endDate: String,
) : SharedVelteTecSubscriptionInfo {

    /**
     * Recomputed from rawStartDate through nd_2 on every read; no converted value is stored.
     */
    val startDate: Date
        get() = nd_2.w(rawStartDate)

    /**
     * Converts the private _endDate string on every read, so callers only see the Date form.
     */
    val endDate: Date
        get() = nd_2.x(_endDate)

    companion object {
        // Builds count items; zero gives an empty list and a negative count makes List throw. Even
        // indexes are active, so index 0 is active and index 1 is not. Plate numbers append the
        // index, e.g. index 12 gives "AB12312".
        fun mockVelteTecList(count: Int): List<VelteTecSubscription> {
            val currentDate = Date()
            // 30 days is 2,592,000,000 ms, so each item is valid from 30 days before to 30 days
            // after now, formatted in the default time zone.
            val thirtyDaysMillis = 30.days.inWholeMilliseconds

            return List(count) { index ->
                VelteTecSubscription(
                    vehicleRegistrationNumber = "AB123$index",
                    title = "Fri vask abonnement #${index + 1}",
                    description = "Beskrivelse for abonnement #${index + 1}",
                    descriptionTitle = "Overskrift #${index + 1}",
                    descriptionRemark = "Bemærkning #${index + 1}",
                    isActive = index % 2 == 0,
                    rawStartDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .format(Date(currentDate.time - thirtyDaysMillis)),
                    _endDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .format(Date(currentDate.time + thirtyDaysMillis))
                )
            }
        }
    }
}
