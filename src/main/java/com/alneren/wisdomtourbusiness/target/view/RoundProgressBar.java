/*
 * Draws a circular progress indicator whose settings come from XML attributes read once in the
 * constructor. It draws a base circle in roundColor, then an arc from the top, clockwise, whose
 * sweep is progress/max of 360 degrees, then a centred label. The two setProgress overloads are
 * the only ways to change the value after construction. Both clamp it to 0..max and request a
 * redraw through postInvalidate, which can be called from any thread.
 */
package com.alneren.wisdomtourbusiness.target.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alneren.wisdomtourbusiness.R;

/**
 * A ring (style STROKE) or a pie (style FILL) that shows progress against max, with the
 * percentage, or done/total when showPercent is false and a count was given, in its middle.
 */
public class RoundProgressBar extends View {
    /**
     * STROKE is the default style; any other style value draws a filled pie instead of a ring.
     */
    private static final int STROKE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor;
    private int roundProgressColor;
    private float roundWidth;
    private int textColor;
    private float textSize;
    private int max;
    private boolean textIsDisplayable;
    private int style;
    private boolean showPercent;
    private int progress = 0;
    /**
     * The two-argument setProgress sets countText and the one-argument one clears it, so the label
     * follows whichever was called last.
     */
    private String countText;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default sizes are given in dp and turned into pixels with the density; for example, 4dp
        // becomes 8px at density 2.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
        roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.rgb(0xff, 0x68, 0x2f));
        roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * density);
        textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.DKGRAY);
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 12 * density);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
        showPercent = a.getBoolean(R.styleable.RoundProgressBar_showPercent, true);
        // The TypedArray must be recycled once it has been read; every value was copied into a
        // field first.
        a.recycle();
    }

    /**
     * progress is out of max (a percentage with the default max of 100).
     */
    public void setProgress(int progress) {
        // Clamps to 0..max: with max 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        countText = null;
        postInvalidate();
    }

    /**
     * Progress as done out of total; nothing done shows when total is 0.
     */
    public void setProgress(int done, int total) {
        // done is scaled to max in long arithmetic so done*max cannot overflow an int. For
        // example, 3 of 8 with max 100 gives 300/8 = 37 after truncation, shown as 37% or as
        // "3/8". A total of 0 or less gives progress 0 but still sets the "done/total" text.
        progress = total <= 0 ? 0 : Math.max(0, Math.min(max, (int) ((long) done * max / total)));
        countText = done + "/" + total;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side sets the size and the centre is used for both x and y, so in a view
        // that is not square the circle sits in the top-left square.
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // The radius is pulled in by half the stroke width so the outer edge of the ring stays
        // inside the view.
        float radius = centre - roundWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centre, centre, radius, paint);

        paint.setColor(roundProgressColor);
        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
        // A max of 0 gives no sweep instead of dividing by zero. For example, progress 25 of 100
        // sweeps 90 degrees.
        float sweep = max == 0 ? 0 : 360f * progress / max;
        if (style == STROKE) {
            // -90 starts the arc at twelve o'clock. useCenter false draws only the arc, while
            // true, in the other branch, draws a wedge to the centre.
            canvas.drawArc(oval, -90, sweep, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(oval, -90, sweep, true, paint);
        }

        if (textIsDisplayable) {
            // The percentage is shown unless showPercent is false and count text exists. Integer
            // division truncates, so 2 of 3 with max 3 shows 66%.
            String text = showPercent || countText == null
                    ? (max == 0 ? 0 : progress * 100 / max) + "%" : countText;
            paint.setStyle(Paint.Style.FILL);
            // Style FILL and stroke width 0 keep the text from being outlined with the ring's
            // width.
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // Moving the baseline by half of descent+ascent centres the glyphs vertically on the
            // middle of the circle.
            canvas.drawText(text, centre, centre - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
