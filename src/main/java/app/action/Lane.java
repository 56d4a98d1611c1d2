/*
 * Abstract Lane base type; LeftLane is a singleton subclass.
 */
package app.action;

public abstract class Lane {
}
