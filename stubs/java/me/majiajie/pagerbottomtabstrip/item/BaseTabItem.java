// Stand-in for PagerBottomTabStrip 2.x (me.majiajie.pagerbottomtabstrip), which no registry serves.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A tab of the bottom bar that shows whether it is the checked one.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
