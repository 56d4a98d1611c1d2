package resources

import androidx.annotation.StringRes

/** Looks up the app's string resources for code that holds no Context. */
interface ResourceProvider {
    fun getString(@StringRes stringId: Int): String

    /** The string with [formatArgs] filled into its placeholders. */
    fun getFormattedString(@StringRes stringId: Int, vararg formatArgs: Any?): String
}
