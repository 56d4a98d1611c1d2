/*
 * Draws the top strip of a bottom sheet: a full-width column with only its top corners rounded, a
 * small centered handle bar, then a row of caller content followed, when onClose is given, by a
 * close button. The row uses SpaceBetween, so the content sits at the start and the close button
 * is pushed to the end. When onClose is null, the row holds only the content.
 */
package app.compose.lambdas4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import app.theme.AppColors
import app.ui.common.HSpacer
import app.ui.components.clickableOnce
import dk.brarono.okbilistkit.R

@Composable
internal fun FrontPageBottomSheetHeader(
    onClose: (() -> Unit)?,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    // Round12 is copied at the clip with zero-size bottom corners, so only the top edge is
    // rounded.
    val shape = AppTheme.shapes.Round12

    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(20.dp)
            .clip(shape.copy(bottomStart = CornerSize(0.dp), bottomEnd = CornerSize(0.dp)))
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The handle is a fixed 36x5dp rounded bar, centered by align even though the column
        // aligns its children to the start.
        Box(
            Modifier
                .padding(top = 6.dp)
                .width(36.dp)
                .height(5.dp)
                .background(AppColors.handleColor, AppTheme.shapes.Round12)
                .align(Alignment.CenterHorizontally)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 1.dp, start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            content()

            // A null onClose removes both the 16dp spacer and the button, not just the button.
            if (onClose != null) {
                HSpacer(16.dp, null)

                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(AppTheme.shapes.Round12)
                        .clickableOnce(onClick = onClose, indication = ripple()),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_bottomsheet_close),
                        contentDescription = ""
                    )
                }
            }
        }
    }
}
