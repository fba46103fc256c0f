package com.lorsanex.xinhuaen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lorsanex.xinhuaen.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): the app against the backend stand-in, its home screen printed and drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        Screens.useBackend()
        println("backend stand-in: " + Screens.backend.url())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        Screens.waitUntil("the feed and the banner") {
            activity.binding.bRecycler.childCount > 0 && activity.binding.rel1.visibility == View.VISIBLE
        }
        Thread.sleep(1500) // the images
        Screens.waitUntil { true }
        val root = activity.window.decorView
        println("home screen shows:")
        Screens.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/home.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: " + file.absolutePath)
    }
}
