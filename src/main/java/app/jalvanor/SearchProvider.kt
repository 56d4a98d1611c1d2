package app.jalvanor

import dk.brarono.componentkit3.Promise

/**
 * A search screen that hands the place the user picks to a waiting promise: the promise is given
 * before the user picks, and gets the place's location.
 */
interface SearchProvider {
    fun setPromise(promise: Promise<Any?, Throwable, Any?>?)
}
