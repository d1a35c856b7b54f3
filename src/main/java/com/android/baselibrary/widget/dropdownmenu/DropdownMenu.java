/*
 * Builds a horizontal bar of equal-width text tabs, each of which either fires a caller callback
 * or opens a full-screen popup list beneath the bar. Tab views and tabCallbacks stay in step by
 * index: addTab appends a child view and its callback together, and a click on child i runs
 * callback i. currentTab records the highlighted tab. Opening a tab highlights it, while choosing
 * a list item or dismissing the popup restores the normal style and may replace the label. onDraw
 * paints vertical dividers between tabs and one-pixel lines along the top and bottom edges.
 */
package com.android.baselibrary.widget.dropdownmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown menu view.
 *
 */
public class DropdownMenu extends LinearLayout {
    /**
     * Index-aligned with the child views: entry i is invoked when child i is clicked.
     */
    private List<OnTabClickListener> tabCallbacks;
    /**
     * Index of the tab last clicked. setCurrentTitle and deselectCurrentTab act on it, so a tab
     * must exist at that index.
     */
    private int currentTab;
    private Context context;
    private int tabIconNormal;
    private int tabIconSelected;
    private int tabTextColorNormal;
    private int tabTextColorSelected;
    private int tabTextSize;
    private int dividerColor;
    /**
     * Vertical inset in pixels, applied at both the top and bottom of each divider line.
     */
    private int dividerPadding;
    private int borderColor;
    /**
     * The popup currently shown, set when a dropdown tab opens it and cleared on dismiss.
     */
    private PopupWindow popupWindow;

    public DropdownMenu(Context context) {
        this(context, null);
    }

    public DropdownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownMenu(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so clearing this flag is what lets the dividers
        // and border lines appear.
        setWillNotDraw(false);
        this.context = context;
        this.tabCallbacks = new ArrayList<>();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.android.baselibrary.R.styleable.DropdownMenu);

        // Defaults apply when an attribute is absent: 13sp text, a 13dp divider inset, grey normal
        // and blue selected text, and down and up arrow icons.
        tabTextSize = typedArray.getDimensionPixelSize(com.android.baselibrary.R.styleable.DropdownMenu_ddmTabTextSize, spToPx(context, 13));
        tabTextColorNormal = typedArray.getColor(com.android.baselibrary.R.styleable.DropdownMenu_ddmTabTextColorNormal, 0xFF666666);
        tabTextColorSelected = typedArray.getColor(com.android.baselibrary.R.styleable.DropdownMenu_ddmTabTextColorSelected, 0xFF008DF2);
        dividerColor = typedArray.getColor(com.android.baselibrary.R.styleable.DropdownMenu_ddmDividerColor, 0xFFDDDDDD);
        dividerPadding = typedArray.getDimensionPixelSize(com.android.baselibrary.R.styleable.DropdownMenu_ddmDividerPadding, dpToPx(context, 13));
        borderColor = typedArray.getColor(com.android.baselibrary.R.styleable.DropdownMenu_ddmBorderColor, 0xFFEEEEEE);
        tabIconNormal = typedArray.getResourceId(com.android.baselibrary.R.styleable.DropdownMenu_ddmTabIconNormal, com.android.baselibrary.R.drawable.ic_arrow_down);
        tabIconSelected = typedArray.getResourceId(com.android.baselibrary.R.styleable.DropdownMenu_ddmTabIconSelected, com.android.baselibrary.R.drawable.ic_arrow_up);

