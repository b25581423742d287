/*
 * HTML4-escapes a URL string, then turns each "&amp;" back into a bare "&" so query separators
 * survive. The translator is driven one position at a time, and whatever it leaves untranslated is
 * copied through unchanged.
 */
package webvideo.probe

import java.io.IOException
import java.io.StringWriter
import kotlinx.coroutines.Job
import org.apache.commons.text.StringEscapeUtils
import org.apache.commons.text.translate.CharSequenceTranslator

object UrlEscape{
    @JvmField
    var scope: Job?= null
    @JvmStatic
    fun encode(url: String): String {
        val escaper: CharSequenceTranslator = StringEscapeUtils.ESCAPE_HTML4
        var charactersEsc = try {
            // Twice the input length is only a starting capacity; the writer grows if escaping
            // needs more room.
            val writer = StringWriter(url.length * 2)
            val length = url.length
            var i = 0
            // Characters the escaper does not translate are copied as they are, keeping surrogate pairs together.
            while (i < length) {
                val consumed = escaper.translate(url, i, writer)
                if (consumed == 0) {
                    val high = url[i]
                    writer.write(high.code)
                    i++
                    if (Character.isHighSurrogate(high) && i < length) {
                        val low = url[i]
                        if (Character.isLowSurrogate(low)) {
                            writer.write(low.code)
                            i++
                        }
                    }
                    continue
                }
                // The translator reports how many code points it consumed, so each one advances
                // the index by its char count, which is 2 for a surrogate pair.
                for (step in 0 until consumed) {
                    i += Character.charCount(Character.codePointAt(url, i))
                }
            }
            writer.toString()
        } catch (e: IOException) {
            // The IOException is rethrown unchecked, so encode declares no checked exception.
            throw RuntimeException(e)
        }
        // Example: "a?x=1&y=2" escapes to "a?x=1&amp;y=2" and is restored here to "a?x=1&y=2",
        // while "<" stays as "&lt;".
        if (charactersEsc.contains("&amp;")) {
            charactersEsc = charactersEsc.replace("&amp;","&")
        }
        return charactersEsc
    }
}
