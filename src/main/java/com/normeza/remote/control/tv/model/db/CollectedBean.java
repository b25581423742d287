/*
 * A LitePal-stored bookmark with a page name and link. Only the link takes part in equals and
 * hashCode, so two beans with different names but one link are equal and hash alike, and a null
 * link equals only another null link.
 */
package com.normeza.remote.control.tv.model.db;

import org.litepal.crud.LitePalSupport;

import java.util.Objects;

/**
 * A bookmarked web page. Two bookmarks are the same page when their links are equal.
 */
public class CollectedBean extends LitePalSupport {
    /**
     * Title shown for the bookmark; it plays no part in equality.
     */
    private String name;
    private String link;

    public CollectedBean() {
    }

    public CollectedBean(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CollectedBean && Objects.equals(link, ((CollectedBean) o).link);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(link);
    }
}
