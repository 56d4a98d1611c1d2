/*
 * Abstract Session2 base type; ActiveSession is a singleton subclass.
 */
package app.action;

public abstract class Session2 {
}
