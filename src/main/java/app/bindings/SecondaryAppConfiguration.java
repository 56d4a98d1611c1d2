/*
 * Secondary configuration kind. Its shared instance carries code 2, but the public constructor
 * accepts any code.
 */
package app.bindings;

public final class SecondaryAppConfiguration extends AppConfiguration2 {

    public static final SecondaryAppConfiguration instance = new SecondaryAppConfiguration(2);

    public SecondaryAppConfiguration(int appConfiguration) {
        super(appConfiguration);
    }
}
