package com.lorsanex.xinhuaen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.NewsBackend
import com.raldador.beautymakeup.config.UrlConfig
import com.raldador.beautymakeup.net.RequestManager
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Test support: the backend stand-in, and waiting for the app's answers on the main looper. */
object Screens {
    val backend: NewsBackend by lazy { NewsBackend.start() }

    /** Points the app at the stand-in; with consent given unless [consent] is false. */
    fun useBackend(consent: Boolean = true) {
        pauseFrames()
        UrlConfig.SERVER = backend.url()
        NewsApplication.instance.getSharedPreferences("bm_share_data", 0).edit()
            .putBoolean("is_first", consent).commit()
    }

    /** Frames only as the clock moves, so that endless animations (the home title) end each idle. */
    fun pauseFrames() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    fun device(): String = RequestManager.token

    fun waitUntil(what: String = "condition", timeoutMs: Long = 30000, condition: () -> Boolean) {
        pauseFrames()
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Row [i] of [rv], once it is laid out. */
    fun row(rv: RecyclerView, i: Int): View {
        waitUntil("row $i") { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Destroys the screen once its requests are answered and their answers handled on the main looper. */
    fun close(c: ActivityController<*>) {
        waitUntil("requests answered") { RequestManager.requests.isEmpty() }
        c.pause().stop().destroy()
    }

    /** The text of every shown TextView below [view], in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
