/*
 * Checks the home screen's video channel: which video the header player holds, how it resizes
 * while scrolling, how row players are released, the refresh header and footer texts, and an empty
 * first page. Before each test, the channel picker dialog opens row 5, and the test waits until
 * the header player has a data source and list row 2 is laid out. The tests read the player that
 * currently owns playback through Jzvd.CURRENT_JZVD. After each test the activity is paused,
 * stopped and destroyed without waiting for requests.
 */
package com.lorsanex.xinhuaen

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.NewsBackend
import com.google.gson.JsonObject
import cn.jzvd.Jzvd
import com.lorsanex.xinhuaen.ui.MainActivity
import com.lorsanex.xinhuaen.utils.BigDecimalUtils
import com.lorsanex.xinhuaen.utils.ClassicsFooter
import com.lorsanex.xinhuaen.utils.ClassicsHeader
import com.lorsanex.xinhuaen.utils.Utils
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun openVideoChannel() {
        Screens.useBackend()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        activity = controller.get()
        Screens.waitUntil("the feed") { activity.binding.bRecycler.childCount > 0 }
        activity.binding.ivChanne.performClick()
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.b_recycler)!!
        // Row 5 of the picker is expected to be the video channel.
        Screens.row(picker, 5).performClick()
        Screens.waitUntil("the video channel") {
            activity.binding.videoplayer.jzDataSource != null && activity.binding.bRecycler.findViewHolderForAdapterPosition(2) != null
        }
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /**
     * The address currently loaded in the header player.
     */
    private fun headerUrl() = activity.binding.videoplayer.jzDataSource.currentUrl

    @Test
    fun videoChannelPlaysItsFirstItemThenTheTappedRow() {
        val player = activity.binding.videoplayer
        assertEquals("https://media.example.com/video/6001.mp4", headerUrl())
        // Expects the header to show the first item's size, 1310720 bytes (1.25 × 1024 × 1024),
        // formatted by BigDecimalUtils.byteToFormat.
        assertEquals(BigDecimalUtils.byteToFormat(1310720), player.tvSize.text.toString())
        assertEquals(activity.binding.titles.text.toString(), rowTitle(0))
        assertSame(player, Jzvd.CURRENT_JZVD)

        // Tapping row 2's video area moves that item into the header player and its title.
        Screens.row(activity.binding.bRecycler, 2)
            .findViewById<LinearLayout>(R.id.ll_video)!!.performClick()
        Screens.waitUntil("the tapped video") { headerUrl() == "https://media.example.com/video/6003.mp4" }
        assertEquals(rowTitle(2), activity.binding.titles.text.toString())

        // Pausing the activity is expected to release the current player.
        controller.pause()
        assertNull(Jzvd.CURRENT_JZVD)
    }

    @Test
    fun headerShrinksOnScrollDownAndGrowsBack() {
        // onScrollChanged is protected on View, so it is called by reflection to feed scroll
        // offsets to nestedSv without a real scroll.
        val onScroll = View::class.java.getDeclaredMethod("onScrollChanged", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }
        val scroll = { y: Int, oldY: Int -> onScroll.invoke(activity.binding.nestedSv, 0, y, 0, oldY) }
        val third = Utils.getRealWidth() / 3
        // Scrolling down (1100 to 1300) lays the block out horizontally and gives the player a
        // third of the screen width at 16:9. For example, a width of 1080 gives 360, and 360 / 16
        // * 9 = 198 with integer division. Scrolling up (1100 to 900) restores the vertical layout
        // and full width.
        scroll(1300, 1100)
        assertEquals(LinearLayout.HORIZONTAL, activity.binding.videos.orientation)
        assertEquals(third, activity.binding.videoplayer.layoutParams.width)
        assertEquals(third / 16 * 9, activity.binding.videoplayer.layoutParams.height)
        scroll(900, 1100)
        assertEquals(LinearLayout.VERTICAL, activity.binding.videos.orientation)
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, activity.binding.videoplayer.layoutParams.width)
    }

    @Test
    fun detachedRowReleasesOnlyItsOwnPlayingVideo() {
        val list = activity.binding.bRecycler
        val row = Screens.row(list, 1)
        val rowPlayer = row.findViewById<com.lorsanex.xinhuaen.widget.JzvdStd>(R.id.videoplayer)!!
        list.layoutManager!!.removeView(list.getChildAt(0)) // a row that plays nothing: the header goes on
        assertSame(activity.binding.videoplayer, Jzvd.CURRENT_JZVD)

        // Starting row 1's own player makes it the current player. Detaching its row must then
        // clear the current player.
        rowPlayer.setUp("https://media.example.com/video/6002.mp4", "", Jzvd.SCREEN_NORMAL)
        rowPlayer.startVideo()
        assertSame(rowPlayer, Jzvd.CURRENT_JZVD)
        list.layoutManager!!.removeView(row)
        assertNull(Jzvd.CURRENT_JZVD)
    }

    @Test
    fun refreshHeaderAndFooterAreTheAppsWithItsTexts() {
        val header = activity.binding.mRefreshLayout.refreshHeader as ClassicsHeader
        val footer = activity.binding.mRefreshLayout.refreshFooter as ClassicsFooter
        // Moving the header to Refreshing must show the app's release_Updating text.
        header.onStateChanged(activity.binding.mRefreshLayout, RefreshState.None, RefreshState.Refreshing)
        assertEquals(activity.getString(R.string.release_Updating), title(header))
        // the video channel's short page ended load-more
        assertEquals(activity.getString(R.string.load_all), title(footer))
    }

    @Test
    fun anEmptyFirstPageLeavesAnEmptyList() {
        // Reaches into the backend's private article map and drops every article of channel 206,
        // which must leave the refreshed page empty. The map is copied first, so the finally block
        // restores it even if the wait times out. Both edits hold the backend object's lock.
        @Suppress("UNCHECKED_CAST")
        val articles = NewsBackend::class.java.getDeclaredField("articles").apply { isAccessible = true }
            .get(Screens.backend) as MutableMap<String, JsonObject>
        val all = LinkedHashMap(articles)
        synchronized(Screens.backend) { articles.values.removeIf { it.get("channel").asString == "206" } }
        try {
            activity.onRefresh(activity.binding.mRefreshLayout)
            Screens.waitUntil("the empty page") { activity.binding.bRecycler.adapter!!.itemCount == 0 }
        } finally {
            synchronized(Screens.backend) { articles.clear(); articles.putAll(all) }
        }
    }

    /**
     * Reads the SmartRefresh classics title view inside the header or footer.
     */
    private fun title(view: View) = view.findViewById<TextView>(R.id.srl_classics_title)!!.text.toString()

    private fun rowTitle(position: Int) = Screens.row(activity.binding.bRecycler, position)
        .findViewById<TextView>(R.id.tv_right_title)!!.text.toString()
}
