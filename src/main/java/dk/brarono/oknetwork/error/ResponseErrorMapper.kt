package dk.brarono.oknetwork.error

/**
 * Turns a failed raw HTTP response into an API error: [handler] parses the response's error body
 * and handles the error it describes.
 */
class ResponseErrorMapper(val handler: NetworkErrorHandler)
