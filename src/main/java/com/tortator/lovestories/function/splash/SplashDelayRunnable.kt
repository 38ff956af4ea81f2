/*
 * Leaves the splash: starts MainActivity, then finishes the splash so it is not left in the back
 * stack.
 */
package com.tortator.lovestories.function.splash

import android.content.Intent
import com.tortator.lovestories.function.main.MainActivity

class SplashDelayRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
