/*
 * A process-wide map from string keys to MediaDetail, shared through a static field.
 */
package webvideo.probe

import androidx.collection.ArrayMap
import app.media.detail.MediaDetail

object VideoCache {

    @JvmField
    var videos = ArrayMap<String, MediaDetail>()
}
