/*
 * Wraps caller content in a clickable Material card of fixed size, 188 by 213 dp, with 12 dp
 * rounded corners and 3 dp elevation. When `checked` is true a white border is added. When a
 * background painter is given, it is stretched beneath the content.
 */
package app.compose.lambdas5

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

object PromotionCardContainer {

    @SuppressLint("ComposableNaming")
    @Composable
    fun showServiceCard(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true,
        checked: Boolean = true,
        containerColor: Color = ThemeColors.White,
        backgroundImage: Painter? = null,
        content: @Composable () -> Unit,
    ) {
        Card(
            onClick = onClick,
            modifier = if (checked) {
                modifier
                    .width(188.dp)
                    .height(213.dp)
                    .border(4.dp, ThemeColors.White, RoundedCornerShape(12.dp))
            } else {
                modifier
                    .width(188.dp)
                    .height(213.dp)
            },
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
            backgroundColor = containerColor,
            elevation = 3.dp
        ) {
            // Without an image, the content sits directly on `containerColor`.
            if (backgroundImage != null) {
                // The Box draws its children in order, so the image is painted first and the
                // content lies on top of it.
                Box {
                    // `FillBounds` stretches the image to the card's size and ignores its aspect
                    // ratio. The clip matches the card's corners. A null `contentDescription`
                    // leaves the image undescribed for accessibility services.
                    Image(
                        painter = backgroundImage,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = null
                    )

                    content()
                }
            } else {
                content()
            }
        }
    }
}
