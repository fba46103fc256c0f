/*
 * Runs the search, favourites, settings, font size and channel list screens under Robolectric and
 * checks what they show, store and start. Most tests first call Screens.useBackend(), then seed
 * favourites through post() or search history through storage. They then open a screen with open()
 * and act on its views through click(), search(), loadMore() and failedLoadsMore(). They read
 * results from the RecyclerView rows, DataStorage, the started intents and the backend's record of
 * collected articles. State outlives a test in several places, so it is reset on purpose: the
 * static tap guards, UrlConfig.SERVER, the favourites list, the EventBus subscriber and the
 * ConfigManager nesting flag.
 */
package com.lorsanex.xinhuaen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import butterknife.internal.DebouncingOnClickListener
import ch.ielse.view.SwitchView
import com.foundao.library.data.DataStorage
import com.foundao.library.manager.ConfigManager
import com.foundao.library.utils.AppContextHolder
import com.foundao.library.utils.ViewUtils
import com.lorsanex.xinhuaen.helper.ChannelMenuHelper
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity
import com.lorsanex.xinhuaen.model.event.CollectEvent
import com.lorsanex.xinhuaen.ui.activity.ChannelListActivity
import com.lorsanex.xinhuaen.ui.activity.FontSizeActivity
import com.lorsanex.xinhuaen.ui.activity.MyFavoritesListActivity
import com.lorsanex.xinhuaen.ui.activity.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.activity.SearchActivity
import com.lorsanex.xinhuaen.ui.activity.SettingsActivity
import com.lorsanex.xinhuaen.ui.activity.WebShowActivity
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoChildAdapter
import com.lorsanex.xinhuaen.ui.fragment.ChannelFragment
import com.raldador.beautymakeup.config.UrlConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** The other version's search, favourites, settings, font size screen and special-topic list. */
@RunWith(RobolectricTestRunner::class)
class OtherListsTest {
    /**
     * A getter, so each use reads NewsApplication.instance afresh rather than keeping the
     * application from an earlier test.
     */
    private val app get() = NewsApplication.instance
    /** The app's storage, on this test's application (the holder outlives a test). */
    private val storage get() = DataStorage.defaultDataStorage().also { AppContextHolder.set(app) }

    /** The tap guards are static: taps of an earlier test, on its own clock, must not swallow this one's. */
    @Before
    fun acceptTaps() {
        // A last-click time of -500 makes the very first tap of a test look far apart from any
        // earlier one, whatever the clock of the previous test reached.
        ViewUtils::class.java.getDeclaredField("sLastClickTime").apply { isAccessible = true }.setLong(null, -500)
        // Butter Knife's debouncing listener disables itself after a tap until a posted reset
        // runs, so it is switched back on here before each test.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
    }

    /** As HomeActivity starts its search, favourites and settings buttons' screens. */
    private fun revealing(cls: Class<out Activity>) =
        Intent(app, cls).putExtra("circular_reveal_in", true).putExtra("location", intArrayOf(40, 60))

    /**
     * setup() runs create, start and resume, and visible() attaches the window; idling the main
     * looper 50 ms then runs the work the screen posted while starting, such as its first load.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().visible().also { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /**
     * Throws if the list has no adapter yet, which fails the surrounding wait or assert at once.
     */
    private fun count(rv: RecyclerView) = rv.adapter!!.itemCount

    /** Lets the screens' fast-click guard pass the next tap. */
    private fun click(v: View) {
        // Idling 600 ms moves the clock past the screens' fast-click window, so performClick is
        // not dropped as a double tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        v.performClick()
    }

    /**
     * Returns the intent the tap started, taken from the activity's shadow; each call consumes
     * that intent, so the next call sees only later starts.
     */
    private fun next(a: Activity, id: Int): Intent {
        click(a.requireViewById(id))
        return shadowOf(a).nextStartedActivity
    }

