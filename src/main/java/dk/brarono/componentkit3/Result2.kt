/*
 * Declares a result type holding either a value or a throwable error, built through companion
 * factories that return Result instances.
 */
package dk.brarono.componentkit3

sealed interface Result2<out V, out E : Throwable> {

    companion object {

        fun <V> Success(value: V): Result2<V, Nothing> = Result.Success(value)
        fun <E : Throwable> Error(err: E): Result2<Nothing, E> = Result.Error(err)
    }

    val valueOrNull: V?
    val errorOrNull: E?
}
