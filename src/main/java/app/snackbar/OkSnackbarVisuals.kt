/*
 * Carries a Material3 snackbar's content plus a subtitle, an icon resource and a click callback,
 * with no action label and no dismiss action.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import unnamed.ComposeHelpers

class OkSnackbarVisuals(
    override val message: String,
    val subtitle: String?,
    val iconRes: Int,
    override val duration: SnackbarDuration,
    val onClick: () -> Unit
) : SnackbarVisuals {

    /**
     * Returning null means the snackbar shows no action button.
     */
    override val actionLabel: String?
        get() = null

    override val withDismissAction: Boolean
        get() = false

    /**
     * onClick is compared with its own equals, so two separately created lambdas make otherwise
     * identical visuals unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OkSnackbarVisuals) return false

        if (message != other.message) return false
        if (subtitle != other.subtitle) return false
        if (iconRes != other.iconRes) return false
        if (duration != other.duration) return false
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + iconRes
        // withDismissAction is always false, so this term is constant and hashing stays consistent
        // with equals, which skips it.
        result = 31 * result + withDismissAction.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun toString(): String {
        // withDismissAction is written as a literal false, matching its getter.
        return ComposeHelpers.builderWithFiveStrings("OkSnackbarVisuals(message=", message, ", subtitle=", subtitle, ", iconRes=")
            .append(iconRes)
            .append(", withDismissAction=")
            .append(false)
            .append(", duration=")
            .append(duration)
            .append(", onClick=")
            .append(onClick)
            .append(")")
            .toString()
    }
}
