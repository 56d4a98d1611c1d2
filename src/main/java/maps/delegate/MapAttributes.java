/*
 * Holds one shared static table of attribute resource ids for the map view's styleable. The class
 * has no other state or logic, so it serves only as a place to keep that array.
 */
package maps.delegate;

public abstract class MapAttributes {
    // Attribute resource ids of the map view's styleable.
    public static final int[] attributeIds = {
            2130968660,
            2130968688,
            2130968777,
            2130968778,
            2130968779,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130969354,
            2130969355,
            2130969356,
            2130969357,
            2130969454,
            2130969484,
            2130969485,
            2130969486,
            2130970166,
            2130970167,
            2130970168,
            2130970169,
            2130970170,
            2130970171,
            2130970172,
            2130970173,
            2130970180,
            2130970220
    };

    public MapAttributes() {
    }
}
