package app.flow3

import app.di2.AppComponent
import app.di2.SwitchingProvider as DefaultErrorHandlerRegistry
import app.errors.Marker
import javax.inject.Provider as ErrorHandlerRegistry
import app.login2.LoginUserComponentFactory
import app.parking.UserTrackingComponent
import app.parking4.AppComponentRegistry
import app.wash.api.ServiceLocator
import dialogs.NavigationPresenterCreator
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.user.UserInfoProviderComponent
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponent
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
 * Holds the dependencies shared by every user flow. create builds the per-flow providers and
 * components around them and wires them into one UserCoordinator.
 */
public class UserComponentFactory(
    private val userSuggestionFactory: UserValidationSuggestionProvider.Factory,
    private val registeredPaymentMethod: RegisteredPaymentMethodComponentInterface,
    private val emailValidation: EmailValidationInterface,
    private val tokenProvider: Marker,
    userSettings: DefaultErrorHandlerRegistry<*>,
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
     * Stored only as ErrorHandlerRegistry, so nothing specific to DefaultErrorHandlerRegistry is
     * used here. The same instance goes to the login type creator and to the create-user and
     * address components.
     */
    private val userSettings: ErrorHandlerRegistry<*> = userSettings

    /**
     * Every call builds new provider and component instances. Only the constructor dependencies
     * are shared between the UserComponents it returns.
     */
    override fun create(
        navigationPresenterCreator: NavigationPresenterCreator,
        loginNavigationStepItemsCreator: LoginNavigationItemsCreatorProtocol,
        userCoordinatorStatusComponent: UserCoordinatorStatusComponentInterface,
    ): UserComponent {
        // The same e-mail provider is shared by the login type creator and the login component.
        val userEmailProvider = UserEmailProviderComponent(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
        )
        // Each provider is built from the same presenter creator and step items creator, so all
        // steps of one flow navigate through the same pair.
        val userInfoProvider = UserInfoProviderComponent(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
        )
        val userAddressProvider = UserAddressProviderComponent(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
        )
        val userValidationProvider = UserValidationProvider(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
        )
        // This provider comes from the injected factory rather than a direct constructor call, so
        // how it is built is decided outside this class.
        val userValidationSuggestionProvider = userSuggestionFactory.create(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
        )
        val alternativeLoginFlowProvider = AlternativeLoginFlowProviderComponent(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
        )
        // Read from ServiceLocator when create runs, not when the factory is built, so it must be
        // available by then. Its deviceComponent is passed to the login type creator, the
        // create-user component and the validation component.
        val appState = ServiceLocator.appState
        val loginTypeCreator = LoginTypeComponentCreator(
            registeredPaymentMethod = registeredPaymentMethod,
            alternativeLoginFlowProviderComponent = alternativeLoginFlowProvider,
            emailValidation = emailValidation,
            deviceComponent = appState.deviceComponent,
            tokenProvider = tokenProvider,
            userEmailProviderComponent = userEmailProvider,
            userSettings = userSettings,
        )
        val loginUserComponent = loginUserFactory.create(
            navigationPresenterCreator = navigationPresenterCreator,
            loginNavigationStepItemsCreator = loginNavigationStepItemsCreator,
            userEmailProvider = userEmailProvider,
        )
        val createUserComponent = CreateUserComponent(
            emailValidation = emailValidation,
            deviceComponent = appState.deviceComponent,
            errorHandler = appState.errorHandler,
            userInfoProviderComponent = userInfoProvider,
            userValidationSuggestionProviderComponent = userValidationSuggestionProvider,
            userTrackingComponent = userPreferences,
            messagesComponent = messagesComponent,
            userSettings = userSettings,
            createUserValidationComponent = createUserValidation,
        )
        // The tokenProvider Marker is passed here as serviceLocator. The same instance also goes
        // to the login type creator, the validation component and the coordinator.
        val userAddressComponent = UserAddressComponent(
            serviceLocator = tokenProvider,
            userAddressProviderComponent = userAddressProvider,
            appIdentification = appIdentification,
            userPreferences = userPreferences,
            userSettings = userSettings,
        )
        // The registry's component is cast to AppComponent, which throws ClassCastException if
        // another type is registered. userApiProvider.get() is called on every create.
        val userValidationComponent = UserValidationComponent(
            userApiComponent = (AppComponentRegistry.appComponent() as AppComponent).userApiProvider.get(),
            tokenProvider = tokenProvider,
            userValidationProvider = userValidationProvider,
            deviceComponent = appState.deviceComponent,
            userPreferences = userPreferences,
        )
        // The address component is handed to the coordinator under the name user.
        return UserComponent(
            userCoordinator = UserCoordinator(
                userCoordinatorStatusComponent = userCoordinatorStatusComponent,
                loginTypeCreator = loginTypeCreator,
                loginUserComponent = loginUserComponent,
                createUserComponent = createUserComponent,
                user = userAddressComponent,
                userValidationComponent = userValidationComponent,
                userDevicePullServiceProvider = userDevicePullServiceProvider,
                userStoreComponent = userStore,
                userCoordinatorValidationMonitor = userCoordinatorValidationMonitor,
                userLoginActionNotifying = userLoginActionNotifying,
                userMessagesRefreshServiceProvider = userMessagesRefreshServiceProvider,
                tokenProvider = tokenProvider,
            ),
        )
    }
}
