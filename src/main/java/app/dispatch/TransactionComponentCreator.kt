/*
 * Factory that builds a fresh TransactionComponent from the stored API creator each time create is
 * called, behind the transaction-request creator interface.
 */
package app.dispatch

import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface
import torsaria.flowcomponents.TransactionRequestComponentInterface

data class TransactionComponentCreator(val apiCreator: APIDictionaryComponentCreatorInterface) : TransactionRequestComponentCreatorInterface {
    override fun create(): TransactionRequestComponentInterface = TransactionComponent(apiCreator)

    /**
     * Overrides the data-class text so the label reads TransactionRequestComponentCreator.
     */
    override fun toString(): String = "TransactionRequestComponentCreator(apiCreator=" + apiCreator + ")"
}
