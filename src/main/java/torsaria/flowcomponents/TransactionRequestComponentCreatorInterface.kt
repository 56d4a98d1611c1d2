/*
 * Declares a factory whose create returns a TransactionRequestComponentInterface implementation.
 */
package torsaria.flowcomponents

interface TransactionRequestComponentCreatorInterface {
    fun create(): TransactionRequestComponentInterface
}
