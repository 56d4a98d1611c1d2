/*
 * Declares an empty abstract base that title variants extend.
 */
package app.onboarding2;

public abstract class Title {
}
