package app.translate.dialog

import com.google.gson.reflect.TypeToken
import com.tortator.lovestories.model.Language

/**
 * Keeps the element type so Gson builds Language objects, not maps.
 */
class LanguageListTypeToken : TypeToken<List<Language>>()
