/*
 * Contract for anything that can be put on screen through a single show call.
 */
package app.parking.guide;

public interface Presentable {
    void show();
}
