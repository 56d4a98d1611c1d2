package dk.brarono.oknetwork.error;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.serialization.Serializable;

@Serializable(with = ErrorDataSerializer.class)
public abstract class ErrorData {
    public static final ErrorData$Companion Companion = new ErrorData$Companion();

    /**
     * Only three subclasses are covered; any other subclass throws NoWhenBranchMatchedException
     * instead of returning null.
     */
    public final Integer getCode() {
        if (this instanceof ErrorData$StandardError) {
            return ((ErrorData$StandardError) this).errorCode;
        }
        if (this instanceof ErrorData$RestError) {
            return ((ErrorData$RestError) this).code;
        }
        if (this instanceof ErrorData$EVPricingError) {
            return ((ErrorData$EVPricingError) this).errorCode;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * RestError always yields null here; a new subclass also needs its own branch or this throws.
     */
    public final String getMessage() {
        if (this instanceof ErrorData$StandardError) {
            return ((ErrorData$StandardError) this).errorDescription;
        }
        if (this instanceof ErrorData$RestError) {
            return null;
        }
        if (this instanceof ErrorData$EVPricingError) {
            return ((ErrorData$EVPricingError) this).errorDescription;
        }
        throw new NoWhenBranchMatchedException();
    }
}
