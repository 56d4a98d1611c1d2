package jalvorio

/**
 * Resolves with whatever primaryTravelTimes holds at call time, which may be null.
 */
class PageResultLambda(
    private val component: JalvoRioPageComponent
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return component.success(component.primaryTravelTimes)
    }
}

/**
 * Resolves with the current selectedSuggestion, which may be null.
 */
class SelectedSuggestionResultLambda(
    private val component: JalvoRioPageComponent
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return component.success(component.selectedSuggestion)
    }
}

class NoOpPageLambda(
    private val component: JalvoRioPageComponent
) : suspend () -> Unit {
    // Intentionally does nothing
    override suspend fun invoke() {
    }
}
