package com.tortator.lovestories

import TranslationStandIn
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.network.ApiClient
import app.translate.dialog.TranslatePresenter
import app.translate.dialog.TranslateView
import com.google.android.material.navigation.NavigationView
import com.tortator.lovestories.function.splash.SplashActivity
import com.tortator.lovestories.model.Language
import com.tortator.lovestories.model.Translation
import io.reactivex.disposables.CompositeDisposable
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.system.exitProcess

/**
 * Starts the app from its launcher activity under Robolectric and lets a person use it from the
 * terminal: one command a line (see HELP), the screen printed after each.
 */
@RunWith(RobolectricHost::class)
class AppLauncher {
    /**
     * Controllers of the live activities in start order, with the front one last; settle pushes
     * newly started activities and removes finished ones.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * How many toasts have been printed so far, so printScreen reports each toast once.
     */
    private var toasts = 0
    /**
     * Throws NoSuchElementException on an empty stack; the run loop only reads a command while the
     * stack is non-empty.
     */
    private val top: Activity get() = stack.last().get()

    /**
     * A JUnit test so that RobolectricHost builds the Android environment around it; main runs it
     * through JUnitCore.
     */
    @Test
    fun run() {
        val server = TranslationStandIn.start(0)
        ApiClient.baseUrl = "http://127.0.0.1:${server.address.port}/"
        println("translation stand-in on ${ApiClient.baseUrl}")
        stack.add(Robolectric.buildActivity(SplashActivity::class.java).setup())
        println("SplashActivity started; waiting 2 s")
        // A short real sleep lets work on other threads proceed; idleFor then moves the main
        // looper's clock 2 s ahead so splash posts due within that time run.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000))
        // Follows the splash's start of the next activity and prints the first screen.
        settle()
        println(HELP)
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (stack.isNotEmpty()) {
            print("> ")
            // readLine returns null at the end of input, which ends the loop as quit does.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            if (line == "quit") break
            try {
                // The first word names the command and the rest is its argument, empty when there
                // is no space: "tap Old Town" gives tap and "Old Town", and "back" gives back and
                // an empty string.
                command(line.substringBefore(' '), line.substringAfter(' ', ""))
            } catch (e: Exception) {
                println("! $e")
            }
            settle()
        }
        server.stop(0)
    }

    private fun command(name: String, arg: String) {
        // show does nothing because settle prints the screen after every command; type splits its
        // argument again into a view id and the text; unknown names print HELP.
        when (name) {
            "show" -> {}
            "tap" -> tap(arg)
            "click" -> find(arg).performClick()
            "drawer" -> top.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
            "menu" -> shadowOf(top).clickMenuItem(menuId(arg))
            "up" -> shadowOf(top).clickMenuItem(android.R.id.home)
            "back" -> back()
            "type" -> (find(arg.substringBefore(' ')) as EditText).setText(arg.substringAfter(' ', ""))
            "clip" -> clipboard().setPrimaryClip(ClipData.newPlainText("text", arg))
            "cliphtml" -> clipboard().setPrimaryClip(ClipData.newHtmlText("html", arg, arg))
            "offline", "online" -> shadowOf(top.getSystemService(ConnectivityManager::class.java))
                .setDefaultNetworkActive(name == "online")
            "wait" -> repeat((arg.ifEmpty { "1000" }.toInt() / 100).coerceAtLeast(1)) {
                // Steps the clock 100 ms at a time with a real sleep between, taking arg / 100
                // steps but at least one: wait 250 gives 2 steps, 200 ms; no argument gives 10
                // steps.
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            }
            "languages" -> TranslatePresenter(object : TranslateView {
                // languages only prints what the presenter reports; a translation result is
                // ignored.
                override fun onTranslated(translation: Translation) {}
                override fun onError(throwable: Throwable) = println("onError: $throwable")
                override fun onLanguages(arrLanguage: List<Language>) =
                    println("onLanguages: " + arrLanguage.joinToString { "${it.language}=${it.name}" })
            }).loadLanguages(CompositeDisposable(), arg.ifEmpty { "en" })
            else -> println(HELP)
        }
    }

