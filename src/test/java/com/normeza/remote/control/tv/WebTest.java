/*
 * Tests the web home search, the browser screen, casting a video found on a page, bookmarks,
 * history and two web-video helpers against a small HTTP server started on this machine. browse()
 * opens WebActivity with the URL under "link" in a "bundle" extra, then plays the browser engine's
 * part by pushing the URL into history and reporting the visit. Casting from the browser counts
 * trial uses in the "cast_try_use_count" preference, and the fourth cast opens the pay screen.
 * VideoTypeProbe results arrive as MediaDetail events on the default EventBus and are collected in
 * a static list.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import com.normeza.remote.control.tv.model.db.CollectedBean;
import com.normeza.remote.control.tv.model.db.HistoryBean;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.HistoryActivity;
import com.normeza.remote.control.tv.ui.activity.PayActivity;
import com.normeza.remote.control.tv.ui.activity.WebActivity;
import com.normeza.remote.control.tv.ui.activity.WebHomeActivity;
import com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;

import app.media.detail.MediaDetail;
import app.util.ScreenUtils;
import webvideo.probe.UrlEscape;
import webvideo.probe.VideoTypeProbe;

/** Web home, browsing, finding a page's video and casting it on the trial, bookmarks and history. */
public class WebTest extends AppTest {
    /**
     * Created on the first site() call in a test and stopped after the test, so every path in one
     * test shares one port.
     */
    private HttpServer server;

