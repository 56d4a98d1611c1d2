/*
 * Maps a JSON object of the form {"rawValue": n} to one of two CardBadge constants by comparing n
 * with each constant's rawValue. An empty object or an unmatched number yields null.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import dk.brarono.okbilistkit.entities.state.CardBadge
import java.lang.reflect.Type

class CardBadgeTypeDeserializer : JsonDeserializer<CardBadge> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CardBadge? {
        // The !! makes a null element throw here, and a non-empty object is read through its
        // rawValue key.
        val jsonObj = json!!.asJsonObject
        val n = if (json.asJsonObject.size() > 0) jsonObj["rawValue"].asInt else null
        if (n != null) {
            when (n) {
                CardBadge.giftcard.rawValue -> return CardBadge.giftcard
                CardBadge.newAddedCard.rawValue -> return CardBadge.newAddedCard
            }
        }
        return null
    }
}
