// Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {

    /**
     * Deletes the picker's cache of compressed and cropped copies. The stand-in makes no copies
     * (a "compressed" file is the picked file itself), so there is nothing to delete.
     */
    public static void deleteCacheDirFile(Context mContext) {
    }
}
