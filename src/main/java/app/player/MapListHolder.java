/*
 * Holds one static, mutable list of string-keyed maps shared across the process.
 */
package app.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapListHolder {

    public static List<Map<String, String>> entries = new ArrayList<>();

}
