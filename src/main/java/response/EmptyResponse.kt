package response

/**
 * The answer of a request whose response carries no body.
 */
object EmptyResponse
