/*
 * Draws a segmented arc slider and turns touches on it into an integer step from 0 to max.
 * onMeasure derives the centre and radius from the measured size and padding. onDraw uses them to
 * paint a background arc, a progress arc sized by progress/max, optional tick lines and one
 * numbered dot per step, recording the highlighted dot's position in thumbX/thumbY. onTouchEvent
 * starts a drag only when a press lands near that dot, maps later moves to an angle and then a
 * step, and routes changes through setProgressInternal, which clamps and notifies the
 * OnChangeListener.
 */
package com.dratazo.wheelchair.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dratazo.wheelchair.R;

import app.ui.gesture.ArcSeekGestureListener;
import app.util.ViewHelper;

import kotlin.math.MathKt;

/**
 * 弧形进度条控件
 * 
 * <p>自定义的弧形分段进度控件，用户可以通过拖拽调节进度值，
 * 弧线上显示刻度线、刻度圆点、刻度数字和标签文本。</p>
 * 
 * <p>主要功能：</p>
 * <ul>
 *   <li>弧形进度条显示</li>
 *   <li>触摸滑动调节</li>
 *   <li>进度变化监听</li>
 *   <li>标签文本显示</li>
 *   <li>自定义样式配置</li>
 * </ul>
 * 
 * <p>技术特性：</p>
 * <ul>
 *   <li>使用自定义Paint和Canvas绘制</li>
 *   <li>支持Shader渐变效果</li>
 *   <li>支持TypedArray自定义属性解析</li>
 *   <li>显式setter/getter方法</li>
 *   <li>触摸事件处理和手势识别</li>
 * </ul>
 */
public final class ArcSeekProgressBar extends View {
    public float centerX;                                    // 圆心X坐标
    public float centerY;                                    // 圆心Y坐标
    public float radius = ViewHelper.dpToPx(0.0F);                 // 半径
    
    public Paint arcPaint = new Paint();  // 弧形画笔
    public Paint dotPaint = new Paint(); // 刻度圆点画笔
    public Paint tickPaint = new Paint();  // 刻度线画笔
    public TextPaint labelPaint = new TextPaint();  // 标签文本画笔
    public RectF tickRect = new RectF();                     // 绘制刻度线区域
    public RectF arcRect = new RectF(); // 圆弧区域
    public float arcStrokeWidth = ViewHelper.dpToPx(6.0F);                    //弧形宽度
    public int startAngle = 240;                           // 弧形起始角度
    public int sweepAngle = 60;                              // 弧形扫描角度 
     
    // 颜色相关
    public int normalColor = 0xFF112B5E;                                                                                             // 默认颜色
    public int progressColor = 0xFF2EA6F2;                                                                                    // 进度颜色
    public int highlightColor = 0xFFFFFFFF;                                                                                          // 高亮圆点颜色
    public int activeDotColor = 0xFF2EA6F2;                                          // 活动圆点颜色
    public int tickColor = 0xFF2EA6F2;                                                                                             // 刻度线颜色
    public int labelTextColor = 0xFFFFFFFF;                                                                                        // 标签文字颜色

    
    public boolean useShader = true;  // 是否使用Shader渐变
    /**
     * Painted on the progress arc only while useShader is true and this is non-null; otherwise the
     * solid progressColor is used.
     */
    public Shader shader;  // Shader渐变对象
    
    public float tickOffset  = ViewHelper.dpToPx(2.0F);                 // 刻度线相对于弧形的偏移
    /**
     * A step index; setProgressInternal keeps it within 0..max, though a value read from XML is
     * stored without that check.
     */
    public int progress;                                      // 当前进度
    public float tickSweep = 0.1f;                           // 刻度线扫描角度
    public float tickStrokeWidth = ViewHelper.dpToPx(3.0F);                 // 刻度线宽度
    public float labelOffsetYAdjust = ViewHelper.dpToPx(10.0F);   // y 轴偏移调整
    public float labelOffsetXAdjust;  // x 轴偏移调整
    public float labelOffsetX;

