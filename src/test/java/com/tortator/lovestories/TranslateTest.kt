package com.tortator.lovestories

import TranslationStandIn
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.SettingsPrefs
import app.constants.WordKeys
import app.network.ApiClient
import app.translate.dialog.LanguageDialogFragment
import app.translate.dialog.TranslateDialog
import app.translate.dialog.TranslatePresenter
import app.translate.dialog.TranslateView
import com.sun.net.httpserver.HttpServer
import com.tortator.lovestories.function.detail.DetailActivity
import com.tortator.lovestories.model.Language
import com.tortator.lovestories.model.Translation
import io.reactivex.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.SocketTimeoutException

@RunWith(RobolectricHost::class)
class TranslateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    @Before
    fun startService() {
        server = TranslationStandIn.start(0)
        ApiClient.baseUrl = baseUrl
    }

    @After
    fun stopService() = server.stop(0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun clip(clip: ClipData) = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)

    private fun openDialog(): TranslateDialog {
        val activity = Robolectric.buildActivity(DetailActivity::class.java,
            Intent(context, DetailActivity::class.java).putExtra(WordKeys.wordId, 1)).setup().get()
        activity.findViewById<View>(R.id.btnTranslate).performClick()
        idle()
        return activity.supportFragmentManager.fragments.single() as TranslateDialog
    }

    private fun text(dialog: TranslateDialog, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    private fun setOnline(online: Boolean) =
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(online)

    @Test
    fun chosenTargetIsSavedAndTranslateShowsTheServiceAnswer() {
        clip(ClipData.newPlainText("story", "Hello\nworld"))
        val dialog = openDialog()
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals("English", text(dialog, R.id.tv_source_name))
        assertEquals("Hello\nworld", text(dialog, R.id.edt_input))

        dialog.requireView().findViewById<View>(R.id.tv_choose_target).performClick()
        idle()
        val picker = dialog.childFragmentManager.fragments.single() as LanguageDialogFragment
        val languages = picker.requireView().findViewById<RecyclerView>(R.id.rcv_lang)
        assertEquals(6, languages.adapter!!.itemCount)
        languages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("French", text(dialog, R.id.tv_target_name))
        assertEquals(Language("fr", "French", "fr"), SettingsPrefs(context).getTargetLanguage())
        assertEquals(false, picker.isAdded)

        dialog.requireView().findViewById<View>(R.id.btn_translate).performClick()
        waitFor { text(dialog, R.id.tv_response_data).isNotEmpty() }
        assertEquals("[fr] Hello\nworld", text(dialog, R.id.tv_response_data))
        assertEquals(false, dialog.mProgressDialog.isShowing)

        assertEquals("French", text(openDialog(), R.id.tv_target_name))
    }

    @Test
    fun backDismissesTheLanguagePicker() {
        val dialog = openDialog()
        dialog.requireView().findViewById<View>(R.id.tv_choose_target).performClick()
        idle()
        val picker = dialog.childFragmentManager.fragments.single() as LanguageDialogFragment
        picker.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(false, picker.isAdded)
        assertEquals("Target language", text(dialog, R.id.tv_target_name))
    }

    @Test
    fun htmlClipIsPrefilledAsText() {
        clip(ClipData.newHtmlText("story", "<b>Hi</b> there", "<b>Hi</b> there"))
        assertEquals("Hi there", text(openDialog(), R.id.edt_input))
    }

    @Test
    fun emptyInputNoTargetAndOfflineGiveTheirToasts() {
        val dialog = openDialog()
        val translate = dialog.requireView().findViewById<View>(R.id.btn_translate)
        translate.performClick()
        assertEquals(context.getString(R.string.msg_not_input_data), ShadowToast.getTextOfLatestToast())
        dialog.requireView().findViewById<EditText>(R.id.edt_input).setText("Hello")
        ShadowToast.reset()
        translate.performClick()
        assertEquals(context.getString(R.string.msg_not_input_data), ShadowToast.getTextOfLatestToast())

        dialog.targetLanguage = "fr"
        setOnline(false)
        translate.performClick()
        assertEquals(context.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun errorsGiveTheirToasts() {
        val dialog = openDialog()
        dialog.onError(SocketTimeoutException())
        assertEquals(context.getString(R.string.msg_time_out), ShadowToast.getTextOfLatestToast())
        dialog.onError(IOException())
        assertEquals("A server error occurred!\nPlease contact Contoso Support.", ShadowToast.getTextOfLatestToast())
        dialog.onError(IllegalStateException())
        assertEquals("A server error occurred!\nPlease try again or contact Contoso Support.", ShadowToast.getTextOfLatestToast())
        setOnline(false)
        dialog.onError(IOException())
        assertEquals(context.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast())
    }

    private class Recorder : TranslateView {
        var languages: List<Language>? = null
        var error: Throwable? = null
        override fun onTranslated(translation: Translation) {}
        override fun onError(throwable: Throwable) { error = throwable }
        override fun onLanguages(arrLanguage: List<Language>) { languages = arrLanguage }
    }

    @Test
    fun loadLanguagesHandsTheServiceListToTheViewAndFailuresToOnError() {
        val view = Recorder()
        TranslatePresenter(view).loadLanguages(CompositeDisposable(), "fr")
        waitFor { view.languages != null }
        assertEquals("French", view.languages!!.single { it.language == "fr" }.name)

        ApiClient.baseUrl = baseUrl + "missing/"
        val notFound = Recorder()
        TranslatePresenter(notFound).loadLanguages(CompositeDisposable(), "fr")
        waitFor { notFound.error != null }
        assertEquals(Throwable::class.java, notFound.error!!.javaClass)

        server.stop(0)
        val down = Recorder()
        TranslatePresenter(down).loadLanguages(CompositeDisposable(), "fr")
        waitFor { down.error != null }
        assertTrue(down.error is IOException)
        assertEquals(null, down.languages)
    }
}
