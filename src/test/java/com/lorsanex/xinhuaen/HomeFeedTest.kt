/*
 * Drives MainActivity under Robolectric against the backend that Screens.useBackend prepares. It
 * covers the feed's paging and refresh, a banner tap, the channel picker, the consent dialog, the
 * colorless style and an error toast. The private helpers only read state: rows and shows look at
 * the feed's RecyclerView, noMoreData reads SmartRefreshLayout's private footer flag by
 * reflection, and started takes the next started Intent and checks its target class. Each test
 * calls Screens.useBackend before its first start and ends its activities with pause, stop and
 * destroy or with Screens.close.
 */
package com.lorsanex.xinhuaen

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.dialog.DialogChanne
import com.lorsanex.xinhuaen.dialog.DialogChannes
import com.lorsanex.xinhuaen.ui.CollectActivity
import com.lorsanex.xinhuaen.ui.MainActivity
import com.lorsanex.xinhuaen.ui.SettingActivity
import com.lorsanex.xinhuaen.ui.WebShowActivity
import com.lorsanex.xinhuaen.ui.bean.NewsListBean
import com.lorsanex.xinhuaen.ui.request.NewsListReqeust
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * setup() takes the activity through creation to resumed, and visible() attaches its window,
     * so the RecyclerView lays out rows that rows() can count.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().visible()

    /**
     * Counts the row views the RecyclerView has attached, not adapter items, so the expected
     * counts below hold only while every row is laid out.
     */
    private fun rows(a: MainActivity) = a.binding.bRecycler.childCount

    /**
     * True only when each given prefix begins at least one text that Screens.texts finds in the
     * list; with no prefixes at all it is true.
     */
    private fun shows(a: MainActivity, vararg titles: String) =
        Screens.texts(a.binding.bRecycler).let { t -> titles.all { p -> t.any { it.startsWith(p) } } }

    /**
     * Reflection on a private field, so a rename inside SmartRefreshLayout shows up as
     * NoSuchFieldException rather than as a wrong answer.
     */
    private fun noMoreData(layout: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(layout)

    /**
     * nextStartedActivity removes the Intent from Robolectric's queue, so each call checks a
     * different start; with nothing started, the component lookup fails.
     */
    private fun started(a: MainActivity, screen: Class<*>): Intent =
        shadowOf(a).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }

    @Test
    fun feedPagesRefreshesAndOpensABanner() {
        Screens.useBackend()
        val controller = start()
        val a = controller.get()
        val b = a.binding
        Screens.waitUntil("page 1") { rows(a) == 10 && shows(a, "Spring harvest", "City launches free bike") }
        Screens.waitUntil("the banner") { b.rel1.visibility == View.VISIBLE }

        // autoLoadMore returns true only when the layout actually begins a load.
        assertTrue(b.mRefreshLayout.autoLoadMore())
        Screens.waitUntil("page 2") { rows(a) == 20 && shows(a, "Tea growers") }
        assertFalse(noMoreData(b.mRefreshLayout))
        // Once page 2 has finished loading, the next load-more can start.
        Screens.waitUntil("load-more done") { b.mRefreshLayout.autoLoadMore() }
        // 23 rows is 20 plus a short third page of 3, fewer than the page size of 10, and that
        // short page is what the next wait expects to switch load-more off.
        Screens.waitUntil("page 3") { rows(a) == 23 && shows(a, "Students build weather") }
        Screens.waitUntil("load-more off") { noMoreData(b.mRefreshLayout) && b.mRefreshLayout.state == RefreshState.None }
        // With the no-more-data flag set, the layout refuses to start another load.
        assertFalse(b.mRefreshLayout.autoLoadMore())
        // A refresh goes back to page 1: the rows drop from 23 to 10, the page-2 title disappears
        // and the no-more-data flag is cleared.
        assertTrue(b.mRefreshLayout.autoRefresh())
        Screens.waitUntil("page 1 again") { rows(a) == 10 && !shows(a, "Tea growers") }
        Screens.waitUntil("load-more back on") { !noMoreData(b.mRefreshLayout) }

        // The second banner (pager position 2 of the looping banner) is clicked.
        b.banner.stop()
        // Autoplay is stopped so the pager stays on the position set here; false makes the move
        // unanimated.
        b.banner.setCurrentItem(2, false)
        Screens.waitUntil("banner page") { true }
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so Screens.row
        // can address a page by its adapter position.
        val pager = b.banner.viewPager2.getChildAt(0) as RecyclerView
        Screens.row(pager, 2).performClick()
        // The banner's link travels in the "id" extra of the WebShowActivity Intent.
        assertEquals("https://www.example.com/banner/2.html",
            started(a, WebShowActivity::class.java).getStringExtra("id"))
        controller.pause().stop().destroy()
    }

    /**
     * getLatestDialog is the last dialog shown, so the cast fails if something else opened a
     * dialog after the click.
     */
    private fun openPicker(a: MainActivity): DialogChanne {
        a.binding.ivChanne.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DialogChanne
        assertTrue(dialog.isShowing)
        return dialog
    }

    /**
     * The index follows the seven channels listed below: 0 is Home, 2 World, 5 Video.
     */
    private fun pick(a: MainActivity, index: Int) {
        val list = openPicker(a).requireViewById<RecyclerView>(R.id.b_recycler)
        Screens.waitUntil("channel rows") { list.childCount == 7 }
        assertEquals(listOf("Home", "China", "World", "Business", "Culture", "Video", "Sports"), Screens.texts(list))
        Screens.row(list, index).performClick()
    }

    @Test
    fun channelPickerSwitchesTheFeedAndOpensCollectAndSettings() {
        Screens.useBackend()
        val controller = start()
        val a = controller.get()
        val b = a.binding
        Screens.waitUntil("page 1") { rows(a) == 10 }

        pick(a, 2)
        // World has 4 rows, and the banner block rel1 is hidden for a channel other than Home.
        Screens.waitUntil("World feed") { b.bRecycler.visibility == View.VISIBLE && rows(a) == 4 }
        assertTrue(shows(a, "Climate summit", "Space station crew"))
        assertEquals("World", b.tvTitleName.text.toString())
        assertEquals(View.GONE, b.rel1.visibility)

        pick(a, 5)
        // The Video channel shows the videos container above its 5 rows.
        Screens.waitUntil("Video feed") { b.bRecycler.visibility == View.VISIBLE && rows(a) == 5 }
        assertEquals(View.VISIBLE, b.videos.visibility)
        assertEquals(View.GONE, b.rel1.visibility)
        assertTrue(b.titles.text.startsWith("Video: sunrise"))

        pick(a, 0)
        // Returning to Home brings back 10 rows and the banner and hides the videos container.
        Screens.waitUntil("Home feed") { b.bRecycler.visibility == View.VISIBLE && rows(a) == 10 }
        assertTrue(shows(a, "Spring harvest"))
        assertFalse("a new channel starts with load-more on", noMoreData(b.mRefreshLayout))
        assertEquals(View.VISIBLE, b.rel1.visibility)
        assertEquals(View.GONE, b.videos.visibility)

        // The picker dialog also holds entries for the collect and settings screens; each check
        // opens the picker again first.
        openPicker(a).requireViewById<View>(R.id.tv_collect).performClick()
        started(a, CollectActivity::class.java)
        openPicker(a).requireViewById<View>(R.id.tv_setting).performClick()
        started(a, SettingActivity::class.java)
        controller.pause().stop().destroy()
    }

    /**
     * getShownDialogs also keeps dialogs that were dismissed, so only one still showing counts;
     * null means none is on screen.
     */
    private fun consentDialog(): DialogChannes? =
        ShadowDialog.getShownDialogs().filterIsInstance<DialogChannes>().lastOrNull { it.isShowing }

    @Test
    fun privacyConsentUntilAccepted() {
        // With consent false, the first start shows the dialog.
        Screens.useBackend(consent = false)
        val first = start()
        // Declining finishes the activity, and the next start asks again.
        consentDialog()!!.requireViewById<View>(R.id.tv_cacle).performClick()
        assertTrue(first.get().isFinishing)
        Screens.close(first)

        val second = start()
        consentDialog()!!.requireViewById<View>(R.id.tv_sure).performClick()
        // Accepting dismisses the dialog, and the choice is kept, so the third start shows none.
        assertEquals(null, consentDialog())
        Screens.close(second)

        val third = start()
        Screens.waitUntil("page 1") { rows(third.get()) == 10 }
        assertEquals(null, consentDialog())
        // Two consent dialogs in all, one for each of the first two starts, proves that the third
        // start skipped it.
        assertEquals(2, ShadowDialog.getShownDialogs().filterIsInstance<DialogChannes>().size)
        third.pause().stop().destroy()
    }

    /**
     * Reads the matrix of the colour filter on the view's private layer paint and returns 0 for
     * the greyscale matrix from setSaturation(0), 1 for the identity matrix and -1 for any other;
     * a paint without a ColorMatrixColorFilter fails the cast.
     */
    private fun saturation(view: View): Float {
        val paint = View::class.java.getDeclaredField("mLayerPaint").apply { isAccessible = true }.get(view) as Paint
        val m = ColorMatrix().also { (paint.colorFilter as ColorMatrixColorFilter).getColorMatrix(it) }
        val grey = ColorMatrix().apply { setSaturation(0f) }
        return if (m.array.contentEquals(grey.array)) 0f else if (m.array.contentEquals(ColorMatrix().array)) 1f else -1f
    }

    @Test
    fun versionAppStyleTwoTurnsOnColorlessMode() {
        Screens.useBackend()
        // These NewsApplication flags are shared across tests, so both are set before the start
        // and reset in finally.
        NewsApplication.colorlessShown = false
        NewsApplication.colorless = true // the answer must set it back
        val controller = start()
        val a = controller.get()
        try {
            Screens.waitUntil("version answer") { !NewsApplication.colorless }
            assertEquals(1f, saturation(a.window.decorView))

            // With style 2 on the backend, pausing and resuming makes the activity ask again, and
            // the answer turns colorless on.
            Screens.backend.setAppStyle(2)
            controller.pause().resume()
            Screens.waitUntil("colorless") { NewsApplication.colorless }
            assertEquals(0f, saturation(a.window.decorView))
        } finally {
            Screens.backend.setAppStyle(1)
            NewsApplication.colorless = false
            NewsApplication.colorlessShown = false
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun anErrorAnswerIsShownAsAToast() {
        Screens.useBackend()
        val controller = start()
        val a = controller.get()
        // The backend rejects channel "999", and its error message must reach the user as a toast.
        a.sendRequestForList(NewsListReqeust("999", 1, 10, "en"), NewsListBean::class.java, a)
        Screens.waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == "Channel not found: 999" }
        controller.pause().stop().destroy()
    }
}
