/*
 * Renders a dialog body for editing a name, ending in a cancel button and a confirm button. The
 * text lives in the caller's nameState: the field's change handler writes each edit there, and
 * recomposition then redraws the field and re-checks whether confirm is enabled. selectionStart is
 * a mutable integer box shared by the change handler and the trailing icon, so both see one value
 * across recompositions without it being Compose state. Content is the entry point, and Body lays
 * out a title, the field and a two-button row split by dividers.
 */
package app.charger.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import kotlin.jvm.internal.Ref
import dk.ok.android.obrono.R

/**
 * Keeps no Compose state of its own, because nameState, selectionStart and both callbacks belong
 * to the caller. The caller reads the final text through onConfirm or nameState. limit is passed
 * unchanged to the field's change handler.
 */
class ChargerNameDialogContent(
    private val nameState: MutableState<String>,
    private val selectionStart: Ref.IntRef,
    private val limit: Int,
    private val onCancel: () -> Unit,
    private val onConfirm: (String) -> Unit,
    private val variant: Int,
) {

    // Variant 0 wraps the dialog body in a card; any other variant draws the body itself.
    @Composable
    fun Content() {
        when (variant) {
            // The Card rounds the corners at 12 dp and raises the body with 8 dp elevation. The
            // other branch leaves shape and background to whatever surrounds Content.
            0 -> Card(shape = RoundedCornerShape(12.dp), elevation = 8.dp) { Body() }
            else -> Body()
        }
    }

    /**
     * The Column centres each child horizontally, and the fixed spacers of 48, 38 and 20 dp set
     * the vertical rhythm, so changing one moves everything below it.
     */
    @Composable
    private fun Body() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(androidx.compose.ui.Modifier.height(48.dp))
            Text(
                stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_NAME_DIALOG_TITLE),
                style = ThemeAccess.typography.title,
            )
            Spacer(androidx.compose.ui.Modifier.height(38.dp))
            // Read here, inside composition, because the change handler is built by a plain call
            // and gets the focus manager as an argument.
            val focusManager = LocalFocusManager.current
            // The field only shows nameState.value, so its text changes only when the handler from
            // b_2 writes to nameState. That handler is built from limit, the constant 1,
            // selectionStart, the focus manager and nameState. The trailing icon calls the
            // composable returned by i with currentComposer and 0, passing it the same
            // selectionStart and nameState.
            TextField(
                value = nameState.value,
                onValueChange = androidx.navigation.serialization.b_2(
                    limit,
                    1,
                    selectionStart,
                    focusManager,
                    nameState,
                ),
                modifier = androidx.compose.ui.Modifier
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(horizontal = 20.dp),
                textStyle = ThemeAccess.inputTypography.field.copy(
                    color = ThemeAccess.colors.Navy100,
                    platformStyle = PlatformTextStyle(includeFontPadding = true),
                ),
                trailingIcon = {
                    androidx.compose.foundation.text.input.internal.selection.i(12, selectionStart, nameState)
                        .invoke(currentComposer, 0)
                },
                singleLine = true,
                shape = RoundedCornerShape(4.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ThemeAccess.colors.Navy100,
                    backgroundColor = ThemeAccess.extendedColors.palette.fieldBackground,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
            Spacer(androidx.compose.ui.Modifier.height(20.dp))
            Divider(color = ThemeAccess.extendedColors.palette.divider)
            // The row is a fixed 45 dp high, and both button boxes use weight 1f, so they split
            // the width equally around the 1 dp divider.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .height(45.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel is always clickable whatever the text is, and it calls onCancel without
                // reading nameState.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxHeight()
                        .weight(1f, fill = true)
                        .clickable(onClick = onCancel),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_NAME_DIALOG_CANCEL),
                        color = ThemeAccess.colors.Brown100,
                        textAlign = TextAlign.Center,
                        style = ThemeAccess.typography.button,
                    )
                }
                // fillMaxHeight makes the vertical divider span the full 45 dp height of the row.
                Divider(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = ThemeAccess.extendedColors.palette.divider,
                )
                // Worked out again on every recomposition, so it follows each edit: "" disables
                // confirm and "a" enables it. Text made only of spaces counts as non-empty.
                val canConfirm = nameState.value.isNotEmpty()
                // A tap is ignored while canConfirm is false. onConfirm gets nameState.value as
                // read at the moment of the tap.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxHeight()
                        .weight(1f, fill = true)
                        .clickable(
                            enabled = canConfirm,
                            onClick = { onConfirm(nameState.value) },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The colour follows the enabled state: Navy100 when a name is present, and
                    // Brown100, the same as Cancel, when the field is empty.
                    Text(
                        text = stringResource(R.string.EV_HOME_ME_SETTINGS_CHANGE_NAME_DIALOG_OK),
                        color = if (canConfirm) ThemeAccess.colors.Navy100 else ThemeAccess.colors.Brown100,
                        textAlign = TextAlign.Center,
                        style = ThemeAccess.typography.button,
                    )
                }
            }
        }
    }
}
