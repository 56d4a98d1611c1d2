/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package arrival;

public abstract /* synthetic */ class ArrivalSortingSwitchMap {
}
