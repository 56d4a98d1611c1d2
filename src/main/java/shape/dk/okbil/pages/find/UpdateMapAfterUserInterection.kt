/*
 * Callback that receives the screen point of a user's interaction with the map.
 */
package shape.dk.okbil.pages.find

import android.graphics.Point

interface UpdateMapAfterUserInterection {
    fun onUpdateMapAfterUserInterection(point: Point)
}
