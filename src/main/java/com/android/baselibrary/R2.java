package com.android.baselibrary;

/**
 * Hand-written aliases of the generated R for the dropdown menu. The styleable class is spelled
 * Styleable, as its users write it; every value is the one R holds.
 */
public final class R2 {

    public static final class layout {
        public static final int dopdown_list_item = R.layout.dopdown_list_item;
        public static final int drop_down_menu_listview = R.layout.drop_down_menu_listview;
        public static final int popup_window = R.layout.popup_window;
    }

    public static final class id {
        public static final int dropdown_list_item_text_view = R.id.dropdown_list_item_text_view;
        public static final int ddm_list_view = R.id.ddm_list_view;
        public static final int popup_window_content_container = R.id.popup_window_content_container;
        public static final int popup_window_overlay = R.id.popup_window_overlay;
    }

    public static final class color {
        public static final int text_red_color = R.color.text_red_color;
        public static final int text_black_color = R.color.text_black_color;
    }

    public static final class drawable {
        public static final int ic_list_item_checked = R.drawable.ic_list_item_checked;
        public static final int ic_arrow_down = R.drawable.ic_arrow_down;
        public static final int ic_arrow_up = R.drawable.ic_arrow_up;
    }

    public static final class Styleable {
        public static final int[] DropdownMenu = R.styleable.DropdownMenu;
        public static final int DropdownMenu_ddmTabTextSize = R.styleable.DropdownMenu_ddmTabTextSize;
        public static final int DropdownMenu_ddmTabTextColorNormal = R.styleable.DropdownMenu_ddmTabTextColorNormal;
        public static final int DropdownMenu_ddmTabTextColorSelected = R.styleable.DropdownMenu_ddmTabTextColorSelected;
        public static final int DropdownMenu_ddmDividerColor = R.styleable.DropdownMenu_ddmDividerColor;
        public static final int DropdownMenu_ddmDividerPadding = R.styleable.DropdownMenu_ddmDividerPadding;
        public static final int DropdownMenu_ddmBorderColor = R.styleable.DropdownMenu_ddmBorderColor;
        public static final int DropdownMenu_ddmTabIconNormal = R.styleable.DropdownMenu_ddmTabIconNormal;
        public static final int DropdownMenu_ddmTabIconSelected = R.styleable.DropdownMenu_ddmTabIconSelected;
    }
}
