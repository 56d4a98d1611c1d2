/*
 * Abstract class with no members, so subclasses inherit neither state nor behaviour from it.
 */
package app.vehicles;

public abstract class BrareRixBase {

}
