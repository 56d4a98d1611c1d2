/*
 * Map action offering one point of interest as a suggestion.
 */
package app.jalvorio

import app.bindingadapters.MapAction

class PointOfInterestSuggestion(val pointOfInterest: PointOfInterest2) : MapAction()
