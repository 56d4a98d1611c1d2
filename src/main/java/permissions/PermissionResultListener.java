package permissions;

/**
 * Receives the results of runtime permission requests that the current
 * {@link dk.brarono.sharedapplication.ui.activities.BaseActivity} forwards to the listeners
 * registered with it.
 */
public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
