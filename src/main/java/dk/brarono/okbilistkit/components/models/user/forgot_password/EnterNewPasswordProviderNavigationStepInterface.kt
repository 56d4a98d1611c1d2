/*
 * Combines the enter-new-password contract with NavigationTarget, typing its navigationIdentifier
 * as a PopoverNavKey.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

/**
 * EnterNewPasswordProviderNavigationStepInterface Provider for tying NavigationStep to EnterNewPasswordProviderInterface
 *
 */
interface EnterNewPasswordProviderNavigationStepInterface :
    EnterNewPasswordProviderInterface, NavigationTarget {
    /**
     * Redeclared here so implementers must supply a PopoverNavKey.
     */
    override val navigationIdentifier: PopoverNavKey
}
