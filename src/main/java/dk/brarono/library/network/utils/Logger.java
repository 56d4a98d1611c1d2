/*
 * Wraps android.util.Log so that every call is dropped unless setLogging(true) has run. All output
 * shares one tag, and each level has a plain overload and one taking a Throwable.
 */
package dk.brarono.library.network.utils;

public class Logger {
	
	/**
	 * Starts false, so even error messages are silent until logging is switched on.
	 */
	private static boolean IS_DEBUGGING = false;
	/**
	 * Every message is written under this tag, so filtering by it shows only this library's
	 * output.
	 */
	private static final String TAG = "SHPNetworking";
	
	/**
	 * Affects only calls made afterwards; passing false silences every level again.
	 */
	public static void setLogging(boolean debugging) {
		IS_DEBUGGING = debugging;
	}
	
	public static void verbose(String message) {
		if(IS_DEBUGGING) {
			android.util.Log.v(TAG, message);
		}
	}

	public static void verbose(String message, Throwable error) {
		if(IS_DEBUGGING) {
			android.util.Log.v(TAG, message, error);
		}
	}
	
	public static void debug(String message) {
		if(IS_DEBUGGING) {
			android.util.Log.d(TAG, message);
		}
	}

	public static void debug(String message, Throwable error) {
		if(IS_DEBUGGING) {
			android.util.Log.d(TAG, message, error);
		}
	}
	
	public static void info(String message) {
		if(IS_DEBUGGING) {
			android.util.Log.i(TAG, message);
		}
	}

	public static void info(String message, Throwable error) {
		if(IS_DEBUGGING) {
			android.util.Log.i(TAG, message, error);
		}
	}

	public static void warn(String message) {
		if(IS_DEBUGGING) {
			android.util.Log.w(TAG, message);
		}
	}

	public static void warn(String message, Throwable error) {
		if(IS_DEBUGGING) {
			android.util.Log.w(TAG, message, error);
		}
	}
	
	public static void error(String message) {
		if(IS_DEBUGGING) {
			android.util.Log.e(TAG, message);
		}
	}

	public static void error(String message, Throwable error) {
		if(IS_DEBUGGING) {
			android.util.Log.e(TAG, message, error);
		}
	}
}
