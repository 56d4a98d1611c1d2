/*
 * Decodes each JSON object into one BrareRixAppSheetElement subtype, chosen by the object's
 * sheetElementType field. Four type strings map to four subtype serializers. Anything else throws
 * IllegalArgumentException, including a missing field, since get then returns null and
 * null.toString() gives the text null.
 */
package app.brarerix.serializers

import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Matching is exact and case-sensitive on the quoted text: "twoTexts" in JSON becomes the string
 * "\"twoTexts\"" and picks the fourth branch, while a numeric field such as 5 becomes "5" and
 * throws.
 */
object BrareRixAppSheetElementSerializer: JsonContentPolymorphicSerializer<BrareRixAppSheetElement>(BrareRixAppSheetElement::class){
    // The JSON primitive's string form keeps its quotes, hence the quoted keys.
    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject.get("sheetElementType").toString()) {
        "\"singleLineButton\"" -> BrareRixAppSheetElement.BrareRixSingleLineButton.serializer()
        "\"titledImage\"" -> BrareRixAppSheetElement.BrareRixTextTitledImage.serializer()
        "\"textAndButton\"" -> BrareRixAppSheetElement.BrareRixTextAndButtonAppSheetElement.serializer()
        "\"twoTexts\"" -> BrareRixAppSheetElement.BrareRixTwoTextsAppSheetElement.serializer()
        else -> throw IllegalArgumentException()
    }
}
