/*
 * Opening the database and closing it at once does the work as a side effect; no connection is
 * kept.
 */
package com.tortator.lovestories.function.splash

import app.database.DatabaseHelper

/**
 * Copies the bundled database out of the assets on first run, off the main thread.
 */
class SplashLoadRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() {
        DatabaseHelper(activity).openDatabase().close()
    }
}
