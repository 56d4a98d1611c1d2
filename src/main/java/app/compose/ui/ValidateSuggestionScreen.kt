/*
 * Shows a full-screen suggestion to validate with MitID: an image near the top, a headline and
 * subtitle in the middle, and a button at the bottom. ValidateSuggestionScreen binds
 * onValidateMitIDNow on the ValidationSuggestionStep to that button.
 * ValidateSuggestionScreenContent holds the layout and needs only a callback.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.login3.ValidationSuggestionStep
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText

import dk.ok.android.obrono.R

@Composable
fun ValidateSuggestionScreen(
    viewModel: ValidationSuggestionStep,
    modifier: Modifier
) {
    // The method reference is called on the same viewModel each time the button is clicked, and
    // not during composition.
    ValidateSuggestionScreenContent(
        modifier = modifier,
        onValidateClick = viewModel::onValidateMitIDNow
    )
}

@Composable
fun ValidateSuggestionScreenContent(
    modifier: Modifier,
    onValidateClick: () -> Unit
) {
    // Centred horizontal alignment centres the padded texts and the button, because they do not
    // fill the width.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VSpacer(32.dp)
        // The image fills the width minus 44.dp on each side, which matches the side padding of
        // the two texts below.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 44.dp),
            painter = painterResource(id = R.drawable.image_onboarding_mitid),
            contentDescription = "mit id"
        )

        // This spacer and the one above the button both have weight 1f, so they split the leftover
        // height equally. With 200.dp spare, 100.dp goes above the text block and 100.dp below it.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            modifier = Modifier.padding(horizontal = 44.dp),
            text = stringResource(id = R.string.validation_suggestion_title),
            style = OkThemeAccess.cviTypography.headline,
            color = OkThemeAccess.appCviColors.Navy100
        )
        VSpacer(25.dp)
        Text(
            modifier =  Modifier.padding(horizontal = 44.dp),
            text = stringResource(id = R.string.validation_suggestion_subtitle),
            style = OkThemeAccess.cviTypography.subtitle,
            color = OkThemeAccess.appCviColors.Indigo100
        )
        Spacer(modifier = Modifier.weight(1f))
        // Only horizontal padding is set here, so the button's width is whatever
        // greenButtonWithText gives it.
        greenButtonWithText(
            text = stringResource(id = R.string.validation_suggestion_validate_now),
            modifier = Modifier.padding(horizontal = 24.dp),
            onClick = onValidateClick
        )
        VSpacer(60.dp)
    }
}
