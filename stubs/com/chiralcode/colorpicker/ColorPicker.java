/*
 * Stand-in for the colour picker library com.chiralcode.colorpicker, which no registry serves:
 * written from its callers (TextDialog). A view of all hues from left to right, darkening to black
 * from top to bottom; a touch picks the colour under it and reports it to the ColorChangeListener.
 */
package com.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorChangeListener listener;
    private int color;
    private Shader hues, shade;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        hues = new LinearGradient(0, 0, width, 0, HUES, null, Shader.TileMode.CLAMP);
        shade = new LinearGradient(0, 0, 0, height, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(hues);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(shade);
        canvas.drawRect(0, 0, width, height, paint);
        // A ring marks the current colour.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(hsv[0] / 360 * width, (1 - hsv[2]) * height, 12, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float hue = 360 * Math.max(0, Math.min(1, event.getX() / getWidth()));
        float value = 1 - Math.max(0, Math.min(1, event.getY() / getHeight()));
        setColor(Color.HSVToColor(new float[]{hue, 1, value}));
        if (listener != null) {
            listener.onChangeColor(color);
        }
        return true;
    }
}
