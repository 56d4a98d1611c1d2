package eu.quamera.pia.utils

/** Text helpers of the card-entry SDK. */
object StringUtils {
    /**
     * The content without the spaces and dashes the input pattern puts between digit groups, so
     * "4571 0000 0000 0001" gives "4571000000000001"; null gives "".
     */
    @JvmStatic
    fun cleanPatternFromContent(text: String?): String {
        if (text == null) {
            return ""
        }
        return text.replace(" ", "").replace("-", "")
    }
}
