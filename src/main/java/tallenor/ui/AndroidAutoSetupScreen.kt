/*
 * Draws the Android Auto setup entry point: a full-size column with a 20 dp top gap holding one
 * clickable card. The card stacks a shadowed, rounded surface, an orange rounded fill sized to it,
 * and a row with a title and a button-styled label on the left and an illustration on the right.
 * No state is kept here; the caller's onSetupClick is the only output.
 */
package tallenor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R

import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

/**
 * Shows a card that starts the Android Auto setup when it is clicked.
 */
@Composable
fun AndroidAutoSetupContent(
	modifier: Modifier = Modifier,
	onSetupClick: () -> Unit
) {
	Column(
		modifier = modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		VSpacer(20.dp)

		// The caller's modifier applies only to the column; the card gets its own width and
		// padding here.
		SetUpAndroidAutoCard(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 20.dp),
			onSetupClick = onSetupClick
		)
	}
}

/**
 * The whole card is the click target, so a tap on the inner button-styled box runs the same
 * onSetupClick.
 */
@Composable
fun SetUpAndroidAutoCard(modifier: Modifier = Modifier, onSetupClick: () -> Unit) {
	// Modifier order matters here: padding(4.dp) comes after clip, background and clickableOnce,
	// so the 4 dp inset is still part of the clipped, clickable surface and frames the orange
	// fill.
	Box(
		modifier = modifier
			.advancedShadow(OkThemeAccess.shadows.card)
			.clip(OkThemeAccess.shapes.Round12)
			.background(OkThemeAccess.colors.Surface)
			.clickableOnce(
				indication = ripple(),
				onClick = onSetupClick
			)
			.padding(4.dp),
		contentAlignment = Alignment.TopStart
	) {
		// matchParentSize takes the size the row gives the box, so this fill never changes the
		// card's size; it is drawn first, behind the row.
		Box(
			modifier = Modifier
				.matchParentSize()
				.clip(OkThemeAccess.shapes.Round20)
				.background(OkThemeAccess.colors.Orange100)
		)

		Row(
			modifier = Modifier
				.padding(start = 18.dp, end = 20.5.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			// weight(1f) gives the text all width left after the image, so a long title wraps
			// instead of pushing the image out.
			Column(
				modifier = Modifier
					.weight(1f)
					.padding(top = 16.dp, bottom = 18.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {

				Text(
					text = stringResource(R.string.android_auto_setup_title),
					style = OkThemeAccess.typography.title
				)

				VSpacer(38.dp)

				Box(
					modifier = Modifier
						.clip(OkThemeAccess.shapes.Round20)
						.background(OkThemeAccess.okCviColors.buttonBackground)
						.padding(horizontal = 16.dp, vertical = 9.dp),
					contentAlignment = Alignment.TopStart

				) {
					Text(
						text = stringResource(R.string.android_auto_setup_button),
						style = OkThemeAccess.typography.button,
						color = OkThemeAccess.colors.White
					)
				}
			}

			// The image is decorative, so it has no content description; it sits at the row's
			// bottom while the text stays at the top.
			Image(
				painter = painterResource(id = R.drawable.illustration_profile_setup_android_auto),
				contentDescription = null,
				modifier = Modifier.align(Alignment.Bottom)
			)
		}
	}
}
