/*
 * Adds an optional red badge, sized in density-independent units, to a RadioButton drawn on top of
 * the normal button.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/** A tab button that can show a small red dot at its top right corner. */
public class AppRadioButton extends RadioButton {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showSmallDot;

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public void setShowSmallDot(boolean show) {
        showSmallDot = show;
        // Redraws right away so the dot appears or disappears without waiting for another layout
        // pass.
        invalidate();
    }

    public boolean isShowSmallDot() {
        return showSmallDot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showSmallDot) {
            // The radius is 4dp; at density 2 it is 8px, so the centre sits at (width−16, 16) and
            // the dot stays one radius clear of the top and right edges.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 2 * radius, 2 * radius, radius, dotPaint);
        }
    }
}
