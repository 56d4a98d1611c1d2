/*
 * Base type for serialized error payloads, decoded through ErrorDataSerializer, that gives callers
 * one code and message view over three concrete error shapes.
 */
package dk.brarono.oknetwork.error;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.serialization.Serializable;

@Serializable(with = ErrorDataSerializer.class)
public abstract class ErrorData {
    public static final ErrorDataCompanion Companion = ErrorDataCompanion.INSTANCE;

    /**
     * Picks the code by concrete subtype: the error code for standard and EV pricing errors, the
     * REST code for REST errors, and any other subtype throws NoWhenBranchMatchedException.
     */
    public final Integer getCode() {
        if (this instanceof ErrorDataStandardError) {
            return ((ErrorDataStandardError) this).getErrorCode();
        }
        if (this instanceof ErrorDataRestError) {
            return ((ErrorDataRestError) this).getRestCode();
        }
        if (this instanceof ErrorDataEVPricingError) {
            return ((ErrorDataEVPricingError) this).getErrorCode();
        }
        throw new NoWhenBranchMatchedException();
    }

    public final String getMessage() {
        if (this instanceof ErrorDataStandardError) {
            return ((ErrorDataStandardError) this).getErrorDescription();
        }
        if (this instanceof ErrorDataRestError) {
            // REST errors carry no description, so callers must handle a null message even when a
            // code is present.
            return null;
        }
        if (this instanceof ErrorDataEVPricingError) {
            return ((ErrorDataEVPricingError) this).getErrorDescription();
        }
        throw new NoWhenBranchMatchedException();
    }
}