    public int max = 4;               // 总段数
    public int tickCount = 40;   // 刻度数
    public int animationDuration = 500;                      // 动画时长（毫秒）

    public String label = "";

    public String labelFormat = "";              // 标签格式
    public float labelTextSize = ViewHelper.dpToPx(12.0F);        // 标签文字大小
    public float labelOffsetY = ViewHelper.dpToPx(0.0F);                 // y轴偏移

    public int defaultSize = MathKt.roundToInt(ViewHelper.dpToPx(120.0F)); // 默认尺寸
    public boolean showLabel = true;  // 是否显示标签
    public float dotStrokeWidth = ViewHelper.dpToPx(4.0F);        // 圆点描边宽度
    public float dotRadius  = ViewHelper.dpToPx(3.0F); // 圆点半径
    public float touchRadius = ViewHelper.dpToPx(20.0F);  // 触摸半径

    public float highlightExtra = ViewHelper.dpToPx(3.0F);         // 高亮圆点半径扩展
 
    public OnChangeListener changeListener;          // 变化监听器
    public boolean showTickLabels = true; // 是否显示刻度标签
    /**
     * thumbX/thumbY hold the centre of the highlighted dot from the last onDraw; a press must land
     * near them to start a drag, and both stay 0 until such a dot is drawn.
     */
    public float thumbY;
    public float thumbX;
    public boolean showTicks = true;
    public GestureDetector gestureDetector;
    /**
     * True from a press that hit the thumb until the next up or cancel; move events change
     * progress only while it is set.
     */
    public boolean dragging;

