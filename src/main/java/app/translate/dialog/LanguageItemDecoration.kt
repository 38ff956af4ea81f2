package app.translate.dialog

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider line between the language rows.
 */
class LanguageItemDecoration(context: Context?) : DividerItemDecoration(context!!, VERTICAL)
