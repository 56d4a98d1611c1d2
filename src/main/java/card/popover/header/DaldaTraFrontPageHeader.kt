/*
 * Builds a front-page header from a DaldaTraHeaderState and draws it as a vertical stack. The
 * first overload converts the state with toSheetState, then passes the resulting flags and texts,
 * together with the original state's service icon, to the second overload. The second overload
 * places an optional icon, title, subtitle, sub-subtitle and divider in a column, each shown only
 * when its flag is set. DrawableImage renders the icon by drawing an Android drawable straight
 * onto a Compose Canvas.
 */
package card.popover.header

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bindingadapters.toSheetState
import app.ui.common.VSpacer
import kotlin.math.roundToInt
import app.popover.DaldaTraHeaderState
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun DaldaTraFrontPageHeader(headerState: DaldaTraHeaderState, modifier: Modifier = Modifier) {
    val frontPageHeaderState = headerState.toSheetState()

    // Visibility flags and texts come from the converted state, while the icon resource is read
    // from headerState directly.
    DaldaTraFrontPageHeader(
        showTitle = frontPageHeaderState.showTitle,
        title = frontPageHeaderState.title,
        showSubtitle = frontPageHeaderState.showSubtitle,
        subtitle = frontPageHeaderState.subtitle,
        subSubtitle = frontPageHeaderState.subSubtitle,
        showSubSubtitle = frontPageHeaderState.showSubSubtitle,
        showSeperator = frontPageHeaderState.showSeperator,
        serviceIconRes = headerState.serviceIconRes,
        modifier = modifier
    )
}

@Composable
fun DaldaTraFrontPageHeader(
    showTitle: Boolean,
    title: String?,
    showSubtitle: Boolean,
    subtitle: String?,
    subSubtitle: String?,
    showSubSubtitle: Boolean,
    serviceIconRes: Int?,
    showSeperator: Boolean,
    modifier: Modifier,
) {

    // animateContentSize on the column animates the header's height whenever a flag adds or
    // removes a section.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Texts are passed through orEmpty, so a true flag with a null text still lays out an
        // empty Text row.
        if (showTitle) {
            // The Box has no size of its own, so it collapses to nothing when serviceIconRes is
            // null; the icon can only appear when the title is shown.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // Service icon, if any
                if (serviceIconRes != null) {
                    DrawableImage(
                        modifier = Modifier
                            .size(54.dp)
                            .align(Alignment.Center),
                        drawableRes = serviceIconRes
                    )
                }
            }

            // The 16dp top padding sits outside animateContentSize and the 4dp vertical padding
            // inside it. The title is cut to two lines with an ellipsis.
            Text(
                text = title.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .animateContentSize()
                    .padding(vertical = 4.dp),
                color = OKTheme.appCviColors.Navy100,
                textAlign = TextAlign.Start,
                style = OKTheme.cviTypography.titleStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }

        if (showSubtitle) {
            // The subtitle gets an 8dp gap only when a title is above it; otherwise it starts
            // flush at the top.
            Text(
                text = subtitle.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (showTitle) 8.dp else 0.dp)
                    .animateContentSize(),
                color = OKTheme.appCviColors.Navy100,
                textAlign = TextAlign.Start,
                style = OKTheme.cviTypography.subtitleStyle,
            )
        }

        if (showSubSubtitle) {
            // This 8dp gap is added before the sub-subtitle whatever the other flags are.
            VSpacer(8.dp)
            Text(
                text = subSubtitle.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                color = OKTheme.appCviColors.Navy100,
                textAlign = TextAlign.Start,
                style = OKTheme.cviTypography.subtitleStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }

        if (showSeperator) {
            // Only the title and subtitle flags count here. With just the sub-subtitle and
            // separator shown, the divider sits 0dp below the sub-subtitle.
            val dividerTopPadding = if (showSubtitle || showTitle) 32.dp else 0.dp

            // Padding comes before background, so only the final 1dp strip is painted, which draws
            // a thin divider line.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dividerTopPadding)
                    .animateContentSize()
                    .height(1.dp)
                    .background(OKTheme.colors.appColors.divider),
            )
        }
    }
}


@Composable
fun DrawableImage(modifier: Modifier, @DrawableRes drawableRes: Int) {
    val context = LocalContext.current
    // If the drawable can't be resolved, the function returns before creating the Canvas, so
    // nothing is drawn.
    val drawable = AppCompatResources.getDrawable(context, drawableRes) ?: return
    Canvas(modifier = modifier) {
        // Stretch the drawable over the canvas and draw it natively
        drawIntoCanvas { canvas ->
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            drawable.draw(canvas.nativeCanvas)
        }
    }
}
