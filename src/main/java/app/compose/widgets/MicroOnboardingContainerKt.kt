/*
 * Lays out a micro onboarding screen with caller content and a header stacked over its top edge.
 * The outer Box and the header each write their measured height into remembered Dp state that
 * starts at -1. The content lambda receives a ContainerSize only once both heights are known. The
 * header fades its background and shadow in when isReady, crossfades the title, and shows a step
 * indicator when one is supplied.
 */
package app.compose.widgets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.ui.components.buildAdvancedShadow

@Composable
fun MicroOnboardingContainer(
    indicatorState: NavigationStepIndicatorsState?,
    title: String,
    isReady: Boolean,
    isBack: Boolean,
    onBackAction: () -> Unit,
    modifier: Modifier,
    content: @Composable (ContainerSize?) -> Unit,
) {
    // -1 dp marks a height not yet measured; the onSizeChanged callbacks below overwrite it with
    // the pixel height converted to dp.
    val availableHeight = remember { mutableStateOf((-1).dp) }
    val headerHeight = remember { mutableStateOf((-1).dp) }
    val density = LocalDensity.current

    // Callbacks are remembered per density, so the same lambda is reused across recompositions and
    // is rebuilt only when the px-to-dp conversion changes.
    Box(
        modifier.onSizeChanged(remember(density) {
            { size: IntSize -> availableHeight.value = with(density) { size.height.toDp() } }
        }), contentAlignment = Alignment.TopStart
    ) {
        // Providers are stable lambdas that read the state when called, so ContainerSize users get
        // the latest heights rather than values fixed when it was built.
        val availableHeightProvider = remember { { availableHeight.value } }
        val headerHeightProvider = remember { { headerHeight.value } }
        // Sizes stay unknown (negative) until both have been measured
        val contentSize = ContainerSize(availableHeightProvider, headerHeightProvider)
            .takeIf { headerHeightProvider() >= 0.dp && availableHeightProvider() >= 0.dp }
        // On the first pass this is null; the measurement writes then change the state read by
        // takeIf, and recomposition hands content the real sizes.
        content(contentSize)
        // Emitted after the content, so the Box draws the header on top of the content at the top
        // edge.
        MicroOnboardingHeader(
            indicatorState,
            title,
            isReady,
            isBack,
            onBackAction = onBackAction,
            modifier = Modifier.onSizeChanged(remember(density) {
                { size: IntSize -> headerHeight.value = with(density) { size.height.toDp() } }
            })
        )
    }

}

@Composable
fun MicroOnboardingHeader(
    indicatorState: NavigationStepIndicatorsState?,
    title: String,
    isReady: Boolean,
    isBack: Boolean,
    modifier: Modifier,
    onBackAction: () -> Unit,
) {
    // When not ready, the background animates toward white at alpha 0.01 rather than to a fully
    // clear colour.
    val bgColor = animateColorAsState(if (isReady) Color.White else Color.White.copy(alpha = 0.01f))
    // Shadow opacity animates between 0.08 when ready and 0 otherwise.
    val shadowAlpha = animateFloatAsState(if (isReady) 0.08f else .0f)
    Column(
        modifier = modifier
            .buildAdvancedShadow(Color.Black, shadowAlpha.value, 16.dp, 20.dp)
            .background(bgColor.value)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 14.dp, bottom = 6.dp)
                .padding(horizontal = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            AnimatingBackButton(onClick = onBackAction, isBack = isBack)
            // Keying on the pair starts a fade when either isReady or title changes; the
            // destructured values belong to each faded state, so the outgoing text keeps its old
            // style and colour.
            Crossfade((isReady to title), modifier = Modifier
                .padding(horizontal = 40.dp)
                .align(Alignment.Center)
                .padding(top = 3.dp), content = { (isReady, title) ->
                ProvideTextStyle(if (isReady) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium) {
                    Text(
                        title,
                        color = if (isReady) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }
            })
        }
        // The indicator row is added only when a state is supplied, so a null indicatorState gives
        // a shorter header, and the measured headerHeight reflects that.
        indicatorState?.let {
            NavigationStepIndicator(
                it.currentStepIndex,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp),
                it.numSteps
            )
        }
    }
}
