@file:JvmName("IconBox")

package app.compose.lambdas

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.OKThemeLocals

import dk.brarono.okbilistkit.R

/**
 * Common component to display an icon inside a card: a 46 dp card with 8 dp corners and 12 dp
 * elevation whose swipe arrow is tinted with iconTint.
 *
 * @param iconTint The tint color for the icon; defaults to the theme's icon color.
 * @param modifier The modifier for the component.
 **/
@Composable
fun drawIconBox(modifier: Modifier, iconTint: Color = OKThemeLocals.LocalOkCviColors.current.iconColor) {
    Card(
        modifier = modifier.size(46.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = OKThemeLocals.LocalAppCviColors.current.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_button_swipe_arrow),
            modifier = Modifier.padding(12.dp, 15.dp),
            contentDescription = "",
            tint = iconTint,
        )
    }
}
