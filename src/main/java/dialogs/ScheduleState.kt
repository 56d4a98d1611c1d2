package dialogs

/**
 * Ids of the dialogs that the dialog queue schedules by priority (the camera-parking
 * micro-onboarding).
 */
enum class ScheduleState : DialogId {
    CAMERA_PARKING_ONBOARDING
}
