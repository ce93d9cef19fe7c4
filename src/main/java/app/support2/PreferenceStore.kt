/*
 * putObject serializes any object with Gson and writes the string under the key, getObject reads
 * that string back and parses it into the requested class, and removeValue deletes the key.
 */
package app.support2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Guarda objetos como JSON nas preferências padrão */
class PreferenceStore(context: Context) {

    private val preferences: SharedPreferences
    private val gson: Gson

    init {
        // Taking the application context means the store holds no reference to a passed Activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        gson = GsonBuilder().create()
    }

    fun removeValue(key: String?) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Returns null when the key is absent, when its value is empty, or when parsing into the class
     * fails, so callers cannot tell these cases apart.
     */
    fun <T> getObject(theclass: Class<T>, key: String?): T? {
        try {
            val json = preferences.getString(key, null)

            return if (json.isNullOrEmpty()) {
                null
            } else
                gson.fromJson(json, theclass)
        } catch (e: java.lang.Exception) {
            return null
        }
    }

    fun putObject(o: Any?, key: String?) {
        val json = gson.toJson(o)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getObject already sees the value.
        preferences.edit().putString(key, json).apply()
    }
}
