/*
 * Empty abstract base type with no members of its own.
 */
package app.launch;

public abstract class LaunchConstants {
}
