// Stand-in for Google-Directions-Android's RoutingListener (com.github.jd-alexander:library, old
// app; not served here).
package com.directions.route;

public interface RoutingListener {
    void onRoutingFailure();

    void onRoutingStart();

    void onRoutingSuccess(DrawableRoute route);
}
