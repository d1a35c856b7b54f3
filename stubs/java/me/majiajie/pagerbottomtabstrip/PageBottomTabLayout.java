// Stand-in for PagerBottomTabStrip 2.x (me.majiajie.pagerbottomtabstrip), which no registry
// serves: the bottom tab bar, declared in XML.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * custom() collects the tab items; build() lays them out side by side in equal widths and hands
 * back the controller that checks them.
 */
public class PageBottomTabLayout extends FrameLayout {

    public PageBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {

        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public NavigationController build() {
            LinearLayout bar = new LinearLayout(getContext());
            for (BaseTabItem item : items) {
                bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            removeAllViews();
            addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return new NavigationController(items);
        }
    }
}