    /** A site on this machine: /v.mp4 is a video, /f.flv a Flash video, /page a web page. */
    private String site(String path) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port; later site() calls reuse the server, which
            // keeps URLs built twice in one test equal.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String p = exchange.getRequestURI().getPath();
                byte[] body = "0123456789".getBytes("UTF-8");
                // The content type depends only on the path's suffix: .mp4, .flv, or HTML for
                // anything else; every body is the same ten bytes.
                exchange.getResponseHeaders().set("Content-Type", p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".flv") ? "video/x-flv" : "text/html");
                // For HEAD, -1 tells HttpServer to send no body, matching the write that is
                // skipped on the next line.
                exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : body.length);
                if (!exchange.getRequestMethod().equals("HEAD")) exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @After
    public void stopSite() {
        if (server != null) server.stop(0);
    }

    private WebActivity browse(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        WebActivity web = start(WebActivity.class, new Intent(app, WebActivity.class).putExtra("bundle", bundle));
        WebView view = web.agentWeb.getWebCreator().getWebView();
        // A shadow WebView does not report visits by itself, so the URL is put into its history
        // and the client is told about it as the engine would.
        shadowOf(view).pushEntryToHistory(url);
        web.webViewClient.doUpdateVisitedHistory(view, url, false);   // what the browser engine reports
        idle(1500);
        return web;
    }

    @Test
    public void searchFromTheWebHomeOpensThePage() {
        WebHomeActivity home = start(WebHomeActivity.class);
        home.mSearchView.setText("tv cast");
        // 2 is EditorInfo.IME_ACTION_GO, the keyboard's go key.
        home.mSearchView.onEditorAction(2);
        Intent next = shadowOf(home).getNextStartedActivity();
        String link = next.getBundleExtra("bundle").getString("link");
        // The query is form-encoded, so the space in "tv cast" becomes a plus sign.
        assertEquals("https://www.google.com/search?q=tv+cast", link);
        WebActivity web = start(WebActivity.class, next);
        assertEquals(link, shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aVideoOnAVisitedPageIsCastOnTheTrial() throws Exception {
        ConnectableDevice tv = connectTv();
        String video = site("/v.mp4");
        WebActivity web = browse(video);
        // A video found on the visited page marks the cast button as selected.
        assertTrue("a found video enables cast", web.mTvCast.isSelected());
        click(web, R.id.iv_web_guide_cast);
        idle(1500);
        assertEquals(video, tv.url);
        // The TV must receive the page's video URL itself and see a 200 status for it, and one
        // trial use must be counted.
        assertEquals(200, tv.httpStatus);
        assertEquals(1, ScreenUtils.getIntPreference(app, "cast_try_use_count", 0));
    }

    @Test
    public void afterThreeTrialCastsTheFourthOpensPay() throws Exception {
        connectTv();
        WebActivity web = browse(site("/v.mp4"));
        for (int i = 0; i < 3; i++) {
            click(web, R.id.iv_web_guide_cast);
            idle(1500);
        }
        assertFalse(MyApplication.castTrialAvailable);
        assertEquals("the count MyApplication reads at its next start", 3, ScreenUtils.getIntPreference(app, "cast_try_use_count", 0));
        click(web, R.id.iv_web_guide_cast);
        assertEquals(PayActivity.class.getName(), nextStarted(web));
    }

    @Test
    public void bookmarkOnAndOff() throws Exception {
        // The same menu entry toggles the bookmark: the first tap stores one CollectedBean and the
        // second removes it.
        WebActivity web = browse(site("/page"));
        for (int i = 0; i < 2; i++) {
            click(web, R.id.iv_web_guide_more);
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.llc_web_more_add).performClick();
            idle(100);
            assertEquals(i == 0 ? 1 : 0, LitePal.findAll(CollectedBean.class).size());
        }
    }

    @Test
    public void visitedPagesLandInHistoryWhichOpensDeletesAndClears() throws Exception {
        WebActivity web = browse(site("/page"));
        WebView view = web.agentWeb.getWebCreator().getWebView();
        // Reporting a title for the browsed page leaves a history row for it; the second row is
        // saved after it, so it sorts first.
        web.webChromeClient.onReceivedTitle(view, "First");
        new HistoryBean("2", "http://example.org/second").save();
        Bundle bundle = new Bundle();
        bundle.putString("open_from", "history");
        HistoryActivity history = start(HistoryActivity.class, new Intent(app, HistoryActivity.class).putExtra("bundle", bundle));
        RecyclerView list = layOut(history.mRecyclerView);
        assertEquals("newest first", "http://example.org/second", history.historyAdapter.beans.get(0).getLink());
        // Tapping the older row, at position 1, opens the browser with that page's link.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(site("/page"), open.getBundleExtra("bundle").getString("link"));
        // The delete icon on the newest row removes just that row, leaving one of two.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_link_del).performClick();
        assertEquals(1, LitePal.findAll(HistoryBean.class).size());
        click(history, R.id.tv_history_clear);
        // The clear button opens a ClearLinkDialog, found among the activity's fragments;
        // confirming it empties both the table and the adapter.
        ClearLinkDialog dialog = (ClearLinkDialog) history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClearLinkDialog).findFirst().get();
        dialog.getView().findViewById(R.id.tv_clear_link_ok).performClick();
        idle(100);
        assertEquals(0, LitePal.findAll(HistoryBean.class).size());
        assertEquals(0, history.historyAdapter.getItemCount());
    }

    /**
     * Filled by onFound while a test is registered on the EventBus; it is static, so entries stay
     * between tests.
     */
    public static final List<MediaDetail> found = new ArrayList<>();

    /**
     * Receives each MediaDetail posted to the default EventBus while this object is registered.
     */
    @Subscribe
    public void onFound(MediaDetail detail) {
        found.add(detail);
    }

    @Test
    public void theTypeProbeTakesVideosButNotFlash() throws Exception {
        EventBus.getDefault().register(this);
        // Probes an MP4, a Flash video and an HTML page; only the MP4 may produce a detail, and it
        // must carry the video/mp4 type.
        new VideoTypeProbe(site("/v.mp4"), "t", "site", "ref").probe();
        new VideoTypeProbe(site("/f.flv"), "t", "site", "ref").probe();
        new VideoTypeProbe(site("/page"), "t", "site", "ref").probe();
        EventBus.getDefault().unregister(this);
        assertEquals(1, found.size());
        assertEquals("video/mp4", found.get(0).mimeType);
    }

    @Test
    public void urlEscapeKeepsQueryAmpersands() {
        // The angle brackets become HTML entities while the ampersands between query parameters
        // stay as they are.
        assertEquals("http://a/b?x=1&y=&lt;2&gt;", UrlEscape.encode("http://a/b?x=1&y=<2>"));
    }
}
