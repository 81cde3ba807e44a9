// Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code of a pick. */
    public static final int CHOOSE_REQUEST = 188;
    /** One item only. */
    public static final int SINGLE = 1;
    /** Several items. */
    public static final int MULTIPLE = 2;
    /** Intent extra of the picked list. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
