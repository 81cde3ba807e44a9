// Stand-in for NineGridView (com.lzy.ninegrid, not served by any registry): only the members this app calls.
package com.lzy.ninegrid;

/** Told when a picture has been saved. */
public interface IDownLoadSuccessLisenter {
    void downSuccess();
}
