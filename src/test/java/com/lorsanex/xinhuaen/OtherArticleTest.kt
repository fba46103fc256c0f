/*
 * Covers NewsDetailActivity, WebShowActivity, the two photo preview screens and sharing under
 * Robolectric, with Screens.useBackend run before every test. An article is reached the way the
 * feed reaches it. tap loads the Home list through RepositoryFactory so that EntityStorage holds
 * the entity, then JumpSystem builds the Intent. article opens that Intent, waits for the HTML and
 * reports the page finished by hand, since Robolectric's WebView runs no page. LoadedUrlsShadow
 * keeps every loadUrl call, so the order of the javascript: calls can be checked. Each controller
 * opened through open goes into opened and is closed after the test, newest first.
 */
package com.lorsanex.xinhuaen

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.foundao.library.manager.ConfigManager
import com.foundao.library.utils.PageHelper
import com.foundao.library.view.CustomTitleBar
import com.lorsanex.xinhuaen.helper.StatisticHelper
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage
import com.lorsanex.xinhuaen.model.ecsModel.system.JumpSystem
import com.lorsanex.xinhuaen.model.repository.IDataCallback
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory
import com.lorsanex.xinhuaen.ui.activity.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.activity.PhotoPreview2Activity
import com.lorsanex.xinhuaen.ui.activity.PhotoPreviewActivity
import com.lorsanex.xinhuaen.ui.activity.WebShowActivity
import com.lorsanex.xinhuaen.utils.JsImageClick
import com.lorsanex.xinhuaen.utils.LocalJavascriptInterface
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

/** Keeps every URL a WebView is told to load, the page's javascript: calls too (Robolectric keeps the last). */
@Implements(WebView::class)
class LoadedUrlsShadow : ShadowWebView() {
    /**
     * One list per WebView, since Robolectric gives each view its own shadow.
     */
    val urls = mutableListOf<String>()

    @Implementation
    override fun loadUrl(url: String) {
        // Recorded before passing on to ShadowWebView, which still keeps lastLoadedUrl for the
        // checks that read it.
        urls += url
        super.loadUrl(url)
    }
}

