/*
 * Lists the reasons a login can be requested as a sealed hierarchy, so a `when` over it can cover
 * every case. Only resetPassword and homeCharger carry data; the others are singletons.
 */
package dk.brarono.okbilistkit.entities.user

sealed class LoginReason {
    class resetPassword(
        val token: String
    ) : LoginReason()

    object onboarding : LoginReason()

    object addPaymentCard : LoginReason()

    class homeCharger(
        val connectorName: String?
    ) : LoginReason()

    object addFavoriteLocation : LoginReason()

    object manual : LoginReason()

    object solveFen : LoginReason()

    object changeSponsor : LoginReason()

    object changeCoop : LoginReason()

    object AddPSPCard : LoginReason()

    /**
     * Unlike the other objects, a data object gets a generated toString that prints its name.
     */
    data object CameraParkingMicroOnboarding : LoginReason()
}
