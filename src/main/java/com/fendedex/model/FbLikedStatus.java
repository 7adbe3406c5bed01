/*
 * Holds a Facebook page's id, link and picture, and whether the signed-in user likes it.
 */
package com.fendedex.model;

/**
 * A Facebook page and whether the signed-in user likes it.
 */
public class FbLikedStatus {
    private String id;
    private String link;
    private String pic;
    private boolean liked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
