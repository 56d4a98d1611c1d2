/*
 * Empty interface; HiltFragment casts its generated component to this type.
 */
package evcharging.lock;

public interface ViewStateMarker {
}
