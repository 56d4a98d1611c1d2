/*
 * Merges eight view-controller creator interfaces into one type: email, user info, password,
 * address, validation, validation suggestion, alternative login and first login. A single object
 * can then supply every step the login navigation needs.
 */
package dk.brarono.okbilistkit.components.models.user.login

import dk.brarono.okbilistkit.components.models.user.UserInfoProviderComponentViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.models.user.address.UserAddressProviderComponentViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.models.user.create.UserPasswordProviderComponentViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationProviderViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationSuggestionProviderViewControllerCreatorInterface

/**
 * Adds no members of its own, so an implementer must provide every method of all eight parent
 * interfaces.
 */
interface LoginNavigationItemsCreatorProtocol : UserEmailProviderComponentViewControllerCreatorInterface,
    UserInfoProviderComponentViewControllerCreatorInterface,
    UserPasswordProviderComponentViewControllerCreatorInterface,
    UserAddressProviderComponentViewControllerCreatorInterface,
    UserValidationProviderViewControllerCreatorInterface,
    UserValidationSuggestionProviderViewControllerCreatorInterface,
    AlternativeLoginFlowProviderComponentViewControllerCreatorInterface,
    UserFirstLoginProviderComponentViewControllerCreatorInterface
