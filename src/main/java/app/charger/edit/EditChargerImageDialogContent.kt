/*
 * Draws a photo-action menu inside a rounded, elevated card, with a title, a take-photo row, an
 * import-from-library row and, only when hasPhoto is true, a delete row. Each tappable row
 * forwards its click straight to the matching callback, and the composable keeps no state of its
 * own. Because of that, the caller decides whether a tap also closes the dialog. One-dp dividers
 * sit between the title and each row as separate children of a single column.
 */
package app.charger.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R

/**
 * The four parameters are the whole contract: the three lambdas only run on taps, and hasPhoto
 * decides whether the fourth row exists.
 */
@Composable
fun EditChargerImageDialogContent(
    onTakePhoto: () -> Unit,
    onImportFromLibrary: () -> Unit,
    hasPhoto: Boolean,
    onDeletePhoto: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This box has no fillMaxWidth, so it wraps the title, and the column's
            // CenterHorizontally sets its position; TopStart only acts inside the box's own
            // bounds.
            Box(
                modifier = Modifier.padding(28.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_TITLE),
                    textAlign = TextAlign.Center,

                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
            }

            // Dividers are their own column children rather than row borders, so adding or
            // removing a row means adding or removing its divider too.
            Divider(
                color = OkThemeAccess.colors.base.divider,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )

            // clickable comes before padding, so the tap target covers the full width and the 16dp
            // padding, not just the text; moving padding first would shrink the touchable area to
            // the text.
            Box(
                modifier = Modifier
                    .clickable(onClick = onTakePhoto)
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_DIALOG_TAKE_PHOTO),
                    textAlign = TextAlign.Center,

                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
            }

            Divider(
                color = OkThemeAccess.colors.base.divider,
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
            )

            Box(
                modifier = Modifier
                    .clickable(onClick = onImportFromLibrary)
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_DIALOG_IMPORT_FROM_LIBRARY),
                    textAlign = TextAlign.Center,

                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
            }
            // When hasPhoto is false, both this divider and the delete row are left out, so the
            // import row ends the card with no trailing divider.
            if (hasPhoto) {
                Divider(
                    color = OkThemeAccess.colors.base.divider,
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                )

                Box(
                    modifier = Modifier
                        .clickable(onClick = onDeletePhoto)
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This is the only row text with an explicit color, the theme's accent
                    // Highlight, which sets it apart from the other rows' default text color.
                    Text(
                        text = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_DIALOG_DELETE_PHOTO),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = OkThemeAccess.colors.accent.Highlight,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    )
                }

            }

        }
    }

}
