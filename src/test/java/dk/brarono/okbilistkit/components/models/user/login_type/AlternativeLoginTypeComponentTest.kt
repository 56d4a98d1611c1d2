/*
 * Checks how AlternativeLoginTypeComponent turns the alternative login flow's outcome into a
 * LoginType. A helper builds the component with a flow provider whose promise is already settled
 * with the chosen outcome, then unwraps the type it produces.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.AlternativeLoginFlowProviderInterface
import org.junit.Assert.assertEquals
import org.junit.Test

/** The alternative login flow's outcome decides the login type, for the email the flow returned. */
class AlternativeLoginTypeComponentTest {

    private fun typeAfter(outcome: AlternativLoginFlowTypes): LoginType? {
        val flow = object : AlternativeLoginFlowProviderInterface {
            override fun loginFlow(email: String) = Promise<AlternativLoginFlowTypes, Throwable, Any?>(Result.success(outcome))
        }
        // Waits up to ten seconds for the result, and the !! fails the test if none comes. An
        // error result gives null, which then fails the equality check.
        return AlternativeLoginTypeComponent("kort@example.dk", "OK Kort", flow).type().blockForResult(10.0)!!.valueOrNull
    }

    @Test
    fun creatingAProfileWithAnExistingCardKeepsTheFlowsEmail() {
        assertEquals(
            LoginType.createUser("ny@example.dk"),
            typeAfter(AlternativLoginFlowTypes.createProfileWithExistingOkCard("ny@example.dk"))
        )
    }
}