/** The other version's article page, font size, web page, photo preview and share. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoadedUrlsShadow::class])
class OtherArticleTest {
    private val app get() = NewsApplication.instance
    /**
     * Typed as out Activity, so screens of different classes share one list.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    /**
     * Three image URLs on the backend; the third one's file name is the name the saved picture
     * takes in the preview test.
     */
    private val img = (0..2).map { Screens.backend.url() + "/img/600x340/${listOf("8e44ad", "2c3e50", "d35400")[it]}.png" }

    @Before
    fun backend() = Screens.useBackend()

    /**
     * Reversed so that a screen is closed before the one that started it.
     */
    @After
    fun close() = opened.reversed().forEach { Screens.close(it) }

    private fun <T : Activity> open(type: Class<T>, intent: Intent) =
        Robolectric.buildActivity(type, intent).setup().visible().also { opened += it }.get()

    /** The Intent a tap on the Home row [id] starts (JumpSystem, as the feed's rows do). */
    private fun tap(id: String): Intent {
        // Set by the callback; the wait below holds the test until it arrives.
        var rows: List<BaseEntity>? = null
        // Loading the list fills EntityStorage, which JumpSystem reads from; a failure answer
        // throws, so the test fails instead of waiting forever.
        RepositoryFactory.get().getArticleList(201, PageHelper<BaseEntity>(null), object : IDataCallback<List<BaseEntity>> {
            override fun success(data: List<BaseEntity>) { rows = data }
            override fun failure(e: com.foundao.library.http.exception.ApiException) = throw AssertionError(e)
        })
        Screens.waitUntil("the Home rows") { rows != null }
        // A bare Activity serves as the starting screen, so its shadow records the Intent that
        // JumpSystem starts.
        val row = Robolectric.buildActivity(Activity::class.java).setup().get()
        // getEntity finds the id only because the list above has loaded.
        JumpSystem.articleJump(row, EntityStorage.getEntity(id))
        return shadowOf(row).nextStartedActivity
    }

    /**
     * Opens the article as the feed would, then waits until the activity has called
     * loadDataWithBaseURL, so page() is no longer null.
     */
    private fun article(id: String) = open(NewsDetailActivity::class.java, tap(id)).also { d ->
        Screens.waitUntil("article $id") { page(d) != null }
        assertNotNull(shadowOf(web(d)).getJavascriptInterface("AndroidNative")) // the page calls it while it loads
        // Calling onPageFinished here runs what the activity does after a load, such as applying
        // the stored font size that the font test reads back.
        web(d).webViewClient.onPageFinished(web(d), "file:///android_asset/") // as the WebView reports the page loaded
    }

    private fun web(a: Activity) = a.requireViewById<WebView>(R.id.web_view)
    /**
     * Null until loadDataWithBaseURL has been called on this WebView.
     */
    private fun page(a: Activity): String? = shadowOf(web(a)).lastLoadDataWithBaseURL?.data
    private fun scripts(a: Activity) = Shadow.extract<LoadedUrlsShadow>(web(a)).urls
    private fun text(a: Activity, id: Int) = a.requireViewById<TextView>(id).text.toString()
    /**
     * The resource id the drawable was created from, which tells the blue and black collect icons
     * apart.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId
    /** A tap; Butterknife drops a tap that comes before the main looper has run (a frame on) since the last one. */
    private fun click(a: Activity, id: Int) =
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS).also { a.requireViewById<View>(id).performClick() }
    /**
     * The latest popup shown in the app; asserting isShowing catches a popup that has already
     * closed.
     */
    private fun popup(): PopupWindow = shadowOf(app).latestPopupWindow.also { assertTrue(it.isShowing) }
    private fun started(a: Activity, type: Class<*>) = shadowOf(a).nextStartedActivity.also {
        assertEquals(type.name, it.component!!.className)
    }

    @Test
    fun articlePageShowsTheArticleScrollsCollectsAndOpensItsLinks() {
        val d = article("1001")
        assertEquals("Spring harvest lifts grain output across northern provinces", text(d, R.id.tv_news_detail_title))
        assertEquals("Xinhua", text(d, R.id.tv_source))
        assertTrue(text(d, R.id.tv_time).startsWith("Update at "))
        // The HTML must link the stylesheet, define the font and height functions, hook image
        // taps, report its height to AndroidNative and hold the article text.
        val html = page(d)!!
        listOf("href=\"Hybrid.css", "window.setFontSize", "function getMainHeight", "ImageClick.openImage",
            "AndroidNative.resize(getMainHeight())", "<p>Spring harvest").forEach { assertTrue(it, html.contains(it)) }
        assertEquals("file:///android_asset/", shadowOf(web(d)).lastLoadDataWithBaseURL.baseUrl)

        // the page reports its height; scrolling down hides the bottom bar and shows the compact title
        (shadowOf(web(d)).getJavascriptInterface("AndroidNative") as LocalJavascriptInterface).resize(3000f)
        // resize gets the height in CSS pixels, as the page script sends it, and the activity
        // scales it by density; at density 2, for example, 3000 becomes 6000 pixels.
        val height = (3000 * d.resources.displayMetrics.density).toInt()
        Screens.waitUntil("the page's height") { web(d).layoutParams.height == height }
        web(d).requestLayout() // Robolectric's WebView sets its layout params without asking for a layout
        Screens.waitUntil("the page laid out") { web(d).measuredHeight == height }
        val bar = d.requireViewById<View>(R.id.include_bottom)
        // Past a threshold between 300 and 900, the compact title is fully opaque and the bottom
        // bar slides down by 50dp.
        d.requireViewById<View>(R.id.scroll_view).scrollTo(0, 900)
        assertEquals(1f, d.requireViewById<View>(R.id.layout_alpha_title).alpha)
        Screens.waitUntil("the bar hidden") { bar.translationY == 50 * d.resources.displayMetrics.density }
        d.requireViewById<View>(R.id.scroll_view).scrollTo(0, 300) // and back up
        assertEquals(0f, d.requireViewById<View>(R.id.layout_alpha_title).alpha)
        Screens.waitUntil("the bar back") { bar.translationY == 0f }

        val collect = d.requireViewById<ImageView>(R.id.iv_collection)
        assertEquals(R.mipmap.ic_black_collect, icon(collect))
        // Each tap toggles the collection on the backend, which keeps collected ids per device;
        // the icon follows the answer.
        click(d, R.id.iv_collection)
        Screens.waitUntil("collected") { icon(collect) == R.mipmap.ic_blue_collect }
        assertEquals(listOf("1001"), Screens.backend.collected(Screens.device()))
        click(d, R.id.iv_collection)
        Screens.waitUntil("no longer collected") { icon(collect) == R.mipmap.ic_black_collect }
        assertEquals(emptyList<String>(), Screens.backend.collected(Screens.device()))

        val client = web(d).webViewClient
        val inPage = "http://english.news.cn/20240601/c_1.htm"
        // True means the activity handled the link itself, opening it in WebShowActivity under
        // key_url.
        assertTrue(client.shouldOverrideUrlLoading(web(d), inPage))
        assertEquals(inPage, started(d, WebShowActivity::class.java).getStringExtra("key_url"))
        val pdf = "https://www.example.com/report.pdf"
        // A PDF link reaches both the URL hook and the download listener, and each starts an
        // ACTION_VIEW Intent for it, so two are queued.
        client.shouldOverrideUrlLoading(web(d), pdf)
        shadowOf(web(d)).downloadListener.onDownloadStart(pdf, "", "", "application/pdf", 1)
        repeat(2) { shadowOf(d).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to pdf, it.action to it.dataString) } }

        // a link article (its row came with the Home rows above) goes on to the web page
        val link = open(NewsDetailActivity::class.java, Intent(app, NewsDetailActivity::class.java).putExtra("article_uuid", "1004"))
        // The link article finishes itself at once and hands on its URL and a title that starts
        // with the row's title.
        Screens.waitUntil("the link article") { link.isFinishing }
        val web = started(link, WebShowActivity::class.java)
        assertEquals("https://www.example.com/special/silk-road.html", web.getStringExtra("key_url"))
        assertTrue(web.getStringExtra("key_title")!!.startsWith("Special report"))
    }

    @Test
    fun fontSizeIsStoredAppliedToThePageAndKeptForTheNextArticle() {
        val d = article("1001")
        click(d, R.id.iv_font_setting)
        // The popup opens with the stored size checked: middle, before any choice.
        val sizes = popup()
        assertTrue(sizes.contentView.requireViewById<RadioButton>(R.id.rb_middle).isChecked)
        // Picking a size closes the popup, stores the size under font_size in the data_storage
        // preferences, and then runs setFontSize followed by resize so the page reports its new
        // height.
        sizes.contentView.requireViewById<View>(R.id.rb_large).performClick()
        assertFalse(sizes.isShowing)
        assertEquals("large", app.getSharedPreferences("data_storage", Context.MODE_PRIVATE).getString("font_size", null))
        assertEquals(listOf("javascript:window.setFontSize('large');", "javascript:AndroidNative.resize(getMainHeight())"),
            scripts(d).takeLast(2))

        val next = article("1002") // the page gets the stored size once loaded, and the popup shows it
        // The size is read from preferences when the page finishes loading, so the second article
        // gets it without the popup being opened.
        assertTrue(scripts(next).contains("javascript:window.setFontSize('large');"))
        click(next, R.id.iv_font_setting)
        assertTrue(popup().contentView.requireViewById<RadioButton>(R.id.rb_large).isChecked)
    }

    @Test
    fun webPageShowsItsUrlWithTitleOrFullScreenRetriesOfflineAndGoesBackThroughItsPages() {
        val url = "https://www.example.com/special/silk-road.html"
        val w = open(WebShowActivity::class.java, Intent(app, WebShowActivity::class.java)
            .putExtra("key_url", url).putExtra("key_title", "Silk Road").putExtra("key_id", "1004"))
        // The WebView is added at run time as the container's first child, not declared in the
        // layout.
        val web = w.requireViewById<FrameLayout>(R.id.web_view_container).getChildAt(0) as WebView
        val client = web.webViewClient
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // Opening the page logs an entry that ends with its URL and "in".
        assertTrue(StatisticHelper.getInstance().travels.last().endsWith("|$url|in"))
        val bar = w.requireViewById<CustomTitleBar>(R.id.custom_title_bar)
        val floatingBack = w.requireViewById<View>(R.id.iv_back_top)
        assertEquals("Silk Road", bar.mTvTitle.text.toString())
        client.onPageFinished(web, url)
        // An ordinary URL keeps the title bar and hides the floating back button.
        assertEquals(View.VISIBLE to View.GONE, bar.visibility to floatingBack.visibility)

        val full = "https://www.example.com/special/map.html?fullscreen=1" // a link in the page
        // False leaves the load to the WebView itself; the fullscreen=1 query then makes the
        // finished page hide the title bar and show the floating back button.
        assertFalse(client.shouldOverrideUrlLoading(web, full))
        // Two history entries let the back button below go back a page.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory(full)
        client.onPageFinished(web, full)
        assertEquals(View.GONE to View.VISIBLE, bar.visibility to floatingBack.visibility)

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = shadowOf(connectivity)
        val online = connectivity.activeNetworkInfo
        // A disconnected Wi-Fi network, so the activity sees no connection when the error arrives.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // An error while offline hides the WebView behind the no-network view, and the later
        // onPageFinished of the failed load must not undo that.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", full)
        val noNetwork = w.requireViewById<View>(R.id.rl_no_network)
        assertEquals(View.GONE to View.VISIBLE, web.visibility to noNetwork.visibility)
        client.onPageFinished(web, full) // the failed load finishes too
        assertEquals(View.GONE to View.VISIBLE, web.visibility to noNetwork.visibility)
        network.setActiveNetworkInfo(online)
        // Once the device is back online, tapping the no-network view reloads the failed URL, and
        // its finished load shows the WebView again.
        noNetwork.performClick()
        assertEquals(full, shadowOf(web).lastLoadedUrl)
        client.onPageFinished(web, full)
        assertEquals(View.VISIBLE to View.GONE, web.visibility to noNetwork.visibility)

        // The button calls goBack on the WebView instead of finishing; only the Back press after
        // it finishes the activity.
        click(w, R.id.iv_back_top) // back to the first page, then out
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(w.isFinishing)
        w.onBackPressed()
        assertTrue(w.isFinishing)
    }

    @Test
    fun imageTapOpensThePreviewWhichPagesSwitchesStyleAndSavesWithPermission() {
        val d = article("1001")
        val images = shadowOf(web(d)).getJavascriptInterface("ImageClick") as JsImageClick
        // Position 1 of three images; the indicator reads position plus one over the count, "2/3".
        images.openImage(img.toTypedArray(), 1) // the page script's call for a tap on the second image
        val first = open(PhotoPreviewActivity::class.java, started(d, PhotoPreviewActivity::class.java))
        assertEquals("2/3", text(first, R.id.tv_page_indicator))
        // Moving the pager to item 2 updates the indicator to "3/3".
        first.requireViewById<ViewPager>(R.id.view_pager).currentItem = 2 // a swipe
        assertEquals("3/3", text(first, R.id.tv_page_indicator))

        // Changing the style finishes this screen and opens PhotoPreview2Activity at the same
        // position.
        click(first, R.id.btn_change_style)
        assertTrue(first.isFinishing)
        val wave = open(PhotoPreview2Activity::class.java, started(first, PhotoPreview2Activity::class.java))
        assertEquals("3/3", text(wave, R.id.tv_page_indicator))
        images.openImage(img.toTypedArray(), 0) // the style chosen last is kept
        started(d, PhotoPreview2Activity::class.java)

        // Robolectric grants no permission until told to, so this first save is refused with the
        // no_storage_permission toast.
        click(wave, R.id.iv_save_pic) // the user denies the permission in the system prompt
        Screens.waitUntil("the denial") { ShadowToast.getTextOfLatestToast() == wave.getString(R.string.no_storage_permission) }
        val gallery = ByteArrayOutputStream() // the picture's copy in MediaStore (the first row inserted)
        // The picture is also written to MediaStore; registering an output stream for the first
        // inserted row's URI captures those bytes.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        click(wave, R.id.iv_save_pic) // and grants it the next time
        // Granted after the click, as a system prompt's answer would come; the pending save then
        // goes on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Screens.waitUntil("the image saved") { ShadowToast.getTextOfLatestToast() == wave.getString(R.string.success) }
        // Saved in the app's external Pictures folder under the current image's file name, the
        // third URL's, and holding the same bytes as the MediaStore copy.
        val saved = File(wave.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "d35400.png")
        assertTrue(saved.length() > 0 && saved.readBytes().contentEquals(gallery.toByteArray()))

        click(wave, R.id.btn_change_style)
        // The first style reopens at the same position, 2.
        val back = open(PhotoPreviewActivity::class.java, started(wave, PhotoPreviewActivity::class.java))
        assertEquals(2, back.intent.getIntExtra("position", -1))
        // Permissions are revoked and toasts cleared, so the next success toast must come from
        // this save.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowToast.reset()
        val again = ByteArrayOutputStream() // the second row inserted
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/2"), again)
        click(back, R.id.iv_save_pic) // the user grants the permission in the system prompt
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Screens.waitUntil("the image saved from the first style") { ShadowToast.getTextOfLatestToast() == back.getString(R.string.success) }
        // The same image is saved again, so the second MediaStore row gets the same bytes; only
        // write permission was granted this time.
        assertTrue(again.toByteArray().contentEquals(gallery.toByteArray()))
    }

    @Test
    fun shareHandsTheArticleToThePlatformCountsItAndCopiesItsLink() {
        // A private field on the object that ConfigManager.newInstance returns, set by reflection
        // and put back to 0 in finally so later tests keep the default level.
        val level = ConfigManager::class.java.getDeclaredField("mStatisticLevel").apply { isAccessible = true }
        level.setInt(ConfigManager.newInstance(), 1) // a statistics level that sends the share count
        try {
            val d = article("1001")
            click(d, R.id.iv_share) // the user denies the storage permission in the system prompt
            // The looper runs so the permission answer and its toast arrive before the check.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            assertEquals("not have storage permission", ShadowToast.getTextOfLatestToast())
            click(d, R.id.iv_share) // and grants it the next time
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // With the permission granted, the share popup opens.
            val wechat = popup()
            wechat.contentView.requireViewById<View>(R.id.tv_share_wechat).performClick()
            // Choosing a platform closes the popup and hands the params to ShareSDK.
            assertFalse(wechat.isShowing)
            val title = "Spring harvest lifts grain output across northern provinces"
            val url = "https://www.example.com/news/1001.html"
            assertEquals(Wechat.NAME, ShareSDK.lastSharePlatform)
            // The share title is the article title followed by its URL; the text is the bare
            // title.
            ShareSDK.lastShareParams.run { assertEquals(listOf(title + url, title, url), listOf(this.title, text, this.url)) }
            assertTrue(ShareSDK.lastShareParams.imageUrl.startsWith(Screens.backend.url() + "/img/"))
            // At level 1 the share is also counted on the backend.
            Screens.waitUntil("the share counted") { Screens.backend.shares("1001") == 1 }

            click(d, R.id.iv_share)
            popup().contentView.requireViewById<View>(R.id.tv_copy_link).performClick()
            val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            assertEquals(url, clip.getItemAt(0).text.toString())
            // Copying the link puts the URL on the clipboard and is not counted as a share, so the
            // count stays at 1.
            assertEquals(1, Screens.backend.shares("1001"))
        } finally {
            level.setInt(ConfigManager.newInstance(), 0)
        }
    }
}
