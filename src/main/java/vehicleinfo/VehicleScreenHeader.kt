/*
 * Draws a one-row header: a back icon button on the left, a centered title that animates when its
 * text changes, and an underlined text button on the right. The back button's measured pixel width
 * is kept in state and used as the right button's minimum width, so both sides start out equally
 * wide and the weighted middle keeps the title centered. The first frame uses a width of 0 until
 * the measurement arrives and triggers a recomposition.
 */
package vehicleinfo

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R

/**
 * The painter and subtitle defaults are read from resources during composition. onEditClick
 * defaults to a no-op, so the button still shows but does nothing.
 */
@Composable
fun VehicleScreenHeader(
    title: String,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(id = R.drawable.icon_navbar_back),
    subtitle: String = stringResource(id = dk.ok.android.obrono.R.string.edit),
    onEditClick: () -> Unit = {}
) {
        val density = LocalDensity.current
        // Holds the back-button box width in pixels, not the title's width. remember keeps the
        // value across recompositions, and writing it from onSizeChanged recomposes the right
        // button.
        var titleWidth by remember { mutableIntStateOf(0) }

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .onSizeChanged { size ->
                        titleWidth = size.width
                    },
                contentAlignment = Alignment.CenterStart
            ) {
                IconButton(onClick = onBackPressed, modifier = Modifier) {
                    Icon(painter = painter, contentDescription = null)
                }
            }
            // weight(1f) gives the title all the space left after both sides are measured, so the
            // title is centered only while the sides are equally wide.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The title string is the target state, so a new value animates in with the
                // default transition instead of swapping instantly.
                AnimatedContent(title) { text ->
                    Column {
                        Text(
                            modifier = Modifier,
                            text = text,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            AnimatedContent(
                false,
                modifier = Modifier
            ) {
               Button(
                    onClick = { onEditClick() },
                    modifier = Modifier.widthIn(min = with(density) { titleWidth.toDp() }),
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    )
                ) {
                    Text(
                        text = subtitle,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
        }
}
