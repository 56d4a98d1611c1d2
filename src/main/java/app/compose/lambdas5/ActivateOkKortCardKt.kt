/*
 * Renders the OK card activation promotion as a service card with a fixed red container colour and
 * the card image as its background.
 */
@file:JvmName("ActivateOkKortCardKt")

package app.compose.lambdas5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.charging.schedule.SwitchingComposeLambda
import dk.ok.android.obrono.R

@Composable
public fun ActivateOkKortCard(modifier: Modifier, onClick: () -> Unit) {
    // The container gets a remembered no-op click and enabled = false, so the caller's onClick is
    // passed only into the content lambda.
    PromotionCardContainer.showServiceCard(
        onClick = remember { {} },
        modifier = modifier,
        enabled = false,
        checked = true,
        containerColor = Color(0xFFF14C4B),
        backgroundImage = painterResource(R.drawable.image_profile_ok_card),
        content = SwitchingComposeLambda(15, onClick) as @Composable () -> Unit
    )
}
