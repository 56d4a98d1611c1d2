/*
 * Declares an empty final class with no members, state or behavior.
 */
package app.compose.screens;

public final class SheetPlaceholder {}
