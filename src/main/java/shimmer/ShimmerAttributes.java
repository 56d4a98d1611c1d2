/*
 * Holds a static array of twenty consecutive attribute resource ids. When such an array is passed
 * to obtainStyledAttributes, each id's position in it becomes its index in the returned
 * TypedArray.
 */
package shimmer;

public abstract class ShimmerAttributes {

    // Attribute resource ids.
    public static final int[] attributeIds = {
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838,
            2130969839,
            2130969840,
            2130969841,
            2130969842,
            2130969843,
            2130969844,
    };
}
