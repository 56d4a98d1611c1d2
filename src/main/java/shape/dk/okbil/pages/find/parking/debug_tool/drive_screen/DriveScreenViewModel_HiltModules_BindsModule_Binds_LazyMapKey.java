package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

/**
 * Stores DriveScreenViewModel's fully qualified class name as a string key, next to a static field
 * of that type.
 */
public final class DriveScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static DriveScreenViewModel keepFieldType;
    public static String lazyClassKeyName = "shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel";
}
