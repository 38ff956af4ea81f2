/*
 * Splash screen that starts background loading on a separate thread and schedules a delayed task.
 */
package com.tortator.lovestories.function.splash

import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Thread(SplashLoadRunnable(this)).start()

        // Handler binds to the main looper here and fires after 2000 ms, regardless of whether the
        // loading thread has finished.
        Handler().postDelayed(SplashDelayRunnable(this), 2000)
    }
}
