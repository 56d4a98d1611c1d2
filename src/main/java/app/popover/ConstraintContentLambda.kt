/*
 * Draws a popover header inside a constraint layout scope: an optional image, optional text lines
 * and two optional dividers, each shown only when its flag in the header state is set. Each
 * element is bound to its own reference and placed by a constraint object, some of which take the
 * state or other references. Each run writes the recompose trigger and resets the scope before
 * building content, then compares helper hashes and may schedule the callback.
 */
package app.popover

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

internal class ConstraintContentLambda(
    private val recomposeTrigger: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val state: DaldaTraLegacyHeaderState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val titleDrawableRes = state.titleDrawableRes
        // The trigger is written on every run of this content; since the value is always Unit,
        // whether observers are invalidated depends on the policy the state was created with.
        recomposeTrigger.value = Unit
        // The hash is captured before the reset so the check at the end shows whether this pass
        // changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // All eight references are created on every pass, even for hidden elements, so
            // constraints such as the subtitle's can name the title reference whether or not the
            // title is drawn.
            val (
                title,
                subtitle,
                subsubtitle,
                smallText,
                headerImage,
                smallLightTitle,
                seperator,
                messageSeperator,
            ) =
                createRefs()
            // Header image
            if (titleDrawableRes != null &&
                titleDrawableRes != 0
            ) {
                // A null id or 0, which Android never assigns to a resource, skips the image
                // rather than passing it to painterResource.
                Image(
                    painter = painterResource(titleDrawableRes),
                    contentDescription = "Header image",
                    modifier =
                        Modifier
                            .constrainAs(headerImage, TopGapConstraints)
                            .size(100.dp, 28.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            // A null title still draws an empty Text in the title slot; the title is held to one
            // line, ellipsized, with 10 dp side padding.
            if (state.showTitle) {
                val value = state.title
                Text(
                    text = value ?: "",
                    modifier =
                        Modifier
                            .constrainAs(title, TopGapFillConstraints)
                            .padding(horizontal = 10.dp),
                    color = colorResource(state.titleTextColorRes),
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = OKTheme.cviTypography.s,
                )
            }
            if (state.showSubtitle) {
                val value = state.subtitle
                Text(
                    text = value ?: "",
                    modifier = Modifier.constrainAs(subtitle, BelowReferenceConstraints(title)),
                    color = colorResource(state.subtitleTextColorRes),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    style = OKTheme.cviTypography.s,
                )
            }
            // No color is passed here, so this text takes the Text default and the typography
            // style.
            if (state.showSubSubtitle) {
                val value = state.subSubtitle
                Text(
                    text = value ?: "",
                    modifier =
                        Modifier.constrainAs(
                            subsubtitle,
                            ConditionalBelowConstraints(state, subtitle, title),
                        ),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    style = OKTheme.cviTypography.s,
                )
            }
            // Unlike the other texts, this one uses the t style and a fixed color resource.
            if (state.showSmallTitle) {
                val value = state.smallTitle
                Text(
                    text = value ?: "",
                    modifier = Modifier.constrainAs(smallText, TopOffset18Constraints),
                    color = colorResource(R.color.ok_title_text_color),
                    fontSize = 16.sp,
                    style = OKTheme.cviTypography.t,
                )
            }
            if (state.showSmallLightTitle) {
                val value = state.smallLightTitle
                Text(
                    text = value ?: "",
                    modifier = Modifier.constrainAs(smallLightTitle, TopOffset20Constraints),
                    color = Color.White,
                    fontSize = 18.sp,
                    style = OKTheme.cviTypography.s,
                )
            }
            // isSeparatorWhite true picks R.color.white, false picks R.color.seperator_color; the
            // divider is always 1 dp thick.
            if (state.showSeperator) {
                Divider(
                    modifier =
                        Modifier.constrainAs(
                            seperator,
                            ConditionalFillConstraints(state, subtitle, title),
                        ),
                    color =
                        colorResource(
                            if (state.isSeparatorWhite) R.color.white else R.color.seperator_color,
                        ),
                    thickness = 1.dp,
                )
            }
            if (state.showMessageSeperator) {
                Divider(
                    modifier =
                        Modifier.constrainAs(
                            messageSeperator,
                            ConditionalTopConstraints(state, smallText),
                        ),
                    color = colorResource(R.color.background_divider_45),
                    thickness = 1.dp,
                )
            }
        }
        // A changed hash means this pass altered the helpers; SideEffect defers the callback until
        // the composition has been applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
