package screens

/** What a screen's pause effect gives back once the screen has been refreshed. */
class ScreenPauseEffectResult
