// Stand-in for MultiImageSelector's MultiImageSelectorActivity (not served by any registry).
// The app's own base library already has the same picker with the same extras
// (max_select_count, select_count_mode, default_list; result select_result): this hands on to it.
package me.nereo.multi_image_selector;

public class MultiImageSelectorActivity extends com.android.baselibrary.widget.mulimageselector.MultiImageSelectorActivity {
}
