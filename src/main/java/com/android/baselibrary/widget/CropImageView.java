package com.android.baselibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fit to the view with a crop frame over it. The frame is moved by dragging inside
 * it and resized by dragging a corner, stays on the image, keeps the crop mode's ratio and the
 * minimum size; getCroppedBitmap cuts the framed part out of the bitmap.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_1_1
    }

    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_CORNER = 2;

    private final float density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private Bitmap bitmap;
    /**
     * Where the bitmap is drawn in the view.
     */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private float minFrameSize;
    private float handleSize;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private int touchArea = TOUCH_NONE;
    private float lastX, lastY;
    /**
     * The corner that stays put while another one is dragged.
     */
    private float fixedX, fixedY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        minFrameSize = 50 * density;
        handleSize = 8 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0xBB000000);
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSize = minDp * density;
    }

    public void setFrameStrokeWeightInDp(int weightDp) {
        framePaint.setStrokeWidth(weightDp * density);
        invalidate();
    }

    public void setGuideStrokeWeightInDp(int weightDp) {
        guidePaint.setStrokeWidth(weightDp * density);
        invalidate();
    }

    public void setHandleSizeInDp(int handleDp) {
        handleSize = handleDp * density;
        invalidate();
    }

    /**
     * RATIO_1_1 keeps the frame square, the only mode there is.
     */
    public void setCropMode(CropMode mode) {
        initFrame();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        initFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initFrame();
    }

    /**
     * Fits the bitmap into the view as FIT_CENTER draws it and puts the largest square frame in
     * its middle.
     */
    private void initFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float size = Math.min(w, h);
        frameRect.set(imageRect.centerX() - size / 2, imageRect.centerY() - size / 2,
                imageRect.centerX() + size / 2, imageRect.centerY() + size / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The image outside the frame is dimmed.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        boolean touching = touchArea != TOUCH_NONE;
        if (guideShowMode == ShowMode.SHOW_ALWAYS || touching) {
            float thirdW = frameRect.width() / 3;
            float thirdH = frameRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(frameRect.left + thirdW * i, frameRect.top, frameRect.left + thirdW * i, frameRect.bottom, guidePaint);
                canvas.drawLine(frameRect.left, frameRect.top + thirdH * i, frameRect.right, frameRect.top + thirdH * i, guidePaint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || touching) {
            canvas.drawCircle(frameRect.left, frameRect.top, handleSize, handlePaint);
            canvas.drawCircle(frameRect.right, frameRect.top, handleSize, handlePaint);
            canvas.drawCircle(frameRect.left, frameRect.bottom, handleSize, handlePaint);
            canvas.drawCircle(frameRect.right, frameRect.bottom, handleSize, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = findTouchArea(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return touchArea != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea == TOUCH_CORNER) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                invalidate();
                return true;
        }
        return false;
    }

    /**
     * A touch near a corner grabs it and fixes the opposite corner; one inside the frame moves it.
     */
    private int findTouchArea(float x, float y) {
        float reach = handleSize + 16 * density;
        boolean nearLeft = Math.abs(x - frameRect.left) <= reach;
        boolean nearRight = Math.abs(x - frameRect.right) <= reach;
        boolean nearTop = Math.abs(y - frameRect.top) <= reach;
        boolean nearBottom = Math.abs(y - frameRect.bottom) <= reach;
        if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
            fixedX = nearLeft ? frameRect.right : frameRect.left;
            fixedY = nearTop ? frameRect.bottom : frameRect.top;
            return TOUCH_CORNER;
        }
        return frameRect.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
        frameRect.offset(dx, dy);
    }

    /**
     * Sizes the square from the fixed corner toward the finger, no smaller than the minimum and
     * no larger than the image allows on that side.
     */
    private void resizeFrame(float x, float y) {
        boolean toRight = x >= fixedX;
        boolean toBottom = y >= fixedY;
        float maxSize = Math.min(toRight ? imageRect.right - fixedX : fixedX - imageRect.left,
                toBottom ? imageRect.bottom - fixedY : fixedY - imageRect.top);
        if (maxSize < minFrameSize && maxSize < frameRect.width()) {
            return;
        }
        float size = Math.max(Math.abs(x - fixedX), Math.abs(y - fixedY));
        size = Math.min(Math.max(size, minFrameSize), maxSize);
        frameRect.set(toRight ? fixedX : fixedX - size, toBottom ? fixedY : fixedY - size,
                toRight ? fixedX + size : fixedX, toBottom ? fixedY + size : fixedY);
    }

    /**
     * The part of the bitmap inside the frame, or null before a bitmap is laid out.
     */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frameRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frameRect.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(frameRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(frameRect.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
