/*
 * Shows a modal confirmation dialog with an optional icon, a title, a centered subtitle and two
 * text buttons, all colored from OKTheme. ComposeActionDialog builds the layout inside a Dialog
 * window. It fills each button by passing that button's title to a slot composable, which defaults
 * to ComposeActionDialogDeclineText or ComposeActionDialogConfirmText. The header image comes from
 * ComposeActionDialogErrorHeader and is drawn only when an icon resource is given. Tapping a
 * button only runs its callback, so the dialog stays on screen until the caller stops composing
 * it.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

/**
 * Passing icon = null drops both the header image and the spacer below it. The slot parameters let
 * a caller restyle a button label while still receiving the matching title string.
 */
@Composable
fun ComposeActionDialog(
    title: String,
    subTitle: String,
    declineTitle: String,
    declineContent: @Composable (String) -> Unit = { ComposeActionDialogDeclineText(it) },
    confirmTitle: String,
    confirmContent: @Composable (String) -> Unit = { ComposeActionDialogConfirmText(it) },
    isCancelable: Boolean,
    hasBadge: Boolean = false,
    showBadge: Boolean = true,
    @DrawableRes icon: Int? = R.drawable.icon_general_dialog_fail,
    declineCallback: () -> Unit,
    confirmCallback: () -> Unit,
    // By default dismiss requests such as a back press or a tap outside do nothing, so the dialog
    // stays until the caller stops composing it.
    onDismissRequest: () -> Unit = {},
    properties: DialogProperties = DialogProperties(),
) {
    // properties goes straight to the Dialog window, so the caller decides whether back presses or
    // outside taps send dismiss requests at all.
    Dialog(
        onDismissRequest = { onDismissRequest() }, properties = properties) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = OKTheme.colors.dialogBg,
            border = BorderStroke(1.dp, color = OKTheme.colors.semantic.BorderColorSubtle),
            elevation = 8.dp
        ) {
                // The background is applied before the padding, so the padded area is filled too.
                // PaddingValues takes start, top, end and bottom, which gives 16dp on the left and
                // top, none on the right and 28dp below the buttons.
                Column(
                    modifier = Modifier.wrapContentSize().wrapContentHeight().background(
                        OKTheme.colors.primary.backgroundSecondary,
                    ).padding(PaddingValues(16.dp, 16.dp, 0.dp, 28.dp)),
                ) {
                    if (icon != null) {
                        ComposeActionDialogErrorHeader(icon)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    Column(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                        ){
                            Text(title, style = OKTheme.cviTypography.h4, color = OKTheme.colors.primary.onSurfacePrimary)

                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // wrapContentSize with unbounded set to false centers the subtitle in the
                        // available width without letting it grow past that width.
                        // TextAlign.Center also centers each line when the text wraps.
                        Row(Modifier.wrapContentSize(Alignment.Center,false)){
                            Text(subTitle, style = OKTheme.cviTypography.h7, color = OKTheme.colors.primary.onPrimaryMuted, textAlign = TextAlign.Center)

                        }



                    Spacer(modifier = Modifier.height(24.dp))
                        // SpaceEvenly splits the leftover width into three equal gaps. In a 300dp
                        // row with two 80dp buttons, each gap is 140/3, about 46.7dp.
                        Row(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                horizontalArrangement = Arrangement.SpaceEvenly
                        ){

                            // In left-to-right layouts, decline sits to the left of confirm.
                            TextButton(onClick = { declineCallback() }) { declineContent(declineTitle) }
                            TextButton(onClick = { confirmCallback() }) { confirmContent(confirmTitle) }
                        }

                }
        }
    }
}

/**
 * The two default label composables differ only in their text color.
 */
@Composable
fun ComposeActionDialogConfirmText(string: String) {
    Text(string, color = OKTheme.colors.primary.onPrimaryMuted, style = OKTheme.cviTypography.actionText, textAlign = TextAlign.Center)
}

@Composable
fun ComposeActionDialogDeclineText(string: String) {
    Text(string, color = OKTheme.colors.semantic.Slate, style = OKTheme.cviTypography.actionText, textAlign = TextAlign.Center)
}

@Composable
fun ComposeActionDialogErrorHeader(@DrawableRes icon : Int) {
    Box(
            modifier = Modifier
                    .wrapContentSize(Alignment.Center)) {
        // ContentScale.Fit scales the drawable to fit inside the 44dp box while keeping its aspect
        // ratio, so a non-square icon leaves empty space on one axis.
        Image(
                painter = painterResource(id = icon),
                contentDescription ="HomeChargingLogo",
                modifier = Modifier.size(44.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
        )
    }
}
