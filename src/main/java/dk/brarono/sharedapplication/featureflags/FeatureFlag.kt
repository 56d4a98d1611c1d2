/*
 * Names the remote feature flags by their string keys and maps keys back to flags. Every constant
 * has a fixed key except evCharging, whose key is chosen once, when the enum is first loaded, from
 * the hb_2 checks among the three EvChargingFeatureFlag keys. fromStringValue compares a key with
 * each known key, ignoring case, and returns the matching flag. Any of the three EV keys resolves
 * to evCharging, but only when its own hb_2 condition holds. If that condition fails, or the key
 * is unknown, the result is null.
 */
package dk.brarono.sharedapplication.featureflags

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

/**
 * Feature flag enum.
 *
 * A feature flag is identified by its stringValue.
 *
 * @property stringValue identifier of the flag
 */
enum class FeatureFlag(val stringValue: String) {
    enableRoamingFiltering(stringValue = "e-mob-enable-roaming-filtering"),
    /**
     * This is evaluated once, when the enum is initialised. When hb_2.f() is true, the key is the
     * consumer one if hb_2.d() is also true and the business one if not. When hb_2.f() is false,
     * it is the inhouse key.
     */
    evCharging(stringValue = if (hb_2.f()) {
        if (hb_2.d()) {
            EvChargingFeatureFlag.evChargingConsumer.stringValue
        } else {
            EvChargingFeatureFlag.evChargingBusiness.stringValue
        }
    } else {
        EvChargingFeatureFlag.evChargingInhouse.stringValue
    }),
    sponsorIcons(stringValue = "sponsor-ikoner"),
    brareRix(stringValue = "bilregnskab"),
    parkingBusiness(stringValue = "parking-business"),
    newOnboarding(stringValue = "internal-ny-onboarding"),
    deleteUser(stringValue = "delete-user"),
    homeChargingScheduling(stringValue = "udskyd-hjemmeladning"),
    washSignup(stringValue = "fri-vask-signup-v2"),
    frontPageTab(stringValue = "forside"),
    frontPageBusinessTab(stringValue = "forside_business"),
    washPriceFetchDisabled(stringValue = "SkalVaskeprisPaaForsideHentesFraAppSetting"),
    certificateTransparencyDisabled(stringValue = "certificate-transparency-disable");

    companion object {
        /**
         * Look up a feature flag by string value.
         *
         * @return [FeatureFlag] if found else null.
         */
        fun fromStringValue(string: String): FeatureFlag? {
            // Compares whole strings ignoring case, so "FORSIDE" matches frontPageTab's "forside",
            // while "forside_business" does not match it and reaches its own branch.
            fun String.matchString(flagString: String): Boolean = equals(flagString, ignoreCase = true)

            // Branches are tried from top to bottom and the first match decides; a string that
            // matches no key gives null.
            return when {
                string.matchString(FeatureFlag.newOnboarding.stringValue) -> FeatureFlag.newOnboarding
                // The inhouse key resolves to evCharging unless hb_2.a equals "release" exactly;
                // that comparison is case-sensitive, unlike the key match.
                string.matchString(FeatureFlag.EvChargingFeatureFlag.evChargingInhouse.stringValue) -> {
                    if (hb_2.a != "release") {
                        FeatureFlag.evCharging
                    } else {
                        null
                    }
                }
                // Once a branch matches, later branches are not tried. For example, "E-MOBILITET"
                // with hb_2.f() or hb_2.c() false returns null rather than some later flag.
                string.matchString(FeatureFlag.EvChargingFeatureFlag.evChargingBusiness.stringValue) -> {
                    if (hb_2.f() && hb_2.c()) {
                        FeatureFlag.evCharging
                    } else {
                        null
                    }
                }
                // Same gate as the business key, with hb_2.d() in place of hb_2.c().
                string.matchString(FeatureFlag.EvChargingFeatureFlag.evChargingConsumer.stringValue) -> {
                    if (hb_2.f() && hb_2.d()) {
                        FeatureFlag.evCharging
                    } else {
                        null
                    }
                }
                string.matchString(FeatureFlag.sponsorIcons.stringValue) -> FeatureFlag.sponsorIcons
                string.matchString(FeatureFlag.newOnboarding.stringValue) -> FeatureFlag.newOnboarding
                string.matchString(FeatureFlag.deleteUser.stringValue) -> FeatureFlag.deleteUser
                string.matchString(FeatureFlag.brareRix.stringValue) -> FeatureFlag.brareRix
                string.matchString(FeatureFlag.parkingBusiness.stringValue) -> FeatureFlag.parkingBusiness
                string.matchString(FeatureFlag.washSignup.stringValue) -> FeatureFlag.washSignup
                string.matchString(FeatureFlag.homeChargingScheduling.stringValue) -> FeatureFlag.homeChargingScheduling
                string.matchString(FeatureFlag.frontPageTab.stringValue) -> FeatureFlag.frontPageTab
                string.matchString(FeatureFlag.frontPageBusinessTab.stringValue) -> FeatureFlag.frontPageBusinessTab
                string.matchString(FeatureFlag.enableRoamingFiltering.stringValue) -> FeatureFlag.enableRoamingFiltering
                string.matchString(FeatureFlag.washPriceFetchDisabled.stringValue) -> FeatureFlag.washPriceFetchDisabled
                string.matchString(FeatureFlag.certificateTransparencyDisabled.stringValue) -> FeatureFlag.certificateTransparencyDisabled

                else -> null
            }
        }
    }


    /**
     * Build-specific string values of [evCharging].
     */
    enum class EvChargingFeatureFlag(val stringValue: String) {
        evChargingInhouse(stringValue = "el-ladning-inhouse"),
        evChargingConsumer(stringValue = "e-mobilitet-privat"),
        evChargingBusiness(stringValue = "e-mobilitet")
    }
}
