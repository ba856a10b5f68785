/*
 * Paints its text rotated a quarter turn counter-clockwise, so it reads bottom to top. onMeasure
 * swaps the measured width and height and keeps them in fields, and onDraw later uses those fields
 * to place the rotated text.
 */
package com.dalrodor.streetviewmap.gpstracking.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView
{
    /**
     * This Rect is reused on every draw, so onDraw allocates none.
     */
    private final Rect _bounds = new Rect();

    private int _width;
    private int _height;

    public VerticalTextView(final Context context)
    {
        super(context);
    }

    public VerticalTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VerticalTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private String text()
    {
        return super.getText().toString();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        canvas.save();
        canvas.translate(_width, _height);
        // After the translate to the bottom-right corner and this rotation, text runs upward.
        // super.onDraw is never called, so only this text is painted.
        canvas.rotate(-90f);

        final TextPaint textPaint = getPaint();
        textPaint.setColor(getTextColors().getDefaultColor());

        final String text = this.text();
        textPaint.getTextBounds(text, 0, text.length(), _bounds);
        // The baseline offset centres the glyphs across the narrow side. With _width 40 and a
        // bounds height of 20, the offset is -10, which puts the baseline 30 pixels from the left
        // edge, so the text spans about 10 to 30.
        canvas.drawText(text, getCompoundPaddingLeft(), (_bounds.height() - _width) / 2, textPaint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // TextView measures the text as horizontal, so the two sides are swapped to fit the
        // rotated drawing.
        _height = getMeasuredWidth();
        _width = getMeasuredHeight();

        setMeasuredDimension(_width, _height);
    }
}
