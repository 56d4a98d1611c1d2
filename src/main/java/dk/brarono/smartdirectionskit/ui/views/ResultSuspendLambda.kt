/*
 * Delivers a route result to one of two promises on mapState, chosen by kind. Kind 0 notifies
 * routePromise with a SelectedState, and any other kind returns the value on mapPromise. A null
 * item or a null promise does nothing.
 */
package dk.brarono.smartdirectionskit.ui.views

import dk.brarono.componentkit3.Promise
import picker.SelectedState
import app.jalvorio.JalvoRioDirectRouteSuggestion
import app.jalvorio.JalvoRioRouteSuggestion

internal class ResultSuspendLambda(
  private val mapState: JalvoRioMapViewModel,
  private val kind: Int,
) : suspend (Any?) -> Unit {

  override suspend fun invoke(item: Any?) {
    when (kind) {
      0 -> {
        (item as JalvoRioRouteSuggestion?)?.let {
          val promise = mapState.routePromise
          promise?.notify(SelectedState(it))
        }
      }
      else -> {
        (item as JalvoRioDirectRouteSuggestion?)?.let {
          @Suppress("UNCHECKED_CAST")
          val promise = mapState.mapPromise as Promise<Any?, *, *>?
          promise?.returnValue(it)
        }
      }
    }
  }
}
