// Stand-in for Google-Directions-Android's Route (com.github.jd-alexander:library, old app; not
// served here): the points of one route, in order.
package com.directions.route;

import java.util.ArrayList;
import java.util.List;

public class Route {
    private final List<Waypoint> points = new ArrayList<>();

    public List<Waypoint> getPoints() {
        return points;
    }

    public void addPoint(Waypoint point) {
        points.add(point);
    }
}
