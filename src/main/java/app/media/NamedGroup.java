/*
 * Groups media beans under a name with a selected current item; groups compare by name, ignoring
 * case.
 */
package app.media;

import java.util.List;

public class NamedGroup {

    public String name;
    public List<MediaBean> items;

    public MediaBean current;

    /**
     * If the argument is not a NamedGroup, the cast fails and the method falls back to an identity
     * comparison.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            NamedGroup item = (NamedGroup) obj;
            // A null name gives a NullPointerException here.
            return item != null && name.equalsIgnoreCase(item.name);
        } catch (ClassCastException e) {
            e.printStackTrace();

            return super.equals(obj);
        }
    }
}
