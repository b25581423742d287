package app.media;

import java.util.List;

/**
 * Groups are equal when their names match, ignoring case.
 */
public class NamedGroup {

    public String name;
    public List<MediaBean> items;

    public MediaBean current;

    @Override
    public boolean equals(Object obj) {
        try {
            NamedGroup item = (NamedGroup) obj;
            // A null obj gives a NullPointerException here, and so does a null name.
            return name.equalsIgnoreCase(item.name);
        } catch (ClassCastException e) {
            e.printStackTrace();

            return super.equals(obj);
        }
    }
}
