/*
 * Base for activities that set their layout from layoutId, log lifecycle events, and may show one
 * interstitial ad on back press. onCreate reads the stored click count to decide whether to load
 * the ad, and each back press increments that count for later checks.
 */
package com.tortator.lovestories.common.baseclass

import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.AppLogger
import app.common.SettingsPrefs
import com.tortator.lovestories.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

abstract class BaseActivity : AppCompatActivity() {

    protected var screenName: String = javaClass.simpleName
    private lateinit var mInterstitialAd: InterstitialAd
    private var isShowIntAd = false

    lateinit var mySharePreference: SettingsPrefs

    /**
     * Layout resource passed to setContentView in onCreate, which each subclass supplies.
     */
    abstract val layoutId: Int




    fun getStringById(id: Int): String {
        return getString(id)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // The ad shows at most once per activity instance, and only after it has finished loading;
        // super closes the screen first.
        if (mInterstitialAd.isLoaded && !isShowIntAd) {
            mInterstitialAd.show()
            isShowIntAd = true
        }
        mySharePreference.incrementNumberClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logTagged(screenName, "onCreate ")
        setContentView(layoutId)

        mySharePreference = SettingsPrefs(this).getInstance()

        mInterstitialAd = InterstitialAd(this)

        mInterstitialAd.adUnitId = getStringById(R.string.ads_full)

        // load the interstitial only on every fourth click
        val COUNT_DEFAULT = 4
        // For example, a count of 8 or 0 loads the ad, while 9 does not.
        if (mySharePreference.getNumberClick() % COUNT_DEFAULT == 0) {
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }
    }

    override fun onDestroy() {
        AppLogger.logTagged(screenName, "onDestroy ")
        super.onDestroy()

    }

    override fun onResume() {
        AppLogger.logTagged(screenName, "onResume")
        super.onResume()

    }

    override fun onStop() {
        AppLogger.logTagged(screenName, "onStop ")
        super.onStop()

    }

    fun getAppTypeface(): Typeface {

        return Typeface.createFromAsset(assets, "fonts/nova.ttf")
    }


}
