/*
 * Works out how this device should log in by asking for an e-mail, validating it and asking the
 * user API which login type belongs to it. type() hands back a promise at once and does the work
 * inside async, fetching the device id first and failing the promise if there is none.
 * typeForDevice then runs the prompt, the validation and the API lookup in turn. When validation
 * fails, the request errors or no type can be read from the response, it reports the problem to
 * the error handler and calls itself again to restart from the e-mail prompt with the same
 * promise.
 */
package dk.brarono.okbilistkit.components.models.user.login_type

import app.bindings.AppContext
import javax.inject.Provider
import app.errorlog.AppErrorLog
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import reporting.WorkRequestContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okbilistkit.entities.user.LoginTypeResponse
import dk.brarono.okbilistkit.entities.user.loginType
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface

/**
 * The API component comes through a Provider, and get() is called at each lookup, so every retry
 * uses whatever instance the provider hands out at that moment.
 */
class LoginTypeComponent(
        private val emailValidation: EmailValidationInterface,
        private val deviceIdComponent: DeviceIdComponentInterface,
        private val errorHandlerComponent: Marker,
        private val userEmailProvider: UserEmailProviderInterface,
        private val userApiComponent: Provider<UserApiComponentInterface>,
        private val loginReason: LoginReason
) : Component(), LoginTypeComponentInterface {

    /**
     * The promise is returned before any work is done and is settled later, either by the async
     * block here or by typeForDevice.
     */
    override fun type(): Promise<LoginType, Exception, Any?> {
        val promise: Promise<LoginType, Exception, Any?> = Promise()

        async {
            val deviceId = deviceIdComponent.deviceId().waitForResult().valueOrNull

            // Without a device id no e-mail is requested and no API call is made; the promise
            // fails with the no-device-id error.
            if (deviceId == null) {
                promise.returnError(LoginTypeError.noDeviceId())
                return@async
            }

            typeForDevice(deviceId, promise)
        }

        return promise
    }

    /**
     * Every retry path calls this method again with the same promise, so the promise stays pending
     * until a type is returned or an error ends the flow.
     */
    private suspend fun typeForDevice(deviceId: String, response: Promise<LoginType, Exception, Any?>) {

        val emailResult = userEmailProvider.requestEmail(loginReason).waitForResult()
        val error = emailResult.errorOrNull

        // Any error from the e-mail request ends the flow as a cancellation, and that error is
        // marked as handled before it is returned.
        if (error != null) {
            val cancelledError = LoginTypeError.cancelled().apply { isHandled = true }
            response.returnError(cancelledError)
            return
        }

        if (emailResult.valueOrNull !is UserEmailProviderInterface.EmailResult) {
            response.returnValue(LoginType.createUser(""))
            return
        }

        val email = (emailResult.valueOrNull as UserEmailProviderInterface.LoginResult).emailOrEmpty()
        val validatedEmail = emailValidation.validate(email).waitForResult().valueOrNull

        // An invalid e-mail goes to the error handler, and its recovery is awaited before the user
        // is asked for an e-mail again.
        if (validatedEmail == null) {

            val emailError = EmailNotValid()
            (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(emailError).waitForResult()

            val errorType = AppErrorLogErrorType.InternalAppError
            // The same numeric code is put into the message shown to the user and into the log
            // entry's errorCode.
            val errorMessage = AppContext.get().getString(R.string.email_not_valid, 20006.toString())

            val appErrorLog = AppErrorLog(
                    errorType = errorType,
                    action = "Attempted to login",
                    description = "Email validation returned an error",
                    errorCode = 20006,
                    errorMessagePresentedToUser = errorMessage
            )

            // Start over and ask for the e-mail again
            typeForDevice(deviceId, response)

            WorkRequestContext(AppContext.get(), 1).logToRemote(appErrorLog)

            return
        }

        val loginType = userApiComponent.get().loginType(deviceId, validatedEmail).waitForResult()
        // A request error that is already marked as handled skips the error handler but still
        // restarts the flow from the e-mail prompt.
        val requestError = loginType.errorOrNull as UserRequestError?
        if (requestError != null) {
            if (!requestError.isHandled) {
                (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(requestError).waitForResult()
            }

            typeForDevice(deviceId, response)
            return
        }

        // This is null when the response value is null or when loginType(validatedEmail) yields
        // null for this e-mail.
        val oldType = (loginType.valueOrNull as LoginTypeResponse?)?.loginType(validatedEmail)

        if (oldType == null) {
            // isHandled is set to false before the error reaches the error handler, and then the
            // flow starts over.
            val error = UserInfoValidationError.loginTypeError().apply { isHandled = false }
            (errorHandlerComponent as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()

            typeForDevice(deviceId, response)
            return
        }

        response.returnValue(oldType)
    }
}
