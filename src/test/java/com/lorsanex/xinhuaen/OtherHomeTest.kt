/*
 * Tests HomeActivity and its channel fragments under Robolectric against the backend. It covers
 * the channel panel, the privacy dialog, the version check, the Home feed with a cached banner,
 * paging while articles come and go, row actions, nested group rows, list and channel videos, and
 * offline handling. The helpers read the fragment in fl_home_container, its RecyclerView and
 * HomeInfoAdapter2's entities. tap gets past ViewUtils' static double-tap guard and then runs the
 * main looper. Settings, statics and backend data that a test changes are put back in finally
 * blocks, since they outlive it.
 */
package com.lorsanex.xinhuaen

import android.Manifest
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Parcel
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import backend.NewsBackend
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.foundao.library.data.DataStorage
import com.foundao.library.manager.ConfigManager
import com.foundao.library.utils.DensityUtils
import com.foundao.library.utils.ViewUtils
import com.google.gson.JsonObject
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleListComponent
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePersistenceComponent
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory
import com.lorsanex.xinhuaen.ui.WelcomeActivity
import com.lorsanex.xinhuaen.ui.activity.HomeActivity
import com.lorsanex.xinhuaen.ui.activity.MyFavoritesListActivity
import com.lorsanex.xinhuaen.ui.activity.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.activity.SearchActivity
import com.lorsanex.xinhuaen.ui.activity.SettingsActivity
import com.lorsanex.xinhuaen.ui.activity.WebShowActivity
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter2
import com.lorsanex.xinhuaen.ui.dialog.ProgressDialog
import com.lorsanex.xinhuaen.ui.fragment.GeneralHomeFragment
import com.lorsanex.xinhuaen.ui.fragment.HomeFragment
import com.lorsanex.xinhuaen.ui.fragment.PrivacyPolicyDialogs
import com.lorsanex.xinhuaen.ui.fragment.WatchFragment
import com.lorsanex.xinhuaen.utils.SpUtils
import com.lorsanex.xinhuaen.utils.VersionHelper
import com.lorsanex.xinhuaen.widget.NewsListVideoPlayer
import com.lorsanex.xinhuaen.widget.NewsVideoPlayer
import com.lorsanex.xinhuaen.widget.htextview.HTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
import java.util.concurrent.TimeUnit

/** The other version's home screen (ui.activity.HomeActivity) and its channel feeds, started as the host starts it. */
@RunWith(RobolectricTestRunner::class)
class OtherHomeTest {
    private fun intent() = Intent(NewsApplication.instance, HomeActivity::class.java)

    /**
     * useBackend must come before the build, so the activity's first requests and its consent
     * check see it.
     */
    private fun start(consent: Boolean = true): ActivityController<HomeActivity> {
        Screens.useBackend(consent)
        return Robolectric.buildActivity(HomeActivity::class.java, intent()).setup().visible()
    }

    /** A setting of the ConfigManager stand-in that nothing in the app changes. */
    private fun setting(name: String, value: Any) =
        ConfigManager::class.java.getDeclaredField(name).run { isAccessible = true; set(ConfigManager.newInstance(), value) }

    /**
     * A tap past the double-tap guard, whose last time (a static) outlives each test's clock; then the
     * looper runs, as between two taps (ButterKnife's click listeners take one tap per main-loop turn).
     */
    private fun tap(view: View) {
        // The guard works from this static last-click time; Long.MIN_VALUE / 2 keeps the gap to
        // the current uptime from overflowing. For example, 10,000 minus about -4.6e18 is about
        // 4.6e18, under Long.MAX_VALUE, while Long.MIN_VALUE itself would wrap to a negative gap.
        ViewUtils::class.java.getDeclaredField("sLastClickTime").run { isAccessible = true; setLong(null, Long.MIN_VALUE / 2) }
        view.performClick()
        idle()
    }

    /** Runs what the main looper has due (posts land a moment after the clock they are made at). */
    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /**
     * Returns only once the uptime clock has moved ms past its value at the call, for example 500
     * ms after the player shrinks.
     */
    private fun passes(ms: Long) = (SystemClock.uptimeMillis() + ms).let { end -> Screens.waitUntil { SystemClock.uptimeMillis() >= end } }

