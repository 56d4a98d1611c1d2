/*
 * Builds a TransactionServiceFactory for a given error handler.
 */
package dk.brarono.okbilistkit.network

import app.errors.Marker

interface TransactionServiceFactoryFactory {
    fun create(errorHandler: Marker) : TransactionServiceFactory
}
