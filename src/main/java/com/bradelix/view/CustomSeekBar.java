/*
 * Draws a seek bar with a bitmap bubble that moves along the track, labelled with a currency sign
 * and the current progress times 100. The constructor reads text size, colour, bubble image and
 * bubble position from XML attributes, and falls back to a default bubble image when none is
 * given. It pads the bar so the bubble fits above it for position 1, or below it for any other
 * value. On each draw, the normal bar is painted first; then the label text and baseline are
 * recomputed and the bubble and label are drawn at the progress point.
 */
package com.bradelix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bradelix.R;

public class CustomSeekBar extends SeekBar {

  private Paint paint;
  private float textSize = 15f;
  private int textColor = Color.WHITE;
  private Bitmap bubbleBitmap;
  private float bubbleHeight;
  private float bubbleWidth;
  private String label;
  private float labelWidth;
  private float labelBaseline;
  private int bubblePosition = 1;

  public CustomSeekBar(Context context) {
    this(context, null);
  }

  public CustomSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.bradelix.R.styleable
      .CustomSeekBar, defStyleAttr, 0);

    int indexCount = typedArray.getIndexCount();
    // The case values are indices into the CustomSeekBar styleable array, so they must follow the
    // order in which the attributes are declared.
    for (int i = 0; i < indexCount; i++) {
      int attr = typedArray.getIndex(i);
      switch (attr) {
        case 0:
          // 文字大小
          textSize = typedArray.getDimension(attr, 15f);
          break;
        case 1:
          // 文字颜色
          textColor = typedArray.getColor(attr, Color.WHITE);
          break;
        case 2:
          // 气泡背景图
          int seekBasBubble = typedArray.getResourceId(attr, R.mipmap.icon_seekbar_bubble_bg);
          // The bubble size comes from whichever bitmap is decoded here; when the attribute is
          // absent, the fallback below decodes the default image instead.
          bubbleBitmap = BitmapFactory.decodeResource(getResources(), seekBasBubble);
          bubbleWidth = bubbleBitmap.getWidth();
          bubbleHeight = bubbleBitmap.getHeight();

          break;
        case 3:
          // 气泡位置
          bubblePosition = typedArray.getInt(attr, 1);
          break;
      }
    }

    typedArray.recycle();

    if (bubbleBitmap == null) {
      bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_seekbar_bubble_bg);
      bubbleWidth = bubbleBitmap.getWidth();
      bubbleHeight = bubbleBitmap.getHeight();
    }

    paint = new Paint();
    paint.setAntiAlias(true); //抗锯齿
    paint.setColor(textColor);
    paint.setTextSize(textSize);

    // Half the bubble width on each side leaves room for the bubble at both ends of the track; the
    // extra 10 or 5 pixels separate it from the bar.
    if (bubblePosition == 1) {
      setPadding((int) Math.ceil(bubbleWidth) / 2, (int) Math.ceil(bubbleHeight) + 10, (int)
        Math.ceil(bubbleWidth) / 2, 0);
    } else {
      setPadding((int) Math.ceil(bubbleWidth) / 2, 0, (int) Math.ceil(bubbleWidth) / 2, (int) Math
        .ceil(bubbleHeight) + 5);
    }

  }

  /**
   * 在进度条之外通过 Canvas 绘制跟随进度的气泡和金额文字
   *
   * @param canvas
   */
  @Override
  protected synchronized void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBubble(canvas);
  }

  private void drawBubble(Canvas canvas) {

    getTextLocation();

    //drawable 的实际宽度
    int width = getProgressDrawable().getBounds().width();
    //x的坐标 为当前点的进度   getProgress() 获取当前进度
    float x = width * getProgress() / getMax();
    float y = 0;
    if (bubblePosition == 2) {
      y = bubbleHeight + 10;//画笔开始绘画的y的坐标点
    }

    float textY = (float) (y + labelBaseline + bubbleHeight * 0.16 / 2 - 15);

    canvas.drawBitmap(bubbleBitmap, x, y, paint);
    //开始绘制文字，文字在图片内水平居中
    canvas.drawText(label, x + (bubbleWidth - labelWidth) / 2, textY, paint);
  }

  /**
   * Invalidating before the SeekBar handles the event makes the bubble and label redraw on every
   * touch.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    //重绘
    this.invalidate();

    return super.onTouchEvent(event);
  }

  /**
   * 根据 paint 的属性和要绘制的字符串计算文字宽度和 baseline 的位置
   */
  private void getTextLocation() {

    //Paint.FontMetrics() 对象
    Paint.FontMetrics metrics = paint.getFontMetrics();

    // Progress is scaled by 100 for display, so progress 25 reads "￥2500".
    label = "￥" + getProgress() * 100;
    labelWidth = paint.measureText(label);

    // 需要让绘制的文字在图片上垂直居中：移动到图片的一半，加上文字高度的一半即可
    float y = bubbleHeight / 2 - metrics.descent;
    // ascent is negative, so descent - ascent is the text height, and the result equals half the
    // bubble height minus (ascent + descent) / 2. For a bubble height of 60, ascent -14 and
    // descent 4: 30 - 4 + 9 = 35.
    labelBaseline = y + (metrics.descent - metrics.ascent) / 2;

  }

}
