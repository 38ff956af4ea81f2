/*
 * Base for fragments. onCreateView inflates the layout id that the subclass returns from
 * getLayoutResId, then onViewCreated hands control to the subclass's initViews, so the views exist
 * before initViews runs. Lifecycle callbacks are logged under the class's simple name.
 */
package com.tortator.lovestories.common.baseclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.AppLogger

abstract class BaseFragment : Fragment() {

    /**
     * Log tag, which defaults to the runtime subclass's simple name.
     */
    var screenName: String = javaClass.simpleName
    abstract fun getLayoutResId(): Int

    fun getStringById(id: Int): String {
        return getString(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflateLayout(inflater, getLayoutResId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
    }

    private fun inflateLayout(inflater: LayoutInflater?, resLayout: Int, container: ViewGroup?): View {
        // Inflates without attaching to the container, so the fragment framework attaches the
        // view; the !! throws if the inflater is null.
        return inflater!!.inflate(resLayout, container, false)
    }

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onResume() {
        AppLogger.logTagged(screenName, "onResume")
        super.onResume()
    }

    override fun onStop() {
        AppLogger.logTagged(screenName, "onStop ")
        super.onStop()
    }

    override fun onDestroy() {
        AppLogger.logTagged(screenName, "onDestroy ")
        super.onDestroy()
    }
}
