/*
 * Hands out fake transaction components and numbers each one by how many it has created, so the
 * first gets 1 and the second gets 2.
 */
package dk.brarono.okbilistkit.fake_api.station

import torsaria.flowcomponents.TransactionRequestComponentCreatorInterface
import torsaria.flowcomponents.TransactionRequestComponentInterface

class FakeTransactionRequestComponentCreator : TransactionRequestComponentCreatorInterface {

    private var requestCount = 0

    override fun create(): TransactionRequestComponentInterface {
        // The count is raised before use, so numbering starts at 1.
        requestCount += 1
        return FakeTransactionRequestComponent(requestCount)
    }
}
