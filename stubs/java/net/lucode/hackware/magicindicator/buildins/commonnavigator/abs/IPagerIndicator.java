// Stand-in for MagicIndicator (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark under the selected title. */
public interface IPagerIndicator {

    /** The title views, laid out, in page order. */
    void onTitlesLaidOut(List<View> titleViews);

    void onPageSelected(int position);
}
