package app.bindingadapters

/**
 * What the smart-directions page component is told: the page's events (UiEvent) and the map's
 * state changes (MapState).
 */
interface Event
