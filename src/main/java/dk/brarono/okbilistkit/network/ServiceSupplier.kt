/*
 * Turns a configuration of type Input into a service object; TransactionServiceFactory implements
 * it.
 */
package dk.brarono.okbilistkit.network

interface ServiceSupplier<Service, Input>{
    fun generateServiceCreator(serviceConfiguration: Input): Service
}
