package com.normeza.remote.control.tv.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.MediaStore;
import com.connectsdk.device.ConnectableDevice;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.Robolectric;
import android.media.MediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The phone's part before the app starts, shared by the start command and the tests: grants the permissions the
 * app asks for, reports Wi-Fi as connected (address 127.0.0.1, so the stand-in TV reaches the app's media
 * server on this machine), and copies the files of the folder in the "media" system property onto external
 * storage, listed by a media store provider.
 */
public final class Phone {
    private Phone() {}

    public static void prepare(Application app) throws Exception {
        // a phone sets up its native runtime's JNI constants before app threads run; do it here on the main thread
        File empty = File.createTempFile("jni", ".tmp");
        try (java.io.FileInputStream in = new java.io.FileInputStream(empty)) { android.graphics.BitmapFactory.decodeFileDescriptor(in.getFD()); }
        empty.delete();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // requestedPermissions is null when the manifest asks for none.
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // Sticky, so a receiver the app registers later still gets this intent at once.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, wifi));

        // the phone's Settings app has a cast screen
        ResolveInfo castSettings = new ResolveInfo();
        castSettings.activityInfo = new ActivityInfo();
        castSettings.activityInfo.packageName = "com.android.settings";
        castSettings.activityInfo.name = "com.android.settings.CastSettings";
        // Lets an intent for android.settings.CAST_SETTINGS resolve to an activity instead of
        // finding none.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CAST_SETTINGS"), castSettings);

        // Cleared on every prepare, so files of an earlier test do not stay listed and _IDs start
        // again at 1.
        MediaStoreProvider.FILES.clear();
        String media = System.getProperty("media", "");
        if (!media.isEmpty()) {
            File[] files = new File(media).listFiles();
            File dir = new File(Environment.getExternalStorageDirectory(), "Media");
            dir.mkdirs();
            // listFiles gives null when the path is no readable folder; that copies nothing.
            // Subfolders are skipped, not copied.
            for (File f : files == null ? new File[0] : files) {
                if (!f.isFile()) continue;
                File copy = new File(dir, f.getName());
                // A file already at the target is overwritten instead of failing the copy.
                Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                MediaStoreProvider.FILES.add(copy);
                // what the phone's media framework reads from the file
                long ms = MediaStoreProvider.durationOf(copy);
                ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
                // Registered for every file, images included, whose duration is then 0; the second
                // value, the preparation delay, is 0.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Prints what each stand-in TV holds. */
    public static void report() {
        for (ConnectableDevice tv : ConnectableDevice.all()) System.out.println("== TV " + tv.describe());
        System.out.println("== ads loaded " + com.google.android.gms.ads.StandInAds.loaded + ", full-screen ads shown " + com.google.android.gms.ads.StandInAds.shown);
    }
}
