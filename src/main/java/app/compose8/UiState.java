/*
 * Holds three independent booleans for loading, error and finished, with value equality, hashing,
 * a readable toString and a Kotlin-style copy helper.
 */
package app.compose8;

import androidx.compose.animation.c_2;

import unnamed.ComposeHelpers;

public final class UiState {

    public final boolean isLoading;
    public final boolean isError;
    public final boolean isFinished;

    public UiState(boolean isLoading, boolean isError, boolean isFinished) {
        this.isLoading = isLoading;
        this.isError = isError;
        this.isFinished = isFinished;
    }

    /**
     * Bit 1 of mask keeps the old isLoading, bit 2 the old isError and bit 4 the old isFinished; a
     * cleared bit uses the passed value, and isFinished can only be true or copied. Example: mask
     * 2 with isLoading true gives (true, old isError, true).
     */
    public static UiState copy$default(UiState uiState, boolean isLoading, boolean isError, int mask) {
        boolean isFinished = true;
        if ((mask & 1) != 0) {
            isLoading = uiState.isLoading;
        }
        if ((mask & 2) != 0) {
            isError = uiState.isError;
        }
        if ((mask & 4) != 0) {
            isFinished = uiState.isFinished;
        }
        // With mask 0 nothing has read uiState yet, so this call still throws NullPointerException
        // for a null uiState.
        uiState.getClass();
        return new UiState(isLoading, isError, isFinished);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        // Equal only when all three flags match, which keeps equals consistent with hashCode.
        if (this.isLoading != uiState.isLoading || this.isError != uiState.isError || this.isFinished != uiState.isFinished) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFinished) + c_2.h(Boolean.hashCode(this.isLoading) * 31, 31, this.isError);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", isError=");
        sb.append(this.isError);
        sb.append(", isFinished=");
        return ComposeHelpers.appendBooleanAndString(sb, this.isFinished, ")");
    }
}
