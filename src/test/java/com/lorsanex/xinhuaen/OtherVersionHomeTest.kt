package com.lorsanex.xinhuaen

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.ui.activity.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The other version's screens, each started as the host starts a declared activity. */
@RunWith(RobolectricTestRunner::class)
class OtherVersionHomeTest {
    @Test
    fun homeShowsTheFirstChannelsRows() {
        Screens.useBackend()
        val intent = Intent(NewsApplication.instance, HomeActivity::class.java)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible()
        val list = controller.get().requireViewById<RecyclerView>(R.id.rv_home)
        Screens.waitUntil("the home channel's rows") { Screens.texts(list).any { it.startsWith("Spring harvest") } }
        assertTrue(Screens.texts(list).any { it.startsWith("Analysts see steady growth") })
        controller.pause().stop().destroy()
    }
}
