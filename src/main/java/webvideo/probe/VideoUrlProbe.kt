/*
 * Sends a HEAD request to one URL and, when the reported Content-Type contains "video", posts a
 * MediaDetail on the default EventBus. That detail holds the title, the escaped URL, the referrer
 * and the fixed type "video/mp4". As in VideoTypeProbe, the instance is itself the coroutine block
 * and runs blocking network I/O.
 */
package webvideo.probe

import app.media.detail.MediaDetail
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class VideoUrlProbe(
    val url: String,
    val title: String,
    val referrer: String) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Runs as the coroutine block that launch gets.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = probe()


    // Sends a HEAD request and posts the link when the server reports a video content type.
    fun probe() {
        var urlConnection: HttpURLConnection? = null
        var isVideoStream = false
        try {
            val url = URL(this.url)
            urlConnection =  url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "HEAD"
            urlConnection.contentType?.let {
                val contentType = urlConnection.contentType
                // Any video type counts here, FLV included, yet the posted type is always
                // "video/mp4".
                isVideoStream = contentType.contains("video")
                if (isVideoStream) {
                    EventBus.getDefault().post(MediaDetail(title, UrlEscape.encode(this.url), "video/mp4", null, referrer))
                }
            }
        } catch (e: IOException) {
            // Failures, including a malformed URL, are logged and nothing is posted.
            e.printStackTrace()
        } finally {
            // Releases the connection on every path.
            urlConnection?.disconnect()
        }
    }
}
