/*
 * A view built on d_2 that keeps the video URL it was given.
 */
package webvideo.probe

import android.content.Context
import f.a.a.d_2

class WebVideoView(context: Context,
                   val videoUrl: String): d_2(context) {

}
