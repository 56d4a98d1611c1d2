/*
 * Empty abstract base type with no members, fields or behaviour.
 */
package app.flow2;

public abstract class StateBase {
}
