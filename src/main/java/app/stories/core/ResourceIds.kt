package app.stories.core

import com.tortator.lovestories.R

/**
 * View ids of the story screens and the translate dialog, looked up with findViewById.
 */
object ResourceIds {
    object ViewIds {
        val background = R.id.background
        val tvDetail = R.id.tvDetail
        val tvDetailFamous = R.id.tvDetailFamous
        val adView = R.id.adView
        val menu_green = R.id.menu_green
        val btnTranslate = R.id.btnTranslate
        val btnShare = R.id.btnShare
        val btnUpSize = R.id.btnUpSize
        val btnFavorite = R.id.btnFavorite
        val btnDartMode = R.id.btnDartMode
        val edt_input = R.id.edt_input
        val tv_target_name = R.id.tv_target_name
    }
}
