/*
 * Shows the given Language list in a RecyclerView, with one row inflated from item_lang per entry.
 * Binding fills each row's name and flag and attaches a LanguageItemClickListener built from the
 * adapter and that row's entry. The adapter stores the list reference it was given and reads it on
 * every count and bind.
 */
package app.translate.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import com.tortator.lovestories.R
import com.tortator.lovestories.common.baseclass.CustomTextView
import com.tortator.lovestories.model.Language

class LanguageAdapter(private val mContext: Context,
                      private val arrLang: ArrayList<Language>,
                      var listener: LanguageSelectionListener): RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>(){

    override fun getItemCount(): Int {
        return arrLang.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lang, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = arrLang[position]
        holder.nameView.text = language.name
        // The flag drawable is looked up by a name built from the language code. For example, a
        // code of "fr" gives "flag_fr".
        holder.flagView.setImageDrawable(AppUtils.getDrawableByName(mContext,"flag_${language.code}"))
        // The listener is replaced on every bind, because recycled rows are rebound to other
        // positions. A stale listener would report the wrong language.
        holder.itemView.setOnClickListener(LanguageItemClickListener(this, language))
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once per holder, so binding does not search the row again.
         */
        var flagView: ImageView = itemView.findViewById(R.id.img_flag)
        var nameView: CustomTextView = itemView.findViewById(R.id.tv_lang_name)
    }
}
