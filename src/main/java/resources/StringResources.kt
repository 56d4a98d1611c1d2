package resources

import app.bindings.AppContext

/**
 * Reads one of the app's strings without a Context at hand. [expression] names the call in the
 * exception thrown when the string is missing (the same helper as ChargerUtils.newStringResource).
 */
object StringResources {
    @JvmStatic
    fun getString(resId: Int, expression: String): String {
        val string: String? = AppContext.getContext().getString(resId)
        return string ?: throw NullPointerException("$expression must not be null")
    }
}
