// Stand-in for the LuckyWheel view library's wheel: draws its items as equal coloured sectors under a
// fixed pointer at the top and turns (ValueAnimator, 3 s, 5 full turns) to a slice, then tells the listener.
// Sector i is drawn clockwise from the top at i * (360 / items) degrees plus the wheel's turn angle;
// slice n (modulo the number of items) stops centred under the pointer.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {
    private static final int TURNS = 5;
    private static final long DURATION_MS = 3000;

    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private OnLuckyWheelReachTheTarget listener;
    private ValueAnimator animator;
    private float angle;
    private int target;
    private boolean action;
    private boolean sound;

    public LuckyWheel(Context context) {
        super(context);
    }

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.addAll(wheelItems);
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    /** Allows (true) or stops (false) turning the wheel by touch. */
    public void setaction(boolean action) {
        this.action = action;
    }

    /** The wheel makes no sound of its own; this only holds the flag. */
    public void setsound(boolean sound) {
        this.sound = sound;
    }

    /** The wheel plays nothing, so there is nothing to stop. */
    public void stopsound() {
    }

    public void rotateWheelTo(final int number) {
        float sweep = 360f / items.size();
        float rest = mod(-((number % items.size()) + 0.5f) * sweep);
        float from = mod(angle);
        float to = from + TURNS * 360 + mod(rest - from);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onReachTarget(number);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!action) {
            return false;
        }
        // A tap or a swipe ends with ACTION_UP; a touch during a turn does not start another.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && (animator == null || !animator.isRunning())) {
            rotateWheelTo(target);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.size();
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
        }
        canvas.restore();
        float s = r / 10;
        pointer.reset();
        pointer.moveTo(cx - s, cy - r);
        pointer.lineTo(cx + s, cy - r);
        pointer.lineTo(cx, cy - r + 2 * s);
        pointer.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(pointer, paint);
    }

    private static float mod(float degrees) {
        return (degrees % 360 + 360) % 360;
    }
}