    public ArcSeekProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);   
        // 解析自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcSeekProgressBar);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 19:
                    arcStrokeWidth = a.getDimension(attr, arcStrokeWidth);
                    break;
                case 18:
                    startAngle = a.getInt(attr, startAngle);
                    break;
                case 20:
                    sweepAngle = a.getInt(attr, sweepAngle);
                    break;
                case 21:
                    highlightColor = a.getColor(attr, highlightColor);
                    break;
                case 22:
                    dotRadius = a.getDimension(attr, dotRadius);
                    break;
                case 23:
                    highlightExtra = a.getDimension(attr, highlightExtra);
                    break;
                case 24:
                    dotStrokeWidth = a.getDimension(attr, dotStrokeWidth);
                    break;
                case 25:
                    tickColor = a.getColor(attr, tickColor);
                    break;
                case 26:
                    tickOffset = a.getDimension(attr, tickOffset);
                    break;
                case 27:
                    tickCount = a.getInt(attr, 5);
                    break;
                case 28:
                    tickStrokeWidth = a.getDimension(attr, tickStrokeWidth);
                    break;
                case 10:
                    setMMax(a.getInt(attr, max));
                    break;
                case 11:
                    normalColor = a.getColor(attr, normalColor);
                    break;
                case 12:
                    progress = a.getInt(attr, progress);
                    break;
                case 13:
                    progressColor = a.getColor(attr, progressColor);
                    // An explicit progress colour switches the shader off until setShader is
                    // called.
                    useShader = false;
                    break;
                case 14:
                    activeDotColor = a.getColor(attr, activeDotColor);
                    break;
                case 15:
                    showLabel = a.getBoolean(attr, true);
                    break;
                case 16:
                    showTickLabels  = a.getBoolean(attr, showTickLabels);
                    break;

                case 17:
                    showTicks  = a.getBoolean(attr, true);
                    break;

                case 7:
                    label = (a.getString(attr));
                    // getString may return null; keeping the label non-null protects the length
                    // check in onDraw.
                    if (label == null) {
                        label = "";
                    }
                    break;
                case 4:
                    labelOffsetX = a.getDimension(attr, labelOffsetX);
                    break;
                case 5:
                    labelOffsetXAdjust  = a.getDimension(attr, labelOffsetXAdjust);
                    break;
                case 6:
                    labelOffsetY  = a.getDimension(attr, labelOffsetY);
                    break;
                case 3:
                    labelOffsetYAdjust = a.getDimension(attr, labelOffsetYAdjust);
                    break;
                case 8:
                    labelTextColor = a.getColor(attr, labelTextColor);
                    break;
                case 1:
                    tickSweep = a.getInt(attr, 1);
                    break;
                case 2:
                    animationDuration = a.getInt(attr, animationDuration);
                    break;
                case 9:
                    labelTextSize = a.getDimension(attr, labelTextSize);
                    break;
                case 0:
                    touchRadius = a.getDimension(attr, touchRadius);
                    break;
                }
        }
        a.recycle();
        // 标签格式
        labelFormat= getContext().getString(R.string.text_shift_d);
        gestureDetector = new GestureDetector(getContext(), new ArcSeekGestureListener(this));    // 手势检测初始化

        // 标签画笔
        labelPaint.setAntiAlias(true);
        // Paints are configured after parsing so they use the parsed sizes and colours; arcPaint
        // gets its colour or shader on each pass in onDraw.
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // 刻度圆点画笔
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setStrokeWidth(dotStrokeWidth);

        // 刻度线画笔
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(tickStrokeWidth);
        // 弧形画笔
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    /**
     * Maps a touch point to a step: the clockwise angle from startAngle is scaled by max /
     * sweepAngle and rounded, so with max 4 and sweep 60 a touch 40 degrees past the start gives
     * round(2.67) = 3.
     */
    public final void updateProgressFromTouch(float x, float y, boolean fromUser) {
        float angle = getTouchAngle(x, y);
        int newProgress = MathKt.roundToInt((float) max * angle / sweepAngle);
        // Moves from onTouchEvent pass fromUser false, so they apply only within 2 steps of the
        // current progress; a touch 200 degrees past the start gives step 13 and is ignored rather
        // than clamped.
        if (fromUser||Math.abs(newProgress - progress) <= 2) {
            setProgressInternal(newProgress, true);
        }
    }

     @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置圆弧区域
        float left = centerX  - radius;
        float right = left + radius * 2;
        float top = centerY  - radius;
        float bottom = top + radius * 2;
        arcRect.set(left, top, right, bottom);
        // 1. 绘制背景圆弧
        arcPaint.setShader(null);
        arcPaint.setColor(normalColor);
        canvas.drawArc(arcRect,startAngle, sweepAngle, false, arcPaint);

        // 绘制进度圆弧
        if (useShader && shader != null) {
            arcPaint.setShader(shader);
        } else {
            arcPaint.setColor(progressColor);
        }
        // progress 2 of max 4 draws 30 of the 60 degrees.
        canvas.drawArc(arcRect,startAngle, sweepAngle * getRatio(), false, arcPaint);


        if (showTicks) {
            // 2. 绘制刻度线
            float offset = tickOffset + arcStrokeWidth;
            float r = radius - offset;
            left = centerX - r;
            right = left + r * 2;
            top = centerY - r;
            bottom = top + r * 2;
            tickRect.set(left, top, right, bottom);
            float angle = (float) sweepAngle / tickCount;
            for (int i = 0; i <= tickCount; i++) {
                float startTickAngle = startAngle + angle * i;
                // 绘制线段刻度
                canvas.drawArc(tickRect, startTickAngle, this.tickSweep, false, tickPaint);  
                // With the default 40 ticks this picks i = 0, 9, 19, 29 and 39, giving p = 0 to 4,
                // one per step of the default max of 4.
                if (i == 0 || (i+1) % 10 == 0) {
                    int p = (i + 1) / 10;     // 刻度档位序号

                    if (showTickLabels) {
                        // 绘制刻度圆点
                        float pro = (float) p / max;
                        // Dots sit on the main arc radius at p / max of the sweep, so with the
                        // defaults at 240, 255, 270, 285 and 300 degrees.
                        float dotAngle = startAngle + pro * sweepAngle;

                        // 计算圆点位置
                        float drawX = (float) (Math.cos(Math.toRadians(dotAngle)) * radius + centerX);
                        float drawY = (float) (Math.sin(Math.toRadians(dotAngle)) * radius + centerY);
 
                        // Both sides are the same int-over-max float division, so the comparison
                        // is exact when p equals progress.
                        if (pro == getRatio()) {             // 高亮圆点
                            dotPaint.setColor(highlightColor);
                            canvas.drawCircle(drawX, drawY, dotRadius + highlightExtra, dotPaint);
                            thumbX = drawX;
                            thumbY = drawY;
                            // The label is refreshed only when a highlighted dot is drawn;
                            // otherwise it keeps its XML value.
                            label=String.format(labelFormat, p + 1);
 
                        } else if (p > progress) {
                            dotPaint.setColor(normalColor);
                            canvas.drawCircle(drawX, drawY, dotRadius , dotPaint);
                        } else {
                            dotPaint.setColor(activeDotColor);
                            canvas.drawCircle(drawX, drawY, dotRadius , dotPaint);
                        }

                        // 绘制文本
                        float tx = drawX - (p  - 2) * 10;
                        p = p + 1;
                        float ty = drawY + 70;
                        canvas.drawText(String.valueOf(p ), tx, ty, labelPaint);
                    }
                }
            }
        }
 
        // 绘制标签文本
        if (showLabel) {
            // Width and height are halved and divided by three as ints before the float offsets
            // are added; labelPaint's CENTER alignment centres the text on cx.
            float cx = getWidth() / 2 + getPaddingStart() - getPaddingRight() + labelOffsetX - labelOffsetXAdjust;
            float cy = getHeight() / 3 + getPaddingTop() - getPaddingBottom() + labelOffsetY - labelOffsetYAdjust;
            boolean notEmpty = this.label.length() > 0;
           if  (notEmpty) canvas.drawText(label, cx, cy, labelPaint);
        }
    }

      /**
       * Expects a nonzero max; progress is widened to float first, so 1 of 4 gives 0.25, not 0.
       */
      private float getRatio() {
        return progress * 1.0f / max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX();
                    float y = event.getY();

                    float dis = distance(thumbX, thumbY, x, y);
                    // The hit area around the last highlighted dot is dotRadius + touchRadius, 23
                    // dp by default; a press outside it still reports start tracking but does not
                    // drag.
                    dragging = dis <= dotRadius + touchRadius;       // 是否拖动
                    if (changeListener != null) {
                        changeListener.onStartTrackingTouch(progress, max, true);
                    }
                    invalidate();
                }break;
                case MotionEvent.ACTION_MOVE: {
                   if (dragging) {
                       float x = event.getX();
                       float y = event.getY();
                       updateProgressFromTouch(x, y, false);
                   }
                }break;
            }
            // Every event, including the down, also reaches the gesture listener, which holds a
            // reference to this view.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }

            if (event.getAction() == MotionEvent.ACTION_UP ||event.getAction() == MotionEvent.ACTION_CANCEL){
                getParent().requestDisallowInterceptTouchEvent(false);  // 解除事件拦截
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(progress, max, true);
                }
                dragging = false;
                invalidate();
            }
            // Consuming every event while enabled keeps the following move and up events coming to
            // this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow((double) x1 - x2, 2) + Math.pow((double) y1 - y2, 2));
    }

    /**
     * With screen y growing downward, atan2 yields angles that increase clockwise, the same
     * direction Canvas uses for arcs.
     */
    public final float getTouchAngle(float x, float y) {
        // 计算触点相对起始角度的角度，顺时针递增
        double radians = Math.atan2(y - centerY, x - centerX);
        float degrees = (float) (radians * 180 / Math.PI) - startAngle;
         // 确保角度在0-360范围内
        while (degrees < 0) {
            degrees += 360f;
        }
        return degrees;
    }

  @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = measureDimension(widthMeasureSpec,defaultSize);
        int mHeight = measureDimension(heightMeasureSpec,defaultSize);
        centerX = (mWidth + getPaddingLeft() - getPaddingRight()) / 2f;

        float sw = (mWidth - getPaddingLeft() - getPaddingRight()) / 2f;
        // With sweep 60, sin 30 = 0.5 makes the radius 1.6 times the half content width, so the
        // arc's chord spans 80 percent of it: 300 px of content gives radius 240.
        radius = (float) (sw / Math.sin(Math.toRadians(sweepAngle / 2))) * 0.8f;
        // This puts the circle's top, the middle of the default 240 to 300 degree arc, a third of
        // the way down the view, shifted by top minus bottom padding.
        centerY = radius + getPaddingTop() - getPaddingBottom() + mHeight / 3;


        setMeasuredDimension(mWidth, mHeight);
    }
    /**
     * EXACTLY uses the given size, AT_MOST caps defaultSize at it (120 dp default with 80 dp
     * allowed gives 80 dp), and UNSPECIFIED keeps the default.
     */
    public final int measureDimension(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                break;                        // 未指定模式下使用defaultSize
            case MeasureSpec.EXACTLY:
                result = specSize;            // 精确模式下使用specSize
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(result, specSize); // 最大模式取较小值
                break;
        }
        return result;
    }

    //####  Getters ####

    public int getLabelTextColor() {
        return labelTextColor;
    }
 
    public int getMMax() {
        return max;
    }

    //### Setters
    public void setLabelTextColor(final int labelTextColor) {
        this.labelTextColor = labelTextColor;
        labelPaint.setColor(labelTextColor);
        invalidate();
    }

    public void setLabelTextColorResource(int id) {
        setLabelTextColor(getResources().getColor(id));
    }

    public void setLabelTextSize(float textSizeDp) {
        // The argument is in dp and is converted before comparing, so an unchanged size skips the
        // redraw.
        float v = ViewHelper.dpToPx(textSizeDp);
        if (labelTextSize != v) {
            labelTextSize = v;
            labelPaint.setTextSize(labelTextSize);
            invalidate();
        }
    }

    public void setMMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setProgress(int progress) {
        // Programmatic changes reach the listener with fromUser false.
        setProgressInternal(progress, false);
    }
    public final void setProgressInternal(int progress, boolean fromUser) {
        // Negative values are dropped rather than clamped, while values above max become max: with
        // max 4, 7 sets 4 and -1 leaves progress unchanged.
        if (progress < 0) {
            return;
        }
        // 超过最大值时取最大值
        if (progress > max) {
            progress = max;
        }

        // The listener fires and the view redraws only when the value actually changes.
        if (this.progress != progress) {
            this.progress = progress;
            if (changeListener != null) {
                changeListener.onProgressChanged(progress, max, fromUser);
            }
            invalidate();
        }
    }

    public void setProgressColor(int progressColor) {
        useShader = false;
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressColor(int... colors) {
        // SweepGradient spreads the colours evenly around the whole circle from 3 o'clock, so the
        // arc shows only its own slice; the centre comes from the last measure.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        setShader(sweepGradient);
    }

    public void setProgressColorResource(int id) {
        setProgressColor(getResources().getColor(id));
    }



    public void setShader(Shader shader) {
        useShader = true;
        this.shader = shader;
        invalidate();
    }

    public void setShowTick(boolean show) {
        showTicks = show;
        invalidate();
    }
    /**
     * onProgressChanged reports fromUser true for touch changes and false for setProgress; the
     * start and stop calls always pass true.
     */
    public interface OnChangeListener {
        void onProgressChanged(int progress,
                               int max,
                               boolean fromUser);

        void onStartTrackingTouch(int progress,
                                  int max,
                                  boolean fromUser);

        void onStopTrackingTouch(int progress,
                                 int max,
                                 boolean fromUser);
    }
}
