/*
 * Builds a bottom sheet frame: a header strip with top-rounded corners, a centered drag handle,
 * caller content and an optional close button, plus a container that lays that header over the
 * sheet's body. BottomSheetWithHandleContent stacks the body and a transparent BottomSheetHeader
 * in one Box, measures the header through onSizeChanged, converts its pixel height to dp and keeps
 * it in remembered state. The body lambda receives that height on each recomposition, so it can
 * place itself below the header; the value starts at zero and updates after the header's first
 * layout.
 */
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.theme.AppShapes
import app.ui.common.HSpacer
import app.ui.components.clickableOnce

import dk.brarono.okbilistkit.R

@Composable
@JvmName("BottomSheetHeader")
fun BottomSheetHeader(
    onClose: (() -> Unit)?,
    color: Color,
    modifier: Modifier,
    content: @Composable () -> Unit
){
    // Round12 with its bottom corners set to zero rounds only the top, and clipping before
    // background keeps the fill inside that shape.
    Column(
        modifier =
        modifier
            .fillMaxWidth()
            .heightIn(min = 20.dp)
            .clip(AppShapes.Round12.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)))
            .background(color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Drag handle, 36 by 5 dp, centered horizontally above the header row.
        Box(
            Modifier
                .padding(top = 6.dp)
                .width(36.dp)
                .height(5.dp)
                .background(AppColors.handleColor, AppShapes.Round12)
                .align(Alignment.CenterHorizontally)
        )

        // SpaceBetween puts the caller content at the start and the close button at the end.
        Row(
            Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 1.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            content = {
                content()
                if (onClose != null) {
                    // Guarantees at least 16 dp between the content and the close button when the
                    // content fills the row.
                    HSpacer(16.dp)
                    // Clipping the 30 dp tap target to Round12 keeps the ripple inside rounded
                    // corners.
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(AppShapes.Round12)
                            .clickableOnce(indication = ripple(), onClick = onClose),
                        contentAlignment = Alignment.Center
                    ){
                        Image(
                            painter = painterResource(id = R.drawable.icon_bottomsheet_close),
                            contentDescription = ""
                        )
                    }
                }
            }
        )
    }
}

@Composable
fun BottomSheetWithHandleContent(
    onClose: (() -> Unit)?,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    content: @Composable ColumnScope.(headerHeight: Dp) -> Unit
){
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ){
        // Holds 0.dp until the header is first measured, so the body's first composition receives
        // no offset.
        val headerHeight = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // Composed before the header inside the Box, so the header is drawn on top of the body.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            content.invoke(this, headerHeight.value)
        }

        // Keeps the measured header height in dp so the content can offset itself below the header
        val onHeaderSizeChanged = remember(density) {
            { size: IntSize -> headerHeight.value = with(density) { size.height.toDp() } }
        }

        // A transparent background lets the body show through, and its measured size feeds
        // headerHeight.
        BottomSheetHeader(
            onClose = onClose,
            color = Color.Transparent,
            modifier = Modifier.onSizeChanged(onHeaderSizeChanged),
            content = header
        )
    }
}
