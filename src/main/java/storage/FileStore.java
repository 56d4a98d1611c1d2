package storage;

import android.content.Context;

import java.io.File;

/** Where the crash reporter keeps its files: a folder of the app's files directory. */
public final class FileStore {
    public final File filesDir;

    public FileStore(Context context) {
        File folder = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v2");
        folder.mkdirs();
        this.filesDir = folder;
    }
}
