/*
 * Chooses the onboarding banner, if any, for the user screen from the current user, two onboarding
 * flags and cached preferences. Because it is a suspend function type, it can be passed directly
 * as the transform of a flow combine.
 */
package app.compose.ui2

import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.profile.user.UserInternalPreferences
import dk.brarono.profile.user.ui.UserBannerType

/**
 * Picks the onboarding banner shown on the user screen.
 */
internal class BannerTypeLambda(
    private val viewModel: UserViewModel,
) : suspend (
    LocalUser?,
    Boolean,
    Boolean,
    UserInternalPreferences?,
) -> UserBannerType? {

    override suspend fun invoke(
        user: LocalUser?,
        hasPaymentMethod: Boolean,
        hasVehicle: Boolean,
        internalPreferences: UserInternalPreferences?,
    ): UserBannerType? {
        if (viewModel.buildFlavor.isConsumer) {

            val isLoggedIn = internalPreferences?.userHasLoggedIn ?: false

            return when {
                // A user who has logged in before but now has no user gets Login first. One who
                // has never logged in sees Login only once payment and vehicle onboarding are
                // done.
                isLoggedIn && user == null -> UserBannerType.Login

                !hasPaymentMethod -> UserBannerType.PaymentMethod

                !hasVehicle -> UserBannerType.Vehicle

                user == null -> UserBannerType.Login

                else -> null
            }
        } else {
            return when {
                !hasPaymentMethod -> UserBannerType.BusinessPaymentMethod
                !hasVehicle -> UserBannerType.BusinessVehicle
                else -> null
            }
        }
    }
}
