/*
 * Tests that drive the video list, its "more" menu, the cast screen and the phone player under
 * Robolectric, through the start, idle, layOut, click, nextStarted and connectTv helpers inherited
 * from AppTest. The connected TV is a ConnectableDevice whose url, mimeType, volume, position and
 * play-state subscribers the tests read back after each tap. Playlist checks compare the
 * PlaylistNavigator singleton's in-memory queue with the VideoQueue rows LitePal stores, since the
 * two must change together. Most tests start with openVideos so the list has loaded and its rows
 * have view holders.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.normeza.remote.control.tv.model.db.VideoQueue;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.PayActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;
import com.normeza.remote.control.tv.ui.activity.VideoPlayActivity;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.common.NetUtils;
import app.media.MediaBean;
import app.player.CastManager;
import app.player.PlaylistNavigator;

/** The video list, its "more" menu, the video cast screen with its playlist, and playing on the phone. */
public class VideoTest extends AppTest {

    /**
     * Opens the video list, waits 1.5 s of looper time for the videos to load, then lays the
     * RecyclerView out so its rows have view holders that row() can reach.
     */
    private VideoListActivity openVideos() {
        VideoListActivity videos = start(VideoListActivity.class);
        idle(1500);
        layOut(videos.findViewById(R.id.rlv_video_list));
        return videos;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so a missing
     * position fails here with a NullPointerException rather than an assertion.
     */
    private static View row(VideoListActivity videos, int position) {
        return ((RecyclerView) videos.findViewById(R.id.rlv_video_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's "more" menu and taps one of its entries. */
    private static void more(VideoListActivity videos, int entryId) {
        // Always the first row's menu, whatever entry is asked for; the short idle lets the popup
        // show before the application shadow is asked for its latest popup window.
        row(videos, 0).findViewById(R.id.iv_item_video_more).performClick();
        idle(100);
        PopupWindow menu = shadowOf(videos.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entryId).performClick();
        idle(1500);
    }

    @Test
    public void aTappedVideoReachesTheTvAndTheCastScreenOpens() {
        ConnectableDevice tv = connectTv();
        VideoListActivity videos = openVideos();
        // The list holds the one clip at index 0 plus an ad row, so two items are expected.
        assertEquals("the ad row is at index 1", 2, videos.adapter.getItemCount());
        row(videos, 0).performClick();
        idle(2000);
        assertEquals(VideoCastActivity.class.getName(), nextStarted(videos));
        assertTrue(tv.url.endsWith("/Media/clip.mp4"));
        assertEquals("video/mp4", tv.mimeType);
        assertEquals(2, CastManager.getInstance().castType);
    }

    /**
     * With no TV connected, the tap sends the user to the device search first; connecting
     * afterwards must still cast the clip that was tapped and then open the cast screen.
     */
    @Test
    public void aVideoTappedBeforeConnectingIsCastOnConnect() {
        VideoListActivity videos = openVideos();
        row(videos, 0).performClick();
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted(videos));
        ConnectableDevice tv = connectTv();
        idle(2000);
        assertTrue(tv.url.endsWith("/Media/clip.mp4"));
        assertEquals(VideoCastActivity.class.getName(), nextStarted(videos));
    }

    /**
     * The list and the cast screen each hold one play-state subscription, so repeated pause and
     * resume must not add more, and destroying both must leave none.
     */
    @Test
    public void eachCastScreenKeepsOnePlayStateSubscriptionUntilItIsDestroyed() {
        ConnectableDevice tv = connectTv();
        ActivityController<VideoListActivity> list = Robolectric.buildActivity(VideoListActivity.class).setup();
        idle(1500);
        layOut(list.get().findViewById(R.id.rlv_video_list));
        row(list.get(), 0).performClick();
        idle(2000);
        ActivityController<VideoCastActivity> screen = Robolectric.buildActivity(VideoCastActivity.class).setup();
        idle(500);
        // Two pause/resume cycles on the list, so a subscription added on every resume would show
        // up as extra subscribers.
        list.pause().resume();
        list.pause().resume();
        screen.pause().resume();
        idle(100);
        assertEquals("the list's and the cast screen's", 2, tv.playStateSubscribers.size());
        screen.pause().stop().destroy();
        list.pause().stop().destroy();
        assertEquals(0, tv.playStateSubscribers.size());
    }

    @Test
    public void addedToThePlaylistItStaysAcrossAScreenRestart() {
        more(openVideos(), R.id.llc_more_add);
        assertEquals(1, LitePal.findAll(VideoQueue.class).size());
        // Emptying only the in-memory queue proves that the count checked below comes back from
        // the database, not from memory.
        PlaylistNavigator.getInstance().queue.clear();
        openVideos();   // rebuilds the queue from the database
        idle(500);
        assertEquals(1, PlaylistNavigator.getInstance().getQueue().size());
    }

    @Test
    public void playOnThePhoneOpensThePlayerWithTheFile() {
        VideoListActivity videos = openVideos();
        more(videos, R.id.llc_more_play);
        assertEquals(VideoPlayActivity.class.getName(), nextStarted(videos));
        assertTrue(NetUtils.currentVideo.filepath.endsWith("clip.mp4"));
        VideoPlayActivity player = start(VideoPlayActivity.class);
        assertEquals(NetUtils.currentVideo.filepath, shadowOf(player.mVideoView).getVideoPath());
        // A 10000 ms duration must be shown as "00:10" once the prepared listener fires.
        shadowOf(player.mVideoView).setDuration(10000);
        shadowOf(player.mVideoView).getOnPreparedListener().onPrepared(null);
        assertEquals("00:10", player.mDuration.getText().toString());
        assertTrue(player.mVideoView.isPlaying());
        // After a little over three seconds of looper time the header and controls are hidden; a
        // tap on the touch layer brings both back.
        idle(3100);
        assertEquals(View.GONE, player.mHeader.getVisibility());
        assertEquals(View.GONE, player.mControlLay.getVisibility());
        click(player, R.id.v_video_play_touch);
        assertEquals(View.VISIBLE, player.mHeader.getVisibility());
        assertEquals(View.VISIBLE, player.mControlLay.getVisibility());
    }

    @Test
    public void castScreenControlsDriveTheTvAndClampTheSeek() {
        ConnectableDevice tv = connectTv();
        VideoListActivity videos = openVideos();
        row(videos, 0).performClick();
        idle(2000);
        VideoCastActivity screen = start(VideoCastActivity.class);
        idle(500);
        click(screen, R.id.iv_video_cast_play);
        idle(200);
        // The clip was cast and playing, so the play button toggles it; StateProbe asks the TV
        // directly and must report Paused.
        tv.getPlayState(new StateProbe());
        idle(50);
        assertEquals(MediaControl.PlayStateStatus.Paused, StateProbe.last);
        // Two forward taps must land at exactly 10000 and no further, so the seek is clamped at
        // the clip's end.
        click(screen, R.id.iv_video_cast_forward);
        click(screen, R.id.iv_video_cast_forward);
        idle(200);
        assertEquals("forward stops at the end", 10000, position(tv));
        // Three rewinds from the end must stop at 0 rather than go negative.
        for (int i = 0; i < 3; i++) click(screen, R.id.iv_video_cast_rewind);
        idle(200);
        assertEquals("rewind stops at 0", 0, position(tv));
        click(screen, R.id.iv_video_cast_vol_up);
        idle(100);
        // One volume-up tap moves the TV to 51.
        assertEquals(51, tv.volume);
        click(screen, R.id.iv_video_cast_next);
        // The next button opens PayActivity instead of changing the clip.
        assertEquals("next is for VIP", PayActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void playlistRowsCanBeDeletedAndMoved() {
        connectTv();
        // Builds a two-item playlist both in memory and in the database, with indexes 1 and 2 in
        // the same order, so a move or delete can be checked in both places.
        MediaBean a = new MediaBean(), b = new MediaBean();
        a.filepath = "/x/a.mp4"; a.filename = "a"; a.mimeType = "video/mp4";
        b.filepath = "/x/b.mp4"; b.filename = "b"; b.mimeType = "video/mp4";
        PlaylistNavigator.getInstance().queue.add(a);
        PlaylistNavigator.getInstance().queue.add(b);
        new VideoQueue(a.filepath, 1).save();
        new VideoQueue(b.filepath, 2).save();
        VideoCastActivity screen = start(VideoCastActivity.class);
        RecyclerView list = layOut(screen.mRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_playlist_more).performClick();
        idle(100);
        // The move entry switches the screen into drag mode and shows the confirm view.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llc_more_move).performClick();
        idle(100);
        assertTrue(screen.dragEnabled);
        assertEquals(View.VISIBLE, screen.mDragOk.getVisibility());
        // Dragging row 0 onto row 1 swaps them: b becomes the head of the queue, and a's stored
        // index becomes 2.
        screen.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("b", PlaylistNavigator.getInstance().getQueue().get(0).filename);
        // Rows are read newest first, so if a's path has more than one row, the latest one is
        // checked.
        assertEquals(2, LitePal.order("id desc").find(VideoQueue.class).stream().filter(q -> q.getFilePath().equals(a.filepath)).findFirst().get().getIndex());
        // Lays the list out again so the view holders match the order after the move before the
        // next tap.
        list.layout(0, 0, 720, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_item_playlist_more).performClick();
        idle(100);
        // Deleting the first row must remove one entry from the queue and one row from the
        // database, leaving one in each.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llc_more_delete).performClick();
        idle(100);
        assertEquals(1, PlaylistNavigator.getInstance().getQueue().size());
        assertEquals(1, LitePal.findAll(VideoQueue.class).size());
    }

    /**
     * The array lets the anonymous listener write the result; -1 comes back if the TV reports an
     * error or does not answer within the 50 ms idle.
     */
    private static long position(ConnectableDevice tv) {
        long[] out = {-1};
        tv.getPosition(new MediaControl.PositionListener() {
            @Override public void onSuccess(Long p) { out[0] = p; }
            @Override public void onError(com.connectsdk.service.command.ServiceCommandError e) { }
        });
        idle(50);
        return out[0];
    }

    /**
     * Keeps the last play state reported in a static field, so a value can survive from an earlier
     * query or test.
     */
    static final class StateProbe implements MediaControl.PlayStateListener {
        static MediaControl.PlayStateStatus last;
        @Override public void onSuccess(MediaControl.PlayStateStatus s) { last = s; }
        @Override public void onError(com.connectsdk.service.command.ServiceCommandError e) { }
    }
}
