package app.presenter

/**
 * A screen that a presenter drives; the presenter is handed it once the screen is ready.
 */
interface BaseView
