/*
 * Stateless marker feature; isEqual reports false for any argument, including itself.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;

public class MessagesFeature implements Feature {

    public boolean isEqual(Object another) {
        return false;
    }
}
