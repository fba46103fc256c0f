/*
 * Robolectric tests that drive the article screens against the backend reached through Screens.
 * Each activity is opened through open, which records its controller so close can tear every one
 * down afterwards. Replies from the backend arrive after the call that sent them, so each check on
 * their result waits in Screens.waitUntil. Favourites are checked on the backend itself through
 * collected, as well as on the screen.
 */
package com.lorsanex.xinhuaen

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.dialog.DialogTextSize
import com.lorsanex.xinhuaen.ui.CollectActivity
import com.lorsanex.xinhuaen.ui.MainActivity
import com.lorsanex.xinhuaen.ui.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.WebShowActivity
import com.raldador.beautymakeup.config.UrlConfig
import com.raldador.beautymakeup.net.RequestManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/** Article detail, the web page, collecting from the feed and the favourites screen. */
@RunWith(RobolectricTestRunner::class)
class ArticleTest {
    /**
     * Row 3 of the feed and article 1004 both lead to this page.
     */
    private val silkRoad = "https://www.example.com/special/silk-road.html"
    /**
     * Every controller opened in a test, so close can pause, stop and destroy them, newest first.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun backend() {
        // reloadFeed is cleared before each test so a test can check that collecting sets it.
        Screens.useBackend()
        NewsApplication.reloadFeed = false
    }

    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * setup brings the activity to resumed. The controller goes into opened so close can shut it
     * down.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().visible().also { opened += it }

    /**
     * Four rows are waited for because a test clicks row 3.
     */
    private fun feed() = open(MainActivity::class.java).also { c ->
        Screens.waitUntil("the feed") { c.get().binding.bRecycler.childCount >= 4 }
    }

    /**
     * A non-empty title means the article reply has been handled.
     */
    private fun detail(id: String) = open(NewsDetailActivity::class.java,
        Intent().putExtra("id", id)).get().also { d ->
        Screens.waitUntil("article $id") { d.binding.tvTitle.text.isNotEmpty() }
    }

    /**
     * Gives the resource id the drawable was made from, so stars compare against R.mipmap ids.
     */
    private fun icon(d: Drawable?) = shadowOf(d).createdFromResId
    /**
     * textSize is in pixels. For example, 48 px at scaledDensity 2 gives 24 sp.
     */
    private fun sp(v: TextView) = v.textSize / v.resources.displayMetrics.scaledDensity
    /**
     * The ids the backend holds as favourites for this device, read from the backend and not from
     * the screen.
     */
    private fun collected() = Screens.backend.collected(Screens.device())
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Takes the next started intent and checks its class and id extra. It returns the intent so
     * the test can open that activity.
     */
    private fun started(a: Activity, type: Class<*>, id: String) = shadowOf(a).nextStartedActivity.also {
        assertEquals(type.name, it.component!!.className)
        assertEquals(id, it.getStringExtra("id"))
    }

    @Test
    fun detailShowsTheArticleSizesItsTextAndCollectsIt() {
        val main = feed()
        Screens.row(main.get().binding.bRecycler, 0).performClick()
        val intent = started(main.get(), NewsDetailActivity::class.java, "1001")
        // The feed is paused so that resuming it later, as when coming back, reloads it.
        main.pause()
        val d = open(NewsDetailActivity::class.java, intent).get()
        val b = d.binding
        Screens.waitUntil("the article") { b.tvTitle1.text.isNotEmpty() }
        assertEquals("Spring harvest lifts grain output across northern provinces", b.tvTitle1.text.toString())
        assertEquals("Xinhua", b.tvSource.text.toString())
        // The expected time is formatted in the default time zone, so the test gives the same
        // result in every zone.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(1717196400000)), b.tvTime.text.toString())
        // The body is loaded with the asset base URL so that its Hybrid.css link is read from the
        // assets.
        val page = shadowOf(b.wbNews).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data, page.data.contains("href=\"Hybrid.css") && page.data.contains("<p>Spring harvest"))

