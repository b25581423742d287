package com.normeza.remote.control.tv.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.normeza.remote.control.tv.MyApplication;
import app.billing.BillingRepository;
import app.billing.model.VipStatus;
import app.billing.model.VipStatusDaoImpl;
import app.player.CastManager;
import app.player.ConnectionManager;

/** Base of the app's tests: the phone prepared as the start command prepares it, with one stand-in TV. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected Application app;

    @Before
    public void preparePhone() throws Exception {
        // Phone.prepare copies the files of this folder, so the property is set before that call.
        System.setProperty("standin.tvs", "Test TV");
        System.setProperty("media", new File("src/test/resources/media").getAbsolutePath());
        // what the app keeps in statics starts as in a new process
        ConnectionManager.device = null;
        ConnectionManager.mediaPlayer = null;
        ConnectionManager.mediaControl = null;
        ConnectionManager.volumeControl = null;
        ConnectionManager.launchObject = null;
        CastManager.instance = null;
        MyApplication.mirrorTrialAvailable = true;   // the preferences start empty
        MyApplication.castTrialAvailable = true;
        app = RuntimeEnvironment.getApplication();
        Phone.prepare(app);
        // butterknife's debounce is one static switch, turned back on by a post that an earlier test may have left
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper for the given time, letting the app's threads (HTTP, database) work too. */
    public static void idle(long ms) {
        // Steps of 10 ms of looper time with 2 ms of real sleep each for other threads: idle(100)
        // is 10 steps, about 20 ms of wall time.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs what the last step posted for now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        return controller.get();
    }

    /** Connects a stand-in TV as a tap on it in the search screen does (ConnectionManager hears it). */
    protected ConnectableDevice connectTv() {
        ConnectableDevice tv = new ConnectableDevice("Test TV");
        // The listener is added before connect(), so an event the call fires at once still reaches
        // ConnectionManager.
        tv.addListener(ConnectionManager.getInstance().deviceListener);
        tv.connect();
        idle(50);
        return tv;
    }

    /** A test's own VipStatus row, as a paid subscription leaves in the billing cache (the app then counts as VIP). */
    protected static void becomeVip() throws InterruptedException {
        idle(2500);   // after the start's purchase query, which clears rows the store does not back
        // Written on a thread of its own and joined, so the row exists before the polling below
        // begins.
        Thread insert = new Thread(() -> {
            VipStatus status = new VipStatus();
            status.id = "test-order";
            status.productId = "yearly_vip";
            VipStatusDaoImpl dao = (VipStatusDaoImpl) BillingRepository.getInstance().database.vipStatusDao();
            dao.database.beginTransaction();   // as the app's saver does: the row's table is then invalidated
            try {
                dao.insertionAdapter.insert(status);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        });
        insert.start();
        insert.join();
        // Up to 100 rounds of 100 ms, 10 s of looper time, for BillingRepository to report
        // initialized before this fails.
        for (int i = 0; i < 100 && !BillingRepository.getInstance().initialized; i++) idle(100);
        if (!BillingRepository.getInstance().initialized) throw new AssertionError("the VipStatus row did not make the app VIP");
    }

    /** Lays a list out on a phone-sized area, so that its rows exist to be tapped. */
    protected static RecyclerView layOut(RecyclerView list) {
        // 720 by 1000 pixels is 360 by 500 dp at xhdpi, the width of the configured screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list;
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        idle(100);
    }

    /** The next activity the given one started, by class name. */
    protected static String nextStarted(Activity activity) {
        // Each call takes the intent off the queue, so a second call gives the next one; an intent
        // without a component gives its action.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }
}
