package app.assistance2

import android.os.Parcelable
import androidx.navigation3.runtime.NavKey
import kotlinx.parcelize.Parcelize

/**
 * Destinations of the assistance tab's navigation. Parcelable, so the back stack kept in the
 * SavedStateHandle survives process recreation.
 */
sealed interface AssistanceRoute : NavKey, Parcelable {
    /** The assistance page: FAQ cards and tips and guides. */
    @Parcelize
    data object Main : AssistanceRoute

    /** The full list of frequently asked questions ("see all"). */
    @Parcelize
    data object Faq : AssistanceRoute

    /** A guide's details, opened from the assistance page. */
    @Parcelize
    data object GuideDetails : AssistanceRoute
}
