/*
 * A list item with a fixed title and a URL that can be reassigned.
 */
package webvideo.probe

import app.base.BaseItem

class VideoLink(val title: String,
                @JvmField var url: String): BaseItem() {
}
