package com.lorsanex.xinhuaen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The start command (README): the app against the backend stand-in, its home screen printed and drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Screens.useBackend()
        println("backend stand-in: " + Screens.backend.url())
        // -Dscreen=<activity class> starts that declared screen instead of the launcher (README).
        val screen = System.getProperty("screen")?.takeIf { it.isNotBlank() }
        val root = if (screen == null) {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
            Screens.waitUntil("the feed and the banner") {
                activity.binding.bRecycler.childCount > 0 && activity.binding.rel1.visibility == View.VISIBLE
            }
            activity.window.decorView
        } else {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(screen) as Class<Activity>).setup().visible().get()
            // A screen with a list waits for its first rows; one without shows what it has after the wait.
            runCatching { Screens.waitUntil("the first rows", 15000) { filled(activity.window.decorView) } }
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the refresh header closes, the rows fade in
            activity.window.decorView
        }
        Thread.sleep(1500) // the images
        Screens.waitUntil { true }
        println((screen ?: "home") + " screen shows:")
        Screens.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/" + (screen?.substringAfterLast('.') ?: "home") + ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: " + file.absolutePath)
    }

    private fun filled(view: View): Boolean = when (view) {
        is RecyclerView -> view.childCount > 0
        is ViewGroup -> (0 until view.childCount).any { filled(view.getChildAt(it)) }
        else -> false
    }
}
