package app.bindingadapters;

import unnamed.ComposeHelpers;

/**
 * Utility for computing the URL of the Firebase Console for an app with a given id, in the project
 * with the given id.
 */
public abstract class ConsoleUrlBuilder {

    public static String buildConsoleAppUrl(String projectId, String appId) {
        // projectId follows the project segment and appId follows the android: prefix, with
        // nothing between.
        return ComposeHelpers.concatFourStrings(
                "https://console.firebase.google.com/project/",
                projectId,
                "/performance/app/android:",
                appId);
    }
}
