/*
 * Static SQLite operations behind the database cache. Each operation opens a fresh helper and
 * database and closes both before returning. A row holds the URL, the class name of the wrapped
 * value and a serialized CachedResponse blob. Reads deserialize that blob through
 * ObjectSerialization, and writes serialize a new wrapper stamped with the current time.
 * Serialization failures are printed and swallowed, so callers get an empty or partial list, null,
 * or a skipped insert instead of an exception.
 */
package dk.brarono.library.network.caching.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import dk.brarono.library.network.caching.CachedResponse;
import dk.brarono.library.network.volley.requests.IRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DbHelper
{
    /**
     * Returns every row whatever its age. A row that fails to deserialize ends the scan, and only
     * the rows read before it are returned.
     */
    public static List<CachedResponse> getCachedResponses(Context context)
    {
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();

        List<CachedResponse> responses = new ArrayList<CachedResponse>();

        if (sqLiteDatabase != null)
        {
            Cursor cursor = null;
            try
            {
                // All selection arguments are null, so the query returns the whole table.
                cursor = sqLiteDatabase.query(Tables.Cache.TABLE_NAME, null, null, null, null, null, null, null);

                if (cursor != null && cursor.moveToFirst())
                {
                    do
                    {
                        int colIndex = cursor.getColumnIndex(Tables.Cache.CACHED_RESPONSE);
                        byte[] responseBytes = cursor.getBlob(colIndex);
                        Object object = ObjectSerialization.deserialize(responseBytes);
                        // The cast assumes every blob was written by insertIntoCache as a
                        // CachedResponse.
                        responses.add((CachedResponse) object);

                    } while (cursor.moveToNext());
                }

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
                sqLiteDatabase.close();
                sqLiteOpenHelper.close();
            }
        }

        return responses;

    }

    /**
     * Looks up rows by the request's complete URL, the same string DatabaseCache uses as the key
     * when it stores and removes entries.
     */
    public static CachedResponse getCachedResponse(Context context, IRequest request)
    {
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();

        if (sqLiteDatabase == null)
            return null;

        Cursor cursor = null;
        try
        {
            cursor = sqLiteDatabase.query(Tables.Cache.TABLE_NAME, null, "url= ?", new String[]{request.getCompleteUrl()}, null, null, null, null);

            if (cursor == null)
                return null;

            // If several rows share the URL, only the first row the cursor yields is used.
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                int colIndex = cursor.getColumnIndex(Tables.Cache.CACHED_RESPONSE);
                byte[] responseBytes = cursor.getBlob(colIndex);
                Object object = ObjectSerialization.deserialize(responseBytes);
                // The finally block still runs after this return, closing the cursor and database
                // once the object has been built.
                return (CachedResponse) object;
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            sqLiteDatabase.close();
            sqLiteOpenHelper.close();
        }

        return null;
    }

    /**
     * Deletes every row whose url column equals the given string exactly.
     */
    public static void removeFromCache(Context context, String url)
    {
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();

        if (sqLiteDatabase != null)
        {
            long rowsDeleted = sqLiteDatabase.delete(Tables.Cache.TABLE_NAME, Tables.Cache.URL + "=?", new String[]{url});
            sqLiteDatabase.close();
            sqLiteOpenHelper.close();
        }
    }

    /**
     * Matches on Class.getName(), the same value insertIntoCache writes to class_name.
     */
    public static void removeFromCache(Context context, Class<?> clazz)
    {
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();

        if (sqLiteDatabase != null)
        {
            long rowsDeleted = sqLiteDatabase.delete(Tables.Cache.TABLE_NAME, Tables.Cache.CLASS_NAME + "=?", new String[]{clazz.getName()});
            sqLiteDatabase.close();
            sqLiteOpenHelper.close();
        }
    }

    public static void clear(Context context)
    {
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();

        if (sqLiteDatabase != null)
        {
            // A null where clause deletes every row but keeps the table.
            long rowsDeleted = sqLiteDatabase.delete(Tables.Cache.TABLE_NAME, null, null);
            sqLiteDatabase.close();
            sqLiteOpenHelper.close();
        }
    }

    public static void insertIntoCache(Context context, String url, Object response)
    {
        SQLiteOpenHelper sqLiteOpenHelper = new DatabaseOpenHelper(context);
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();

        if (sqLiteDatabase != null)
        {
            // The wrapper is created here, so its timestamp is the insert time, and isValid
            // measures age from this moment.
            CachedResponse cachedResponse = new CachedResponse(response);

            try
            {
                ContentValues values = new ContentValues();
                values.put(Tables.Cache.URL, url);
                // Stores the runtime class of the value, which the class-based removal later
                // matches against.
                values.put(Tables.Cache.CLASS_NAME, response.getClass().getName());
                values.put(Tables.Cache.CACHED_RESPONSE, ObjectSerialization.serialize(cachedResponse));
                sqLiteDatabase.insert(Tables.Cache.TABLE_NAME, null, values);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                sqLiteDatabase.close();
                sqLiteOpenHelper.close();
            }
        }
    }
}
