package dc

import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.settings.SessionsSettings

/**
 * The app's Firebase sessions entry, as its shrunk code keeps it: the Firebase app it listens to
 * ([a]) and the sessions settings that decide whether it listens at all ([b]).
 */
internal class m(val a: FirebaseApp, val b: SessionsSettings)
