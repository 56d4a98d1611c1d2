package app.assistance2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import guidedetail.GuideDetailsComposables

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
            // remember keyed on viewModel keeps the same callback instances across recompositions
            // and rebuilds them only when the view model changes.
            val onCancel = remember(viewModel) { CoordinatorLambda(viewModel, 2) }
            val onCarRegistrationNumberFilled = remember(viewModel) { CoordinatorLambda(viewModel, 3) }
            AssistanceScreen(
                onCancel = onCancel,
                onCarRegistrationNumberFilled = onCarRegistrationNumberFilled
            )
        }
        else -> {
            // As in the main route, the callback is recreated only when viewModel changes.
            val onFinished = remember(viewModel) { CoordinatorLambda(viewModel, 1) }
            GuideDetailsComposables.GuideDetailsScreen(
                onFinished = onFinished
            )
        }
    }
}
