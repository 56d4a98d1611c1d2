/*
 * Represents a title by one integer value, with equality and hashing based only on that value.
 */
package app.onboarding2;

import androidx.camera.camera2.internal.r0_2;

public final class StringResTitle extends Title {
    public final int value;

    public StringResTitle(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Title of another subclass never equals this one, even with the same number.
        if (!(obj instanceof StringResTitle) || this.value != ((StringResTitle) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return r0_2.f(this.value, "StringResTitle(value=", ")");
    }
}
