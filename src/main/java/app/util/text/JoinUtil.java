/*
 * Joins tokens with the separator between them: separator ", " and tokens a, b, c give "a, b, c";
 * no tokens give an empty string.
 */
package app.util.text;

import java.util.Iterator;

public class JoinUtil {

    /**
     * 将tokens转换为String，并且用separator隔开
     */
    public static String join(CharSequence separator, Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = tokens.iterator();
        if(iterator.hasNext()) {
            while(true) {
                Object token = iterator.next();
                // Each token must be a CharSequence or the cast throws ClassCastException; a null
                // token appends "null".
                sb.append((CharSequence)token);
                if(!iterator.hasNext()) {
                    break;
                }

                sb.append(separator);
            }
        }

        return sb.toString();
    }
}
