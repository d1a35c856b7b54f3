/*
 * Draws a square ring gauge: a background arc, a round-capped progress arc over it, a filled inner
 * circle and optional centre text. Layout attributes are read into fields first, and initPaints
 * then turns them into Paint objects. setProgress clamps the target and either sets currentValue
 * at once or starts a ValueAnimator that moves it up from 0. onDraw calls invalidate until
 * currentValue reaches progress, and that loop is what redraws each animated frame. Circle
 * geometry is computed in onDraw and reset by onSizeChanged.
 */
package com.bradelix.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    /**
     * Used by readAttributes for obtainStyledAttributes.
     */
    private final Context context;

    private Paint progressPaint;

    private Paint bgArcPaint;

    private TextPaint textPaint;

    private Paint numPaint;

    private Paint innerPaint;

    private Paint innerBorderPaint;

    // 分割线,虚线的画笔
    private Paint dashPaint;

    private int progressColor;

    // 圆环进度的画笔宽度
    private float strokeWidth;

    /**
     * Centre text. When it is null, neither the title nor the progress number is drawn.
     */
    private String progressTitle;

    // 进度条上的文字的颜色
    private int textColor;

    private float textSize;

    // 圆环背景色
    private int bgArcColor;

    // 内圆半径
    private int radius;

    // 最大值
    private int maxValue;

    /**
     * Size of the progress number. It also sets how far the title sits above the centre line and
     * the number below it.
     */
    private float numTextSize;

    // 进度数值的颜色
    private int numColor;

    /**
     * Bounds for both arcs, inset by half the stroke plus one pixel. Rebuilt in onDraw whenever
     * the centre is reset.
     */
    private RectF arcRect;

    // 动画播放进度值.
    private int currentValue;

    // 要显示的进度值.
    private int progress;

    // 默认可见角度。
    private int sweepAngle;

    // 绘制起点角度。
    private int startAngle;

    // 进度动画播放是否完成.
    private boolean animationFinished = false;

    // 进度条执行时间.
    private int animationDuration = 1000;

    // 圆心x坐标
    private int centerX;

    // 圆心y坐标
    private int centerY;

    // 进度条中间内部背景色.
    private int innerColor;

    // 是否显示中间的进度数值
    private boolean numVisible;

    /**
     * progressTitle文字较少时只显示文字
     */
    private boolean lessWordShow;

    // 动画结束监听
    private OnAnimationFinishListener finishListener;

    // 当前正在播放的进度动画
    private ValueAnimator progressAnimator;

    // 动画结束的事件
    public interface OnAnimationFinishListener {
        /**
         * Called when a progress animation runs to its end. Never called when progress is set
         * without animation.
         */
        void onAnimationFinish(View view);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes must be read first, because initPaints copies their colours and sizes into
        // the paints.
        readAttributes(attrs);
        initPaints();
    }

    /**
     * 读取布局文件中初始化的参数。
     */
    private void readAttributes(AttributeSet attr) {
        // Defaults when an attribute is absent: blue progress, gray arc and inner fill, 10dp
        // stroke, 15dp title text, 80dp number text, maximum 100 and a 300-degree ring.
        TypedArray a = context.obtainStyledAttributes(attr, com.bradelix.R.styleable.CircleProgressView);
        progressColor = a.getColor(com.bradelix.R.styleable.CircleProgressView_progressColor, Color.BLUE);
        strokeWidth = a.getDimension(com.bradelix.R.styleable.CircleProgressView_progressStrokeWidth, dpToPx(10));
        progressTitle = a.getString(com.bradelix.R.styleable.CircleProgressView_progressTitle);
        textSize = a.getDimension(com.bradelix.R.styleable.CircleProgressView_textSize, dpToPx(15));
        textColor = a.getColor(com.bradelix.R.styleable.CircleProgressView_textColor, Color.BLACK);
        bgArcColor = a.getColor(com.bradelix.R.styleable.CircleProgressView_bgArcColor, Color.GRAY);
        maxValue = a.getInteger(com.bradelix.R.styleable.CircleProgressView_maxValue, 100);
        numTextSize = a.getDimension(com.bradelix.R.styleable.CircleProgressView_numTextSize, dpToPx(80));
        numColor = a.getColor(com.bradelix.R.styleable.CircleProgressView_numColor, Color.BLACK);
        innerColor = a.getColor(com.bradelix.R.styleable.CircleProgressView_innerColor, Color.GRAY);
        numVisible = a.getBoolean(com.bradelix.R.styleable.CircleProgressView_numVisible, false);
        lessWordShow = a.getBoolean(com.bradelix.R.styleable.CircleProgressView_lessWordShow, false);
        setCircleAngle(a.getInteger(com.bradelix.R.styleable.CircleProgressView_circleAngle, 300));
        a.recycle();
    }

    /**
     * 初始化画笔。
     */
    private void initPaints() {
        // 内部背景画笔。
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(innerColor);

        innerBorderPaint = new Paint();
        innerBorderPaint.setAntiAlias(true);
        innerBorderPaint.setStyle(Paint.Style.STROKE);
        innerBorderPaint.setStrokeWidth(1);
        innerBorderPaint.setColor(innerColor);

        // 虚线分割线画笔。
        dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(2);
        // Dash pattern of 8px drawn and 8px skipped, with a phase of 1.
        PathEffect effects = new DashPathEffect(new float[] {
                8, 8, 8, 8
        }, 1);
        dashPaint.setPathEffect(effects);

        // 绘制圆环的画笔.
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        // 绘制圆环底部圆弧的画笔.
        bgArcPaint = new Paint();
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setStrokeWidth(strokeWidth);
        bgArcPaint.setAntiAlias(true);

        // 圆环中间文字的画笔。
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // 绘制圆环进度值的画笔。
        numPaint = new Paint();
        numPaint.setColor(numColor);
        numPaint.setTextSize(numTextSize);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 保证组件为正方形（view的width和height是相同的）
        int paddingDisable = MeasureSpec.getSize(widthMeasureSpec);
        int heightDisable = MeasureSpec.getSize(heightMeasureSpec);
        // Only the spec sizes are used, not the modes: a 400x600 spec gives a 400x400 view.
        int finalSize = Math.min(paddingDisable, heightDisable);
        setMeasuredDimension(finalSize, finalSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 尺寸变化后在下次绘制时重新计算圆心和弧形矩形。
        centerX = 0;
        centerY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // centerX and centerY always get the same value, so their bitwise AND is zero only when
        // both are zero, which is before the first draw or after onSizeChanged.
        if ((centerX & centerY) == 0) {
            // 动态设置圆心坐标以及弧形绘制矩形的位置。
            radius = (int) ((getWidth() / 2) - strokeWidth / 2);
            // Example with width 400 and strokeWidth 30: radius is 200 - 15 = 185, the centre is
            // 185 + 15 = 200, and arcRect spans 16 to 384, so the outer edge of the stroke ends
            // one pixel inside the view.
            centerX = radius + (int) strokeWidth / 2;
            centerY = radius + (int) strokeWidth / 2;
            arcRect = new RectF();
            arcRect.left = 1 + strokeWidth / 2;
            arcRect.top = 1 + strokeWidth / 2;
            arcRect.right = getWidth() - strokeWidth / 2 - 1;
            arcRect.bottom = getHeight() - strokeWidth / 2 - 1;
        }

        // 绘制内圈的背景色
        canvas.drawCircle(centerX, centerY, radius, innerPaint);
        // Both circles are drawn before the arcs, so the arcs paint over them where they overlap.
        canvas.drawCircle(centerX, centerY, (radius + strokeWidth / 2), innerBorderPaint);

        // 绘制进度条的背景圆弧。
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);

        // 绘制进度条完成了的圆弧。
        if (currentValue >= progress) {
            // Reaching the target ends the redraw loop at the bottom of this method. Without
            // animation, setProgress has already made currentValue equal to progress, so only one
            // pass is drawn.
            animationFinished = true;
        }
        canvas.drawArc(arcRect, startAngle, getProgressAngle(), false, progressPaint);

        // 绘制圆心文字以及进度数值。
        if (progressTitle != null) {
            // 显示文字、虚线和进度数值。
            if (numVisible) {
                // The title sits two thirds of the number's text size above the centre and the
                // number one full text size below it, with the dashed line between them.
                canvas.drawText(progressTitle, centerX, centerY - numTextSize * 2 / 3,
                        textPaint);

                Path dashPath = new Path();
                dashPath.moveTo(centerX - radius + strokeWidth / 2, centerY);
                dashPath.lineTo(centerX + radius - strokeWidth / 2, centerY);
                canvas.drawPath(dashPath, dashPaint);

                // Shows currentValue, so the number counts up during the animation.
                String service = String.valueOf(currentValue);
                canvas.drawText(service, centerX, centerY + numTextSize, numPaint);
            } else {
                if (lessWordShow) {
                    // One line, with its baseline on the centre and centred horizontally by the
                    // paint's CENTER alignment.
                    canvas.drawText(progressTitle, centerX, centerY, textPaint);
                } else {
                    // Longer titles wrap within a fixed width of 300px. The layout is placed at
                    // the centre horizontally and half a radius above the centre.
                    StaticLayout myStaticLayout = new StaticLayout(progressTitle, textPaint,
                            300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    canvas.translate(centerX, centerY - radius / 2);
                    myStaticLayout.draw(canvas);
                }

            }
        }

        // 动画未完成时继续重绘
        if (!animationFinished) {
            // Nothing else redraws during an animation, because the update listener only stores
            // currentValue.
            invalidate();
        }
    }

    /**
     * 设置当前进度值。
     *
     * @param value 进度值
     * @param infateAnimate true: 有动画效果, false: 不显示动画。
     */
    public void setProgress(int value, boolean infateAnimate) {
        // Clamps to the range 0 to maxValue: with maxValue 100, 150 becomes 100 and -5 becomes 0.
        if (value > maxValue)
            value = maxValue;
        if (value < 0)
            value = 0;
        this.progress = value;
        if (infateAnimate) {
            // An animated set always starts from 0, not from the value shown now.
            animateProgress(0, this.progress, animationDuration);
        } else {
            currentValue = this.progress;
            postInvalidate();
        }
    }

    /**
     * 设置动画完成监听。
     */
    public void setOnAnimationFinishListener(OnAnimationFinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * 从0开始播放动画。
     */
    private void animateProgress(int curValue, int maxValue, int duration) {
        // Listeners are removed before cancel because cancelling a running animator also fires
        // onAnimationEnd, which would report a finish for the animation being replaced.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        ValueAnimator valueAnimator = new ValueAnimator();
        progressAnimator = valueAnimator;
        valueAnimator.setDuration(duration);
        // Here maxValue is the parameter, the animation's end value, which shadows the field of
        // the same name.
        valueAnimator.setIntValues(curValue, maxValue);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Integer) animation.getAnimatedValue();
            }
        });

        // Reset before starting so that onDraw resumes its invalidate loop. The postInvalidate
        // below triggers the first pass.
        animationFinished = false;

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishListener != null) {
                    finishListener.onAnimationFinish(CircleProgressView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        postInvalidate();
        valueAnimator.start();
    }

    /**
     * 从dp转换到px。
     */
    private int dpToPx(float dp) {
        // Rounds half away from zero: 7dp at density 1.5 gives 10.5 + 0.5 = 11px, and -7dp gives
        // -11px.
        return (int) (dp * getContext()
                .getResources()
                .getDisplayMetrics()
                .density + (dp >= 0 ? .5f : -.5f));
    }

    /**
     * 通过最大值和最小值计算出需要绘制的圆环角度。
     */
    private float getProgressAngle() {
        // Scales the drawn value onto the visible sweep: 50 of 100 on a 300-degree ring gives 150
        // degrees.
        float angle = (currentValue * 1.0f / maxValue) * sweepAngle;
        // A zero angle becomes 0.001 so that drawArc still gets a non-zero sweep.
        return (angle == 0 ? 0.001f : angle);
    }

    /**
     * 设置进度条中间的文字。
     */
    public void setProgressBarTitle(String title) {
        this.progressTitle = title;
        postInvalidate();
    }

    /**
     * 设置圆环的角度。
     */
    private void setCircleAngle(int angle) {
        // Angles over 360 wrap, so 400 becomes 40. startAngle centres the gap at the bottom: for
        // 300 it is -150 - 90 = -240, the arc ends at 60 degrees, and the gap from 60 to 120
        // surrounds 90, which points straight down on an Android canvas.
        if (angle > 360) {
            sweepAngle = angle % 360;
        } else {
            sweepAngle = angle;
        }
        startAngle = -(sweepAngle / 2) - 90;
    }

    /**
     * 设置最大数值。
     */
    public void setMaxValue(int maxValue) {
        // The new maximum takes effect through getProgressAngle on the next draw.
        this.maxValue = maxValue;
        postInvalidate();
    }

    /**
     * 设置是否显示进度数值。
     */
    public void setNumVisible(boolean visible) {
        // Switches onDraw between the title, line and number layout and the title-only layouts.
        this.numVisible = visible;
        postInvalidate();
    }

    /**
     * 设置是否簡短文字顯示。
     */
    public void setLessWordShow(boolean lessWordShow) {
        // Matters only when numVisible is false: true draws the title on one line, and false wraps
        // it in a StaticLayout.
        this.lessWordShow = lessWordShow;
        postInvalidate();
    }

    /**
     * 设置圆环内侧背景色。
     */
    public void setInnerBgColor(int color) {
        // Updates the fill and its border together so they keep one colour. No redraw is
        // requested, so the change shows on the next draw.
        if (innerPaint != null)
            innerPaint.setColor(color);
        if (innerBorderPaint != null)
            innerBorderPaint.setColor(color);
    }

    /**
     * 设置圆环中间文字颜色。
     */
    public void setTextColor(int color) {
        if (textPaint != null)
            textPaint.setColor(color);
    }

    /**
     * 设置圆环中间的数字颜色。
     */
    public void setNumColor(int color) {
        if (numPaint != null)
            numPaint.setColor(color);
    }

    /**
     * 设置圆环中间文字大小。
     */
    public void setTextSize(float size) {
        if (textPaint != null)
            textPaint.setTextSize(size);
    }

    /**
     * 设置圆环进度颜色。
     */
    public void setProgressBarColor(int color) {
        // Affects only the progress arc, and the background arc keeps bgArcColor.
        if (progressPaint != null)
            progressPaint.setColor(color);
    }
}
