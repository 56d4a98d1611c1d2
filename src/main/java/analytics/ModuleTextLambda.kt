/*
 * Provides one of four small pieces of composable content as a two-argument function object, with
 * the boolean choosing a variant within each. Kinds 0 and 1 show a text label from one of two
 * string resources, kind 2 shows a progress spinner or a search icon, and any other kind shows an
 * arrow image. invoke builds the content and runs it at once with the composer it receives, so it
 * must be called inside an active composition.
 */
package analytics

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Small composable content lambda; [kind] selects the label, search icon or arrow variant.
 */
class ModuleTextLambda(
    private val value: Boolean,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is the composer; p2 is not read, and every kind returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // p1 is the composer; the body runs as a composable lambda invoked with it.
        val content: @Composable () -> Unit = { when (this.kind) {
            // For a given value, kinds 0 and 1 show the same string; only kind 0 also sets an
            // explicit Navy100 colour over the shared label style.
            0 -> {
                val label = stringResource(
                    if (value) R.string.onboarding_start_fuel else R.string.stander_label
                )
                val style = OKTheme.cviTypography.moduleLabel
                Text(
                    text = label,
                    color = OKTheme.appCviColors.Navy100,
                    style = style
                )
            }

            1 -> {
                val label = stringResource(
                    if (value) R.string.onboarding_start_fuel else R.string.stander_label
                )
                Text(
                    text = label,
                    style = OKTheme.cviTypography.moduleLabel
                )
            }

            // The spinner is sized at 18 dp with 1 dp padding on each side, leaving 16 dp for
            // drawing, the same size as the search icon shown when value is false.
            2 -> {
                if (value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(1.dp),
                        color = OKTheme.appCviColors.Purple100,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_search),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = OKTheme.colors.base.iconTint
                    )
                }
            }

            else -> {
                // Every kind other than 0, 1 or 2 reaches this branch, negative ones included;
                // value true turns the arrow 180 degrees.
                Image(
                    painter = painterResource(R.drawable.icon_generel_arrow_xs),
                    contentDescription = "",
                    modifier = Modifier
                        .rotate(if (value) 180f else 0f)
                        .padding(start = 2.dp, top = 0.5.dp, end = 1.5.dp)
                )
            }
        } }
        // The parameterless composable is called with the composer and an Int of change flags; 0
        // passes no change information.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p1 as Composer, 0)
        return Unit
    }
}
