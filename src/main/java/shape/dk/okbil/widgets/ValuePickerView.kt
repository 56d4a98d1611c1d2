/*
 * Three panning speed presets whose Long values fall as speed rises, from SLOW 500 to FAST 100.
 */
package shape.dk.okbil.widgets

enum class PanningSpeed(val speed:Long){
    SLOW(500L), NORMAL(300L) , FAST(100L)
}
