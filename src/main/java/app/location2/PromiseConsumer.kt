/*
 * Completes a promise with each consumed object. Kind 0 returns it as a list value, and any other
 * kind returns it as an IOException error.
 */
package app.location2

import dk.brarono.componentkit2.Promise
import dk.brarono.componentkit2.functions.Consumer
import java.io.IOException
import java.util.ArrayList

internal class PromiseConsumer(
    val promise: Promise<Any, IOException, Any>,
    val kind: Int,
) : Consumer<Any> {
    override fun consume(obj: Any) {
        when (kind) {
            // A wrong object type for the kind throws ClassCastException here, and the promise is
            // not completed.
            0 -> promise.returnValue(obj as ArrayList<*>)
            else -> promise.returnError(obj as IOException)
        }
    }
}
