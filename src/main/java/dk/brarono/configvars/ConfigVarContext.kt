package dk.brarono.configvars

import android.content.SharedPreferences

/**
 * Pairs a var's preferences key prefix with the SharedPreferences it reads and writes.
 */
class ConfigVarContext(val prefix: String, val sharedPreferences: SharedPreferences)
