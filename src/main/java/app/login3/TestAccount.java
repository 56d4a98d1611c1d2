/*
 * Value type pairing a display name with an email, equal when both fields match; toString appends
 * fixed password text, and the class stores no password.
 */
package app.login3;

import unnamed.ComposeHelpers;

public final class TestAccount {
    public final String email;
    public final String name;

    public TestAccount(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Calls equals on both fields, so name and email must be non-null here.
        if (obj instanceof TestAccount) {
            TestAccount testAccount = (TestAccount) obj;
            if (this.name.equals(testAccount.name) && this.email.equals(testAccount.email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds email and name with the factor 31 and adds a fixed offset, consistent with equals.
     */
    public final int hashCode() {
        return (this.email.hashCode() + (this.name.hashCode() * 31)) * 31 + (-1147882540);
    }

    public final String toString() {
        return ComposeHelpers.concatFiveStrings("TestAccount(name=", this.name, ", email=", this.email, ", password=PLACEHOLDER_PASSWORD)");
    }
}
