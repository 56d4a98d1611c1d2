/*
 * Primary configuration kind. Its shared instance carries code 1, but the public constructor
 * accepts any code.
 */
package app.bindings;

public final class PrimaryAppConfiguration extends AppConfiguration2 {

    public static final PrimaryAppConfiguration instance = new PrimaryAppConfiguration(1);

    public PrimaryAppConfiguration(int appConfiguration) {
        super(appConfiguration);
    }
}
