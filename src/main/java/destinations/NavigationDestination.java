package destinations;

/**
 * Where the directions navigation hands a route over to (the navigation component keeps the one it
 * is given as its destination).
 */
public interface NavigationDestination {
}
