// Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): only the members this app calls.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureConfig;

/** The settings of one pick; forResult asks for it. */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private boolean compress;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean isCamera = true;
    private int videoMaxSecond;
    private int cropCompressQuality = 90;
    private int minimumCompressSize = 100;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Whether the picker offers to take a new photo/video. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    /** Pictures smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    /** Opens the pick; what is picked comes back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        int max = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        PictureSelector.request(selector.getActivity(), requestCode, compress, max);
    }
}
