// Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A picked local file: its path, and the path of its compressed copy when compression was asked for. */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
