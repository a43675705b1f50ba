/*
 * Draws a round joystick pad with four direction arrows and a draggable knob, and reports the
 * knob's offset from the pad center as a Point scaled to about -128..128, with y pointing up. Each
 * layout sizes the pad and knob from the measured view size, and drawing uses those fields. A
 * touch must be held 500 ms without the finger leaving the knob before LongPressTask turns on
 * dragging. Only then do moves shift the knob and call the listener. Lifting or cancelling the
 * touch recenters the knob and sends (0, 0).
 */
package com.dratazo.wheelchair.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratazo.wheelchair.R;

import androidx.core.view.ViewCompat;

import app.util.ViewHelper;

import kotlin.math.MathKt;

public final class ControlPanel extends View {

    //定义一个监听器，用来监听手指拖动的坐标点的变化
    public ChangeListener changeListener;

    //拖动杆图片经过放缩后的大小
    public int fingerSize;
    //坐标缩放的最大值，固定为128
    public final int scaleFactor;

    //画笔
    public Paint bitmapPaint;
    //箭头图标的实际大小
    public final int arrowSizeDp;
    //dp大小转换成的像素大小
    public final int arrowSizePx;
    //左箭头
    public Bitmap arrowLeftBitmap;
    //右箭头
    public Bitmap arrowRightBitmap;
    //上箭头
    public Bitmap arrowUpBitmap;
    //下箭头
    public Bitmap arrowDownBitmap;
    //拖动点的前景图标
    public Bitmap fingerBitmap;

    /**
     * Pad center in view pixels, set on each layout; knob clamping and scaled points are both
     * measured from here.
     */
    public PointF center;
    //大圆的半径
    public float radius;

    //小圆半径
    public float innerRadius;
    //内部小圆的控点
    public PointF knobPosition;
    //绘制圆的画笔
    public Paint paint;

    //是否处于拖动中
    public boolean dragging;

    //长按事件
    public LongPressTask longPressTask;

