/*
 * A JUnit entry point that plays the phone for a scripted run of the whole app: it prepares the
 * device through Phone.prepare, starts the manifest's launcher activity and replays the -Dsteps
 * script. It keeps its own back stack of ActivityControllers, and after each step settle() runs
 * the looper, follows started and finished activities, and stands in for the browser engine and
 * the video player. The screen is then printed as a view tree and saved as a PNG. Phone.report
 * runs once, after the last step.
 */
package com.normeza.remote.control.tv.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

/**
 * Not a test (surefire skips it; RunApp runs it): the phone. It does the phone's part (Phone.prepare), launches
 * the manifest's launcher activity, prints each screen and saves a PNG of it, then takes the steps given in
 * -Dsteps, comma separated:
 *   click:ID  item:LIST_ID:N[:CHILD_ID]  type:ID:TEXT  enter:ID (the keyboard's action key)  back  wait:MS
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * The back stack: the activity on top is at the head, and every entry has already been through
     * setup().
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Numbers the screenshots in the order they are taken.
     */
    private int shot;
    /**
     * The last toast already printed, so each new toast is printed once.
     */
    private android.widget.Toast lastToast;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.prepare(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that answers the launcher intent within the app's own package; if
        // there is none, get(0) throws.
        String cls = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        System.out.println("== application " + app.getClass().getName() + ", launcher " + cls);
        main.setClassName(app, cls);
        start(main);
        settle();
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("== step " + step);
            // Only "type" is split into three, so a colon inside its text survives:
            // "type:et_q:a:b" gives the text "a:b", while "item:list:2:child" splits into four
            // parts.
            String[] p = step.startsWith("type:") ? step.split(":", 3) : step.split(":", 4);
            // The top activity is read before the step runs, so "back" acts on the activity that
            // was showing.
            Activity top = top();
            switch (p[0]) {
                case "click": System.out.println("   -> " + find(p[1]).performClick()); break;
                case "item": clickItem(find(p[1]), Integer.parseInt(p[2]), p.length > 3 ? p[3] : null); break;
                case "type": ((TextView) find(p[1])).setText(p[2]); break;
                case "enter": {
                    TextView field = (TextView) find(p[1]);
                    // The field's own IME action is used; with no action set the mask gives 0 and
                    // GO is sent instead, while a field set to actionSearch sends 3.
                    int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    field.onEditorAction(action == 0 ? EditorInfo.IME_ACTION_GO : action);
                    break;
                }
                case "back": top.onBackPressed(); break;
                case "wait": idle(Long.parseLong(p[1])); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // Each step is followed by a settle, so its activity changes and screen dump happen
            // before the next step.
            settle();
        }
        Phone.report();
    }

    /** Runs the main looper, opens started activities and closes finished ones, then prints what is on screen. */
    private void settle() throws Exception {
        // At most 20 rounds of 50 ms each; every start or finish uses a round and loops again, and
        // a round with nothing to do ends the loop, after which the screen is always dumped.
        for (int round = 0; round < 20; round++) {
            idle(50);
            browse();
            prepareVideos();
            android.widget.Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            Activity top = top();
            // Starts made by the top activity are checked first, then those made through the
            // application.
            Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("== started " + next);
                // Only intents naming a class in the same package as the top activity are opened;
                // others are only printed. The current top is stopped but stays on the stack under
                // the new one.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                    stack.peek().pause().stop();
                    start(next);
                }
                continue;
            }
            // A finishing top is popped and destroyed, and its result goes to the activity now on
            // top, which is then restarted and resumed.
            if (top != null && top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity s = shadowOf(done.get());
                done.pause().stop().destroy();
                System.out.println("== finished " + top.getClass().getSimpleName());
                if (stack.isEmpty()) { System.out.println("== the app closed"); return; }
                Activity under = top();
                ShadowActivity.IntentForResult forResult = shadowOf(under).peekNextStartedActivityForResult();
                // The finished activity's starting intent is passed with its result code and data,
                // so the activity below receives them as the answer to that start.
                shadowOf(under).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
                stack.peek().restart().resume();
                continue;
            }
            break;
        }
        dump();
    }

    /**
     * The intent must name an explicit class; it is loaded by name and taken through setup()
     * before it becomes the new top.
     */
    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(c, intent).setup());
    }

    private Activity top() { return stack.isEmpty() ? null : stack.peek().get(); }

    /**
     * Moves the clock in 10 ms slices, advancing every playing prepared video by 10 ms, capped at
     * its duration. idle(50) takes a video from 0 to 50. The short real sleep gives the app's
     * background threads a chance to run, and the final idle runs whatever is due now.
     */
    private void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (VideoView video : preparedVideos) {
                if (video.isPlaying()) video.seekTo(Math.min(video.getDuration(), video.getCurrentPosition() + 10));
            }
            Thread.sleep(2);   // lets the app's own threads run
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Windows are searched from the last root backwards, so a popup or dialog over the activity is
     * searched first; only a shown view counts. An unknown id name gives id 0, which skips the
     * loop and fails.
     */
    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = names.length - 1; i >= 0 && id != 0; i--) {
            View v = WindowManagerGlobal.getInstance().getRootView(names[i]).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view @id/" + idName + " on screen");
    }

    /**
     * For a RecyclerView, scrolls to the item, then measures and lays out again at the current
     * size so a holder for n exists; for an AdapterView, n is turned into a child index by
     * subtracting the first visible position.
     */
    private void clickItem(View list, int n, String childId) {
        View item;
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new AssertionError("no item " + n);
            item = h.itemView;
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            item = av.getChildAt(n - av.getFirstVisiblePosition());
            // With no child id, the AdapterView's own item-click listener is fired instead of a
            // click on the row view.
            if (childId == null) { System.out.println("   -> " + av.performItemClick(item, n, av.getItemIdAtPosition(n))); return; }
        }
        if (childId != null) {
            item = item.findViewById(item.getResources().getIdentifier(childId, "id", list.getContext().getPackageName()));
        }
        System.out.println("   -> " + item.performClick());
    }

    /**
     * Skips windows with no width, windows that are not visible, and activity windows lying under
     * the top one. Each remaining window is printed and saved as a numbered PNG.
     */
    private void dump() throws Exception {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        for (String name : names) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root.getWidth() == 0 || root.getVisibility() != View.VISIBLE || isCovered(root)) continue;
            Activity top = top();
            String what = root == (top == null ? null : top.getWindow().getDecorView()) ? "screen " + top.getClass().getName() : "window " + name;
            System.out.println("== " + what + " (" + root.getWidth() + "x" + root.getHeight() + ")");
            print(root, "  ");
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The regex strips everything up to the last space or dot, so "screen
            // com.app.MainActivity" becomes "01-MainActivity.png" for the first shot.
            File f = new File(System.getProperty("screenshots", "target/screenshots"), String.format("%02d-%s.png", ++shot,
                    what.replaceAll(".*[ .]", "")));
            f.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
            System.out.println("== png " + f.getPath());
        }
    }

    /**
     * Holds the URL last reported for each WebView, so a page is reported only when a new URL is
     * loaded; weak keys let discarded WebViews go.
     */
    private final java.util.Map<WebView, String> shownUrls = new java.util.WeakHashMap<>();

    /** The phone's browser engine: a WebView that was told to load a URL reports the page as visited and loaded. */
    private void browse() {
        // The callbacks go in a page load's order: started, history update, title (the URL's
        // host), progress 100, finished.
        for (WebView web : onScreen(WebView.class)) {
            ShadowWebView shadow = shadowOf(web);
            String url = shadow.getLastLoadedUrl();
            if (url == null || url.equals(shownUrls.get(web))) continue;
            shownUrls.put(web, url);
            System.out.println("== browser loads " + url);
            shadow.pushEntryToHistory(url);
            WebViewClient client = shadow.getWebViewClient();
            WebChromeClient chrome = shadow.getWebChromeClient();
            if (client != null) client.onPageStarted(web, url, null);
            if (client != null) client.doUpdateVisitedHistory(web, url, false);
            if (chrome != null) chrome.onReceivedTitle(web, Uri.parse(url).getHost());
            if (chrome != null) chrome.onProgressChanged(web, 100);
            if (client != null) client.onPageFinished(web, url);
        }
    }

    /**
     * A weak set of the VideoViews already prepared; idle() advances only these.
     */
    private final java.util.Set<VideoView> preparedVideos = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * The phone's video player: a VideoView given a file and an OnPreparedListener is prepared once, with the file's
     * length; while it plays, idle() moves its position on with the phone's clock.
     */
    private void prepareVideos() {
        for (VideoView video : onScreen(VideoView.class)) {
            ShadowVideoView shadow = shadowOf(video);
            // Needs both a path and a listener, and add() returns false for a view already
            // prepared, so each VideoView is prepared only once.
            if (shadow.getVideoPath() == null || shadow.getOnPreparedListener() == null || !preparedVideos.add(video)) continue;
            // The duration is whatever MediaStoreProvider.durationOf gives for the file, cast to
            // int.
            shadow.setDuration((int) MediaStoreProvider.durationOf(new File(shadow.getVideoPath())));
            shadow.getOnPreparedListener().onPrepared(null);
        }
    }

    /** The views of the given type in every window on screen. */
    private static <T extends View> java.util.List<T> onScreen(Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            views(WindowManagerGlobal.getInstance().getRootView(name), type, out);
        }
        return out;
    }

    /**
     * Depth first, a parent before its children, collecting into out and returning the same list.
     */
    private static <T extends View> java.util.List<T> views(View v, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** The window of an activity under the top one. */
    private boolean isCovered(View root) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c != stack.peek() && c.get().getWindow().getDecorView() == root) return true;
        }
        return false;
    }

    /**
     * One line per view: class, resource id, text or else content description, then state flags.
     * The children of a hidden group are not printed. Ids with no resource entry throw
     * NotFoundException and are left unnamed.
     */
    private static void print(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" @id/").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException e) { /* framework-generated id */ }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        else if (v.getContentDescription() != null) sb.append(" (").append(v.getContentDescription()).append(')');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        if (v.isSelected()) sb.append(" [selected]");
        if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" [checked]");
        if (!v.isEnabled()) sb.append(" [disabled]");
        if (v.hasOnClickListeners()) sb.append(" [clickable]");
        System.out.println(sb);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
