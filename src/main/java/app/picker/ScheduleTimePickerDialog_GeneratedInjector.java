package app.picker;

/**
 * The fragment component as the schedule time picker's Hilt base sees it: the base casts its
 * component to this type when the dialog is attached.
 */
public interface ScheduleTimePickerDialog_GeneratedInjector {
}
