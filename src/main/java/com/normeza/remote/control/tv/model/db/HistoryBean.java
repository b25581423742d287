/*
 * A LitePal-stored history entry with an id, a title and a link; the two-argument constructor
 * fills id and link, and the title is set afterwards through setName.
 */
package com.normeza.remote.control.tv.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * A visited web page: its title and link.
 */
public class HistoryBean extends LitePalSupport {
    /**
     * Has no getter; only the constructor sets it.
     */
    private String uniqueId;
    private String name;
    private String link;

    public HistoryBean() {
    }

    public HistoryBean(String uniqueId, String link) {
        this.uniqueId = uniqueId;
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
}
