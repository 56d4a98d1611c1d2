package app.order.password

import app.cache.CachedObject
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The password-reset step of the login flow: the login waits on it until the e-mail is sent or the user goes back. */
@RunWith(RobolectricTestRunner::class)
class OrderNewPasswordStepTest {

    @Test
    fun sentEmailCompletesTheResetAndBackCancelsTheNextOne() = runBlocking {
        val step = OrderNewPasswordStep(object : CachedObject {})

        val created = step.requestReset(PasswordResetRequestReason.CreatePassword)
        // The screen shows the reason of the request it was asked for.
        assertEquals(PasswordResetRequestReason.CreatePassword, step.readonlyState.value.reason)
        step.onEmailSent(RuntimeEnvironment.getApplication())
        assertTrue(created.waitForResult() is Result.Success)

        val reset = step.requestReset(PasswordResetRequestReason.ResetPassword)
        step.onBackPressed()
        assertEquals(UserError.cancelled, (reset.waitForResult() as Result.Error).error)
    }
}