    //构造方法
    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        //背景对象
        paint = new Paint();
        //设置过滤器-平滑效果，防抖
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true); //抖动

        //修改指示箭头的尺寸
        arrowSizeDp = 20;
        // Converts the fixed 20 dp to whole pixels once, so every arrow bitmap is scaled to the
        // same square.
        arrowSizePx = MathKt.roundToInt(ViewHelper.dpToPx(arrowSizeDp));
        //加载图片，并缩放成一样的尺寸
        arrowLeftBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_left),
                arrowSizePx, arrowSizePx, true);
        arrowRightBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_right),
                arrowSizePx, arrowSizePx, true);
        arrowUpBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_up),
                arrowSizePx, arrowSizePx, true);
        arrowDownBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_down),
                arrowSizePx, arrowSizePx, true);

        //坐标缩放的最大值，在代码中写死
        scaleFactor = 128;

        //center 表示中心，knob表示电钮
        center = new PointF();
        knobPosition = new PointF();
    }

    //重写绘制方法
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //开始在画板上作画
        //内部按钮的坐标位置
        float knobX = knobPosition.x;
        float knobY = knobPosition.y;
        //底部的圆心坐标
        float centerX = center.x;
        float centerY = center.y;
        //第一步，画一个大大的背景圆，作为盘子
        float innerSpace = (radius - innerRadius) / 2;
        // Subtracting half the arrow size turns a center point into the bitmap's top-left corner;
        // arrowSizePx / 2 is integer division, so an odd size rounds down.
        float bitmapLeftStaff = (centerX + (-radius) + innerSpace) - arrowSizePx / 2;
        float bitmapRightStaff = centerX + radius - innerSpace - arrowSizePx / 2;
        float bitmapCommonStaff = centerX - arrowSizePx / 2;
        float bitmapCommonStaffY = centerY - arrowSizePx / 2;
        float fingerStart = knobX - fingerSize / 2;
        float fingerStartY = knobY - fingerSize / 2;
        float bitmapUpStaff = centerY + -radius + innerSpace - arrowSizePx / 2;
        float bitmapDowStaff = centerY + radius - innerSpace - arrowSizePx / 2;
        // Resetting first clears the shadow layer left on this Paint by the previous frame's knob,
        // so the pad is drawn without a shadow.
        paint.reset();
        paint.setStrokeWidth(4f);
        paint.setColor(Color.rgb(17, 48, 102));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //画个盘子，所有的指示都画在这个盘子上
        canvas.drawCircle(centerX, centerY, radius, paint);
        //画上四个方向的指示箭头
        canvas.drawBitmap(arrowLeftBitmap, bitmapLeftStaff, bitmapCommonStaffY, bitmapPaint);
        canvas.drawBitmap(arrowRightBitmap, bitmapRightStaff, bitmapCommonStaffY, bitmapPaint);
        canvas.drawBitmap(arrowUpBitmap, bitmapCommonStaff, bitmapUpStaff, bitmapPaint);
        canvas.drawBitmap(arrowDownBitmap, bitmapCommonStaff, bitmapDowStaff, bitmapPaint);

        //第二步画内部的小圆，也就是抓取控件
        paint.reset();
        //使用软件层，以便绘制阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //设置阴影
        paint.setShadowLayer(10f, 0f, 0f, Color.LTGRAY);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.rgb(21, 68, 130));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(knobX, knobY, innerRadius, paint);
        //给内部小圆盖一个可以让人联想成拖动的图标
        canvas.drawBitmap(fingerBitmap, fingerStart, fingerStartY, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled panel falls back to default View handling and never starts a drag or long
        // press.
        if (!isEnabled()) return super.onTouchEvent(event);
        //获取坐标
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    double newDistance = distance(x, y, center.x, center.y);
                    // Largest knob offset that keeps the whole knob circle inside the pad.
                    float maxDistance = radius - innerRadius;
                    //超过半径的向量走向，取得maxDistance 的坐标点
                    if (newDistance > maxDistance) {
                        //取值知道原点，和改变大小的比例，修改x和y的值
                        float cx = center.x;
                        float cy = center.y;
                        float xOffset = x - cx;
                        float yOffset = y - cy;
                        if (xOffset == 0f && yOffset == 0f) {
                            knobPosition.x = 0f;
                            knobPosition.y = 0f;
                        } else {
                            //把大小改为最大距离，但向量方向不变
                            float ac = maxDistance / (float) Math.sqrt((float) Math.pow(xOffset, 2) + (float) Math.pow(yOffset, 2));
                            knobPosition.x = cx + xOffset * ac;
                            knobPosition.y = cy + yOffset * ac;
                        }
                        if (changeListener != null) {
                            changeListener.onPointChanged(scalePoint(
                                    knobPosition.x, knobPosition.y, maxDistance
                            ));
                        }
                    } else {
                        knobPosition.x = x;
                        knobPosition.y = y;
                        if (changeListener != null) {
                            changeListener.onPointChanged(scalePoint(
                                    x, y, maxDistance
                            ));
                        }
                    }
                    // Redraws on the next frame so the knob follows the finger.
                    ViewCompat.postInvalidateOnAnimation(this);
                } else {
                    // Before a drag starts, sliding farther than innerRadius from the knob cancels
                    // the pending long press.
                    if (distance(x, y, knobPosition.x, knobPosition.y) > innerRadius) {
                        removeCallbacks(longPressTask);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Creates the task once and reuses it for later touches.
                if (longPressTask == null) {
                    longPressTask = new LongPressTask();
                }
                if (longPressTask != null) {
                    longPressTask.downX = x;
                    longPressTask.downY = y;
                    //记录按下时的按压状态
                    longPressTask.wasPressed = isPressed();
                }
                //0.5s后执行长按事件
                postDelayed(longPressTask, 500L);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                reset();
                break;
            default:
                break;
        }
        // Returning true for every action, including DOWN, keeps the later MOVE and UP events of
        // the gesture coming to this view.
        return true;
    }

    /**
     * Finds the center of the padded content area and makes radius four fifths of the smaller
     * center coordinate. E.g. a 400x300 view with no padding gives center (200,150), radius 150 /
     * 5 * 4 = 120, innerRadius 60 and fingerSize 30. It also puts the knob back at the center and
     * decodes and scales the finger icon again on each call.
     */
    private void getInitPoints() {
        //计算控件的中心点
        int centerXPos = (getMeasuredWidth() + getPaddingStart() - getPaddingEnd()) / 2;
        int centerYPos = (getMeasuredHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        radius = (float) Math.min(centerXPos, centerYPos) / 5 * 4;
        //内圆的半径,外圆半径的1/2
        innerRadius = radius / 2;
        knobPosition.x = centerXPos;
        knobPosition.y = centerYPos;
        center.x = centerXPos;
        center.y = centerYPos;
        //小圆半径的1/2，才能保证完整绘制在小圆上
        // At least 1 px, so a tiny or zero size still makes a bitmap.
        fingerSize = Math.max(1, MathKt.roundToInt(innerRadius / 2));
        fingerBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_finger),
                fingerSize, fingerSize, true);
    }

    /**
     * Recenters only the knob with the same center formula, leaving sizes and bitmaps as they are.
     */
    private void getInitSmallPoint() {
        //计算控件的中心点
        int centerXPos = (getMeasuredWidth() + getPaddingStart() - getPaddingEnd()) / 2;
        int centerYPos = (getMeasuredHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        knobPosition.x = centerXPos;
        knobPosition.y = centerYPos;
    }

    /**
     * 将内部knob的X、Y坐标的值动态计算出来，缩放为-128~128
     */
    public final Point scalePoint(float x, float y, float maxDistance) {
        float cx = center.x;
        float cy = center.y;
        cx = x - cx;
        cy = y - cy;
        // A knob exactly on the center returns (0, 0) directly.
        if (cx == 0f && cy == 0f) {
            return new Point(0, 0);
        }
        //比例尺是 scaleFactor 除以 maxDistance
        float scale = scaleFactor / maxDistance;
        // The two center terms cancel, so xRate is the scaled offset alone, truncated toward zero
        // by the cast.
        int xRate = (int) (cx * scale + center.x - this.center.x);
        // Screen y grows downward, so the sign is flipped to make up positive: a knob 60 px above
        // the center yields y 128.
        int yRate = -(int) (cy * scale + center.y - this.center.y);
        return new Point(xRate, yRate);
    }

    //计算两个坐标点的直线距离，数学公式
    public final double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(y2 - y1, 2.0));
    }

    /**
     * 复位方法
     */
    public final void reset() {
        // Stop checking for a long press
        removeCallbacks(longPressTask);
        // Only an active drag recenters the knob, sends (0, 0) and redraws; a touch that never
        // reached the long press just has its pending task removed.
        if (dragging) {
            dragging = false;
            //车的位置回到原点
            getInitSmallPoint();
            if (changeListener != null) {
                changeListener.onPointChanged(new Point(0, 0));
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public final ChangeListener getChangeListener() {
        return changeListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout recomputes the center and sizes and returns the knob to the center, so a
        // size change during a drag also recenters it.
        getInitPoints();
    }

    public final void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 长按事件
     */
    public final class LongPressTask implements Runnable {
        //按下的x坐标点
        public float downX;
        //按下的y坐标点
        public float downY;
        //按下时的按压状态
        public boolean wasPressed;

        //运行
        @Override
        public void run() {
            // Starts the drag only if the pressed state matches the one saved at touch down and
            // the view still has a parent.
            if (wasPressed == isPressed() && getParent() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and up the long click is reported with the touch-down coordinates
                    // as its anchor.
                    performLongClick(downX, downY);
                } else {
                    performLongClick();
                }
                // From here on, ACTION_MOVE moves the knob until reset clears this flag.
                dragging = true;
                ViewCompat.postInvalidateOnAnimation(ControlPanel.this);
            }
        }
    }

    /**
     * Implemented by the panel's owner to receive knob positions.
     */
    public interface ChangeListener {
        /**
         * 当控件点的坐标改变时，调用回调函数
         * 这个点的x,y坐标的值改变
         * @param point point
         */
        void onPointChanged(Point point);
    }
}
