/*
 * Immutable pair of a current step index and a step count, with equality, hashing and text built
 * from both fields.
 */
package app.compose.widgets;

import androidx.camera.camera2.internal.r0_2;

public final class NavigationStepIndicatorsState {
    public final int currentStepIndex;
    public final int numSteps;

    /**
     * Neither value is range-checked, so the index may be negative or reach numSteps.
     */
    public NavigationStepIndicatorsState(int n, int i) {
        this.currentStepIndex = n;
        this.numSteps = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NavigationStepIndicatorsState)) {
            return false;
        }

        NavigationStepIndicatorsState state = (NavigationStepIndicatorsState) obj;
        if (this.currentStepIndex != state.currentStepIndex) {
            return false;
        }

        return this.numSteps == state.numSteps;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.currentStepIndex);
        // The result is 31 times the index hash plus the count hash; for example, index 2 and
        // count 5 give 31 * 2 + 5 = 67.
        return Integer.hashCode(this.numSteps) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return r0_2.j("NavigationStepIndicatorsState(currentStepIndex=", ", numSteps=", this.currentStepIndex, this.numSteps, ")");
    }
}
