@file:JvmName("CardButtons")

package app.compose.lambdas4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer

/**
 * Button on a card: an optional leading icon and the text, the whole row clickable.
 */
@Composable
fun CardTextButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Int? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(contentPadding),
        verticalAlignment = verticalAlignment
    ) {
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
            HSpacer(width = 8.dp)
        }
        Text(text = text)
    }
}

/**
 * Button on a card showing a number (a pump's display id) in the given text colour.
 */
@Composable
@JvmName("CardNumberButton")
fun CardNumberButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    icon: Int? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
            HSpacer(width = 8.dp)
        }
        Text(text = text, color = color)
    }
}

/**
 * Button on a card showing only an icon, on the given background (none by default), the whole box
 * clickable.
 */
@Composable
fun CardIconButton(
    icon: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.background(backgroundColor).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
    }
}
