/*
 * Launch constant recording previous and updated version strings, with String helpers for reading
 * version numbers.
 */
package app.launch

data class AppUpdated(
    val previousVersion: String,
    val updatedVersion: String,
) : LaunchConstants() {

    override fun toString() = "Updated(previousVersion=$previousVersion, updatedVersion=$updatedVersion)"

    companion object {

        /**
         * Parses the text before the first dot: "3.1.4" gives 3, "12" gives 12, and "beta" gives
         * 0.
         */
        fun String.majorVersion(): Int {
            return substringBefore(".")
                .toIntOrNull() ?: 0
        }

        /**
         * Cuts at the first character that is neither a digit nor a dot: "2.10-rc1" gives "2.10".
         */
        fun String.numericPrefix(): String {
            for ((index, c) in this.withIndex()) {
                if (!c.isDigit() && c != '.') {
                    return substring(0, index)
                }
            }
            return this
        }
    }
}
