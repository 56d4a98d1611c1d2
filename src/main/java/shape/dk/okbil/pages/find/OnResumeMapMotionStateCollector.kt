/*
 * Applies the mode carried by each collected MapMotionState to the model.
 */
package shape.dk.okbil.pages.find

class OnResumeMapMotionStateCollector(public val model: MapViewModel) {
  public suspend operator fun invoke(it: MapViewModel.MapMotionState) {
    model.setMapMode(it.mode)
}}
