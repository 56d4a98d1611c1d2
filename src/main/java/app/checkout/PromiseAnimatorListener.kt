/*
 * Resolves a promise with Unit when an animation ends, linking animator completion to
 * promise-based code.
 */
package app.checkout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import dk.brarono.componentkit3.Promise

class PromiseAnimatorListener(private val promise: Promise<Any?, Throwable, Any?>) : AnimatorListenerAdapter() {
    /**
     * Android also calls this after cancel(), so a cancelled animation resolves the promise too.
     */
    override fun onAnimationEnd(animation: Animator) {
        promise.returnValue(Unit)
    }
}
