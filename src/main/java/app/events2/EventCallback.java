/*
 * Callback interface that receives each update as a TaggedHandler.
 */
package app.events2;

import app.dispatch2.TaggedHandler;

public interface EventCallback {

    void onUpdate(TaggedHandler event);
}
