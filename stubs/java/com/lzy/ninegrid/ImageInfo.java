// Stand-in for NineGridView (com.lzy.ninegrid, not served by any registry): only the members this app calls.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One picture of a grid: the small one shown in the grid and the big one shown when tapped. */
public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
