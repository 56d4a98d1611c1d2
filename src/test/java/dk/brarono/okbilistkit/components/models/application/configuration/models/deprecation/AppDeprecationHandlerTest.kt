/*
 * Feeds AppDeprecationHandler five remote-settings results in a fixed order and checks what
 * reaches the deprecation presenter. The fake presenter appends each presented AppDeprecation, and
 * the string "dismissed" for each dismiss, to one shared list. The order of that list is therefore
 * the order of the presenter calls. The fake reports nothing as currently presented.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models.deprecation

import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettingsResult
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestError
import dk.brarono.okbilistkit.components.models.application.deprecation.AppDeprecationActionDelegateComponent
import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** What the settings' answer makes the deprecation presenter do. */
class AppDeprecationHandlerTest {
    /**
     * Holds AppDeprecation values and the marker string side by side in call order, which is why
     * the element type is Any.
     */
    private val shown = mutableListOf<Any>()
    private val presenter = object : AppDeprecationPresenterInterface {
        // Returns null on every call, so any check of what is on screen finds nothing presented.
        override fun currentlyPresentedAppDeprecation(): AppDeprecation? = null
        override fun present(appDeprecation: AppDeprecation) { shown += appDeprecation }
        override fun dismiss() { shown += "dismissed" }
    }
    private val handler = AppDeprecationHandler(AppDeprecationActionDelegateComponent(presenter))

    /**
     * Wraps a defined API error with the given code in an error result, the shape the handler
     * reads codes from.
     */
    private fun answer(code: Int) = handler.handleRemoteAppSettingsResult(
        RemoteSettingsResult.error(RemoteSettingsRequestError.definedAPIError(code)))

    @Test
    fun code30001DeprecatesCode30002BlocksOtherErrorsLeaveItAndSettingsDismissIt() {
        answer(30001)
        answer(30002)
        answer(10144)
        handler.handleRemoteAppSettingsResult(RemoteSettingsResult.error(RemoteSettingsRequestError.unknown))
        handler.handleRemoteAppSettingsResult(RemoteSettingsResult.success)

        // Five results give three presenter calls. Codes 10144 and the unknown error add nothing,
        // while 30001, 30002 and the success add one each.
        assertEquals(3, shown.size)
        assertTrue(shown[0] is AppDeprecation.deprecated)
        // The blocked deprecation from 30002 carries no message.
        assertTrue(shown[1] is AppDeprecation.blocked && (shown[1] as AppDeprecation.blocked).message == null)
        assertEquals("dismissed", shown[2])
    }
}
