package dk.ok.okbenzin;

import dk.ok.okbenzin.utils.PreferenceHelper_;

/**
 * Subclass that injects beans into CustomApplication and keeps the running instance.
 */
public final class CustomApplication_
    extends CustomApplication
{

    private static CustomApplication INSTANCE_;

    public static CustomApplication getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(CustomApplication application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        // The instance is published and the beans are set before CustomApplication.onCreate
        // runs, which uses _preferenceHelper at once.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        _preferenceHelper = PreferenceHelper_.getInstance_(this);
    }

}
