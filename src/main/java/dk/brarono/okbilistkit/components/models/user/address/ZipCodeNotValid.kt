/*
 * Handleable exception with no fields, marking a zip code as not valid.
 */
package dk.brarono.okbilistkit.components.models.user.address

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.handleable.exception.HandleableException

@StabilityInferred(parameters = 0)
class ZipCodeNotValid :
    HandleableException()
