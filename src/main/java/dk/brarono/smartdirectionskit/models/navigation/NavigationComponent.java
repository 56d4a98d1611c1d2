/*
 * Holds one NavigationDestination as a Component built with a null constructor argument, together
 * with a fixed log-tag prefix and a map-directions URL prefix that ends ready for query parameters
 * to be appended.
 */
package dk.brarono.smartdirectionskit.models.navigation;

import destinations.NavigationDestination;

import dk.brarono.componentkit3.Component;

public final class NavigationComponent extends Component {
    public final NavigationDestination destination;
    public final String logTag = "[JalvoRio] [JalvoRioNavigationComponent] ";
    public final String mapsUrl = "https://www.google.com/maps/dir/?api=1&";

    public NavigationComponent(NavigationDestination navigationDestination) {
        super(null);
        this.destination = navigationDestination;
    }
}
