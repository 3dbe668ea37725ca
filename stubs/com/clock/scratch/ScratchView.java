// Stand-in for the scratch-card view library's ScratchView: a plain cover with a centred watermark image
// that the finger erases. The erased share is kept on a coarse grid of cells (not read from pixels); the
// listener hears each rise of the percent, and once, when it reaches the maximum percent.
package com.clock.scratch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    private static final int GRID = 20;
    private static final int COVER_COLOR = 0xFFC0C0C0;
    private static final float BRUSH_RADIUS_DP = 20;

    private final boolean[] erased = new boolean[GRID * GRID];
    private final Path erasePath = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private EraseStatusListener listener;
    private Drawable watermark;
    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private int maxPercent;
    private int erasedCells;
    private int percent;
    private boolean completed;
    private boolean cleared;
    private float lastX, lastY;

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = BRUSH_RADIUS_DP * getResources().getDisplayMetrics().density;
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(2 * radius);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    public void setWatermark(int drawableId) {
        watermark = getContext().getDrawable(drawableId);
        invalidate();
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.listener = listener;
    }

    /** Removes the whole cover; counts as all erased and does not call the listener. */
    public void clear() {
        for (int i = 0; i < erased.length; i++) {
            erased[i] = true;
        }
        erasedCells = erased.length;
        percent = 100;
        completed = true;
        cleared = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                erasePath.moveTo(x, y);
                erasePath.lineTo(x, y);
                erase(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                erasePath.lineTo(x, y);
                erase(lastX, lastY, x, y);
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Marks the grid cells whose centres lie within the brush radius of the segment, then reports. */
    private void erase(float x0, float y0, float x1, float y1) {
        float cellW = (float) getWidth() / GRID;
        float cellH = (float) getHeight() / GRID;
        float dx = x1 - x0;
        float dy = y1 - y0;
        float len2 = dx * dx + dy * dy;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                float px = (col + 0.5f) * cellW;
                float py = (row + 0.5f) * cellH;
                float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / len2));
                float ex = x0 + t * dx - px;
                float ey = y0 + t * dy - py;
                int i = row * GRID + col;
                if (!erased[i] && ex * ex + ey * ey <= radius * radius) {
                    erased[i] = true;
                    erasedCells++;
                }
            }
        }
        invalidate();
        int now = erasedCells * 100 / erased.length;
        if (now > percent) {
            percent = now;
            listener.onProgress(percent);
        }
        if (!completed && percent >= maxPercent) {
            completed = true;
            listener.onCompleted(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cleared) {
            return;
        }
        coverCanvas.drawColor(COVER_COLOR, PorterDuff.Mode.SRC);
        int w = watermark.getIntrinsicWidth();
        int h = watermark.getIntrinsicHeight();
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        watermark.setBounds(left, top, left + w, top + h);
        watermark.draw(coverCanvas);
        coverCanvas.drawPath(erasePath, erasePaint);
        canvas.drawBitmap(coverBitmap, 0, 0, null);
    }
}
