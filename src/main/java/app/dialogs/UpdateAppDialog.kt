/*
 * Draws a full-screen white column holding a Lottie animation, two centred texts and a full-width
 * button. UpdateAppContent stacks these from the top and passes its onClick straight to
 * OpenAppStoreButton, so the caller decides what a press does. The button's colour defaults to the
 * theme's muted on-primary colour.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec.RawRes as RawResourceSpec
import com.google.android.gms.internal.mlkit_vision_barcode.jf_2
import dk.brarono.okbilistkit.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun UpdateAppContent(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // fillMaxSize comes after the caller's modifier, so the column fills whatever space that
    // modifier leaves it.
    Column(

        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition is built from the error_exclamation_point raw resource, and its current
        // value is drawn at 240dp square.
        val composition = jf_2.c(RawResourceSpec(R.raw.error_exclamation_point))
        LottieAnimation(composition.value, Modifier.size(240.dp))


        // The offset draws the title 20dp higher without changing the space it occupies, so it
        // overlaps the animation's area and the gap below it grows by 20dp.
        Text(
            modifier = Modifier.offset(y = (-20).dp),
            text = stringResource(R.string.update_app_to_continue),
            textAlign = TextAlign.Center,
            style = OKTheme.cviTypography.title
        )

        // The 120dp bottom padding is the main gap between the texts and the button.
        Text(
            modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 120.dp),
            text = stringResource(R.string.updated_before_action),
            textAlign = TextAlign.Center,
            style = OKTheme.cviTypography.subtitle
        )

        // Insets the full-width button 24dp from each side and leaves 52dp below it.
        Box(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 52.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            OpenAppStoreButton(onClick = onClick)
        }
    }
}

/**
 * The clip and the Card shape both use 8dp, so the corners match. The whole-width Box inside takes
 * the click and shows the store label.
 */
@Composable
fun OpenAppStoreButton(backgroundColor: Color = OKTheme.colors.primary.onPrimaryMuted, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
        ,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = backgroundColor
    ) {
        // Because the click is on the inner Box, the pressable area is the card's full width and
        // as tall as the text plus its 12dp top and bottom padding.
        Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            Text(text = stringResource(id = R.string.open_play_store), modifier = Modifier.padding(vertical = 12.dp), color = OKTheme.colors.interactive.bodyTextOnAccent, textAlign = TextAlign.Center, style = OKTheme.cviTypography.body)
        }
    }
}
