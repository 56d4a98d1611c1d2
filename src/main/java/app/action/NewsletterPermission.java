/*
 * User action carrying one signed-up flag, with value equality, so two instances holding the same
 * flag are equal and hash alike.
 */
package app.action;

import app.chargers.ChargerUtils;

public final class NewsletterPermission extends UserAction {
    public final boolean signedUp;

    public NewsletterPermission(boolean signedUp) {
        this.signedUp = signedUp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NewsletterPermission) && this.signedUp == ((NewsletterPermission) obj).signedUp;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so each flag value has one fixed
     * hash.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.signedUp);
    }

    public final String toString() {
        return ChargerUtils.concatBoolean("newsletterPermission(signedUp=", ")", this.signedUp);
    }
}
