/*
 * Builds the composable content for an assistance route, choosing the screen by caseIndex and
 * wiring its callbacks to the view model's back stack.
 */
package app.assistance2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import guidedetail.GuideDetailsScreen

/**
 * Content of an assistance navigation entry: [caseIndex] 0 shows the assistance screen,
 * any other value the guide details.
 */
fun AssistanceContentLambda(
    viewModel: AssistanceViewModel,
    caseIndex: Int
): @Composable (AssistanceRoute) -> Unit = {
    when (caseIndex) {
        0 -> {
            // Callbacks are remembered per view model, so recomposition passes the same lambda
            // instances to the screens.
            val onFaqClick = remember(viewModel) { { viewModel.pushDestination(AssistanceRoute.Faq) } }
            val onGuideClick = remember(viewModel) { { viewModel.pushDestination(AssistanceRoute.GuideDetails) } }
            AssistanceScreen(
                onFaqClick = onFaqClick,
                onGuideClick = onGuideClick
            )
        }
        else -> {
            val onNavigateBack = remember(viewModel) { { viewModel.popDestination() } }
            GuideDetailsScreen(
                onNavigateBack = onNavigateBack
            )
        }
    }
}
