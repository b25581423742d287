package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.connectsdk.device.ConnectableDevice;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.MainActivity;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;

import app.player.CastManager;
import app.player.MediaServerRunnable;

/** The photo screen, casting a photo through the local media server, the queue, previous/next and the slideshow. */
public class PhotoTest extends AppTest {

    private PhotoListActivity openPhotos() {
        PhotoListActivity photos = start(PhotoListActivity.class);
        idle(1500);
        return photos;
    }

    private static void tap(RecyclerView list, int position) {
        // layOut must run before the lookup, because rows that are not laid out have no holder.
        layOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(1500);
    }

    @Test
    public void photosAreListedInAlbumsWithoutGifs() {
        PhotoListActivity photos = openPhotos();
        assertEquals(2, photos.allAdapter.photos.size());
        assertEquals(1, photos.albums.size());
        click(photos, R.id.tv_photo_album);
        tap(photos.mRlvAlbum, 0);
        assertEquals(View.VISIBLE, photos.mRlvAlbumList.getVisibility());
        assertEquals(2, photos.albumListAdapter.photos.size());
        // Back from an album's photo list returns to the album grid and does not close the screen.
        photos.onBackPressed();
        assertEquals("back leaves the album for the album grid", View.VISIBLE, photos.mRlvAlbum.getVisibility());
    }

    @Test
    public void aTappedPhotoReachesTheTvAndTheQueue() {
        ConnectableDevice tv = connectTv();
        PhotoListActivity photos = openPhotos();
        tap(photos.mRlvAll, 0);
        String name = photos.allAdapter.photos.get(0).filename;
        // The URL points at the local media server. A 200 status and a non-empty body show that it
        // served the file.
        assertTrue(tv.url, tv.url.startsWith("http://127.0.0.1:8989/Media/"));
        assertEquals(200, tv.httpStatus);
        assertTrue(tv.bytes > 0);
        assertEquals(name, tv.title);
        assertEquals(1, CastManager.getInstance().castType);
        // The queue holds both photos, not only the tapped one, so next and previous can move
        // through it.
        assertEquals(2, CastManager.getInstance().castQueue.size());
        assertEquals(View.VISIBLE, photos.mCastControlLay.getVisibility());
    }

    @Test
    public void aPhotoTappedBeforeConnectingIsCastOnConnect() {
        PhotoListActivity photos = openPhotos();
        tap(photos.mRlvAll, 1);
        // With no TV the tap opens the search screen. The photo is cast after connectTv connects.
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted(photos));
        ConnectableDevice tv = connectTv();
        idle(1500);
        assertEquals(photos.allAdapter.photos.get(1).filename, tv.title);
    }

    @Test
    public void nextWrapsAndTheSlideshowCastsTheNextPhoto() {
        ConnectableDevice tv = connectTv();
        start(MainActivity.class);   // owns the slideshow timer
        PhotoListActivity photos = openPhotos();
        tap(photos.mRlvAll, 1);
        click(photos, R.id.iv_list_cast_next);
        idle(1500);
        assertEquals("next wraps to the first", photos.allAdapter.photos.get(0).filename, tv.title);
        click(photos, R.id.iv_list_cast_last);
        idle(1500);
        assertEquals("previous wraps to the last", photos.allAdapter.photos.get(1).filename, tv.title);
        // The casting flag left by the earlier casts is reset before the slideshow starts.
        CastManager.getInstance().casting = false;
        click(photos, R.id.iv_list_cast_play_pause);   // play the slideshow
        // This waits one slideshow period plus 1.5 s for the cast. The current photo, the last
        // one, advances and wraps to the first.
        idle(MainActivity.SLIDESHOW_PERIOD_MS + 1500);
        assertEquals(photos.allAdapter.photos.get(0).filename, tv.title);
        click(photos, R.id.iv_list_cast_play_pause);   // pause
        idle(MainActivity.SLIDESHOW_PERIOD_MS + 1500);
        assertEquals("paused: no further photo", photos.allAdapter.photos.get(0).filename, tv.title);
    }

    @Test
    public void localPathsBecomeEncodedServerUrlsOthersStay() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        CastManager cast = CastManager.getInstance();
        // A path under external storage becomes a server URL. The storage root is replaced by the
        // server base and the name is percent-encoded as UTF-8, so a space becomes %20 and é
        // becomes %C3%A9.
        assertEquals("http://127.0.0.1:8989/Media/my%20photo%20%C3%A9.png", cast.toStreamUrl(app, root + "/Media/my photo é.png"));
        // A path outside external storage comes back unchanged, as does an http URL, even one with
        // a raw space.
        assertEquals("/data/other/a.png", cast.toStreamUrl(app, "/data/other/a.png"));
        assertEquals("http://example.org/a b.mp4", cast.toStreamUrl(app, "http://example.org/a b.mp4"));
    }

    @Test
    public void theMediaServerAnswersAByteRangeWithItsType() throws Exception {
        // run is called directly on the test thread, and the requests below rely on the server
        // listening once it returns.
        new MediaServerRunnable(app).run();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8989/Media/song.mp3").openConnection();
        // The byte range 3-6 is inclusive, so it asks for four bytes of the 1200-byte file and
        // gets a 206 Partial Content answer.
        c.setRequestProperty("Range", "bytes=3-6");
        assertEquals(206, c.getResponseCode());
        assertEquals("bytes 3-6/1200", c.getHeaderField("Content-Range"));
        assertEquals("audio/mpeg", c.getContentType());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) body.write(b);
        }
        assertEquals("fake", body.toString("UTF-8"));
        HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:8989/Media/none.mp3").openConnection();
        assertEquals(404, missing.getResponseCode());
        // The server is stopped so that later tests can bind port 8989 again.
        MediaServerRunnable.stopServer();
    }
}
