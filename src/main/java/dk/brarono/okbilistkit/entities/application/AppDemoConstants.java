/*
 * Holds one public static card-number string that other code reads as a fixed value.
 */
package dk.brarono.okbilistkit.entities.application;

public class AppDemoConstants {

    public static final String okCardNumber = "0000000000000000";

}
