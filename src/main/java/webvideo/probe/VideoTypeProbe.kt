/*
 * Sends a HEAD request to one URL and, when the Content-Type mentions video but is not FLV, posts
 * a MediaDetail on the default EventBus. The instance is itself the coroutine block, so launch
 * runs probe directly, and the network call inside it blocks. The posted detail carries siteName,
 * the escaped URL, the raw content type and the referrer.
 */
package webvideo.probe

import app.media.detail.MediaDetail
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class VideoTypeProbe(
    val url: String,
    val title: String,
    val siteName: String,
    val referrer: String) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Runs as the coroutine block that launch gets.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = probe()

    // Sends a HEAD request and posts the link with its content type when it is a video other than FLV.
    fun probe() {
        var urlConnection: HttpURLConnection? = null
        var isVideoStream = false
        try {
            val url = URL(this.url)
            urlConnection =  url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "HEAD"
            // Reading contentType makes the connection send the request; when the header is
            // missing, nothing is posted.
            urlConnection.contentType?.let {
                val contentType = urlConnection.contentType
                // Example: "video/mp4" passes, while "video/x-flv" and "text/html" fail; the check
                // is a case-sensitive substring match.
                isVideoStream = contentType.contains("video") && !urlConnection.contentType.contains("video/x-flv")
                if (isVideoStream) {
                    EventBus.getDefault().post(MediaDetail(
                        siteName,
                        UrlEscape.encode(this.url),
                        urlConnection.contentType,
                        null,
                        referrer))
                }
            }
        } catch (e: IOException) {
            // Network failures are only logged, and a malformed URL counts as one of them; nothing
            // is posted.
            e.printStackTrace()
        } finally {
            // Releases the connection whether or not the request succeeded.
            urlConnection?.disconnect()
        }
    }

}
