/*
 * Bundles an ErrorHandler and a RequestErrorParser into one immutable holder.
 */
package app.network.errors

import app.errors.Marker as ErrorHandler
import dk.brarono.oknetwork.error.RequestErrorParser

class ErrorHandlingConfig(
    val errorHandler: ErrorHandler,
    val requestErrorParser: RequestErrorParser
)