    /** Taps the box (the history comes back, the results go), types [word] and presses the IME search key. */
    private fun search(input: EditText, word: String) {
        touch(input)
        input.setText(word)
        // Calls the screen's editor action listener directly with IME_ACTION_SEARCH, since no real
        // keyboard exists under Robolectric.
        shadowOf(input).onEditorActionListener.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null)
    }

    /** Pulls up for the next page once the last refresh or load has settled. */
    private fun loadMore(l: SmartRefreshLayout) {
        // Waits for the idle state first, so the pull-up begins from a settled layout and not
        // during a refresh or load still running.
        Screens.waitUntil("the list settled") { l.state == RefreshState.None }
        l.autoLoadMore()
    }

    /** Takes the device off the network; the returned call puts it back on. */
    private fun offline(): () -> Unit {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Kept so the returned call can restore the exact network the test started with.
        val online = connectivity.activeNetworkInfo
        // A disconnected Wi-Fi network info, so code that checks connectivity sees the device as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        return { shadowOf(connectivity).setActiveNetworkInfo(online) }
    }

    /** Pulls up for the next page while the server is down, and while the device is offline, each settled. */
    private fun failedLoadsMore(l: SmartRefreshLayout) {
        // Points the app at an address where nothing answers, so the page request fails with a
        // connection error.
        UrlConfig.SERVER = "http://127.0.0.1:1"
        loadMore(l)
        // The failed load must settle before the server is restored; otherwise the next load would
        // overlap it.
        Screens.waitUntil("the failed page settled") { l.state == RefreshState.None }
        UrlConfig.SERVER = Screens.backend.url()
        // With the server back but the device offline, this second pull-up tests the offline path
        // and not a server failure.
        val online = offline()
        loadMore(l)
        Screens.waitUntil("the load-more stopped offline") { l.state == RefreshState.None }
        // Restores the network; the caller then loads the same page again and expects the count to
        // grow only then.
        online()
    }

    /**
     * A lone ACTION_DOWN at (5, 5) inside the view, with no matching ACTION_UP, enough for touch
     * listeners on the box to react.
     */
    private fun touch(v: View) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))

    /**
     * Reads the layout's private no-more-data flag by reflection; true once the footer has been
     * told there is no further page.
     */
    private fun noMoreData(l: SmartRefreshLayout) = SmartRefreshLayout::class.java
        .getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(l)

    /** A form POST to the stand-in as this device. */
    private fun post(path: String, body: String) {
        // Builds the path from the backend's base URL plus "/backend/" and the given path,
        // bypassing the app's own networking.
        val c = URL(Screens.backend.url() + "/backend/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The device token ties the change to the same device the app under test reports, so
        // favourites() sees it.
        c.setRequestProperty("device-token", Screens.device())
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        // Fails the test on any status but 200; closing the input stream afterwards ends the
        // exchange.
        assertEquals(200, c.responseCode)
        c.inputStream.close()
    }

    /**
     * Articles the backend holds as collected for this device, as a list of article ids.
     */
    private fun favourites() = Screens.backend.collected(Screens.device())

    private fun clearFavourites() {
        // Cancels every collected article in one request, with the ids comma-joined; nothing is
        // sent when the list is already empty.
        if (favourites().isNotEmpty()) post("article/collect/cancel", "articleId=" + favourites().joinToString(","))
    }

    /**
     * Records each CollectEvent posted while registered on EventBus, so a test can check how many
     * arrived and what they carry.
     */
    class Events {
        val got = mutableListOf<CollectEvent>()

        @Subscribe
        fun on(e: CollectEvent) {
            got += e
        }
    }

    @Test
    fun searchPagesShowsEmptyAndNoNetworkKeepsHistoryAndOpensResults() {
        Screens.useBackend()
        // Ten old keywords, k1 to k10; the history later keeps only seven of them once three new
        // words push the rest out.
        val old = (1..10).map { "k$it" }
        storage.putStringList("search_history", old)
        val c = open(SearchActivity::class.java, revealing(SearchActivity::class.java))
        val a = c.get()
        val input = a.requireViewById<EditText>(R.id.et_search_input)
        val rv = a.requireViewById<RecyclerView>(R.id.rv_result)
        val num = a.requireViewById<TextView>(R.id.tv_search_result_num)
        val history = a.requireViewById<View>(R.id.search_history_view)
        val keys = history.requireViewById<RecyclerView>(R.id.rv_search_view)
        assertEquals(10, count(keys))
        assertEquals("k1", Screens.texts(keys)[0])

        // A blank word is rejected with a toast and no request is sent.
        search(input, " ")
        assertEquals("Search keywords cannot be empty or exceed 30 words", ShadowToast.getTextOfLatestToast())
        search(input, "in")
        // Page 1 holds 20 rows while the backend reports 25 matches, so page 2 must add the last
        // 5.
        Screens.waitUntil("page 1") { count(rv) == 20 }
        assertEquals("25 results for in", num.text.toString())
        failedLoadsMore(a.requireViewById(R.id.srl_refresh)) // page 2 is asked for again after each
        loadMore(a.requireViewById(R.id.srl_refresh))
        Screens.waitUntil("page 2") { count(rv) == 25 }

        search(input, "zzz")
        // A word with no matches replaces the rows with one empty-state row and hides the result
        // count.
        Screens.waitUntil("the search-empty view") { Screens.texts(rv) == listOf(a.getString(R.string.no_results)) }
        assertEquals(View.GONE, num.visibility)

        UrlConfig.SERVER = "http://127.0.0.1:1"
        search(input, "glacier")
        Screens.waitUntil("the no-network view") { a.getString(R.string.no_network) in Screens.texts(rv) }
        UrlConfig.SERVER = Screens.backend.url()
        (Screens.row(rv, 0) as ViewGroup).getChildAt(0).performClick()
        Screens.waitUntil("the retried search") { num.text.toString() == "1 result for glacier" }
        click(Screens.row(rv, 0))
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // Tapping a result opens the article detail with that article's uuid as an extra.
        assertEquals("1008", detail.getStringExtra("article_uuid"))

        // Newest first and capped at ten: glacier, zzz and in, plus k1 to k7. The blank word was
        // never stored, and the failed glacier search was stored once, not again on retry.
        assertEquals(listOf("glacier", "zzz", "in") + old.take(7), storage.getStringList("search_history"))
        touch(input)
        assertEquals(View.VISIBLE, history.visibility)
        // Row 2 is "in"; searching it again moves it to the front rather than adding a duplicate,
        // giving in, glacier, zzz.
        Screens.row(keys, 2).performClick()
        Screens.waitUntil("the history word searched") { num.text.toString() == "25 results for in" }
        assertEquals(listOf("in", "glacier", "zzz"), storage.getStringList("search_history").take(3))

        touch(input)
        history.requireViewById<View>(R.id.ll_clear).performClick()
        // Clearing empties the stored list and hides the clear-history bar.
        assertEquals(emptyList<String>(), storage.getStringList("search_history"))
        assertEquals(View.GONE, history.requireViewById<View>(R.id.rl_clear_history).visibility)
        a.requireViewById<View>(R.id.tv_search_cancel).performClick()
        assertTrue(a.isFinishing)
        Screens.close(c)
    }

    @Test
    fun favouritesPageEditDeleteAndOpenArticles() {
        Screens.useBackend()
        clearFavourites()
        ((1001..1020).map { "$it" } + "6001").forEach { post("article/collect", "articleId=$it") }
        val events = Events().also { EventBus.getDefault().register(it) }
        val c = open(MyFavoritesListActivity::class.java, revealing(MyFavoritesListActivity::class.java))
        val a = c.get()
        val rv = a.requireViewById<RecyclerView>(R.id.rv_favorites)
        Screens.waitUntil("page 1") { count(rv) == 20 }
        // Rows of view types 0, 3 and 4 appear on page 1.
        assertEquals(setOf(0, 3, 4), (0 until 20).map { rv.adapter!!.getItemViewType(it) }.toSet())
        failedLoadsMore(a.requireViewById(R.id.srl_refresh)) // page 2 is asked for again after each
        loadMore(a.requireViewById(R.id.srl_refresh))
        // The 21st row arrives only after both failed attempts and a good one.
        Screens.waitUntil("page 2") { count(rv) == 21 }
        rv.scrollToPosition(0) // each pull up left the list lower

        val left = a.requireViewById<TextView>(R.id.tv_left)
        val right = a.requireViewById<TextView>(R.id.tv_right)
        // In edit mode the buttons read Cancel and Delete and every row shows a selection box;
        // Cancel returns to Edit and hides the boxes.
        right.performClick()
        assertEquals("Cancel", left.text.toString())
        assertEquals("Delete", right.text.toString())
        assertEquals(View.VISIBLE, Screens.row(rv, 0).requireViewById<View>(R.id.rl_choose).visibility)
        left.performClick()
        assertEquals("Edit", right.text.toString())
        assertEquals(View.GONE, Screens.row(rv, 0).requireViewById<View>(R.id.rl_choose).visibility)

        right.performClick()
        Screens.row(rv, 0).requireViewById<View>(R.id.rl_choose).performClick()
        Screens.row(rv, 1).requireViewById<View>(R.id.rl_choose).performClick()
        // Rows 0 and 1 hold the two ids collected last, 6001 and 1020, so the newest favourite is
        // listed first.
        right.performClick()
        Screens.waitUntil("the chosen ones deleted") { count(rv) == 19 }
        assertEquals(19, favourites().size)
        assertFalse(favourites().contains("6001") || favourites().contains("1020"))
        // Exactly one CollectEvent is posted for the batch delete, marked as a list edit.
        assertTrue(events.got.single().isCollectListEdit)
        EventBus.getDefault().unregister(events)

        left.performClick()
        click(Screens.row(rv, 0))
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // After the two deletions, 1019 is the first row, and tapping it opens its detail.
        assertEquals("1019", detail.getStringExtra("article_uuid"))

        clearFavourites() // a refresh that finds none left drops the rows shown
        val refresh = a.requireViewById<SmartRefreshLayout>(R.id.srl_refresh)
        Screens.waitUntil("the list settled") { refresh.state == RefreshState.None }
        refresh.autoRefresh()
        // A refresh that finds no favourites replaces the rows with the single empty-state row; a
        // fresh screen shows the same view.
        Screens.waitUntil("the no-favourite view") { Screens.texts(rv) == listOf(a.getString(R.string.no_favorite)) }
        Screens.close(c)
        val none = open(MyFavoritesListActivity::class.java)
        val empty = none.get().requireViewById<RecyclerView>(R.id.rv_favorites)
        Screens.waitUntil("the no-favourite view") { Screens.texts(empty) == listOf(a.getString(R.string.no_favorite)) }
        Screens.close(none)
    }

    @Test
    fun settingsClearCacheOpenPagesPromptNotificationsAndSubscribeEditions() {
        Screens.useBackend()
        AppContextHolder.set(app) // as the home screen is created, before it asks for the channel menu
        ChannelMenuHelper.getHomeInfo()
        // The editions list in settings is built from the channel menu saved here, so the menu
        // must be stored before the screen opens.
        Screens.waitUntil("the channel menu") { storage.getList("channel_menu", ButtonChannelMenuBean::class.java) != null }
        // Empties both cache directories so the cache size shown counts only the file written
        // next.
        listOfNotNull(app.cacheDir, app.externalCacheDir).forEach { d -> d.listFiles()?.forEach { it.deleteRecursively() } }
        // 1536 bytes is 1536 / 1024 = 1.5 KB, which the screen shows as "1.50K".
        val file = File(app.cacheDir, "cached.bin").apply { writeBytes(ByteArray(1536)) }

        val c = open(SettingsActivity::class.java, revealing(SettingsActivity::class.java))
        val a = c.get()
        val size = a.requireViewById<TextView>(R.id.tv_cache_size)
        assertEquals("1.50K", size.text.toString())
        click(a.requireViewById(R.id.rl_clear_cache))
        // The right button of the confirm dialog clears the cache; the size then reads "0.00B" and
        // a success toast shows.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_right).performClick()
        assertFalse(file.exists())
        assertEquals("0.00B", size.text.toString())
        assertEquals(a.getString(R.string.success), ShadowToast.getTextOfLatestToast())

        assertEquals(FontSizeActivity::class.java.name, next(a, R.id.rl_font_size).component!!.className)
        // Each of these rows opens the in-app web screen with its page's URL as the key_url extra.
        for ((id, url) in listOf(R.id.rl_private_policy to "privacy", R.id.rl_terms_of_service to "useragreement")) {
            val web = next(a, id)
            assertEquals(WebShowActivity::class.java.name, web.component!!.className)
            assertEquals("https://intl.portal.example/en/$url.html", web.getStringExtra("key_url"))
        }
        // The website row opens an ACTION_VIEW intent with the site's address as its data.
        val site = next(a, R.id.rl_website)
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("http://www.portal.example//english/2017-04/19/c_136220748.htm", site.dataString)

        val alert = a.requireViewById<SwitchView>(R.id.switch_new_alert)
        val on = alert.isOpened
        // Tapping the switch shows a prompt about notifications instead of toggling at once; the
        // left button leaves the switch as it was.
        click(alert)
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(a.getString(R.string.open_the_notifications_title), prompt.requireViewById<TextView>(R.id.tv_title).text)
        prompt.requireViewById<View>(R.id.tv_left).performClick()
        assertEquals(on, alert.isOpened)
        click(alert)
        // The prompt's right button sends the user to the system's notification settings for the
        // app.
        prompt.requireViewById<View>(R.id.tv_right).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(a).nextStartedActivity.action)

        val editions = a.requireViewById<RecyclerView>(R.id.rv_my_edition)
        assertEquals(View.GONE, editions.visibility)
        // The edition switch reveals the editions list, which is hidden at first.
        a.requireViewById<View>(R.id.switch_edition).performClick()
        assertEquals(View.VISIBLE, editions.visibility)
        val names = listOf("China", "World", "Business", "Culture", "Sports")
        // The editions are the channel menu without home and video, in this order, so row 1 is
        // World.
        Screens.waitUntil("the editions but home and video") { Screens.texts(editions) == names }
        // A row counts as subscribed when its check image was created from ic_checked.
        fun checked(rv: RecyclerView) = shadowOf(Screens.row(rv, 1).requireViewById<ImageView>(R.id.iv_uncheck).drawable)
            .createdFromResId == R.mipmap.ic_checked
        Screens.row(editions, 1).requireViewById<View>(R.id.iv_uncheck).performClick()
        Screens.waitUntil("World subscribed") { checked(editions) }
        Screens.close(c)

        // On reopening, the list stays visible and World stays checked, both read back from the
        // server; unchecking it restores the starting state.
        val again = open(SettingsActivity::class.java, revealing(SettingsActivity::class.java))
        val kept = again.get().requireViewById<RecyclerView>(R.id.rv_my_edition)
        assertEquals(View.VISIBLE, kept.visibility)
        Screens.waitUntil("the subscription kept on the stand-in") { checked(kept) }
        Screens.row(kept, 1).requireViewById<View>(R.id.iv_uncheck).performClick()
        Screens.waitUntil("World cancelled") { !checked(kept) }
        Screens.close(again)
    }

    @Test
    fun fontSizeIsSavedAtOnce() {
        Screens.pauseFrames()
        val c = open(FontSizeActivity::class.java)
        val a = c.get()
        // The middle size is expected checked before any choice is made.
        assertTrue(a.requireViewById<RadioButton>(R.id.rb_middle).isChecked)
        a.requireViewById<View>(R.id.rb_large).performClick()
        // Each radio tap writes the size to storage straight away, before the screen is left.
        assertEquals("large", storage.getString("font_size"))
        a.requireViewById<View>(R.id.rb_small).performClick()
        assertEquals("small", storage.getString("font_size"))
        click(a.requireViewById(R.id.iv_left))
        assertTrue(a.isFinishing)
        Screens.close(c)
        val again = open(FontSizeActivity::class.java)
        // A new font size screen reads the saved size back and checks small.
        assertTrue(again.get().requireViewById<RadioButton>(R.id.rb_small).isChecked)
        Screens.close(again)
    }

    @Test
    fun specialTopicListPagesMergesOpensCollectsSharesAndSearches() {
        Screens.useBackend()
        clearFavourites()
        val nest = ConfigManager::class.java.getDeclaredField("mNestArticleOn").apply { isAccessible = true }
        // Turns on nesting of video articles for this block only; finally turns it off even when
        // an assertion fails, so later tests see it off.
        nest.setBoolean(ConfigManager.newInstance(), true)
        try {
            val video = open(ChannelListActivity::class.java, Intent(app, ChannelListActivity::class.java)
                .putExtra("channel_title", "Video").putExtra("channel_id", 206))
            val rv = video.get().requireViewById<RecyclerView>(R.id.rv_channel)
            Screens.waitUntil("the merged videos") { count(rv) == 1 }
            // With nesting on, channel 206 yields a single row of view type 10 that holds all its
            // videos in a child list.
            assertEquals(10, rv.adapter!!.getItemViewType(0))
            val videos = Screens.row(rv, 0).requireViewById<RecyclerView>(R.id.rv_list).adapter as HomeInfoChildAdapter
            // The child list keeps the feed's order, 6001 to 6005.
            assertEquals(listOf("6001", "6002", "6003", "6004", "6005"), // in the feed's order
                videos.data.map { (it.getComponent(ComponentTagEntity.TAG_ID) as ArticleIdComponent).articleUuid })
            Screens.close(video)
        } finally {
            nest.setBoolean(ConfigManager.newInstance(), false)
        }

        val c = open(ChannelListActivity::class.java, Intent(app, ChannelListActivity::class.java)
            .putExtra("channel_title", "Top News").putExtra("channel_id", 201))
        val a = c.get()
        assertEquals("Top News", a.requireViewById<TextView>(R.id.tv_title).text.toString())
        val rv = a.requireViewById<RecyclerView>(R.id.rv_channel)
        val refresh = a.requireViewById<SmartRefreshLayout>(R.id.srl_refresh)
        Screens.waitUntil("page 1") { count(rv) == 20 }
        failedLoadsMore(refresh) // page 2 is asked for again after each
        loadMore(refresh)
        // Page 2 adds 3 rows, 20 + 3 = 23; the next pull-up brings none, so the no-more-data flag
        // is set.
        Screens.waitUntil("page 2") { count(rv) == 23 }
        loadMore(refresh)
        Screens.waitUntil("no more") { noMoreData(refresh) }
        refresh.autoRefresh()
        // A refresh goes back to page 1, 20 rows, and clears the no-more-data flag, so paging can
        // start again.
        Screens.waitUntil("refreshed") { count(rv) == 20 && !noMoreData(refresh) }
        rv.scrollToPosition(0) // each pull up left the list lower

        click(Screens.row(rv, 0))
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1001", detail.getStringExtra("article_uuid"))
        Screens.row(rv, 0).requireViewById<View>(R.id.iv_collection).performClick()
        // The collect icon on a row adds that article to the favourites on the backend.
        Screens.waitUntil("collected on the stand-in") { favourites() == listOf("1001") }
        Screens.row(rv, 0).requireViewById<View>(R.id.iv_share).performClick() // the user grants storage in the system prompt
        // Permission is granted after the tap, as a user would in the system prompt; the share
        // popup shows only after that.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Screens.waitUntil("the share popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        // The right button of the title bar opens search.
        assertEquals(SearchActivity::class.java.name, next(a, R.id.iv_right).component!!.className)
        Screens.close(c)
        // Removes 1001 again so later tests start with no favourites.
        clearFavourites()
    }

    @Test
    fun channelFragmentOpensInAPlainActivity() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChannelFragment.newInstance()).commitNow()
        assertNotNull(host.get().requireViewById<RecyclerView>(R.id.rv_home).adapter)
        // Takes the host through pause, stop and destroy so the fragment's teardown runs within
        // the test.
        host.pause().stop().destroy()
    }
}
