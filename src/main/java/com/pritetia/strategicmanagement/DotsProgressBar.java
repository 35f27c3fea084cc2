/*
 * Draws a horizontal row of dots, evenly spaced and centred across the view's width, with one dot
 * in the active colour that bounces from end to end. A Handler reposts animationTask every 300 ms,
 * and each run moves activeIndex one step in direction and calls invalidate so onDraw repaints.
 * restartAnimation, called from init and again on attach, resets the cycle, and detaching cancels
 * the pending post. onMeasure fixes the height to one dot diameter plus vertical padding and
 * stores the width and height that onDraw uses for layout.
 */
package com.pritetia.strategicmanagement;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

    private Paint activePaint;
    private Paint inactivePaint;
    private Handler handler;
    private int activeIndex = 0;
    private float dotRadius;
    /**
     * Gap in pixels between the edges of neighbouring dots; onDraw adds it once between each pair.
     */
    private int dotSpacing = 7;
    private int dotsCount = 6;
    /**
     * Step added to activeIndex on each tick: +1 moves right, -1 moves left.
     */
    private int direction = +1;
    private int viewWidth, viewHeight;

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();

        // Raw pixel value, not scaled by screen density.
        dotRadius = 8;

        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.dotactive));

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(getResources().getColor(R.color.dotinactive));

        restartAnimation();
    }

    public void restartAnimation(){
        // With direction +1 the next tick lands on dot 0; if the previous cycle left direction at
        // -1, the tick gives -2, which the wrap rule turns into dot 1.
        activeIndex = -1;
        // Removing first keeps repeated restarts from running two loops at once, which would
        // advance the dot twice as fast.
        handler.removeCallbacks(animationTask);
        handler.post(animationTask);
    }

    // Moves the active dot back and forth across the row every 300 ms
    private Runnable animationTask = new Runnable() {
        @Override
        public void run() {

            activeIndex += direction;


            if (activeIndex < 0) {
                activeIndex = 1;
                direction = +1;
            } else if (activeIndex > dotsCount - 1) {
                // With 6 dots, index 6 bounces back to 4 heading left; with a single dot dotsCount
                // - 2 is -1, so the index stays at 0 heading right.
                if (dotsCount - 2 >= 0) {
                    activeIndex = dotsCount - 2;
                    direction = -1;
                } else {
                    activeIndex = 0;
                    direction = +1;
                }
            }
            invalidate();


            handler.postDelayed(animationTask, 300);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    // A detached view stops its loop, so it no longer keeps itself and its activity alive.
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animationTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // With the defaults (radius 8, 6 dots, spacing 7) this is 16 * 6 + 5 * 7 = 131 px; the
        // rest of the width is split evenly on both sides.
        float totalDotWidth = (dotRadius * 2 * dotsCount) + ((dotsCount - 1) * dotSpacing);


        float emptyWidth = viewWidth - totalDotWidth;

        float startPaddingWidth = emptyWidth / 2;

        float startDotCenterX = startPaddingWidth + dotRadius;

        // viewHeight / 2 is integer division, so an odd height is rounded down before it becomes a
        // float.
        float cy = viewHeight / 2;


        for (int i = 0; i < dotsCount; i++) {
            float cx = startDotCenterX + i * (dotRadius * 2 + dotSpacing);


            float radius = dotRadius;
            Paint paint = inactivePaint;


            if (i == activeIndex) {
                radius = dotRadius;
                paint = activePaint;
            }

            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The cast applies to dotRadius before the multiply, so a fractional radius is truncated
        // first; the width is whatever size the parent's spec carries.
        viewHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();



        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Takes effect on the next tick and draw; activeIndex is not reset, so an index past the new
     * last dot is brought back by the wrap rule on the next tick.
     */
    public void setDotsCount(int numDots){
        this.dotsCount = numDots;
    }


}
