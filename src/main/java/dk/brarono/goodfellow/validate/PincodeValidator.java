/*
 * Decides whether a pin is correct; PincodeValidate calls it off the main thread.
 */
package dk.brarono.goodfellow.validate;

public interface PincodeValidator {
    boolean validate(String pin);
}
