/*
 * Interface giving two string labels, first and second, through accessor methods.
 */
package calendar.model;

public interface WeekLabels {
    String firstLabel();
    String secondLabel();
}
