/*
 * Passes errors through ErrorHandlerComponent.toPromise and checks the title, text and type of the
 * ErrorMessage the promise resolves to. AppContext.application is set before each test, and the
 * expected texts are read from that same application's resources.
 */
package app.error.mapping

import app.bindings.AppContext
import app.errors.ErrorMessage
import app.errors.FailedOutcome
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.ok.android.obrono.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A failed request's error becomes the title and text the user is shown. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerComponentTest {

    /**
     * A new handler is built for each test instance from an ErrorMapperComponent and a default
     * AppConfigurationComponentV2.
     */
    private val handler = ErrorHandlerComponent(ErrorMapperComponent(), AppConfigurationComponentV2())

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    /**
     * Waits on the promise with a limit of 5.0 and casts the result to Success, so an error result
     * fails the test with a ClassCastException.
     */
    private fun shown(error: Exception): ErrorMessage = runBlocking {
        (handler.toPromise(error).waitForResult(5.0) as Result.Success).value
    }

    @Test
    fun anApiCodeIsShownAsItsOwnTextWithTheCode() {
        // The API error carries no secondary message: the mapping must still answer.
        val message = shown(OKCardError.definedApiError(121))
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.failed), message.title)
        // The text is the payment string with the code appended in parentheses: code 121 gives the
        // string followed by " (121)".
        assertEquals(context.getString(R.string.an_error_occured_selected_payment_cannot_be_used) + " (121)", message.message)
    }

    @Test
    fun anErrorWithItsOwnMessageShowsItWithItsCode() {
        val error = HandleableException()
        error.errorMessage = "Kortet er spærret"
        error.code = 300001
        val message = shown(error)
        // The error's own message leads the text and its code appears somewhere after it. The type
        // must be the shared FailedOutcome instance, not merely an equal one.
        assertEquals(true, message.message.startsWith("Kortet er spærret"))
        assertEquals(true, message.message.contains("300001"))
        assertSame(FailedOutcome.instance, message.type)
    }
}
