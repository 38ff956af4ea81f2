/*
 * Wraps one private SharedPreferences file holding a click counter, source and target Language
 * objects stored as Gson JSON, and dark-mode and font flags. Writes go through apply(), so they
 * are queued to disk asynchronously, while reads query the preferences object directly. The
 * instance field belongs to each object, so getInstance caches a second SettingsPrefs per object,
 * built from the same context.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import com.tortator.lovestories.model.Language
import com.google.gson.Gson

class SettingsPrefs(mContext: Context) {
    private var instance: SettingsPrefs? = null
    private val prefsName = "CHUC_TET_2018"
    private val numberClickKey = "NUMBER_CLICK"
    private val sourceLanguageKey = "Language_Source"
    private val targetLanguageKey = "Language_Target"
    private val darkModeKey = "DARK_MODE"
    private val fontKey = "FONT"

    private var context: Context = mContext
    private val preferences: SharedPreferences = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    @Synchronized
    fun getInstance(): SettingsPrefs {
        if (instance == null) {
            instance = SettingsPrefs(context)
        }
        return instance as SettingsPrefs
    }

    fun getNumberClick(): Int {
        AppLogger.logMessage("GetNumber::${preferences.getInt(numberClickKey, 1)}")
        // An unset counter reads as 1, but resetNumberClick stores 0, so a fresh install and a
        // reset differ by one.
        return preferences.getInt(numberClickKey, 1)
    }

    fun incrementNumberClick() {
        val current: Int = getNumberClick()
        AppLogger.logMessage("Current:${current}")
        // Example: on the first call the default 1 is read and 2 is stored; after a reset 0 is
        // read and 1 is stored.
        val added: Int = (current + 1)
        AppLogger.logMessage("Added:${added}")
        preferences.edit().putInt(numberClickKey, added).apply()
    }

    fun resetNumberClick() {
        preferences.edit().putInt(numberClickKey, 0).apply()
    }

    fun saveSourceLanguage(language: Language) {
        val languageJson = Gson().toJson(language)
        preferences.edit().putString(sourceLanguageKey, languageJson).apply()
    }

    fun saveTargetLanguage(language: Language) {
        val languageJson = Gson().toJson(language)
        preferences.edit().putString(targetLanguageKey, languageJson).apply()
    }

    fun getSourceLanguage(): Language? {
        val languageJson: String? = preferences.getString(sourceLanguageKey, "")
        // A missing key yields the empty default, which maps to null; any other stored value is
        // parsed by Gson.
        return if (languageJson == "") {
            null
        } else {
            Gson().fromJson(languageJson, Language::class.java)
        }
    }

    fun getTargetLanguage(): Language? {
        val languageJson: String? = preferences.getString(targetLanguageKey, "")
        return if (languageJson == "") {
            null
        } else {
            Gson().fromJson(languageJson, Language::class.java)
        }
    }

    fun clearTargetLanguage() =
        preferences.edit().remove(targetLanguageKey).apply()


    fun setDarkMode(enabled: Boolean) {
        preferences.edit().putBoolean(darkModeKey, enabled).apply()
    }

    fun isDarkMode(): Boolean {
        // Both flags default to true until explicitly set.
        return preferences.getBoolean(darkModeKey, true)
    }

    fun setFontEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(fontKey, enabled).apply()
    }

    fun isFontEnabled(): Boolean {
        return preferences.getBoolean(fontKey, true)
    }
}
