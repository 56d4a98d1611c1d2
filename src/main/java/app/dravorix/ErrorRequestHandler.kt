package app.dravorix

import app.errors.Marker

/**
 * What VelteTecSubscriptionsComponent keeps for its request flows: the flow builder it was given
 * (read back as [repository] by the wash products loader and the charging flow, which cast it to
 * their flow builder; null for the app-wide component) and the error handler. Split out of
 * io.reactivex.internal.functions.e_2, whose kind 23 held the same two values.
 */
class ErrorRequestHandler(
    @JvmField val repository: Any?,
    @JvmField val errorHandler: Marker
)
