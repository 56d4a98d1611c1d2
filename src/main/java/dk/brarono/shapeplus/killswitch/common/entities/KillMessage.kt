/*
 * Message carried by an engaged kill switch; title and message default empty, link fields null.
 */
package dk.brarono.shapeplus.killswitch.common.entities

data class KillMessage(val title: String = "",
                       val message: String = "",
                       val linkURL: String? = null,
                       val linkText: String? = null,
                       val context: String? = null)
