/*
 * Casts local or web media from the phone to a connected receiver and remembers the last cast so
 * it can be replayed or checked. The music, video and web methods build a MediaInfo through
 * buildMediaInfo and call playMedia, while photos go through displayImage. toStreamUrl restarts
 * the local media server and rewrites device storage paths into LAN URLs. A successful cast stores
 * castType, currentItem and the launch object, and may trigger the rating prompt. checkPlayState,
 * resumeCast and reset read or clear that shared state, so a cast must succeed before they report
 * or replay anything.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.normeza.remote.control.tv.ui.activity.MainActivity;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import dialog.actions.RatingDialog;
import app.util.ScreenUtils;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.normeza.remote.control.tv.R;

/**
 * 媒体投放管理器
 */
public class CastManager {

    /**
     * Shared instance created lazily by getInstance; it is public and static, so it can also be
     * read or replaced directly.
     */
    public static CastManager instance;
    /**
     * Kind of the last successful cast: 1 photo, 2 video, 3 music, 4 web, and -1 before any cast
     * or after reset; resumeCast reads it to choose the replay method.
     */
    public int castType = -1;
    /**
     * Item of the last successful cast; it is set only in the success callbacks and compared by
     * checkPlayState.
     */
    public MediaBean currentItem;
    public final List<MediaBean> castQueue = new ArrayList<>();
    /**
     * Cleared by a successful music, video or web cast; the photo path leaves it unchanged.
     */
    public boolean casting = false;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static CastManager getInstance() {
        if (instance == null) {
            instance = new CastManager();
        }
        return instance;
    }

