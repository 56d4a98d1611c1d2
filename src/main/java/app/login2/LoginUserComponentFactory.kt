/*
 * Builds a LoginUserComponent on each create call from dependencies fixed at construction and
 * three arguments from the caller. Each call makes new password, first-login and validation pieces
 * bound to the caller's presenter creator and step items creator. It also wraps the
 * order-new-password step and the enter-new-password component in TeldeTraFlowProvider, reading
 * their dependencies from the graphs behind the payment and vehicle module providers at call time.
 * The factory keeps no state between calls.
 */
package app.login2

import app.dispatch3.TeldeTraFlowProvider
import app.order.password.OrderNewPasswordStep
import app.password2.EnterNewPasswordComponent
import app.parking.UserTrackingComponent
import app.errors.Marker
import app.di2.SwitchingProvider as ErrorHandlerRegistryImpl
import app.di2.PaymentModuleProvider
import app.di2.VehicleModuleProvider
import dialogs.NavigationPresenterCreator
import javax.inject.Provider

import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface
import dk.brarono.okbilistkit.components.models.user.create.UserPasswordProviderComponent
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.components.models.user.login.LoginUserComponent
import dk.brarono.okbilistkit.components.models.user.login.UserFirstLoginProviderComponent
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationSuggestionProvider
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface

class LoginUserComponentFactory(
    private val validationSuggestionFactory: UserValidationSuggestionProvider.Factory,
    private val passwordProviderFactory: PaymentModuleProvider,
    private val firstLoginProviderFactory: VehicleModuleProvider,
    private val deviceIdComponent: DeviceIdComponentInterface,
    private val navigationPresenterCreator: Marker,
    private val loginProviderFactory: UserTrackingComponent,
    loginUserFactory: ErrorHandlerRegistryImpl<*>
) : LoginUserComponent.Factory {
    /**
     * The constructor takes the concrete ErrorHandlerRegistryImpl, but this property stores it as
     * the Provider interface, so only that interface reaches LoginUserComponent.
     */
    private val loginUserFactory: Provider<*> = loginUserFactory

    /**
     * The parameter navigationPresenterCreator shadows the property of the same name. The pieces
     * built here get the caller's NavigationPresenterCreator, while the final component gets the
     * stored Marker through this.
     */
    override fun create(
        navigationPresenterCreator: NavigationPresenterCreator,
        loginNavigationStepItemsCreator: LoginNavigationItemsCreatorProtocol,
        userEmailProviderInterface: UserEmailProviderInterface
    ): LoginUserComponent {
        // The password and first-login components take the same two caller arguments, in the same
        // order.
        val userPasswordProviderComponent = UserPasswordProviderComponent(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator
        )

        val userFirstLoginProviderComponent = UserFirstLoginProviderComponent(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator
        )

        // Unlike the two components above, this provider comes from the injected factory rather
        // than a direct constructor call.
        val validationSuggestionProvider = validationSuggestionFactory.create(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator
        )

        // The UI settings come from the graph behind the payment module's switching provider and
        // are read at create time, not at construction.
        val uiSettings = passwordProviderFactory.component.component.uiSettingsProvider.get()
        val orderNewPasswordStep = OrderNewPasswordStep(
            uiSettings
        )
        val orderNewPasswordStepProvider = TeldeTraFlowProvider(
            navigationPresenterCreator,
            orderNewPasswordStep
        )

        // Every dependency of the new-password component comes from the graph behind the vehicle
        // module's switching provider, each read through its provider on this call.
        val baseDep = firstLoginProviderFactory.component.component
        // Arguments are positional and must match EnterNewPasswordComponent's constructor order;
        // applicationContext is read directly, not through a provider.
        val enterNewPasswordComponent = EnterNewPasswordComponent(
            baseDep.passwordStateResolverProvider.get(),
            baseDep.userApiProvider.get(),
            baseDep.deviceComponentProvider.get(),
            baseDep.appConfigurationModuleProvider.get(),
            baseDep.errorHandlerProvider.get(),
            baseDep.localNotificationComponentProvider.get(),
            baseDep.dialogRegisterProvider.get(),
            baseDep.uiSettingsProvider.get(),
            baseDep.applicationContext
        )

        val enterNewPasswordProvider = TeldeTraFlowProvider(
            navigationPresenterCreator,
            enterNewPasswordComponent
        )

        // Constructor parameters are out of scope inside methods, so loginUserFactory here is the
        // Provider-typed property; enterNewPasswordProvider is named after the positional
        // arguments.
        return LoginUserComponent(
            deviceIdComponent,
            this.navigationPresenterCreator,
            userPasswordProviderComponent,
            orderNewPasswordStepProvider,
            userFirstLoginProviderComponent,
            validationSuggestionProvider,
            loginProviderFactory,
            loginUserFactory,
            userEmailProviderInterface,
            enterNewPasswordProvider = enterNewPasswordProvider
        )
    }
}
