/*
 * A row's click passes that row's Language to the listener its adapter holds at click time.
 */
package app.translate.dialog

import android.view.View
import com.tortator.lovestories.model.Language

class LanguageItemClickListener(private val adapter: LanguageAdapter, private val language: Language) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onLanguageSelected(language)
    }
}
