/*
 * Converts a latitude in radians to the Mercator y value ln(tan(lat/2 + pi/4)).
 */
package app.bindingadapters;

public abstract class MercatorMath {

    public static final double toMercatorY(double latitude) {

        double LAT = latitude;

        // Beyond the bound 1.5707963257948965, positive infinity is returned without calling tan,
        // and the negative branch mirrors this; a NaN input fails both tests and yields NaN.
        if (LAT > 1.5707963257948965d) {

            double lat = Double.POSITIVE_INFINITY;

            return lat;
        } else if (LAT < -1.5707963257948965d) {

            double lat2 = Double.NEGATIVE_INFINITY;

            return lat2;
        } else {
            // ln(tan(lat / 2 + pi / 4))
            return Math.log(Math.tan(LAT * 0.5d + 0.7853981633974483d));
        }
    }
}