    /**
     * The !! fails if no fragment is attached to the container yet.
     */
    private fun feed(a: HomeActivity) = a.supportFragmentManager.findFragmentById(R.id.fl_home_container)!!

    private fun list(a: HomeActivity, id: Int = R.id.rv_home) = feed(a).requireView().requireViewById<RecyclerView>(id)

    /**
     * The adapter's entity list, which can hold entries not yet bound to any row view.
     */
    private fun data(list: RecyclerView) = (list.adapter as HomeInfoAdapter2).data

    /**
     * ArticleListSystem decides each entity's type from its components; the tests compare the
     * numbers it returns.
     */
    private fun types(list: RecyclerView) = data(list).map { ArticleListSystem.getArticleType(it) }

    private fun started(a: HomeActivity, screen: Class<*>): Intent =
        shadowOf(a).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }

    private fun noMoreData(layout: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(layout)

    /** The row of the entry whose title starts with [title], scrolled into view. */
    private fun rowOf(list: RecyclerView, title: String): View {
        // Waits on the data, not the views, because the row may be off screen until scrolled to;
        // the first entry with the prefix wins.
        Screens.waitUntil(title) { data(list).any { (it.getComponent(ComponentTagEntity.TAG_LIST) as ArticleListComponent).title.startsWith(title) } }
        val at = data(list).indexOfFirst { (it.getComponent(ComponentTagEntity.TAG_LIST) as ArticleListComponent).title.startsWith(title) }
        // Scrolling makes the RecyclerView bind that position, so Screens.row can find its view.
        list.scrollToPosition(at)
        return Screens.row(list, at)
    }

    /** Opens the panel with the logo and taps the channel tab [name]. */
    private fun openTab(a: HomeActivity, name: String) {
        // The logo opens the panel of channel tabs; a tab matches only when its texts are exactly
        // the name.
        tap(a.requireViewById(R.id.iv_home_logo))
        val tabs = a.requireViewById<RecyclerView>(R.id.rv_home_tab)
        Screens.waitUntil("the tab $name") { (0 until tabs.childCount).any { Screens.texts(tabs.getChildAt(it)) == listOf(name) } }
        tap((0 until tabs.childCount).map(tabs::getChildAt).first { Screens.texts(it) == listOf(name) })
    }

    @Test
    fun shellSwitchesChannelsFromItsPanelAndStartsTheButtonsScreens() {
        val c = start()
        val a = c.get()
        val title = a.requireViewById<TextView>(R.id.tv_title)
        val background = a.requireViewById<View>(R.id.view_background)
        val tabs = a.requireViewById<RecyclerView>(R.id.rv_home_tab)
        // The Home channel uses HomeFragment, and its title then changes twice on its own.
        assertTrue(feed(a) is HomeFragment)
        assertEquals("Top News", title.text.toString())
        Screens.waitUntil("the other title") { title.text.toString() == "Watch China" }
        Screens.waitUntil("the title again") { title.text.toString() == "China Watch" }

        tap(a.requireViewById(R.id.iv_home_logo))
        // Six tabs are built in before any channel list is stored.
        Screens.waitUntil("the built-in tabs") { tabs.childCount == 6 }
        assertEquals(listOf("Top News", "Video", "China", "World", "Photos", "Ecomony"), Screens.texts(tabs))
        assertEquals(View.VISIBLE, background.visibility)
        // A press at (5, 5) falls outside the panel, and the activity consumes it to close the
        // panel and hide its background.
        val outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        assertTrue(a.dispatchTouchEvent(outside))
        assertEquals(View.GONE, background.visibility)

        openTab(a, "China")
        // Each kind of tab has its own fragment: China uses GeneralHomeFragment and Video uses
        // WatchFragment.
        assertTrue(feed(a) is GeneralHomeFragment)
        assertEquals("China", title.text.toString())
        assertEquals(View.GONE, background.visibility)
        rowOf(list(a), "Rural broadband")
        openTab(a, "Video")
        assertTrue(feed(a) is WatchFragment)

        // The left, collection and settings buttons start the search, favourites and settings
        // screens.
        for ((button, screen) in listOf(R.id.iv_left to SearchActivity::class.java,
                R.id.iv_collection to MyFavoritesListActivity::class.java, R.id.iv_settings to SettingsActivity::class.java)) {
            tap(a.requireViewById(button))
            started(a, screen)
        }
        // The channel list fetched from the backend is stored under channel_menu with seven
        // entries, which the next start reads.
        Screens.waitUntil("the channels stored") {
            DataStorage.defaultDataStorage().getList("channel_menu", ButtonChannelMenuBean::class.java)?.size == 7
        }
        c.pause().stop().destroy()

        // The next start takes the stored channels; at animation level 3 the title types the channel in.
        setting("mAnimLevel", 3)
        // The level goes back to 1 in finally, since the ConfigManager setting outlives the test.
        try {
            val next = Robolectric.buildActivity(HomeActivity::class.java, intent()).setup().visible()
            val b = next.get()
            val animated = b.requireViewById<HTextView>(R.id.htext)
            assertEquals(View.GONE, b.requireViewById<View>(R.id.tv_title).visibility)
            tap(b.requireViewById(R.id.iv_home_logo))
            val stored = b.requireViewById<RecyclerView>(R.id.rv_home_tab)
            // The seven stored channels replace the six built-in tabs.
            Screens.waitUntil("the stored tabs") { stored.childCount == 7 }
            assertEquals(listOf("Home", "China", "World", "Business", "Culture", "Video", "Sports"), Screens.texts(stored))
            openTab(b, "Sports")
            Screens.waitUntil("the typed title") { animated.text.toString() == "Sports" }
            rowOf(list(b), "Video: highlights of a city football derby")
            // The Sports feed shows its video entry with type 4.
            assertTrue(4 in types(list(b))) // a video shown as a left-image row
            tap(b.requireViewById(R.id.iv_left))
            val search = started(b, SearchActivity::class.java)
            // At this animation level, the search screen is started with a circular reveal and a
            // location of two ints.
            assertTrue(search.getBooleanExtra("circular_reveal_in", false))
            assertEquals(2, search.getIntArrayExtra("location")!!.size)
            next.pause().stop().destroy()
        } finally {
            setting("mAnimLevel", 1)
        }
    }

    private fun policy(a: androidx.fragment.app.FragmentActivity): PrivacyPolicyDialogs? {
        // The dialog is a fragment added by a transaction, so the looper must run before the
        // fragment manager lists it.
        idle()
        return a.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyDialogs>().firstOrNull()
    }

    @Test
    fun policyShowsUntilAcceptedAndDecliningClosesTheScreen() {
        val c = start(consent = false)
        val shown = policy(c.get())!!
        assertTrue(shown.dialog!!.isShowing)
        shown.requireView().requireViewById<View>(R.id.tv_sure).performClick()
        // Accepting stores is_first as true; the next start reads it and shows no dialog.
        assertTrue(SpUtils.getBoolean("is_first", false))
        assertNull(policy(c.get()))
        c.get().onBackPressed() // the dialog's back-stack entry went with it, so Back leaves the screen
        assertTrue(c.get().isFinishing)
        c.pause().stop().destroy()
        val again = Robolectric.buildActivity(HomeActivity::class.java, intent()).setup().visible()
        assertNull(policy(again.get()))
        again.pause().stop().destroy()

        // The program's welcome screen shows the same dialog on the same flag; declining closes it.
        SpUtils.putBoolean("is_first", false)
        // WelcomeActivity reads the same is_first flag, cleared just before, so it shows the
        // dialog again.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().visible()
        policy(welcome.get())!!.requireView().requireViewById<View>(R.id.tv_cacle).performClick()
        assertTrue(welcome.get().isFinishing)
        // Declining finishes the screen and leaves the flag false.
        assertFalse(SpUtils.getBoolean("is_first", false))
        welcome.pause().stop().destroy()
    }

    /**
     * Greyscale from setSaturation(0) gives 0, and any other matrix gives 1; a paint without a
     * ColorMatrixColorFilter fails the cast.
     */
    private fun saturation(view: View): Float {
        val paint = View::class.java.getDeclaredField("mLayerPaint").apply { isAccessible = true }.get(view) as Paint
        val m = ColorMatrix().also { (paint.colorFilter as ColorMatrixColorFilter).getColorMatrix(it) }
        return if (m.array.contentEquals(ColorMatrix().apply { setSaturation(0f) }.array)) 0f else 1f
    }

    @Test
    fun versionCheckTurnsTheHomeScreenGreyForAppStyleTwo() {
        // Set before the start, so the first version answer carries style 2.
        Screens.backend.setAppStyle(2)
        val c = start()
        try {
            // colorlessShown shows the answer was handled; the grey filter on the decor view is
            // then checked separately.
            Screens.waitUntil("the version answer") { NewsApplication.colorlessShown }
            Screens.waitUntil("grey") { saturation(c.get().window.decorView) == 0f }
            assertFalse(ShadowDialog.getLatestDialog() is ProgressDialog) // the same version shows nothing
        } finally {
            Screens.backend.setAppStyle(1)
            NewsApplication.colorless = false
            NewsApplication.colorlessShown = false
            c.pause().stop().destroy()
        }
    }

    @Test
    fun newerVersionShowsTheVersionDialogAndDownloadsIntoTheAppsFolder() {
        // The backend's private version answer, read by reflection and edited in place so the next
        // check sees version 2 and this download URL; finally sets the version back to 1.
        val version = NewsBackend::class.java.getDeclaredField("version").apply { isAccessible = true }.get(Screens.backend) as JsonObject
        val url = "${Screens.backend.url()}/img/4x4/1788d7.png" // a package the stand-in serves
        version.addProperty("version", "2")
        version.addProperty("downloadUrl", url)
        val c = start()
        try {
            // A higher version opens the ProgressDialog titled New Version Available, which
            // downloads at once and closes when it is done.
            Screens.waitUntil("the version dialog") { ShadowDialog.getLatestDialog() is ProgressDialog }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("New Version Available", dialog.requireViewById<TextView>(R.id.tv_title).text.toString())
            Screens.waitUntil("the download") { !dialog.isShowing }
            // getApkDownloadPath derives the file from the URL, and it must lie in the app's
            // external files folder "xinhuaen".
            val apk = File(VersionHelper.getApkDownloadPath(url))
            assertEquals(NewsApplication.instance.getExternalFilesDir("xinhuaen"), apk.parentFile) // the app's folder
            // Bytes 1 to 3 of a PNG file are the letters PNG, so this shows the served image was
            // written to the file.
            assertTrue(apk.readBytes().copyOfRange(1, 4).contentEquals("PNG".toByteArray()))
        } finally {
            version.addProperty("version", "1")
            c.pause().stop().destroy()
        }
    }

    /** The top banner as the home feed finds it cached (DataStorage keeps a parcelable as Base64 text). */
    private fun cacheBanner() {
        // Its type of -1 shows up among the feed's types in the test below.
        val banner = ArticlePersistenceComponent().apply {
            parentComponentTag = 0x30D // its id, persistence, list, collect and jump components
            articleUuid = "9001"
            type = -1
            showType = -1
            isLink = true
            title = "Harvest season across the grasslands"
            cover = Screens.backend.url() + "/img/750x300/c0392b.png"
            url = "https://www.example.com/banner/1.html"
        }
        // The component writes itself to a Parcel; marshall gives the bytes, which are stored as
        // Base64 under top_banner2 in data_storage.
        val parcel = Parcel.obtain()
        banner.writeToParcel(parcel, 0)
        // commit writes synchronously, so the value is there before the activity is built.
        NewsApplication.instance.getSharedPreferences("data_storage", 0).edit()
            .putString("top_banner2", Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)).commit()
        // Recycled after marshall has already copied out the bytes.
        parcel.recycle()
    }

    @Test
    fun homeFeedShowsTheCachedBannerThenPagesAndRefreshes() {
        Screens.useBackend()
        // Cached after useBackend and before the build, so the feed finds the banner when it first
        // loads.
        cacheBanner()
        val c = Robolectric.buildActivity(HomeActivity::class.java, intent()).setup().visible()
        val a = c.get()
        val list = list(a)
        val refresh = feed(a).requireView().requireViewById<SmartRefreshLayout>(R.id.srl_refresh)
        // 21 entries: the cached banner plus a page of 20, as the next paging test's page 1 of 20
        // ids bears out.
        Screens.waitUntil("page 1") { data(list).size == 21 }
        // The distinct types are -1 for the banner plus 0, 1 and 3 from the articles.
        assertEquals(listOf(-1, 0, 1, 3), types(list).distinct().sorted())
        assertEquals(listOf("Harvest season across the grasslands"), Screens.texts(rowOf(list, "Harvest")))
        assertTrue(Screens.texts(rowOf(list, "Spring harvest")).isNotEmpty())

        Screens.waitUntil("load-more starts") { refresh.autoLoadMore() }
        // Page 2 adds only 3, making 24; the next load then sets no-more-data and adds nothing.
        Screens.waitUntil("page 2") { data(list).size == 24 }
        Screens.waitUntil("load-more done") { refresh.autoLoadMore() }
        Screens.waitUntil("the end") { noMoreData(refresh) }
        assertEquals(24, data(list).size)
        assertTrue(refresh.autoRefresh())
        // A refresh returns to the 21 entries of page 1 and clears the flag.
        Screens.waitUntil("page 1 again") { data(list).size == 21 && !noMoreData(refresh) }

        // Tapping the banner opens its url in WebShowActivity under key_url.
        tap(rowOf(list, "Harvest"))
        assertEquals("https://www.example.com/banner/1.html", started(a, WebShowActivity::class.java).getStringExtra("key_url"))
        c.pause().stop().destroy()
    }

    /** The stand-in's articles by id, where new Home articles are published and withdrawn. */
    @Suppress("UNCHECKED_CAST")
    private fun articles() = NewsBackend::class.java.getDeclaredField("articles").apply { isAccessible = true }
        .get(Screens.backend) as MutableMap<String, JsonObject>

    @Test
    fun homeFeedPageTwoFollowsPageOneAcrossRefreshesAndNewOrWithdrawnArticles() {
        val added = mutableListOf<String>() // newest last
        // Each call holds Screens.backend's monitor while it edits the backend's private article
        // map, reached by reflection in articles(). New ids count up from 1101, and each copy of
        // 1001 gets a publish time one second later than the previous copy, so the newest is added
        // last.
        fun publish(n: Int) = synchronized(Screens.backend) {
            repeat(n) {
                val id = "${1101 + added.size}"
                articles()[id] = articles().getValue("1001").deepCopy().apply {
                    addProperty("id", id)
                    addProperty("title", "Breaking news $id")
                    addProperty("publishTime", 1717200000000L + added.size * 1000L)
                }
                added += id
            }
        }
        // Removes the newest n, so a withdrawal undoes the latest publishes first.
        fun withdraw(n: Int) = synchronized(Screens.backend) { repeat(n) { articles().remove(added.removeAt(added.size - 1)) } }
        // The newest published articles come first, then 1001 to 1023, cut to 40, which is two
        // pages of 20. With 20 published, this gives 1120 down to 1101, then 1001 to 1020.
        fun expected() = (added.reversed() + (1001..1023).map { "$it" }).take(40) // the server's pages 1 and 2
        RepositoryFactory.get().destory()
        val c = start()
        try {
            val list = list(c.get())
            val refresh = feed(c.get()).requireView().requireViewById<SmartRefreshLayout>(R.id.srl_refresh)
            // Read fresh from the adapter's entities each time.
            val ids = { data(list).map { (it.getComponent(ComponentTagEntity.TAG_ID) as ArticleIdComponent).articleUuid } }
            fun refreshed() {
                Screens.waitUntil("a refresh") { refresh.autoRefresh() }
                // The refreshed page 1 must equal the first 20 expected ids, in order.
                Screens.waitUntil("page 1") { ids() == expected().take(20) }
            }
            fun loadedPageTwo() {
                Screens.waitUntil("a load") { refresh.autoLoadMore() }
                // Waits for anything past 20 entries, then demands every expected id in order, so
                // a duplicate, gap or misorder at the join of the pages fails.
                Screens.waitUntil("page 2") { ids().size > 20 }
                assertEquals(expected(), ids())
            }
            Screens.waitUntil("page 1") { ids() == expected().take(20) }
            // 20 new articles replace the whole first page, so page 2 starts at 1001.
            publish(20) // a whole new first page, refreshed twice
            refreshed()
            refreshed()
            loadedPageTwo()

            withdraw(20)
            RepositoryFactory.get().destory()
            refreshed()
            // After 20 more are published and 15 withdrawn, 1101 to 1105 remain: expected holds 5
            // plus 23 = 28 ids, so page 2 holds 8.
            publish(20) // fifteen of them withdrawn again
            refreshed()
            withdraw(15)
            refreshed()
            loadedPageTwo()

            withdraw(5)
            RepositoryFactory.get().destory()
            refreshed()
            // 10 new articles give 10 plus 23 = 33 expected ids, so page 2 holds 13, from 1011 to
            // 1023.
            publish(10) // spliced onto the cached pages, then page 2 twice
            refreshed()
            loadedPageTwo()
            refreshed()
            loadedPageTwo()
        } finally {
            // Removes every published article even after a failure, since the backend outlives
            // this test.
            withdraw(added.size)
            RepositoryFactory.get().destory()
            c.pause().stop().destroy()
        }
    }

    @Test
    fun aRowOpensItsArticleOrLinkAndItsControlsCollectAndShare() {
        val c = start()
        val a = c.get()
        val list = list(a)
        tap(rowOf(list, "Spring harvest"))
        // An article row passes its id as article_uuid, while a link row opens its URL in
        // WebShowActivity.
        assertEquals("1001", started(a, NewsDetailActivity::class.java).getStringExtra("article_uuid"))
        tap(rowOf(list, "Special report"))
        assertEquals("https://www.example.com/special/silk-road.html",
            started(a, WebShowActivity::class.java).getStringExtra("key_url"))

        // Looks the row up again each time, as its view may be rebound after the answer.
        val icon = { shadowOf((rowOf(list, "Spring harvest").requireViewById<ImageView>(R.id.iv_collection)).drawable).createdFromResId }
        rowOf(list, "Spring harvest").requireViewById<View>(R.id.iv_collection).performClick()
        // The backend keeps collections per device, and the icon changes only after its answer.
        Screens.waitUntil("collected") { Screens.backend.collected(Screens.device()) == listOf("1001") && icon() == R.mipmap.ic_blue_collect }
        rowOf(list, "Spring harvest").requireViewById<View>(R.id.iv_collection).performClick()
        Screens.waitUntil("no longer collected") { Screens.backend.collected(Screens.device()).isEmpty() && icon() == R.mipmap.ic_black_collect }

        // Asked before the permission is held, the share takes the answer given later (the system prompt's).
        rowOf(list, "Spring harvest").requireViewById<View>(R.id.iv_share).performClick()
        shadowOf(NewsApplication.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // With the permission granted after the click, the pending share goes on and shows its
        // popup once the looper runs.
        idle()
        assertTrue(shadowOf(NewsApplication.instance).latestPopupWindow?.isShowing == true)
        shadowOf(NewsApplication.instance).latestPopupWindow.dismiss()
        // With the permission already held, the popup opens at once, without a looper run.
        rowOf(list, "Spring harvest").requireViewById<View>(R.id.iv_share).performClick()
        assertTrue(shadowOf(NewsApplication.instance).latestPopupWindow.isShowing)
        c.pause().stop().destroy()
    }

    @Test
    fun withNestedArticlesOnTopicsWithRelatedArticlesBecomeGroupRows() {
        // With nesting on, topics with related articles become group rows, so types 10 and 11
        // appear among the feed's types; finally turns it off again.
        setting("mNestArticleOn", true)
        try {
            val c = start()
            val list = list(c.get())
            val economy = rowOf(list, "Economy")
            assertTrue(types(list).containsAll(listOf(10, 11)))
            assertEquals("Economy", economy.requireViewById<TextView>(R.id.txt_title).text.toString())
            val children = economy.requireViewById<RecyclerView>(R.id.rv_list)
            // The related articles sit in the row's own horizontal list.
            Screens.waitUntil("the related articles") { Screens.texts(children).any { it.startsWith("Global economy shows signs") } }
            val transport = Screens.texts(rowOf(list, "Transport"))
            assertTrue(transport.toString(), transport.any { it.startsWith("City launches free bike") })

            // Bound again on a change notice, a row keeps its pages and its card spacing.
            list.adapter!!.notifyItemChanged(types(list).indexOf(11))
            idle()
            // Rebinding must not add pages to the flipper: it still has 2.
            assertEquals(2, rowOf(list, "Transport").requireViewById<ViewFlipper>(R.id.flipper).childCount)

            // Two group rows on screen: each one's arrow, collect and share act on its own cards, whichever was bound last.
            list.scrollToPosition(0)
            // Once position 1 is bound, both top group rows are on screen.
            Screens.waitUntil("both group rows") { list.findViewHolderForAdapterPosition(1) != null }
            assertEquals(listOf(10, 10), types(list).take(2))
            list.adapter!!.notifyItemChanged(1)
            idle()
            val rows = (0..1).map { Screens.row(list, it) }
            // Rebinding row 1 leaves one item decoration on its cards, not a second.
            assertEquals(1, rows[1].requireViewById<RecyclerView>(R.id.rv_list).itemDecorationCount)
            for (row in rows) {
                val cards = row.requireViewById<RecyclerView>(R.id.rv_list)
                // The arrow must scroll this row's own cards, not those of whichever row was bound
                // last, and its first card's collect icon then toggles on its own.
                tap(row.requireViewById(R.id.ic_arrow_right))
                Screens.waitUntil("the row's own cards scrolled") { cards.computeHorizontalScrollOffset() > 0 }
                val collect = { Screens.row(cards, 0).requireViewById<ImageView>(R.id.iv_collection) }
                collect().performClick()
                Screens.waitUntil("its card collected") { shadowOf(collect().drawable).createdFromResId == R.mipmap.ic_blue_collect }
                collect().performClick()
                Screens.waitUntil("its card no longer collected") { shadowOf(collect().drawable).createdFromResId == R.mipmap.ic_black_collect }
            }
            Screens.row(rows[0].requireViewById<RecyclerView>(R.id.rv_list), 0)
                .requireViewById<View>(R.id.iv_share).performClick()
            // The share from the first row's card waits for the permission and then opens the
            // popup.
            shadowOf(NewsApplication.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            idle()
            assertTrue(shadowOf(NewsApplication.instance).latestPopupWindow?.isShowing == true) // shared once the answer comes
            c.pause().stop().destroy()
        } finally {
            setting("mNestArticleOn", false)
        }
    }

    @Test
    fun aListVideoPlaysInItsRowAndIsReleasedWhenTheRowLeavesTheScreen() {
        val c = start()
        val a = c.get()
        openTab(a, "Ecomony") // channel 5, the stand-in's Culture
        val list = list(a)
        val player = rowOf(list, "Video: a lion dance").requireViewById<NewsListVideoPlayer>(R.id.video_player)
        // Sorted types of 0, 1, 2, 3 mean exactly four entries, one of each type.
        assertEquals(listOf(0, 1, 2, 3), types(list).sorted())
        // Tapping the cover starts playback: the player becomes Jzvd's current one and
        // GSYVideoManager is tagged for the list's video rows.
        player.coverImage.performClick()
        assertSame(player, Jzvd.CURRENT_JZVD)
        assertEquals("ItemVideoProvider", GSYVideoManager.instance().playTag)
        // Scrolling the row 3000 pixels away releases the player and clears the current one.
        list.scrollBy(0, 3000)
        idle()
        assertNull(Jzvd.CURRENT_JZVD)
        assertEquals(-22, GSYVideoManager.instance().playPosition)
        // Played again, it is released when the feed gives way to another channel.
        rowOf(list, "Video: a lion dance").requireViewById<NewsListVideoPlayer>(R.id.video_player).coverImage.performClick()
        assertEquals("ItemVideoProvider", GSYVideoManager.instance().playTag)
        // Switching to World releases the replayed video as well.
        openTab(a, "World")
        assertNull(Jzvd.CURRENT_JZVD)
        c.pause().stop().destroy()
    }

    @Test
    fun videoChannelPlaysTheFirstThenTheTappedVideoAndShrinksOnScroll() {
        val c = start()
        val a = c.get()
        openTab(a, "Video")
        val view = feed(a).requireView()
        val top = view.requireViewById<NewsVideoPlayer>(R.id.video_player)
        val source = view.requireViewById<TextView>(R.id.tv_watch_bottom_source)
        // The channel plays its first video in the top player without a tap.
        Screens.waitUntil("the first video") { top.jzDataSource?.currentUrl == "https://media.example.com/video/6001.mp4" }
        assertEquals("By Xinhua", source.text.toString())
        assertSame(top, Jzvd.CURRENT_JZVD)
        val list = list(a, R.id.rv_home_watch)
        tap(rowOf(list, "Video: how dumplings"))
        // A row tap loads that row's video into the same top player.
        assertEquals("https://media.example.com/video/6003.mp4", top.jzDataSource.currentUrl)
        rowOf(list, "Video: how dumplings").requireViewById<View>(R.id.iv_share).performClick()
        shadowOf(NewsApplication.instance).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        idle()
        assertTrue(shadowOf(NewsApplication.instance).latestPopupWindow?.isShowing == true) // shared once the answer comes
        shadowOf(NewsApplication.instance).latestPopupWindow.dismiss()

        // Scrolled up, the player shrinks once the fourth row reaches the line under it; scrolled down, it grows back.
        val scale = view.requireViewById<View>(R.id.scale_layout)
        val small = DensityUtils.dp2px(a, 177f)
        // Each check scrolls 20 pixels first, so the wait keeps scrolling until the player's width
        // leaves MATCH_PARENT, then until it reaches 177dp.
        Screens.waitUntil("shrinking") { list.scrollBy(0, 20); scale.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT }
        Screens.waitUntil("the small player") { scale.layoutParams.width == small }
        passes(500) // no new turn within half a second of the last
        // Scrolls back in 20-pixel steps until the player is wider than the small size, then until
        // it reaches the full screen width.
        Screens.waitUntil("growing") { list.scrollBy(0, -20); scale.layoutParams.width > small }
        Screens.waitUntil("the full player") { scale.layoutParams.width == a.resources.displayMetrics.widthPixels }

        // Back first leaves full screen, then the screen.
        top.gotoFullscreen()
        a.onBackPressed()
        // The first Back only leaves full screen.
        assertEquals(Jzvd.SCREEN_NORMAL, top.screen)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
        c.pause().stop().destroy()
    }

    @Test
    fun losingTheConnectionIsToldAndAFeedOpenedOfflineOffersARetry() {
        val c = start()
        val a = c.get()
        val connectivity = shadowOf(a.getSystemService(ConnectivityManager::class.java)!!)
        val online = a.getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // A connectivity broadcast with no active network makes the activity show the no_network
        // toast.
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(a.getString(R.string.no_network), ShadowToast.getTextOfLatestToast())

        openTab(a, "World")
        val list = list(a)
        // A feed opened offline shows a single row holding the no_network text.
        Screens.waitUntil("the no-network view") { Screens.texts(list) == listOf(a.getString(R.string.no_network)) }
        connectivity.setActiveNetworkInfo(online)
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        // The reconnect broadcast adds no toast, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the refresh header closes
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Tapping the first child of the no-network row retries, and World's articles then load.
        rowOf(list, "Climate summit opens")
        c.pause().stop().destroy()
    }
}
