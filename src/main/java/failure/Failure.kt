package failure

/**
 * Why a charger's state could not be loaded for the car screen ([app.flow2.ErrorState]): the
 * error that stopped the load. Equal when the errors are equal.
 */
data class Failure(val cause: Throwable)