    /** Taps the view that shows [text]: in a dialog first, then the screen, then the drawer's items. */
    private fun tap(text: String) {
        // Null on screens without a drawer; the safe calls then leave openDrawer empty.
        val drawer = top.findViewById<DrawerLayout>(R.id.drawer_layout)
        val openDrawer = listOfNotNull(drawer?.takeIf { it.isDrawerOpen(GravityCompat.START) }?.findViewById<View>(R.id.nav_view))
        // Roots in priority order: shown dialogs, then the open drawer's menu, then the whole
        // window, so text in a dialog wins over the same text beneath it.
        val roots = dialogs().map { it.window!!.decorView } + openDrawer + top.window.decorView
        // An exact, case-sensitive match on the trimmed text.
        val matches = roots.flatMap { views(it) }.filter { it is TextView && it.text.toString().trim() == text }
        // Rows often put the click listener on a container, so each match climbs to the nearest
        // clickable view, itself included; matches with no clickable ancestor drop out.
        val target = matches.mapNotNull { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } }
            .firstOrNull()
        if (target != null) {
            target.performClick()
            return
        }
        // The fallback matches menu items by title even while the drawer is closed; with no
        // nav_view the range is empty and the lookup throws.
        val nav = top.findViewById<NavigationView>(R.id.nav_view)
        val item = (0 until (nav?.menu?.size() ?: 0)).map { nav.menu.getItem(it) }.firstOrNull { it.title == text }
            ?: throw IllegalArgumentException("nothing shows \"$text\"")
        // Runs the item's action as a selection would, without needing its view.
        nav.menu.performIdentifierAction(item.itemId, 0)
    }

    private fun back() {
        // The topmost shown dialog takes back first; settle then handles any activity that
        // finished.
        val dialog = dialogs().lastOrNull()
        if (dialog != null) {
            dialog.onBackPressed()
        } else {
            top.onBackPressed()
        }
    }

    private fun find(idName: String): View {
        // getIdentifier returns 0 for an unknown name; findViewById(0) then finds nothing and the
        // lookup ends in IllegalArgumentException.
        val id = top.resources.getIdentifier(idName, "id", top.packageName)
        return (dialogs().map { it.window!!.decorView } + top.window.decorView)
            .mapNotNull { it.findViewById<View>(id) }.firstOrNull() ?: throw IllegalArgumentException("no view $idName")
    }

    /**
     * An unknown name yields 0, which clickMenuItem receives unchanged.
     */
    private fun menuId(idName: String) = top.resources.getIdentifier(idName, "id", top.packageName)

    private fun clipboard() = top.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * ShadowDialog keeps the dialogs that have been shown; only those still showing count here.
     */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The visible views under [view], in drawing order; of a pager, only the page in sight. */
    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g ->
            (0 until g.childCount).map { g.getChildAt(it) }.filter { g !is ViewPager || it.left == g.scrollX }.flatMap { views(it) }
        } ?: emptyList())

    /** Runs what is due, follows started activities, drops finished ones, and prints the screen. */
    private fun settle() {
        // Besides advancing the clock, this calls computeScroll on every visible view of the front
        // activity so scroller-driven motion keeps pace: 10 steps of 50 ms, 500 ms in all.
        repeat(10) { // the frames that draw animations: drawer, pager
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            stack.lastOrNull()?.let { views(it.get().window.decorView).forEach(View::computeScroll) }
        }
        // Repeats until a pass starts and finishes nothing, since starting or finishing one
        // activity can make another do the same.
        var changed = true
        while (changed && stack.isNotEmpty()) {
            changed = false
            // Iterates over a copy because the body adds to the stack; nextStartedActivity
            // consumes one intent, so a controller with several waits for the next pass.
            for (controller in stack.toList()) {
                val intent = shadowOf(controller.get()).nextStartedActivity ?: continue
                changed = true
                val component = intent.component
                // Only this app's activities are built; other intents, such as a share chooser,
                // are only described. top is read before the push, so the front activity's package
                // is the one compared.
                if (component != null && component.packageName == top.packageName) {
                    // The front activity is paused and stopped before the new one is set up, as in
                    // a task switch.
                    stack.last().pause().stop()
                    @Suppress("UNCHECKED_CAST")
                    stack.add(Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup())
                } else {
                    println("intent: ${describe(intent)}")
                }
            }
            // Goes from the front backwards; only the front activity is resumed, so only it needs
            // pausing.
            for (controller in stack.toList().reversed()) {
                if (!controller.get().isFinishing) continue
                changed = true
                val wasTop = controller === stack.last()
                if (wasTop) controller.pause()
                controller.stop().destroy()
                stack.remove(controller)
                // The activity now in front comes back through restart, start and resume.
                if (wasTop && stack.isNotEmpty()) stack.last().restart().start().resume()
            }
            // Runs what the lifecycle calls posted before the next pass looks again.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Every activity has finished, and the empty stack also ends run's loop.
        if (stack.isEmpty()) {
            println("(the app is closed)")
            return
        }
        printScreen()
    }

    private fun describe(intent: Intent): String {
        // A chooser is described by its title and the intent it wraps, which must be present; that
        // inner intent is described the same way.
        if (intent.action == Intent.ACTION_CHOOSER) {
            val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            return "chooser \"${intent.getCharSequenceExtra(Intent.EXTRA_TITLE) ?: ""}\" for ${describe(inner)}"
        }
        // Gives action, data and shared text in that order and leaves out absent parts: a send
        // with text hi prints as android.intent.action.SEND text="hi".
        return listOfNotNull(intent.action, intent.dataString, intent.getStringExtra(Intent.EXTRA_TEXT)?.let { "text=\"$it\"" })
            .joinToString(" ")
    }

    private fun printScreen() {
        val activity = top
        // Prints the activity class and title, then its visible texts, the drawer's item titles
        // when the drawer is open, each shown dialog indented further, and a toast only when the
        // count grew.
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        print(activity.window.decorView, "  ")
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
            println("  [drawer] " + (0 until menu.size()).joinToString(" | ") { menu.getItem(it).title })
        }
        for (dialog in dialogs()) {
            println("  -- dialog")
            print(dialog.window!!.decorView, "    ")
        }
        // Compared with the count last printed, so each toast is reported once, and only the
        // latest if several came.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    private fun print(root: View, indent: String) {
        for (view in views(root)) {
            // Skips non-text views and blank texts, but keeps an EditText even when it is empty so
            // input fields always show.
            if (view !is TextView || view.text.isNullOrBlank() && view !is EditText) continue
            // Views without an id make getResourceEntryName throw, which leaves the prefix empty.
            val id = runCatching { view.resources.getResourceEntryName(view.id) + ": " }.getOrDefault("")
            var text = view.text.toString().trim().replace(Regex("\\s+"), " ")
            // Only texts over 100 characters are cut, and only those get their style appended.
            if (text.length > 100) text = text.take(100) + "... " + style(view)
            println("$indent${if (view is EditText) "[input] " else ""}$id$text")
        }
    }

    /** A long text's colour, size and background, as the reader sees them. */
    private fun style(view: TextView): String {
        // The nearest plain colour background on the view or its ancestors; with none, -1 is used,
        // which prints as FFFFFF.
        val background = generateSequence(view as View) { it.parent as? View }.mapNotNull { it.background as? ColorDrawable }.firstOrNull()
        // Converts pixels back to sp: 40 px at a scaledDensity of 2 is 20sp.
        val size = view.textSize / view.resources.displayMetrics.scaledDensity
        // Masking with 0xFFFFFF drops the alpha byte so that only RGB is printed.
        return "(text #%06X on #%06X, %.0fsp)".format(view.currentTextColor and 0xFFFFFF, (background?.color ?: -1) and 0xFFFFFF, size)
    }

    companion object {
        const val HELP = """commands: show | tap <text> | click <view id> | drawer | menu <item id> | up | back |
  type <view id> <text> | clip <text> | cliphtml <html> | offline | online | wait [ms] | languages [target] | quit"""

        @JvmStatic
        fun main(args: Array<String>) {
            // Runs run under RobolectricHost as a JUnit test, from a plain main.
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            // Exits with status 0 only when the test passed; exitProcess also ends any threads
            // still running.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
