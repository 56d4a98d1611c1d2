/*
 * Wraps a set of rollout assignments as a value: two states are equal when their sets hold equal
 * elements, which relies on each element's own equals and hashCode.
 */
package app.rollouts;

import java.util.HashSet;

public final class RolloutsState {
    public final HashSet rolloutAssignments;
    
    /**
     * The set is stored by reference, so later changes made through the caller's set show up here.
     */
    public RolloutsState(final HashSet rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState)o).rolloutAssignments);
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Depends only on the set's hash, so states that are equal under equals always hash alike.
        return this.rolloutAssignments.hashCode() ^ 0xF4243;
    }
    
    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
