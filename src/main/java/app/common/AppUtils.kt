/*
 * Collects stateless helpers on the companion object for HTML text, asset reading, share and store
 * intents, screen size, drawable lookup, connectivity, ads and error toasts. Nothing is stored
 * between calls; each helper works only from its arguments and platform services. loadAd and
 * showErrorToast both call isNetworkAvailable, so current connectivity decides whether an ad is
 * requested and which message an IOException gets.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tortator.lovestories.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException

class AppUtils {


    companion object {

        /**
         * The single-argument fromHtml is deprecated; it is reached only below API 24, so the
         * warning is suppressed.
         */
        @Suppress("DEPRECATION")
        fun setHtmlText(tvView: TextView, html: String) {
            // From API 24 the flags variant is used, and FROM_HTML_MODE_LEGACY keeps the older
            // block spacing of the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                tvView.text = Html.fromHtml(html)
            }
        }

        /**
         * Reads the asset in one read into a buffer sized by available() and decodes it as UTF-8.
         * On IOException it returns an empty string, so callers cannot tell a failed read from an
         * empty file.
         */
        fun readAssetFile(mContext: Context, fileName : String): String {
            var json: String?
            try {
                val inputStream: InputStream = mContext.assets.open(fileName)
                val size: Int = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, charset("UTF-8"))
            } catch (ex: IOException) {
                ex.printStackTrace()
                return ""
            }
            return json
        }

        fun shareSms (mContext : Context, content: String) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share SMS")
            sendIntent.putExtra(Intent.EXTRA_TEXT, content)
            // The chooser title is empty, so the system shows its own default chooser heading.
            mContext.startActivity(Intent.createChooser(sendIntent, ""))
        }

        fun shareApp(mContext: Context) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App")
            // The shared text is the link_app string with the package name appended directly, with
            // no separator added.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "${mContext.getString(R.string.link_app)}${mContext.packageName}")
            mContext.startActivity(Intent.createChooser(sendIntent, "Share"))
        }

        fun openDeveloperPage(mContext: Context) {
            val uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                // If no app can open the https link, the exception message is shown as a short
                // toast instead of crashing.
                mContext.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(mContext,
                    e.message, Toast.LENGTH_SHORT).show()
            }
        }

        fun rateApp(mContext: Context) {
            // The market scheme needs a store app to handle it; with none installed, the same
            // toast fallback applies.
            val uri = Uri.parse("market://details?id=${mContext.packageName}")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                mContext.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(mContext,
                    e.message, Toast.LENGTH_SHORT).show()
            }
        }

        fun getScreenHeight(): Int {
            // Resources.getSystem() reports the system display metrics in pixels, not the metrics
            // of any particular Context.
            return Resources.getSystem().displayMetrics.heightPixels
        }

        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        fun getDrawableByName(context: Context, name: String): Drawable? {
            return try {
                // An unknown name makes getIdentifier return 0; the lookup that fails on it is
                // caught, and null is returned.
                ContextCompat.getDrawable(context, context.resources.getIdentifier(name, "drawable", context.packageName))
            } catch (e : Exception) {
                e.printStackTrace()
                null
            }
        }

        // check internet
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The comparison is strict, so API 23 still takes the activeNetworkInfo path, while
            // API 24 and up check the active network's capabilities.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val networkCapabilities = cm.activeNetwork ?: return false
                val actNw =
                    cm.getNetworkCapabilities(networkCapabilities) ?: return false
                // Only Wi-Fi, cellular and Ethernet transports count, so a network with only
                // another transport yields false. This checks the transport type, not verified
                // internet access.
                return when {
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                if (cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected) {
                    return true
                }
            }
            return false
        }

        fun loadAd(context: Context, adView: AdView) {
            if (isNetworkAvailable(context)) {
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            } else {
                // Offline, no request is built and the view is set GONE so it takes no layout
                // space; this method never makes it visible again.
                adView.visibility = View.GONE
            }
        }

        fun showErrorToast(e : Throwable, mContext: Context) {
            e.let {
                // SocketTimeoutException is an IOException subclass, so it must be tested before
                // the IOException branch or it would never get the time-out message.
                if (it is SocketTimeoutException) {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.msg_time_out),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (it is IOException)  {
                    // For other IOExceptions, connectivity picks between the no-internet resource
                    // message and a fixed server-error text.
                    if (!isNetworkAvailable(mContext)) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.msg_no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            mContext,
                            "A server error occurred!\nPlease contact Acme Support.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Any throwable that is not an IOException gets the try-again text.
                    Toast.makeText(
                        mContext,
                        "A server error occurred!\nPlease try again or contact Acme Support.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

}
