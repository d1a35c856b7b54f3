/*
 * Draws divider drawables between RecyclerView grid cells and reserves space for them.
 * getItemOffsets uses the span count and the adapter's total item count to decide, for each
 * position, whether the cell is in the last row or last column. It then insets the cell's right
 * and bottom edges by the divider's intrinsic size to match. onDraw paints one strip below and one
 * strip to the right of every attached child, regardless of those row and column checks.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bradelix.R;

/**
 * RecyclerView 的分割线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRS = new int[]{ android.R.attr.listDivider };

  private Drawable divider;

  /**
   * The drawable's intrinsic width and height set both the size of the painted strips and the
   * offsets reserved for them.
   */
  public DividerGridItemDecoration(Context context) {
    // 自定义分割线
    divider = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.divider_recycle_view);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    drawHorizontal(c, parent);
    drawVertical(c, parent);
  }

  /**
   * Returns -1 for any manager that is neither a grid nor a staggered grid. In that case the row
   * and column checks also return false, because their instanceof tests fail as well, so such
   * items get both offsets.
   */
  private int getSpanCount(RecyclerView parent) {
    // 列数
    int spanCount = -1;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }
    return spanCount;
  }

  public void drawHorizontal(Canvas c, RecyclerView parent) {
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      int left = child.getLeft() - params.leftMargin;
      // The horizontal strip is widened by the divider width so it also fills the corner under the
      // vertical strip to its right.
      int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  /**
   * Each vertical strip spans the child's height including its margins, starting just past its
   * right margin.
   */
  public void drawVertical(Canvas c, RecyclerView parent) {
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      int top = child.getTop() - params.topMargin;
      int bottom = child.getBottom() + params.bottomMargin;
      int left = child.getRight() + params.rightMargin;
      int right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(c);
    }
  }

  private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

    // 最后一列
    if (layoutManager instanceof GridLayoutManager) {
      // With spanCount 3, positions 2, 5 and 8 end a row, so they count as the last column.
      if ((pos + 1) % spanCount == 0) {
        return true;
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      // 如果是最后一列，则不需要绘制右边
      int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if ((pos + 1) % spanCount == 0) {
          return true;
        }
      } else {
        // In horizontal staggered layouts, columns take the place of rows, so the same final-block
        // arithmetic as isLastRow applies.
        childCount = childCount - ((childCount - 1) % spanCount + 1);

        // 如果是最后一列，则不需要绘制右边
        if (pos >= childCount) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      // Computes the index of the first item in the final row. For 10 items and span 3, this gives
      // 10 - (9 % 3 + 1) = 9, so only position 9 is in the last row; 9 items give 9 - 3 = 6, which
      // covers positions 6, 7 and 8.
      childCount = childCount - ((childCount - 1) % spanCount + 1);
      if (pos >= childCount) {
        return true;
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
      // StaggeredGridLayoutManager 且纵向滚动
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        childCount = childCount - ((childCount - 1) % spanCount + 1);

        // 如果是最后一行，则不需要绘制底部
        if (pos >= childCount) {
          return true;
        }
      } else {
        // 如果是最后一行，则不需要绘制底部
        if ((pos + 1) % spanCount == 0) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    int spanCount = getSpanCount(parent);
    // Uses the adapter's total item count rather than the attached child count used by onDraw, so
    // the row tests see the whole list.
    int childCount = parent.getAdapter().getItemCount();

    // The last-row test runs first, so the final cell of a full grid (position 8 of 9 with span 3)
    // gets only a right offset.
    if (isLastRow(parent, itemPosition, spanCount, childCount)) {
      // 最后一行，只需要右边的分割线
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
      // 最后一列，只需要底边的分割线
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      // 其他正常情况底边和右边的分割线都需要
      outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }
  }
}
