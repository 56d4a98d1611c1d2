/*
 * Checks validity by subtype. ValidState and HandledErrorDecision count as valid, and InvalidState
 * counts as invalid. Any other subtype throws NoWhenBranchMatchedException.
 */
package app.errors;

import kotlin.NoWhenBranchMatchedException;

public abstract class ValidationState {
    public final boolean isValid() {
        if ((this instanceof ValidState) || (this instanceof HandledErrorDecision)) {
            return true;
        }
        if (this instanceof InvalidState) {
            return false;
        }
        throw new NoWhenBranchMatchedException();
    }
}
