package app.veltetec.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.LoadingSpinner
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R
import java.text.NumberFormat
import java.util.Locale

/** A wash price in Danish kroner with [decimals] fraction digits, e.g. "49 kr." for 0. */
fun mapToLocalizedWashPrice(price: Double, decimals: Int): String {
    val format = NumberFormat.getCurrencyInstance(Locale("da", "DK"))
    format.minimumFractionDigits = decimals
    format.maximumFractionDigits = decimals
    return format.format(price)
}

/** The text over a wash card's picture: the badge when there is one, then title and subtitle. */
@Composable
fun CardText(title: String, subtitle: String, badge: String?) {
    Column(Modifier.padding(horizontal = 15.dp, vertical = 20.dp)) {
        if (badge != null) {
            Text(
                text = badge,
                style = OKTheme.cviTypography.label,
                color = OKTheme.appCviColors.White,
                modifier = Modifier.clip(OKTheme.shapes.badgeShape)
                    .background(OKTheme.appCviColors.Blue100)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            )
            VSpacer(8.dp)
        }
        Text(text = title, style = OKTheme.cviTypography.title)
        VSpacer(4.dp)
        Text(text = subtitle, style = OKTheme.cviTypography.body)
    }
}

/** A wash card's body while its data loads: a spinner in the middle. */
@Composable
fun ColumnScope.LoadingWashContent() {
    Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
        LoadingSpinner(Modifier, null)
    }
}

/**
 * The included-in-subscription card's body: [badge] beside the struck-through monthly price
 * [title], then [subtitle] cut to two lines until the arrow expands it. [hovered] turns true once
 * the subtitle overflows, which shows the arrow; [arrowRotation] turns it.
 */
@Composable
fun IncludedInSubscriptionContent(
    badge: String,
    title: String,
    subtitle: String,
    hovered: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    arrowRotation: State<Float>
) {
    Box(
        Modifier.fillMaxWidth().padding(5.dp).clip(OKTheme.shapes.cardShape)
            .background(OKTheme.colors.cardBackground)
    ) {
        Column(Modifier.padding(12.dp).animateContentSize()) {
            VSpacer(11.dp)
            val priceSuffix = stringResource(R.string.free_wash_subscription_price_kr)
            val includedHeader = stringResource(R.string.free_wash_included_header)
            Row(Modifier.clearAndSetSemantics { contentDescription = "$includedHeader $badge $title $priceSuffix" }) {
                Text(badge, style = OKTheme.cviTypography.label)
                HSpacer(10.dp, null)
                Spacer(Modifier.weight(1f))
                Text("$title $priceSuffix", textDecoration = TextDecoration.LineThrough, style = OKTheme.cviTypography.label)
            }
            VSpacer(9.dp)
            Row {
                Text(
                    subtitle,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (expanded.value) Int.MAX_VALUE else 2,
                    onTextLayout = { if (it.hasVisualOverflow) hovered.value = true },
                    style = OKTheme.cviTypography.body
                )
                if (hovered.value) {
                    HSpacer(8.dp, null)
                    Icon(
                        painterResource(R.drawable.arrow_down),
                        null,
                        Modifier.align(Alignment.Bottom).rotate(arrowRotation.value)
                            .clickable { expanded.value = !expanded.value }.padding(4.dp),
                        OKTheme.palette.iconTint
                    )
                }
            }
            VSpacer(11.dp)
        }
    }
}
