/*
 * An empty final class with no members; CompanionHolder creates one shared instance.
 */
package app.ui.compose4;

public final class Defaults {}
