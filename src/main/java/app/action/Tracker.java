/*
 * Abstract Tracker base type with no members declared here.
 */
package app.action;

public abstract class Tracker {
}
