package carscreens

/** What a car screen's model asks of its [EventDrivenScreen]. */
sealed class ScreenEvent

/** Close the screen. */
class FinishScreenEvent : ScreenEvent()

/** Nothing to do. */
object IgnoredScreenEvent : ScreenEvent()

/** Draw the screen's template again. */
class InvalidateScreenEvent : ScreenEvent()
