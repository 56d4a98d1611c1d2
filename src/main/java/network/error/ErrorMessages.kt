package network.error

/**
 * The secondary text shown under a failed request's message: the request path when known, the
 * HTTP status, the API error code and the correlation id, one per line; absent values are left
 * out, except the correlation id, which is always printed.
 */
fun getErrorMessage(status: Int?, path: String?, code: Int?, correlationId: String?): String {
    var message = ""

    path?.let {
        message += "Sti: $path\n"
    }

    status?.let {
        message += "Statuskode: $status\n"
    }

    code?.let {
        message += "Fejlkode: $code\n"
    }

    message += "Correlation id: $correlationId"

    return message
}