        // The values are already copied into fields, so the TypedArray can be returned to the
        // system here.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setColor(dividerColor);
        // draw divider
        for (int i = 0; i < this.getChildCount() - 1; i++) {
            // The loop stops before the last child, so n tabs get at most n-1 dividers, each at
            // the right edge of a visible tab. For example, three tabs give lines to the right of
            // tabs 0 and 1.
            View view = getChildAt(i);
            if (view == null || view.getVisibility() == View.GONE) {
                continue;
            }
            canvas.drawLine(view.getRight(), dividerPadding, view.getRight(), height - dividerPadding, paint);
        }
        // draw border & bottom line
        paint.setColor(borderColor);
        // The top and bottom lines are each one pixel tall and span the full width.
        canvas.drawRect(0, 0, width, 1, paint);
        canvas.drawRect(0, height - 1, width, height, paint);
    }

    /**
     * Appending the view and the callback together keeps their indexes equal, which
     * TabClickListener relies on.
     */
    public void addTab(String title, OnTabClickListener callback) {
        createTabView(title);
        tabCallbacks.add(callback);
    }

    /**
     * Builds the list content, and createPopupWindow registers the tab. Clicking a row selects it,
     * writes its title (or the default) into the current tab, closes the popup, then notifies the
     * listener.
     */
    public void addDropdownTab(String title, List<DropdownItem> items, final OnDropdownItemListener listener) {

        View popupWindowContent = LayoutInflater.from(context).inflate(com.android.baselibrary.R.layout.drop_down_menu_listview, null, false);
        ListView listView = (ListView) popupWindowContent.findViewById(com.android.baselibrary.R.id.ddm_list_view);

        final PopupWindow popupWindow = createPopupWindow(title, popupWindowContent);
        final DropdownAdapter adapter = new DropdownAdapter(context, title, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                // The dismiss listener later calls deselectCurrentTab with no title, which only
                // resets the style, so the title set here stays.
                setCurrentTitle(adapter.getCurrentTitle());
                popupWindow.dismiss();
                if (null != listener) {
                    listener.onItemSelected(position, adapter.getItemAt(position));
                }
            }
        });
    }

    public void deselectCurrentTab() {
        updateTabView(currentTab, null);
    }

    /**
     * New tabs number from zero again, because createTabView takes each tab's index from
     * getChildCount.
     */
    public void clearTabs() {
        removeAllViews();
        this.tabCallbacks = new ArrayList<>();
        currentTab = 0;
    }

    private PopupWindow createPopupWindow(String title, View contentView) {
        View rootView = LayoutInflater.from(context).inflate(com.android.baselibrary.R.layout.popup_window, null, false);
        // The popup is full-screen and focusable, and the transparent background keeps everything
        // around the list content see-through.
        final PopupWindow popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the highlighted tab's style and forgets the shown popup however it
                // closed, whether by an item pick, an overlay tap or an outside touch.
                deselectCurrentTab();
                DropdownMenu.this.popupWindow = null;
            }
        });
        // 7.0+: limit the popup height to the space below the menu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Runs once after the next layout pass. The popup height becomes the screen height
            // minus the bar's top and its own height, which is the space below the bar. For
            // example, a 1920 screen with the bar at y=200 and 120 tall gives 1600.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps later layouts from resizing the popup
                    // again.
                    DropdownMenu.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    int screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                    popupWindow.setHeight(screenHeight - y - getHeight());
                }
            });
        }
        ((FrameLayout) rootView.findViewById(com.android.baselibrary.R.id.popup_window_content_container)).addView(contentView);
        // overlay
        rootView.findViewById(com.android.baselibrary.R.id.popup_window_overlay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay around the list content closes the popup.
                popupWindow.dismiss();
            }
        });

        // Each popup owns its tab. The tab is added here, so its index equals the current child
        // count, and clicking it shows the popup anchored under the whole bar.
        addTab(title, new DropdownMenu.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int index) {
                popupWindow.showAsDropDown(DropdownMenu.this);
                DropdownMenu.this.popupWindow = popupWindow;
            }
        });
        return popupWindow;
    }


    private View createTabView(String title) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        textView.setTextColor(tabTextColorNormal);
        textView.setSingleLine();
        // Long titles stay on one line, capped at 8 ems and ellipsized at the end.
        textView.setMaxEms(8);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(tabIconNormal), null);
        textView.setCompoundDrawablePadding(dpToPx(context, 0));

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);// set text at center

        relativeLayout.addView(textView, textParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            relativeLayout.setPaddingRelative(dpToPx(context, 5), 0, dpToPx(context, 5), 0);
        } else {
            relativeLayout.setPadding(dpToPx(context, 5), 0, dpToPx(context, 5), 0);
        }
        // Weight 1 together with a MATCH_PARENT width gives every tab an equal share of the bar's
        // width.
        LayoutParams relativeLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        relativeLayoutParams.gravity = Gravity.CENTER;
        relativeLayout.setLayoutParams(relativeLayoutParams);
        // The index is the child count before addView, so it matches the position this view takes
        // and the callback that addTab appends next.
        relativeLayout.setOnClickListener(new TabClickListener(getChildCount()));

        addView(relativeLayout);
        return relativeLayout;
    }

    private TextView getTabTextView(int index) {
        ViewGroup relativeLayout = (ViewGroup) this.getChildAt(index);
        // Assumes the tab's first child is its TextView, as createTabView builds it.
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        return textView;
    }

    public void setCurrentTitle(String title) {
        updateTabView(currentTab, title);
    }

    /**
     * Resets the tab to the normal color and icon. A null or empty title keeps the existing label,
     * which is how deselection leaves the text alone.
     */
    private void updateTabView(int currentTab, String title) {
        TextView textView = getTabTextView(currentTab);
        textView.setTextColor(tabTextColorNormal);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(tabIconNormal), null);
        if (null != title && !title.isEmpty()) {
            textView.setText(title);
        }
    }

    private void setTabSelected(int currentTab) {
        TextView textView = getTabTextView(currentTab);
        textView.setTextColor(tabTextColorSelected);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(tabIconSelected), null);
    }

    private class TabClickListener implements OnClickListener {
        private int tabIndex;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // The previous tab is reset before the clicked one is highlighted, so only one tab
            // looks selected. Clicking the same tab resets it and then highlights it again.
            updateTabView(currentTab, null);
            setTabSelected(tabIndex);
            currentTab = tabIndex;

            // Calls only the callback at currentTab; a tab index with no callback entry does
            // nothing.
            for (int i = 0; i < tabCallbacks.size(); i++) {
                if (i == currentTab) {
                    tabCallbacks.get(i).onTabClick(v, i);
                    break;
                }
            }
        }
    }

    private int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 13dp at density
        // 1.5 is 19.5, which becomes 20.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private int spToPx(Context context, int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Receives the clicked tab's view and its index.
     */
    public interface OnTabClickListener {
        public void onTabClick(View view, int index);
    }

    public interface OnDropdownItemListener {
        /**
         * Called with the clicked row's position and item, after the tab title is updated and the
         * popup dismissed.
         */
        void onItemSelected(int index, DropdownItem item);
    }
}
