/*
 * Suspend lambdas that wrap a field of the page component in a success result. The field is read
 * when the lambda is invoked, not when it is built, so a value set later is still picked up.
 * NoOpPageLambda keeps a component but does nothing with it.
 */
package jalvorio

import app.jalvorio.JalvoRioDirectRouteSuggestion
import app.jalvorio.JalvoRioRouteSuggestion
import dk.brarono.componentkit3.Result

class PageResultLambda(
    private val component: JalvoRioPageComponent
) : suspend () -> Result<JalvoRioDirectRouteSuggestion?, Throwable> {
    override suspend fun invoke(): Result<JalvoRioDirectRouteSuggestion?, Throwable> {
        return component.success(component.primaryTravelTimes)
    }
}

class SelectedSuggestionResultLambda(
    private val component: JalvoRioPageComponent
) : suspend () -> Result<JalvoRioRouteSuggestion?, Throwable> {
    override suspend fun invoke(): Result<JalvoRioRouteSuggestion?, Throwable> {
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
