package shape.dk.okbil.pages.user_consent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetWithHandleContent
import app.ui.components.ButtonComponents
import app.ui.components.OKGrayButton
import dk.brarono.okbilistkit.R
import app.ui.common.VSpacer
import app.bindingadapters.OkThemeAccess

/**
 * isLoading disables both buttons and shows the spinner on Accept, so a pending request can't be
 * started twice. The callbacks default to no-ops so previews can build the sheet without handlers.
 */
@Composable
fun UserConsentNoticeContent(
    isLoading: Boolean,
    onLater: () -> Unit = {},
    onAccept: () -> Unit = {},
) {
    BottomSheetWithHandleContent(
        onClose = onAccept,
        showContent = { _ ->
            Column(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 80.dp,
                        end = 24.dp,
                        bottom = 44.dp,
                    )
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.automatic_camera_parking_graphic),
                    contentDescription = "Update consent icon",
                )
                VSpacer(44.dp)
                Text(
                    text = stringResource(dk.ok.android.obrono.R.string.camera_parking_choose_vehicle_privacy_title),
                    style = OkThemeAccess.typography.titleStyle,
                    color = OkThemeAccess.colors.Navy100,
                    textAlign = TextAlign.Center,
                )
                // The subtitle is plain text, and only the appended " read more" part carries the
                // URL link and link styling.
                val annotated = buildAnnotatedString {
                    append(stringResource(dk.ok.android.obrono.R.string.camera_parking_choose_vehicle_privacy_subtitle))

                    // A LinkAnnotation.Url with no listener is opened through the platform URI
                    // handler when tapped inside BasicText.
                    withLink(
                        LinkAnnotation.Url(
                            url = stringResource(R.string.consentdialog_url),
                        ),
                    ) {
                        withStyle(
                            SpanStyle(
                                fontStyle = OkThemeAccess.typography.linkStyle.fontStyle,
                                color = OkThemeAccess.brandColors.primary.hintPurple,
                            ),
                        ) {
                            // The separating space sits inside the link span, so it takes the link
                            // style and tapping it also opens the URL.
                            append(' ')
                            append(stringResource(dk.ok.android.obrono.R.string.read_more))
                        }
                    }
                }
                VSpacer(8.dp)

                BasicText(
                    text = annotated,
                    style = OkThemeAccess.typography.bodyStyle.copy(
                        color = OkThemeAccess.colors.Indigo100,
                        textAlign = TextAlign.Center,
                    ),
                )
                VSpacer(60.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(13.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both buttons use weight(1f), so they split the row width equally after the
                    // 13.dp gap.
                    OKGrayButton(
                        modifier = Modifier
                            .weight(1f),
                        text = stringResource(dk.ok.android.obrono.R.string.later),
                        onClick = onLater,
                        enabled = !isLoading,
                    )

                    ButtonComponents.greenButtonWithText(
                        text = stringResource(dk.ok.android.obrono.R.string.accept),
                        modifier = Modifier
                            .weight(1f),
                        onClick = onAccept,
                        enabled = !isLoading,
                        showLoading = isLoading
                    )
                }
            }
        }
    )
}

/**
 * Both callbacks keep their no-op defaults here, so the buttons do nothing in the preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun UserConsentNotice_Preview() {
    UserConsentNoticeContent(
        isLoading = false
    )
}
