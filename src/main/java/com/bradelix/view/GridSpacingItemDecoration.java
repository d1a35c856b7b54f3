/*
 * Gives each grid item left, top and right insets of item_margin_small and no bottom inset, then
 * removes the right inset for positions not divisible by 3.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelix.R;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  public GridSpacingItemDecoration(Context context) {
    spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin_small);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.left = spacing;
    outRect.right = spacing;
    outRect.top = spacing;
    // A view with no adapter position reports -1, and -1 % 3 is -1, so it also loses the right
    // inset.
    if (parent.getChildAdapterPosition(view) % 3 != 0) {
      // 只有每行第一个 item 保留右边间距
      outRect.right = 0;
    }
  }

}
