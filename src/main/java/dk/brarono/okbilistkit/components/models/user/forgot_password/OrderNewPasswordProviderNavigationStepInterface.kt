/*
 * Combines the order-new-password contract with NavigationTarget, so the reset screen can serve as
 * a navigation step.
 */
package dk.brarono.okbilistkit.components.models.user.forgot_password

import dialogs.NavigationTarget
import dialogs.PopoverNavKey

/**
 * OrderNewPasswordProviderInterface Provider for tying NavigationStep to OrderNewPasswordProviderInterface
 *
 */
interface OrderNewPasswordProviderNavigationStepInterface :
    OrderNewPasswordProviderInterface,
    NavigationTarget {
    /**
     * Implementers must supply a PopoverNavKey identifier.
     */
    override val navigationIdentifier: PopoverNavKey
}
