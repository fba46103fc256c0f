/*
 * Starts the launcher screen with the server set to a port where nothing listens, and expects the
 * home views to show along with the network-failure toast.
 */
package com.lorsanex.xinhuaen

import android.view.View
import com.lorsanex.xinhuaen.ui.MainActivity
import com.raldador.beautymakeup.config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun launcherShowsHomeAndReportsAFailedNetwork() {
        Screens.pauseFrames()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NewsApplication)
        // Binds a free port and closes the socket at once, so connections to that port are
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        UrlConfig.SERVER = "http://127.0.0.1:$closedPort"
        app.getSharedPreferences("bm_share_data", 0).edit().putBoolean("is_first", true).commit()
        // Checks that the manifest's launcher intent resolves to MainActivity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        assertEquals(View.VISIBLE, activity.binding.tvTitleName.visibility)
        assertEquals(View.VISIBLE, activity.binding.bRecycler.visibility)

        val message = app.getString(R.string.wufiwi)
        // The failed requests must end in the R.string.wufiwi toast.
        Screens.waitUntil("the failure toast") { ShadowToast.getTextOfLatestToast() == message }
    }
}
