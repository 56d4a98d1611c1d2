package app.di2;

/**
 * The application's singleton component: the root of the hand-kept Dagger/Hilt graph. Hilt's
 * ApplicationComponentManager creates one per process; the *_Factory, SwitchingProvider and
 * subcomponent classes of this package take it as their parent, and the rest of the app reaches
 * it through its locators and casts it to this type. Its providers and entry points are added
 * here as their callers come into the build.
 */
public final class AppComponent {
}
