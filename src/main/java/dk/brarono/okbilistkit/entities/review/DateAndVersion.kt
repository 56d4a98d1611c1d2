/*
 * Gson-mapped pair of a date and an integer version code.
 */
package dk.brarono.okbilistkit.entities.review

import com.google.gson.annotations.SerializedName

import java.util.Date

data class DateAndVersion(
    @SerializedName("date")
    val date: Date,
    @SerializedName("versionCode")
    val versionCode: Int,
)
