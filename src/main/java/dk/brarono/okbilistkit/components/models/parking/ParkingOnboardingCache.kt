/*
 * Boolean cache type used for the parking onboarding check.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.cachekit.OKCacheProtocol

interface ParkingOnboardingCache : OKCacheProtocol<Boolean>
