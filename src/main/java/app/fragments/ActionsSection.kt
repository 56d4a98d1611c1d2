package app.fragments

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * One option row of the home-charger onboarding: the title at the start and [icon] at the end,
 * the whole row being the click target. [state] is the row's place in the list (0, 1, 2); the row
 * draws the same whichever it is.
 */
@Composable
fun ActionsSection(title: String, state: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxSize()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = OKTheme.CviTypography.body,
            color = OKTheme.ContentColors.primary,
            modifier = Modifier.weight(1f),
        )
        Image(painter = painterResource(icon), contentDescription = null)
    }
}
