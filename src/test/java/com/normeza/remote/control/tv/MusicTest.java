/*
 * These tests open the music list with openMusic. It idles for the media query and lays out the
 * RecyclerView, so row can find view holders by adapter position. The phone's library holds one
 * song, named song, and the adapter adds one ad row. Casting checks read what the TV from
 * connectTv received: its url, mimeType and title. Playback on the phone is checked through the
 * LocalPlayer singleton and Robolectric's ShadowMediaPlayer.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import com.normeza.remote.control.tv.adapter.MusicAdapter;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.MusicListActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.media.MediaBean;
import app.media.util.MediaFileUtils;
import app.player.CastManager;
import app.player.LocalPlayer;

/** The music list, casting a song, the music cast bar, and playing a song on the phone. */
public class MusicTest extends AppTest {

    private MusicListActivity openMusic() {
        MusicListActivity music = start(MusicListActivity.class);
        idle(1500);
        // findViewHolderForAdapterPosition finds only rows that have been laid out. Without this
        // layout pass, row would return null.
        layOut(music.findViewById(R.id.rlv_music_list));
        return music;
    }

    private static MusicAdapter.MusicItemHolder row(MusicListActivity music, int position) {
        return (MusicAdapter.MusicItemHolder) ((RecyclerView) music.findViewById(R.id.rlv_music_list)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void songsFromThePhoneAreListedWithAnAdRow() {
        MusicListActivity music = openMusic();
        assertEquals(1, music.musicList.size());
        assertEquals("song", music.musicList.get(0).filename);
        assertTrue(music.musicList.get(0).uri.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
        // A path with no file behind it gives a duration of 0 rather than an error.
        assertEquals("a file without a length", 0, MediaFileUtils.getDuration(music.musicList.get(0).filepath + ".part"));
        // One song plus one ad row makes a count of 2.
        assertEquals("the ad row is at index 1", 2, music.adapter.getItemCount());
    }

    @Test
    public void aTappedSongReachesTheTvAsAudioAndTheBarShows() {
        ConnectableDevice tv = connectTv();
        MusicListActivity music = openMusic();
        row(music, 0).itemView.performClick();
        idle(1500);
        // The TV gets an address ending in the song's path under Media, with an audio MIME type.
        assertTrue(tv.url.endsWith("/Media/song.mp3"));
        assertEquals("audio/mp3", tv.mimeType);
        assertEquals(View.VISIBLE, music.mCastControlLay.getVisibility());
    }

    @Test
    public void aSongTappedBeforeConnectingIsCastOnConnect() {
        MusicListActivity music = openMusic();
        row(music, 0).itemView.performClick();
        // With no TV the tap opens the search screen. The tapped song is kept and is cast once
        // connectTv connects.
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted(music));
        ConnectableDevice tv = connectTv();
        idle(1500);
        assertTrue(tv.url.endsWith("/Media/song.mp3"));
    }

    @Test
    public void playOnThePhoneStartsTheLocalPlayerUntilTheSongEnds() {
        MusicListActivity music = openMusic();
        MusicAdapter.MusicItemHolder row = row(music, 0);
        // A 60 s length is registered for the song's data source, so the shadow player can prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.musicList.get(0).filepath), new ShadowMediaPlayer.MediaInfo(60000, 0));
        row.playOnPhoneIcon.performClick();
        idle(100);
        assertEquals("song", LocalPlayer.getInstance().currentItem.filename);
        assertTrue(LocalPlayer.getInstance().mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, row.animationView.getVisibility());
        // Firing completion by hand ends the song at once. The row then swaps the animation back
        // for the play icon.
        shadowOf(LocalPlayer.getInstance().mediaPlayer).invokeCompletionListener();
        idle(100);
        assertEquals(View.GONE, row.animationView.getVisibility());
        assertEquals(View.VISIBLE, row.playOnPhoneIcon.getVisibility());
    }

    @Test
    public void previousAndNextWrapAndAFinishedSongReplaysAsMusic() {
        ConnectableDevice tv = connectTv();
        MusicListActivity music = openMusic();
        MediaBean other = new MediaBean();
        // A second entry is added with a different path but typed as audio, so the list has two
        // songs to step between.
        other.filepath = music.musicList.get(0).filepath.replace("song.mp3", "clip.mp4");
        other.filename = "again";
        other.mimeType = "audio/mp3";
        music.musicList.add(other);
        row(music, 0).itemView.performClick();
        idle(1500);
        // With the first song playing, previous has to wrap to the last entry.
        click(music, R.id.iv_list_cast_last);
        idle(1500);
        assertEquals("previous from the first wraps to the last", "again", tv.title);
        click(music, R.id.iv_list_cast_next);
        idle(1500);
        assertEquals("next from the last wraps to the first", "song", tv.title);
        // resumeCast replays the current item. The assertion checks that castType keeps the value
        // 3 used for music.
        CastManager.getInstance().resumeCast(music);
        idle(1500);
        assertEquals("a replayed song stays music", 3, CastManager.getInstance().castType);
        assertEquals(View.VISIBLE, music.mCastControlLay.getVisibility());
    }
}