        // Each button sets a WebView text zoom and a title size. For example, tv_large gives zoom
        // 120 and 24 sp. The dialog is opened again each round.
        for ((button, zoom, size) in listOf(Triple(R.id.tv_small, 80, 16f), Triple(R.id.tv_middle, 100, 18f),
            Triple(R.id.tv_large, 120, 24f))) {
            b.tvTextSize.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is DialogTextSize)
            dialog.requireViewById<View>(button).performClick()
            assertEquals(zoom, b.wbNews.settings.textZoom)
            listOf(b.tvTitle1, b.tvTitle, b.tvTopTitle).forEach { assertEquals(size, sp(it), 0.01f) }
        }

        // icon002 shows an article not collected and icon004 one collected.
        assertEquals(R.mipmap.icon002, icon(b.ivCollect.drawable))
        b.ivCollect.performClick()
        Screens.waitUntil("collected") { icon(b.ivCollect.drawable) == R.mipmap.icon004 }
        assertEquals(listOf("1001"), collected())
        assertEquals(d.getString(R.string.sccg), toast())
        assertTrue(NewsApplication.reloadFeed)
        main.resume() // back on the feed, which reloads and shows the article collected
        // Row 0 may have no view holder while the list rebinds, so a missing row counts as not yet
        // reloaded.
        Screens.waitUntil("the feed reloaded") {
            main.get().binding.bRecycler.findViewHolderForAdapterPosition(0)?.itemView
                ?.let { icon(it.requireViewById<TextView>(R.id.tv_collect).compoundDrawables[0]) } == R.mipmap.icon004
        }
        // A second click removes the favourite and shows a different toast.
        b.ivCollect.performClick()
        Screens.waitUntil("no longer collected") { icon(b.ivCollect.drawable) == R.mipmap.icon002 }
        assertEquals(emptyList<String>(), collected())
        assertEquals(d.getString(R.string.scqx), toast())

        val next = detail("1002").binding // opens with the size chosen last
        assertEquals(120, next.wbNews.settings.textZoom)
        assertEquals(24f, sp(next.tvTitle1), 0.01f)
    }

    @Test
    fun linkedItemsAndBannersOpenTheirWebPage() {
        val main = feed().get()
        Screens.row(main.binding.bRecycler, 3).performClick()
        val intent = started(main, WebShowActivity::class.java, silkRoad)
        val pager = main.binding.banner.viewPager2
        // ViewPager2 keeps its pages in a RecyclerView at child 0. The row at currentItem is the
        // banner shown.
        Screens.row(pager.getChildAt(0) as RecyclerView, pager.currentItem).performClick()
        started(main, WebShowActivity::class.java, "https://www.example.com/banner/1.html")

        val web = open(WebShowActivity::class.java, intent).get()
        assertEquals(silkRoad, shadowOf(web.webView).lastLoadedUrl)
        // The client is called directly to check that the title bar copies the page title.
        web.webView.webChromeClient!!.onReceivedTitle(web.webView, "Silk Road")
        assertEquals("Silk Road", web.binding.tvTitle.text.toString())
        web.binding.ivBack.performClick()
        assertTrue(web.isFinishing)

        val linked = open(NewsDetailActivity::class.java, Intent().putExtra("id", "1004")).get()
        // A linked article loads its page URL into wbNews in place of a body.
        Screens.waitUntil("the linked page") { shadowOf(linked.binding.wbNews).lastLoadedUrl == silkRoad }
    }

    @Test
    fun collectOnAFeedRowAddsAndRemovesTheFavourite() {
        val main = feed().get()
        // Row 1 is article 1002. The first click adds it and the second removes it.
        val star = Screens.row(main.binding.bRecycler, 1).requireViewById<TextView>(R.id.tv_collect)
        star.performClick()
        Screens.waitUntil("added") { collected() == listOf("1002") && toast() == "SUCCESS" }
        assertEquals(R.mipmap.icon004, icon(star.compoundDrawables[0]))
        star.performClick()
        Screens.waitUntil("removed") { collected().isEmpty() }
        assertEquals(R.mipmap.icon002, icon(star.compoundDrawables[0]))
    }

    @Test
    fun favouritesPageEditDeleteAndOpen() {
        val main = feed().get()
        main.binding.ivChanne.performClick()
        // The favourites screen is reached from the channel dialog. With no favourites it shows
        // tvNo.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_collect).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CollectActivity::class.java.name, intent.component!!.className)
        val none = open(CollectActivity::class.java, intent).get()
        Screens.waitUntil("the empty note") { none.binding.tvNo.visibility == View.VISIBLE }

        // Adding them oldest first puts 1011 at the top of the list.
        val ids = (1011 downTo 1001).map { "$it" } // the newest favourite first
        ids.reversed().forEach { addFavourite(it) }
        val c = open(CollectActivity::class.java, intent).get()
        val list = c.binding.bRecycler
        // The first page holds ten rows, and loading more brings the eleventh.
        Screens.waitUntil("page 1") { list.adapter!!.itemCount == 10 }
        c.binding.mRefreshLayout.autoLoadMore()
        Screens.waitUntil("page 2") { list.adapter!!.itemCount == 11 }
        fun box(i: Int) = Screens.row(list, i).requireViewById<CheckBox>(R.id.checkbox)

        c.binding.tvEdit.performClick()
        Screens.waitUntil("check boxes") { box(0).visibility == View.VISIBLE }
        box(0).performClick()
        c.binding.tvCancel.performClick()
        Screens.waitUntil("no check boxes") { box(0).visibility == View.GONE }
        c.binding.tvEdit.performClick()
        Screens.waitUntil("check boxes") { box(0).visibility == View.VISIBLE }
        box(1).performClick()
        box(2).performClick()
        // tv_delete removes exactly the articles shown checked
        val checked = (0..2).filter { box(it).isChecked }.map { ids[it] }
        assertTrue(checked.containsAll(listOf("1010", "1009")))
        c.binding.tvDelete.performClick()
        val left = ids - checked
        // The rows go at once, before the backend answers.
        assertEquals(left.size, list.adapter!!.itemCount)
        // This waits up to 30 s (3000 × 10 ms) on the test thread. The main looper is not run, so
        // the delete replies stay queued.
        repeat(3000) { if (collected() != left.reversed()) Thread.sleep(10) } // deleted, replies not yet handled
        assertEquals(left.reversed(), collected())
        c.onRefresh(c.binding.mRefreshLayout) // the delete replies are handled after this list request
        // The list request has finished once RequestManager holds no requests.
        Screens.waitUntil("the list again") { RequestManager.requests.isEmpty() }
        shadowOf(Looper.getMainLooper()).idle() // the replies, posted before they left the list
        // The late delete replies neither remove more rows nor bring any back.
        assertEquals(left.size, list.adapter!!.itemCount)

        c.binding.tvCancel.performClick()
        Screens.waitUntil("rows") { box(0).visibility == View.GONE }
        // The top row now opens the newest favourite left.
        Screens.row(list, 0).performClick()
        started(c, NewsDetailActivity::class.java, left[0])
    }

    @Test
    fun failedCollectChangesNothingAndAnUnknownArticleIsReported() {
        val d = detail("1001")
        // Port 0 takes a free port and the socket closes straight away, so nothing listens there
        // and the collect request fails.
        UrlConfig.SERVER = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        d.binding.ivCollect.performClick()
        Screens.waitUntil("the failure") { toast() == d.getString(R.string.wufiwi) }
        val early = open(NewsDetailActivity::class.java, Intent().putExtra("id", "1002")).get()
        early.binding.ivCollect.performClick() // no article yet: nothing to collect or size
        early.binding.tvTextSize.performClick()
        // The failure leaves the star unchanged and reloadFeed unset.
        assertEquals(R.mipmap.icon002, icon(d.binding.ivCollect.drawable))
        assertFalse(NewsApplication.reloadFeed)
        // The backend URL is set back so later requests reach it again.
        UrlConfig.SERVER = Screens.backend.url()
        assertEquals(emptyList<String>(), collected())
        d.binding.ivCollect.performClick() // still not collected, so this adds it
        Screens.waitUntil("collected") { collected() == listOf("1001") }

        // An unknown id shows the backend's error as a toast, and the activity stays open.
        val missing = open(NewsDetailActivity::class.java, Intent().putExtra("id", "999")).get()
        Screens.waitUntil("the error") { toast() == "Article not found: 999" }
        assertFalse(missing.isFinishing)
    }

    /**
     * Posts articleId directly to the backend with this device's token, outside the app, and
     * expects 200.
     */
    private fun addFavourite(id: String) {
        val http = URL(Screens.backend.url() + "/backend/collect").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("device-token", Screens.device())
        http.outputStream.use { it.write("articleId=$id".toByteArray()) }
        assertEquals(200, http.responseCode)
        http.disconnect()
    }
}
