/*
 * Gson-mapped record of past review prompts plus the app's launch count.
 */
package dk.brarono.okbilistkit.entities.review

import com.google.gson.annotations.SerializedName

data class AppStoreReviewPromptHistory(
    @SerializedName("history")
    val history: List<DateAndVersion>,
    @SerializedName("appLaunchCount")
    val appLaunchCount: Int,
)
