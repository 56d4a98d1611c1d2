/*
 * Empty abstract base grouping the JalvoRio action singletons under one type.
 */
package app.action;

public abstract class JalvoRioAction {
}
