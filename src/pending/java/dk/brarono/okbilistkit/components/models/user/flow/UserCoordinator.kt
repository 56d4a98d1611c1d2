package dk.brarono.okbilistkit.components.models.user.flow

import dk.brarono.okdevicekit.entities.LocalUser

/**
 * Predicate that can examine a LocalUser and return a boolean determining if an address needs to
 * be acquired
 *
 * @param requireAddress
 *          Whether an address is required
 *
 * @return true if address needs to be acquired, false otherwise
 */
public fun LocalUser.shouldAcquireAddress(requireAddress: Boolean): Boolean {
    if (!requireAddress) {
        return false
    }

    // An address the user has already submitted wins, even if the remote user still has no
    // customer address.
    if (this.hasSubmittedAddress) {
        return false
    }

    // A null userAddress gives false; only an address that exists but has no customer address
    // needs acquiring.
    if (this.remoteUser.userAddress != null && !this.remoteUser.userAddress!!.hasCustomerAddress) {
        return true
    }

    return false
}

/**
 * Predicate that can examine a LocalUser and return a boolean determining if validation needs to
 * be acquired
 *
 * @param requireValidation
 *          Whether a validation is required
 *
 * @return true if validation needs to be acquired, false otherwise
 */
public fun LocalUser.shouldAcquireValidation(requireValidation: Boolean): Boolean {
    if (!requireValidation) {
        return false
    }

    // Both must hold, so an unvalidated user with validationRequired false is not asked to
    // validate.
    return !remoteUser.isValidated && remoteUser.validationRequired
}
