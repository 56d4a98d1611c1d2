/*
 * Declares an empty public interface whose only member is an empty companion object.
 */
package app.flow3

public interface FlowComponents {
    public companion object
}
