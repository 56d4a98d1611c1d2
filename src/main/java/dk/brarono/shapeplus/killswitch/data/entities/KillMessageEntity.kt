/*
 * Gson-mapped kill switch response; its active flag and optional text fields become a KillMessage
 * through unwrap.
 */
package dk.brarono.shapeplus.killswitch.data.entities

import androidx.annotation.Keep
import dk.brarono.shapeplus.killswitch.common.entities.KillMessage
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class that Gson fills by reflection.
 */
@Keep
data class KillMessageEntity(
    @SerializedName("active") val active: Boolean,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("linkURL") val linkURL: String? = null,
    @SerializedName("linkText") val linkText: String? = null,
    @SerializedName("context") val context: String? = null
){
    /**
     * Null title or message become empty strings, link and context stay nullable, and active is
     * dropped.
     */
    fun unwrap(): KillMessage{
        return KillMessage(
            this.title ?: "",
            this.message ?: "",
            this.linkURL,
            this.linkText,
            this.context)
    }
}
