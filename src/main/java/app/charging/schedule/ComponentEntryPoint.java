/*
 * Empty marker interface; HiltFragmentBase casts its generated component to it.
 */
package app.charging.schedule;

public interface ComponentEntryPoint {
}
