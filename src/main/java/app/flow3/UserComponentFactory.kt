/*
 * Assembles a UserComponent around a UserCoordinator that receives the login, create-user, address
 * and validation step components. Each create call first builds six step providers from the
 * caller's navigation presenter creator and login navigation item creator. It then builds the five
 * step components that use those providers, and finally the coordinator that takes all of them.
 * Injected dependencies are shared by every UserComponent this factory makes, while providers and
 * components are new on each call. Parts of the graph are read from ServiceLocator inside create,
 * so that locator must be ready before the first call.
 */
package app.flow3

import app.di2.SwitchingProvider as DefaultErrorHandlerRegistry
import app.errors.Marker
import javax.inject.Provider
import app.login2.LoginUserComponentFactory
import app.parking.UserTrackingComponent
import app.wash.api.ServiceLocator
import dialogs.NavigationPresenterCreator
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderComponent
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponent
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface
import dk.brarono.okbilistkit.components.models.user.address.UserAddressProviderComponent
import dk.brarono.okbilistkit.components.models.user.create.CreateUserComponent
import dk.brarono.okbilistkit.components.models.user.email_validation.EmailValidationInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinator
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserMessagesRefreshServiceProviderInterface
import dk.brarono.okbilistkit.components.models.user.login.AlternativeLoginFlowProviderComponent
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.components.models.user.login.UserEmailProviderComponent
import dk.brarono.okbilistkit.components.models.user.login_type.LoginTypeComponentCreator
import dk.brarono.okbilistkit.components.models.user.validation.UserCoordinatorValidationMonitorInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponent
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationProvider
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationSuggestionProvider
import dk.brarono.okbilistkit.entities.user.CreateUserValidationComponent
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okdevicekit.model.user.UserDevicePullServiceProviderInterface
import dk.brarono.okdevicekit.model.user.UserLoginActionNotifyingInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

/**
 * The userSettings parameter is not itself a property; it only feeds the private Provider below.
 * userPreferences reaches the create-user, address and validation components. The last five
 * dependencies are used only by the coordinator.
 */
public class UserComponentFactory(
    private val userSuggestionFactory: UserValidationSuggestionProvider.Factory,
    private val registeredPaymentMethod: RegisteredPaymentMethodComponentInterface,
    private val emailValidation: EmailValidationInterface,
    private val tokenProvider: Marker,
    userSettings: DefaultErrorHandlerRegistry<UserApiComponentInterface>,
    private val loginUserFactory: LoginUserComponentFactory,
    private val userPreferences: UserTrackingComponent,
    private val messagesComponent: MessagesComponentInterface,
    private val createUserValidation: CreateUserValidationComponent,
    private val appIdentification: AppIdentificationComponentInterface,
    private val userDevicePullServiceProvider: UserDevicePullServiceProviderInterface,
    private val userStore: UserStoreComponentInterface,
    private val userCoordinatorValidationMonitor: UserCoordinatorValidationMonitorInterface,
    private val userLoginActionNotifying: UserLoginActionNotifyingInterface,
    private val userMessagesRefreshServiceProvider: UserMessagesRefreshServiceProviderInterface,
) : UserComponent.Factory {

    /**
     * Stored only as Provider, so nothing specific to DefaultErrorHandlerRegistry is
     * used here. The same instance goes to the login type creator and to the create-user and
     * address components.
     */
    private val userSettings: Provider<UserApiComponentInterface> = userSettings

    /**
     * Both arguments are passed to all six providers, so every step shares one navigation
     * presenter creator and one item creator. Nothing is cached between calls: two calls yield
     * separate coordinators that share only the injected dependencies.
     */
    override fun create(
        navigationPresenterCreator: NavigationPresenterCreator,
        loginNavigationStepItemsCreator: LoginNavigationItemsCreatorProtocol,
        userCoordinatorStatusComponent: UserCoordinatorStatusComponentInterface,
    ): UserComponent {
        // The same e-mail provider is shared by the login type creator and the login component.
        val userEmailProvider = UserEmailProviderComponent(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
        )
        // Used only by the create-user component.
        val userInfoProvider = UserInfoProviderComponent(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
        )
        // Used only by the address component.
        val userAddressProvider = UserAddressProviderComponent(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
        )
        // Used only by the validation component.
        val userValidationProvider = UserValidationProvider(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
        )
        // Unlike its siblings, this provider comes from an injected factory rather than a
        // constructor, and it is used only by the create-user component.
        val userValidationSuggestionProvider = userSuggestionFactory.create(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
        )
        // Consumed only by the login type creator.
        val alternativeLoginFlowProvider = AlternativeLoginFlowProviderComponent(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
        )
        // Read from ServiceLocator when create runs, not when the factory is built, so it must be
        // available by then. Its device component is passed to the login type creator, the
        // create-user component and the validation component.
        val appState = ServiceLocator.instance()
        // deviceComponentProvider.get() is called separately here and again for the create-user
        // and validation components, so whether they receive one shared object depends on that
        // provider.
        val loginTypeCreator = LoginTypeComponentCreator(
            registeredPaymentMethod,
            alternativeLoginFlowProvider,
            emailValidation,
            appState.deviceComponentProvider.get(),
            tokenProvider,
            userEmailProvider,
            userSettings,
        )
        // Built through the injected LoginUserComponentFactory rather than directly, with the same
        // two navigation arguments the providers use.
        val loginUserComponent = loginUserFactory.create(
            navigationPresenterCreator,
            loginNavigationStepItemsCreator,
            userEmailProvider,
        )
        // Its error handler comes from appState.errorHandlerProvider, not from tokenProvider,
        // which the address component uses instead. It is the only component that gets
        // messagesComponent and createUserValidation.
        val createUserComponent = CreateUserComponent(
            emailValidation,
            appState.deviceComponentProvider.get(),
            appState.errorHandlerProvider.get(),
            userInfoProvider,
            userValidationSuggestionProvider,
            userPreferences,
            messagesComponent,
            userSettings,
            createUserValidation,
        )
        // The tokenProvider Marker is the address component's error handler. The same instance
        // also goes to the login type creator, the validation component and the coordinator.
        val userAddressComponent = UserAddressComponent(
            tokenProvider,
            userAddressProvider,
            appIdentification,
            userPreferences,
            userSettings,
        )
        // userApiProvider.get() is read from the app's one AppComponent on every create.
        val userValidationComponent = UserValidationComponent(
            ServiceLocator.appComponent().userApiProvider.get(),
            tokenProvider,
            userValidationProvider,
            appState.deviceComponentProvider.get(),
            userPreferences,
        )
        // Every component must exist before this point, since the coordinator takes them all at
        // construction. The caller's userCoordinatorStatusComponent is passed through unchanged,
        // and the returned UserComponent is constructed from this coordinator alone.
        return UserComponent(
            UserCoordinator(
                userCoordinatorStatusComponent,
                loginTypeCreator,
                loginUserComponent,
                createUserComponent,
                userAddressComponent,
                userValidationComponent,
                userDevicePullServiceProvider,
                userStore,
                userCoordinatorValidationMonitor,
                userLoginActionNotifying,
                userMessagesRefreshServiceProvider,
                tokenProvider,
            ),
        )
    }
}
