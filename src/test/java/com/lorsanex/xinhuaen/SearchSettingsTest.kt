/*
 * Drives the search, settings and privacy screens against the test backend and checks what they
 * show, what they save and what they start next. Each test first calls Screens.useBackend so that
 * requests go to that backend and consent is already recorded. Screens are reached either through
 * the home screen, via fromHome, or built directly with open. Search history is read back from the
 * same "bm_share_data" preferences the app writes. Each test ends with Screens.close, which waits
 * until RequestManager has no requests left before destroying the screen, so no answer lands on a
 * dead activity.
 */
package com.lorsanex.xinhuaen

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorsanex.xinhuaen.dialog.DialogChanne
import com.lorsanex.xinhuaen.ui.MainActivity
import com.lorsanex.xinhuaen.ui.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.PrivateActivity
import com.lorsanex.xinhuaen.ui.SearchActivity
import com.lorsanex.xinhuaen.ui.SettingActivity
import com.lorsanex.xinhuaen.ui.WebShowActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SearchSettingsTest {
    /**
     * A getter rather than a stored value, so each read goes back to the application's preferences
     * file.
     */
    private val prefs get() = NewsApplication.instance.getSharedPreferences("bm_share_data", 0)

    /** Builds the home screen, lets [open] click through it, and returns the screen it started. */
    private fun fromHome(open: (MainActivity) -> Unit): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.waitUntil("the home feed") { main.get().binding.bRecycler.adapter!!.itemCount > 0 }
        open(main.get())
        val next = shadowOf(main.get()).nextStartedActivity
        Screens.close(main)
        return next
    }

    /** Types [word] and presses the IME search key (Robolectric keeps the key's listener on the shadow). */
    private fun search(a: SearchActivity, word: String) {
        val et = a.binding.searchEt
        et.setText(word)
        shadowOf(et).onEditorActionListener.onEditorAction(et, EditorInfo.IME_ACTION_SEARCH, null)
    }

    /**
     * Counts the rows in the adapter, whether or not they are laid out yet.
     */
    private fun count(rv: RecyclerView) = rv.adapter!!.itemCount

    /**
     * Reads SmartRefreshLayout's private mFooterNoMoreData flag by reflection, because the test
     * needs to know whether load-more was switched off after the last page.
     */
    private fun noMoreData(l: SmartRefreshLayout) = SmartRefreshLayout::class.java
        .getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(l)

    /**
     * Calling visible() after setup() attaches the views to a window, so RecyclerViews lay out
     * rows that Screens.row can find.
     */
    private fun <T : android.app.Activity> open(c: Class<T>, i: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(c, i).setup().visible()

    @Test
    fun searchShowsCountPagesEmptyViewAndOpensResults() {
        Screens.useBackend()
        val intent = fromHome { it.binding.tvSearch.performClick() }
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val c = open(SearchActivity::class.java, intent)
        val a = c.get()
        val b = a.binding

        // An empty word is expected to be ignored, so no "search_history" key appears.
        search(a, "")
        assertFalse("an empty word is neither sent nor kept", prefs.contains("search_history"))

        search(a, "the")
        // For "the", the first page holds 10 rows and the header reads 17. Page 2 adds the
        // remaining 7 (10 + 7 = 17), and after that page load-more must be off.
        Screens.waitUntil("page 1") { count(b.bRecycler) == 10 }
        assertEquals("17 results ", b.tvResult.text.toString())
        // Runs pending main-looper work for a second, so the refresh layout's state after page 1
        // is settled before the flag is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse("a full page leaves load-more on", noMoreData(b.mRefreshLayout))
        b.mRefreshLayout.autoLoadMore()
        Screens.waitUntil("page 2") { count(b.bRecycler) == 17 && noMoreData(b.mRefreshLayout) }
        // A new word must reset the list to its own first page (14 results, 10 rows) and turn
        // load-more back on.
        search(a, "ing")
        Screens.waitUntil("a new search") { b.tvResult.text.toString() == "14 results " && count(b.bRecycler) == 10 }
        assertFalse("a new search starts with load-more on", noMoreData(b.mRefreshLayout))

        // With no results, the empty view is shown and the hint block is hidden.
        search(a, "zzz")
        Screens.waitUntil("the empty view") { b.lin.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.rlHint.visibility)

        search(a, "glacier")
        Screens.waitUntil("one result") { b.tvResult.text.toString() == "1 result " }
        assertEquals(View.GONE, b.lin.visibility)
        assertEquals(1, count(b.bRecycler))
        // A plain article row opens NewsDetailActivity with the article id "1008".
        Screens.row(b.bRecycler, 0).performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1008", detail.getStringExtra("id"))

        // The "silk" result is expected to open WebShowActivity with its link in the "id" extra,
        // instead of opening the detail screen.
        search(a, "silk")
        val silk = "Special report: life along the ancient Silk Road"
        Screens.waitUntil("the link article") {
            b.bRecycler.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text == silk
        }
        Screens.row(b.bRecycler, 0).performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebShowActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.example.com/special/silk-road.html", web.getStringExtra("id"))

        // Each non-empty word is appended in the order it was searched, joined by "&".
        assertEquals("the&ing&zzz&glacier&silk", prefs.getString("search_history", null))
        b.tvCancel.performClick()
        assertTrue(a.isFinishing)
        Screens.close(c)
    }

    @Test
    fun historyShowsTenDeletesOneSearchesOnceAndClears() {
        Screens.useBackend()
        // Stores 11 words: glacier, the and w3 to w11. The screen is expected to show only 10 of
        // them.
        val stored = listOf("glacier", "the") + (3..11).map { "w$it" }
        prefs.edit().putString("search_history", stored.joinToString("&")).commit()
        val c = open(SearchActivity::class.java)
        val b = c.get().binding
        assertEquals(View.VISIBLE, b.rvHistory.visibility)
        assertEquals(10, count(b.rvHistory))

        // Deleting row 0 removes "glacier", so the stored string starts with "the". Row 0 must
        // then be rebound to show "the".
        Screens.row(b.rvHistory, 0).findViewById<View>(R.id.tv_del)!!.performClick()
        val left = stored.drop(1).joinToString("&")
        assertEquals(left, prefs.getString("search_history", null))
        Screens.waitUntil("rows rebound") {
            (Screens.row(b.rvHistory, 0).findViewById<TextView>(R.id.tv_history))!!.text.toString() == "the"
        }

        // Tapping a history word fills the search box and runs the search. Because "the" is
        // already stored, the history must stay unchanged.
        Screens.row(b.rvHistory, 0).performClick()
        assertEquals("the", b.searchEt.text.toString())
        Screens.waitUntil("results of the history word") { count(b.bRecycler) == 10 }
        assertEquals("17 results ", b.tvResult.text.toString())
        assertEquals("a stored word is not stored twice", left, prefs.getString("search_history", null))
        // "th" is new, so it is appended to the end of the history.
        search(c.get(), "th")
        Screens.waitUntil("results of th") { b.tvResult.text.toString() == "20 results " }
        assertEquals("$left&th", prefs.getString("search_history", null))

        // Clearing removes the key and hides both the list and the clear button.
        b.tvClear.performClick()
        assertFalse(prefs.contains("search_history"))
        assertEquals(View.GONE, b.rvHistory.visibility)
        assertEquals(View.GONE, b.tvClear.visibility)
        Screens.close(c)

        // With a single entry, deleting it removes the key altogether and hides the hint block.
        prefs.edit().putString("search_history", "solo").commit()
        val last = open(SearchActivity::class.java)
        Screens.row(last.get().binding.rvHistory, 0).findViewById<View>(R.id.tv_del)!!.performClick()
        assertFalse("removing the last entry removes the key", prefs.contains("search_history"))
        assertEquals(View.GONE, last.get().binding.rlHint.visibility)
        Screens.close(last)
    }

    @Test
    fun settingsShowSizeCacheVersionAndOpenPolicies() {
        Screens.useBackend()
        // The settings screen is reached from the home screen through the DialogChanne picker's
        // tv_setting row.
        val intent = fromHome {
            it.binding.ivChanne.performClick()
            (ShadowDialog.getLatestDialog() as DialogChanne).findViewById<View>(R.id.tv_setting)!!.performClick()
        }
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val app = NewsApplication.instance
        Glide.tearDown() // waits for the home screen's image writes into the cache folder
        // Empties both cache folders, so the reported cache size comes only from the 1536-byte
        // file. 1536 / 1024 = 1.5, which is shown as "1.50K".
        listOfNotNull(app.cacheDir, app.externalCacheDir).forEach { d -> d.listFiles()?.forEach { it.deleteRecursively() } }
        val file = File(app.cacheDir, "cached.bin").apply { writeBytes(ByteArray(1536)) }
        // A stored text size of 80 is expected to read "Small". Picking Large must store 120 and
        // close the dialog.
        prefs.edit().putInt("text_size", 80).commit()

        val c = open(SettingActivity::class.java, intent)
        val a = c.get()
        val b = a.binding
        assertEquals("Small", b.tvSize.text.toString())
        assertEquals("1.50K", b.tvCache.text.toString())
        assertEquals("v1.0.0", b.tvVersion.text.toString())

        b.llSize.performClick()
        val sizes = ShadowDialog.getLatestDialog()
        sizes.findViewById<View>(R.id.tv_large)!!.performClick()
        assertEquals("Large", b.tvSize.text.toString())
        assertEquals(120, prefs.getInt("text_size", 0))
        assertFalse(sizes.isShowing)

        // Clearing the cache deletes the file, shows "0M" and a success toast.
        b.llCache.performClick()
        assertFalse(file.exists())
        assertEquals("0M", b.tvCache.text.toString())
        assertEquals(app.getString(R.string.successful), ShadowToast.getTextOfLatestToast())

        // Both policy links open PrivateActivity with their title and a page under this base
        // address.
        val pages = "https://multilingual.news.cn/en/"
        for ((view, title, page) in listOf(Triple(b.tvPrivate, "Privacy Policy", "privacy.html"),
                Triple(b.tvTerms, "Terms of Service", "useragreement.html"))) {
            view.performClick()
            val next = shadowOf(a).nextStartedActivity
            assertEquals(PrivateActivity::class.java.name, next.component!!.className)
            assertEquals(title, next.getStringExtra("title"))
            assertEquals(pages + page, next.getStringExtra("url"))
        }
        Screens.close(c)
    }

    @Test
    fun privacyPageSwitchesToChineseAndBack() {
        // Only frames are paused here, because the privacy page makes no backend requests.
        Screens.pauseFrames()
        val url = "https://multilingual.news.cn/en/privacy.html"
        val intent = Intent(NewsApplication.instance, PrivateActivity::class.java)
            .putExtra("title", "Privacy Policy").putExtra("url", url)
        val c = open(PrivateActivity::class.java, intent)
        val b = c.get().binding
        val web = shadowOf(b.wvContent)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("Privacy Policy", b.tvTopTitle.text.toString())

        // The first click swaps /en/ for /cn/ in the loaded address, and changes the button and
        // title text. The second click restores the English address and texts.
        b.tvYy.performClick()
        assertEquals("https://multilingual.news.cn/cn/privacy.html", web.lastLoadedUrl)
        assertEquals("English", b.tvYy.text.toString())
        assertEquals("隐私政策", b.tvTopTitle.text.toString())

        b.tvYy.performClick()
        assertEquals(url, web.lastLoadedUrl)
        assertEquals("中文版", b.tvYy.text.toString())
        assertEquals("Privacy Policy", b.tvTopTitle.text.toString())
        Screens.close(c)
    }
}
