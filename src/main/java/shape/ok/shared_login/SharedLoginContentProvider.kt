package shape.ok.shared_login

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import app.login.provider.ProviderLambda
import app.login.provider.SharedLoginManager

/**
 * Shares the logged-in user (full name, e-mail, device id and app id) with other apps through [query].
 * Inserting, updating and deleting are not supported.
 */
class SharedLoginContentProvider : ContentProvider() {
    interface ProviderCallback {

    }

    companion object {
         const val matchCode = 0
    }

    @JvmField
    val accountProvider = lazy(ProviderLambda(this, 0))

    private val userProvider = lazy(ProviderLambda(this, 1))

    override fun onCreate() = true.also { Log.d("Testing"," onCreate") }

    // Query for user
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?): Cursor? {
        val packageName = callingPackage
        Log.d("Testing", " query")
        val loginManager = userProvider.value as SharedLoginManager
        val user = loginManager.getUser()
        // Return the user as a single row
        user?.let {
            val cursor = MatrixCursor(arrayOf("fullName", "email", "deviceId", "appId"))
            cursor.addRow(arrayOf(it.fullName, it.email, it.deviceId, it.appId))
            return cursor
        }

        return null
    }



    override fun getType(arg0: Uri): String? {
        return null
    }

    override fun insert(arg0: Uri, arg1: ContentValues?): Uri? {
        return null
    }

    /**
     * Not supported; always returns -1.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    /**
     * Not supported; always returns -1.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }


}
