package sessions

import com.google.firebase.sessions.SessionDetails

/** The Firebase session shared by the app's processes, as its data store holds it. */
internal data class SessionData(val details: SessionDetails)
