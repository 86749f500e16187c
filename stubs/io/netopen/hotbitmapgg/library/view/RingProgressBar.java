// Small replacement for the RingProgressBar library, which no registry here serves: a ring whose
// arc shows progress out of 100, with a callback when it is full.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RingProgressBar extends View {
    private static final int MAX = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int progress;
    private OnProgressListener onProgressListener;

    public interface OnProgressListener {
        void progressToComplete();
    }

    public RingProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The library reads ring attributes such as max, colours and width from XML; this stub ignores
     * them, fixing max at 100, a 12dp stroke and its own grey and blue.
     */
    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, MAX);
        invalidate();
        if (this.progress == MAX && onProgressListener != null)
            onProgressListener.progressToComplete();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(59, 89, 152));
        canvas.drawArc(ringBounds, -90, 360f * progress / MAX, false, ringPaint);
    }
}
