package com.android.baselibrary.widget.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a ribbon label across its top-right corner, drawn while the label is visual.
 */
public class LabelImageView extends ImageView {

    private final Paint ribbonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path ribbonPath = new Path();
    private final float density;
    private String labelText = "";
    private boolean labelVisual = true;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ribbonPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public void setLabelVisual(boolean labelVisual) {
        this.labelVisual = labelVisual;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!labelVisual) {
            return;
        }
        // A band between 20dp and 40dp from the corner, along the diagonal
        float near = 20 * density;
        float far = 40 * density;
        int width = getWidth();
        ribbonPath.reset();
        ribbonPath.moveTo(width - far, 0);
        ribbonPath.lineTo(width - near, 0);
        ribbonPath.lineTo(width, near);
        ribbonPath.lineTo(width, far);
        ribbonPath.close();
        canvas.drawPath(ribbonPath, ribbonPaint);
        float centre = (near + far) / 4;
        canvas.save();
        canvas.rotate(45, width - centre, centre);
        canvas.drawText(labelText, width - centre, centre - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