    public interface CastCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Plays the bean on the receiver as music. Nothing happens and the callback is never called
     * when no device is connected, there is no media player capability, or filepath is empty. On
     * success it records type 3 and the bean, stores the launch object, stops MainActivity's
     * countdown timer, may show the rating prompt and logs analytics. Any error only reports
     * onFailure.
     */
    public void castMusic(final Context context, @NonNull final MediaBean bean, final CastCallback callback) {
        if (ConnectionManager.isConnected() && ConnectionManager.mediaPlayer != null) {
            if (bean.filepath.isEmpty()) return;
            MediaInfo mediaInfo = buildMediaInfo(context, bean);
            // The false argument is ConnectSDK's shouldLoop flag, so the media plays once.
            ConnectionManager.mediaPlayer.playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    castType = 3;
                    casting = false;
                    if (MainActivity.countDownTimer != null) {
                        MainActivity.countDownTimer.cancel();
                    }
                    currentItem = bean;
                    // Replaces any earlier launch object with this session's.
                    ConnectionManager.launchObject = object;
                    // The context must be an Activity, because maybeRequestRating casts it.
                    maybeRequestRating(context);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    Analytics.logUmengEvent("cast_success");
                    Analytics.logUmengEvent("cast_music_success");
                }
                @Override
                public void onError(ServiceCommandError e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    e.getMessage();
                }
            });
        }
    }

    /**
     * Shows an image through displayImage instead of playMedia. It builds its own MediaInfo with
     * the app name as description, not the author. Success records type 1 but, unlike the playback
     * paths, neither clears casting nor cancels the countdown timer.
     */
    public void castPhoto(final Context context, @NonNull final MediaBean bean, final CastCallback callback) {
        if (ConnectionManager.isConnected() && ConnectionManager.mediaPlayer != null) {
            if (bean.filepath.isEmpty()) return;
            MediaInfo mediaInfo = new MediaInfo.Builder(toStreamUrl(context, bean.filepath), bean.mimeType)
                    .setTitle(bean.filename)
                    .setDescription(context.getString(R.string.app_name))
                    .build();
            ConnectionManager.mediaPlayer.displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    castType = 1;
                    currentItem = bean;
                    ConnectionManager.launchObject = object;
                    maybeRequestRating(context);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    Analytics.logUmengEvent("cast_success");
                    Analytics.logUmengEvent("cast_photo_success");
                }
                @Override
                public void onError(ServiceCommandError e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    e.getMessage();
                }
            });
        }
    }

    /**
     * Same flow as castMusic with type 2, except that success never asks for a rating.
     */
    public void castVideo(final Context context, @NonNull final MediaBean bean, final CastCallback callback) {
        if (ConnectionManager.isConnected() && ConnectionManager.mediaPlayer != null) {
            if (bean.filepath.isEmpty()) return;
            MediaInfo mediaInfo = buildMediaInfo(context, bean);
            ConnectionManager.mediaPlayer.playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    castType = 2;
                    casting = false;
                    if (MainActivity.countDownTimer != null) {
                        MainActivity.countDownTimer.cancel();
                    }
                    currentItem = bean;
                    ConnectionManager.launchObject = object;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    Analytics.logUmengEvent("cast_success");
                    Analytics.logUmengEvent("cast_video_success");
                }
                @Override
                public void onError(ServiceCommandError e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    e.getMessage();
                }
            });
        }
    }

    /**
     * Same flow as castMusic with type 4; resumeCast replays this type through castVideo.
     */
    public void castWeb(final Context context, @NonNull final MediaBean bean, final CastCallback callback) {
        if (ConnectionManager.isConnected() && ConnectionManager.mediaPlayer != null) {
            if (bean.filepath.isEmpty()) return;
            MediaInfo mediaInfo = buildMediaInfo(context, bean);
            ConnectionManager.mediaPlayer.playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {
                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                    castType = 4;
                    casting = false;
                    if (MainActivity.countDownTimer != null) {
                        MainActivity.countDownTimer.cancel();
                    }
                    currentItem = bean;
                    ConnectionManager.launchObject = object;
                    maybeRequestRating(context);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    Analytics.logUmengEvent("cast_success");
                    Analytics.logUmengEvent("cast_web_success");
                }
                @Override
                public void onError(ServiceCommandError e) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    e.getMessage();
                }
            });
        }
    }

    /**
     * Turns a path into a URL the receiver can fetch. Every call first stops the media server,
     * points System.in at a fresh pipe and submits a new MediaServerRunnable to the shared
     * executor, even when the path is already a web URL. An IOException while creating the pipe is
     * printed, and the URL is still computed.
     */
    public final String toStreamUrl(Context context, String path) {
        String url = "";
        ConnectionManager.getInstance();
        try {
            MediaServerRunnable.stopServer();
            PipedOutputStream stream = new PipedOutputStream();
            System.setIn(new PipedInputStream(stream));
            ExecutorHolder.executor.execute(new MediaServerRunnable(context));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 本地文件转换为局域网访问地址并编码
        if (!TextUtils.isEmpty(path)
                && !path.startsWith("http://")
                && !path.startsWith("https://")
                && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())
        ) {
            // Only absolute paths under the external storage root are rewritten; empty paths,
            // http(s) URLs and any other path are returned unchanged by the else branch.
            String pref = "http://";
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ipAddress = "";
            if (manager != null) {
                WifiInfo info = manager.getConnectionInfo();
                if (info != null) {
                    // If WifiManager or its connection info is missing, ipAddress stays empty and
                    // the URL gets no host.
                    int uintIp = info.getIpAddress();
                    ipAddress = ConnectionManager.intToIp(uintIp);
                }
            }
            url = pref + ipAddress + ":";
            // 设备端服务器端口
            url = url + "8989";
            String fpath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Removes the storage root so only the part below it follows the port; with root
            // /storage/emulated/0, /storage/emulated/0/Music/a b.mp3 becomes /Music/a b.mp3.
            path = path.replace(fpath, "");
            url = url + path;
            url = Uri.encode(url,  "utf-8" );
            url = url.replaceAll("\\+", "%20");
            url = url.replaceAll("%3A", ":");
            url = url.replaceAll("%2F", "/");
        } else {
            url = path;
        }
        return url;
    }

    /**
     * Builds the MediaInfo used by the playMedia paths: the URL from toStreamUrl (and so a server
     * restart), the bean's mime type, the filename as title and the author as description.
     */
    public final MediaInfo buildMediaInfo(Context context, MediaBean bean) {
        String url = toStreamUrl(context, bean.filepath);
        MediaInfo mediaInfo = new MediaInfo.Builder(url, bean.mimeType)
                .setTitle(bean.filename)
                .setDescription(bean.author)
                .build();
        return mediaInfo;
    }

    public interface PlayStateCallback {
        void onResult(boolean result);
    }

    /**
     * 检查给定媒体是否为当前正在投放的媒体
     */
    public void checkPlayState(final MediaBean bean, final PlayStateCallback callback) {
        // With a null bean the callback is never called.
        if (bean != null) {
            // Without a connection or a media control capability the answer is false at once.
            if (ConnectionManager.isConnected() && ConnectionManager.mediaControl != null) {
                ConnectionManager.mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onError(ServiceCommandError error) {
                        callback.onResult(false);
                    }
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus status) {
                        boolean flag = false;
                        // Playing, paused or finished count as this item being on the receiver if
                        // it was the last item cast; any other status yields false.
                        if (status == MediaControl.PlayStateStatus.Playing
                                || status == MediaControl.PlayStateStatus.Paused
                                || status == MediaControl.PlayStateStatus.Finished
                        ) {
                            // Uses equals, so the result follows MediaBean's own equality.
                            flag = currentItem != null && currentItem.equals(bean);
                            callback.onResult(flag);
                        } else {
                            callback.onResult(false);
                        }
                    }
                });
            } else {
                callback.onResult(false);
            }
        }
    }

    /**
     * 重置投放状态
     */
    public void reset() {
        // After this, resumeCast does nothing and checkPlayState reports false until another cast
        // succeeds.
        this.castType = -1;
        this.currentItem = null;
    }

    /**
     * Recasts currentItem with no callback; nothing happens if context or currentItem is null. Any
     * type other than 3 or 1, including video and web, goes through castVideo.
     */
    public void resumeCast(Context context) {
        if (context != null) {
            if (currentItem != null) {
                // Replays the item as what it was cast as: music stays music, a photo a photo.
                if (castType == 3) {
                    castMusic(context, currentItem, null);
                } else if (castType == 1) {
                    castPhoto(context, currentItem, null);
                } else {
                    castVideo(context, currentItem, null);
                }
            }
        }
    }

    public void maybeRequestRating(final Context context) {
        // Prompt state is kept through ScreenUtils under is_first_rating (default true) and
        // rating_number (default 1).
        final boolean isFirstRating = ScreenUtils.getBoolean(context, "is_first_rating", true);
        int ratingNumber = ScreenUtils.getInt(context, "rating_number", 1);
        // The counter is raised before the dialog shows, so from the default 1 the dialog can
        // appear at counts 1 and 2, and it stops once the count reaches 3.
        if (isFirstRating && ratingNumber < 3) {//评分提示不超过三次
            ScreenUtils.putInt(context, "rating_number", ratingNumber + 1);
            // context must be an Activity; any other Context makes this cast throw.
            RatingDialog.showRatingDialog((Activity) context, new RatingDialog.RatingCallback() {
                @Override
                public void onRatingFiveStar() {
                    // Skips the preference writes and the market launch if the Activity is already
                    // closing.
                    if (((Activity) context).isFinishing()) return;
                    // Clearing is_first_rating stops every later prompt, whatever the counter
                    // says.
                    ScreenUtils.putBoolean(context, "is_first_rating", false);
                    Activity activity = (Activity) context;
                    ScreenUtils.putBoolean(activity, "has_rated", true);
                    ScreenUtils.openMarket(activity, activity.getPackageName());
                }
                // Choosing later changes nothing, but the counter was already raised, so it still
                // uses up one prompt.
                @Override
                public void onRatingLater() {
                }
            });
        }
    }
}
