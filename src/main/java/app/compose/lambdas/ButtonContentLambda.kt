package app.compose.lambdas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.OKThemeLocals

/**
 * The content of the swipe confirm button's end card: a spinner while [loading] (the purchase
 * runs after a completed swipe), else [icon]. Both are centred in the card and tinted like the
 * swipe handle's arrow.
 */
@Suppress("UNCHECKED_CAST")
class ButtonContentLambda(val isEnabled: Boolean, val loading: Boolean, val boxScope: BoxScope, val icon: ImageVector) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val tint = OKThemeLocals.LocalOkCviColors.current.iconColor
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (loading) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = tint, strokeWidth = 2.dp)
                } else {
                    Icon(icon, contentDescription = null, modifier = Modifier.padding(11.dp), tint = tint)
                }
            }
        }
        // A composable lambda runs as a (Composer, Int) function
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
