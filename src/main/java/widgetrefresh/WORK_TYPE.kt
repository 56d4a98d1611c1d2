package widgetrefresh

/**
 * The refresh steps the widget receivers ask for when their first widget is placed (START_*) or
 * their last one is removed (STOP_*). A step's ordinal is the case of [app.widget.refresh.WidgetRefreshJob]
 * that runs it: odd cases schedule that widget's periodic worker, even cases clear the status flag
 * once no widget is left.
 */
enum class WORK_TYPE {
    STOP_LARGE_WIDGET,
    START_LARGE_WIDGET,
    STOP_SMALL_EV_WIDGET,
    START_SMALL_EV_WIDGET,
    STOP_SMALL_PARKING_WIDGET,
    START_SMALL_PARKING_WIDGET,
}
