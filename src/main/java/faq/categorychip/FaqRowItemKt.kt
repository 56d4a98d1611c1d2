/*
 * Draws one FAQ entry as a card whose answer can be collapsed to a short faded preview or opened
 * to full length. The caller owns the open state: it passes `expanded` in and gets
 * `onToggleExpand` calls back, and this code keeps no state of its own beyond the remembered
 * answer text and the animated chevron angle. The answer's HTML is rewritten into a simpler form,
 * parsed into styled text and cached. The question, the answer area and a full-width chevron
 * button stack in a column. A round category badge floats over the top-right corner.
 */
package faq.categorychip

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.faq.FaqDataEntity
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography

/**
 * `modifier` has no default, so every caller must pass one. It is applied to the outer card,
 * before the card's own size, border, padding and background.
 */
@Composable
fun FaqRowItem(
    item: FaqDataEntity,
    expanded: Boolean,
    onToggleExpand: () -> Unit,
    modifier: Modifier
) {
    val answer = item.answer
    // Turns the chevron 0° when collapsed and 180° when expanded. The bouncy spring (damping ratio
    // below 1) can briefly swing past the target before it settles.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = spring(
            stiffness = Spring.StiffnessMedium,
            dampingRatio = Spring.DampingRatioMediumBouncy
        ),
        label = "ChevronRotation"
    )
    val linkColor = ThemeAccess.brandColors.linkColor
    // The answer is only rewritten and parsed again when the answer or the link colour changes, so
    // recompositions on each frame of the chevron spring reuse the cached text. The replacements
    // run in a fixed order. Heading and list newlines are removed first, and double newlines are
    // replaced before single ones. For example, "a\n\nb" becomes "a<br/>b", a single break, not
    // two. Trace "x\n<ul>\n<li>A</li>\n<li>B</li>\n</ul>\n": it becomes "x<li>A</li>\n<li>B</li>",
    // then "x<li>A</li><br/><li>B</li>", and finally "x• A<br/>• B".
    val string: AnnotatedString = remember(answer, linkColor ) {
        // Clean up the input string to handle empty paragraphs and iframes
        val cleanedInput = answer
            .replace(Regex("<img[^>]*>"), "") // Remove all img tags
            .replace(Regex("<iframe[^>]*></iframe>"), "") // Remove iframes
            .replace(Regex("<iframe[^>]*>"), "") // Remove iframes
            .replace(Regex("<p>\\s*</p>"), "")
            .replace(Regex("<p>\\s*&nbsp;\\s*</p>"), "")
            .replace(Regex("</h3>\n"), "</h3>")
            .replace(Regex("\n<ul[^>]*>\n"), "")
            .replace(Regex("\n</ul>\n"), "")
            .replace(Regex("<ol[^>]*>"), "")
            .replace("</ol>", "")
            .replace("\n\n", "<br/>")  // Replace double newlines with a line break
            .replace("\n", "<br/>")   // Replace single newlines with a line break
            .replace("<li>", "• ") // Handle bullet points
            .replace("</li>", "")    // Remove closing li tags
        // Use the cleaned string in AnnotatedString.fromHtml
        AnnotatedString.fromHtml(
            cleanedInput,
            linkStyles = TextLinkStyles(
                style = SpanStyle(
                    color = linkColor,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.None
                )
            ),
        )
    }
    // Card Container
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, color = Color(0xFFF0F0F0), RoundedCornerShape(12.dp))
            .padding(12.dp)
            .background(color = ThemeAccess.appColors.cardBackground)
    ) {
        // Main Content Column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1. Header Row (Question Text Only - Right Padding keeps the text clear of the badge)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 52dp end padding sits on top of the column's 20dp, so the question ends 72dp
                // from the card's inner edge. The badge spans 14dp to 50dp from that edge, so the
                // two don't overlap horizontally.
                Text(
                    text = item.question,
                    style = AppTypography.titleStyle,
                    color = ThemeAccess.appColors.questionText,
                    modifier = Modifier
                        .weight(1f) // Allow text to take available space
                        .padding(end = 52.dp) // Padding to avoid the badge icon
                )
            }

            Spacer(modifier = Modifier.height(11.dp))

            // 2. Content Area (Answer Text with Fade + Expand Button)
            // Logic: Use Column with animateContentSize for smooth height transitions
            // Inside, use Box to either Constrain height or Wrap content
            Column(
                modifier = Modifier
                    .animateContentSize(
                        animationSpec = spring(
                            stiffness = Spring.StiffnessMedium,
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `animateContentSize` on the parent column turns the jump between the capped
                // height and the full height into a spring animation in both directions.
                Box(
                    modifier = if (expanded) {
                        // While expanded, the text measures at its full height.
                        Modifier // Let it wrap content naturally
                    } else {
                        // The text is measured under an 80dp upper bound, so longer answers are
                        // cut off there. Shorter answers keep their own height.
                        Modifier.heightIn(max = 80.dp) // Constrain height to 80dp while collapsed
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Layer 1: Text
                    Text(
                        text = string,
                        style = AppTypography.bodyStyle,
                        color = ThemeAccess.appColors.answerText
                    )

                    // Layer 2: Gradient Overlay (Only when collapsed)
                    if (!expanded) {
                        // Fades from a fully transparent card colour to the solid card colour over
                        // the bottom 35dp of the capped box, so the cut-off text dissolves into
                        // the card. It is drawn after the text, so it paints on top. It is also
                        // shown for short answers, where it covers their last 35dp.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(35.dp) // Height of the fade
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(
                                            ThemeAccess.appColors.cardBackground.copy(alpha = 0f),
                                            ThemeAccess.appColors.cardBackground
                                        )
                                    )
                                )
                        )
                    }
                }
            }

            // The button row spans the full card width, and the whole width is the tap target.
            // Clipping to a fully rounded shape gives the press ripple a pill outline.
            Spacer(modifier = Modifier.height(8.dp))

            // 3. Expand/Collapse Button (Centered, Oval, Below Text)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .clickable(onClick = onToggleExpand),
                contentAlignment = Alignment.Center
            ) {
                // The chevron starts pointing down. At 180° it points up, showing that another tap
                // collapses the card.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(rotation),
                    tint = ThemeAccess.appColors.iconBrown
                )
            }
        }

        // 4. Floating Badge (Top Right, Slightly Inside)
        // Using padding to pull it in 14dp from the corner.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 14.dp, end = 14.dp)
                .size(36.dp) // Size of the badge
                .clip(CircleShape)
                .background(ThemeAccess.appColors.badgeBackground),
            contentAlignment = Alignment.Center
        ) {
            // `derivedText.value` is cast to `FaqCategory`, and that cast throws if the entry
            // carries any other type. `Color.Unspecified` turns off tinting, so the category icon
            // draws with its own colours on the badge background.
            Icon(
                painter = painterResource(id = (item.derivedText.value as FaqCategory).iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                // Icon size inside badge
                // Badge uses the asset, original color
                tint = Color.Unspecified
            )
        }
    }
}
