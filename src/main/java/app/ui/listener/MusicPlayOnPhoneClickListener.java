/*
 * Plays a song on the phone. It stops LocalPlayer's current player, prepares a new MediaPlayer for
 * the file, and hands that player to LocalPlayer only once it has started. Then the row shows the
 * playing state.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.normeza.remote.control.tv.adapter.MusicAdapter;

import app.media.MediaBean;
import app.player.LocalPlayer;

import java.io.IOException;

/**
 * 手机播放：LocalPlayer 播放这首歌，该行显示播放动画
 */
public final class MusicPlayOnPhoneClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final MusicAdapter.MusicItemHolder holder;
    public final MediaBean item;

    public MusicPlayOnPhoneClickListener(MusicAdapter adapter, MusicAdapter.MusicItemHolder holder, MediaBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        LocalPlayer player = LocalPlayer.getInstance();
        // The old player stops first, so that only one song plays at a time.
        player.stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(item.filepath);
            mediaPlayer.setOnCompletionListener(player.completionListener);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            Toast.makeText(v.getContext(), item.filename, Toast.LENGTH_SHORT).show();
            return;
        }
        // The player and item are stored only after start succeeds.
        player.mediaPlayer = mediaPlayer;
        player.currentItem = item;
        adapter.showSelected(holder);
    }
}
