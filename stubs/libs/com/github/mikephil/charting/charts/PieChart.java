/*
 * Stand-in for the chart library's PieChart (old 2.x API), written from the app's callers: a plain view
 * that keeps the PieData it is given and draws it with Canvas: one ring or disc slice per entry in the
 * data set's colours, starting at the rotation angle, each labelled with its value (or its share in
 * percent), the hole, the description and, when enabled, a legend of the slice names below. A tap on a
 * slice selects it (it moves out by the selection shift) and tells the listener; a tap elsewhere clears
 * the selection. Rotation by dragging is not drawn: the flag is only kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends View {

	private PieData data;
	private String description = "";
	private boolean usePercentValues;
	private boolean drawHole = true;
	private boolean holeTransparent;
	private boolean rotationEnabled = true;
	private int holeColor = Color.WHITE;
	private float holeRadius = 50f;
	private float transparentCircleRadius = 55f;
	private float rotationAngle = 270f;
	private final Legend legend = new Legend();
	private OnChartValueSelectedListener listener;
	private Highlight highlight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();
	private final float density;
	private float centerX, centerY, radius;

	public PieChart(Context context) {
		this(context, null);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
	}

	public void setData(PieData data) {
		this.data = data;
		highlight = null;
		invalidate();
	}

	public void clear() {
		data = null;
		highlight = null;
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	/** Selects the given entries; null clears the selection. Only the first one is drawn. */
	public void highlightValues(Highlight[] highs) {
		highlight = highs == null || highs.length == 0 ? null : highs[0];
		invalidate();
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		listener = l;
	}

	public void setDescription(String desc) {
		description = desc == null ? "" : desc;
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setHoleColor(int color) {
		holeColor = color;
	}

	public void setHoleColorTransparent(boolean enabled) {
		holeTransparent = enabled;
	}

	/** The hole's radius, in percent of the pie's radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	/** The radius of the half-transparent circle around the hole, in percent of the pie's radius. */
	public void setTransparentCircleRadius(float percent) {
		transparentCircleRadius = percent;
	}

	/** Where the first slice starts, in degrees clockwise from three o'clock. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	public void setRotationEnabled(boolean enabled) {
		rotationEnabled = enabled;
	}

	private float total(List<Entry> entries) {
		float sum = 0;
		for (Entry e : entries) {
			sum += Math.abs(e.getVal());
		}
		return sum;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null || data.getDataSet() == null) {
			return;
		}
		PieDataSet set = data.getDataSet();
		List<Entry> entries = set.getYVals();
		float legendTop = getHeight() - getPaddingBottom();
		if (legend.isEnabled()) {
			legendTop -= layoutLegend(null, 0) * legendLine();
		}
		float shift = set.getSelectionShift() * density;
		centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
		centerY = (getPaddingTop() + legendTop) / 2f;
		radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), legendTop - getPaddingTop()) / 2f - shift;
		float sum = total(entries);
		if (radius <= 0 || sum <= 0) {
			return;
		}
		float inner = drawHole ? radius * holeRadius / 100f : 0f;
		float angle = rotationAngle;
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			float sweep = Math.abs(e.getVal()) / sum * 360f;
			float out = highlight != null && highlight.getXIndex() == e.getXIndex() ? shift : 0f;
			double mid = Math.toRadians(angle + sweep / 2);
			float cx = centerX + (float) (Math.cos(mid) * out);
			float cy = centerY + (float) (Math.sin(mid) * out);
			float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
			paint.setColor(set.getColor(i));
			if (inner > 0) {
				float r = (radius + inner) / 2;
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(radius - inner);
				box.set(cx - r, cy - r, cx + r, cy + r);
				canvas.drawArc(box, angle + gap / 2, Math.max(sweep - gap, 0), false, paint);
			} else {
				paint.setStyle(Paint.Style.FILL);
				box.set(cx - radius, cy - radius, cx + radius, cy + radius);
				canvas.drawArc(box, angle + gap / 2, Math.max(sweep - gap, 0), true, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			float value = usePercentValues ? Math.abs(e.getVal()) / sum * 100f : e.getVal();
			String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
					: new DecimalFormat("###,###,##0.#").format(value);
			paint.setColor(data.getValueTextColor());
			paint.setTextSize(data.getValueTextSize() * density);
			paint.setTextAlign(Paint.Align.CENTER);
			float tr = (radius + inner) / 2;
			canvas.drawText(text, cx + (float) Math.cos(mid) * tr, cy + (float) Math.sin(mid) * tr + paint.getTextSize() / 3, paint);
			angle += sweep;
		}
		if (drawHole && !holeTransparent) {
			paint.setColor(holeColor);
			canvas.drawCircle(centerX, centerY, inner, paint);
		}
		if (drawHole && transparentCircleRadius > holeRadius) {
			paint.setColor(holeColor);
			paint.setAlpha(100);
			paint.setStyle(Paint.Style.STROKE);
			float width = radius * (transparentCircleRadius - holeRadius) / 100f;
			paint.setStrokeWidth(width);
			canvas.drawCircle(centerX, centerY, inner + width / 2, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(255);
		}
		if (description.length() > 0) {
			paint.setColor(Color.BLACK);
			paint.setTextSize(9 * density);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight() - 4 * density, legendTop - 4 * density, paint);
		}
		if (legend.isEnabled()) {
			layoutLegend(canvas, legendTop);
		}
	}

	/**
	 * Lays out the legend, a colour box and the name of each slice, in rows from the given top; draws it
	 * when canvas isn't null. Returns the number of rows.
	 */
	private int layoutLegend(Canvas canvas, float top) {
		PieDataSet set = data.getDataSet();
		List<Entry> entries = set.getYVals();
		List<String> names = data.getXVals();
		float boxSize = 8 * density, space = 6 * density;
		float left = getPaddingLeft() + space, right = getWidth() - getPaddingRight() - space;
		float x = left, y = top;
		int rows = 1;
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(12 * density);
		paint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < entries.size(); i++) {
			int index = entries.get(i).getXIndex();
			String name = index >= 0 && index < names.size() && names.get(index) != null ? names.get(index) : "";
			float w = boxSize + space / 2 + paint.measureText(name) + space;
			if (x + w > right && x > left) {
				x = left;
				y += legendLine();
				rows++;
			}
			if (canvas != null) {
				paint.setColor(set.getColor(i));
				canvas.drawRect(x, y + (legendLine() - boxSize) / 2, x + boxSize, y + (legendLine() + boxSize) / 2, paint);
				paint.setColor(Color.DKGRAY);
				canvas.drawText(name, x + boxSize + space / 2, y + legendLine() / 2 + paint.getTextSize() / 3, paint);
			}
			x += w;
		}
		return rows;
	}

	private float legendLine() {
		return 16 * density;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (data == null || data.getDataSet() == null) {
			return super.onTouchEvent(ev);
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			Entry hit = entryAt(ev.getX(), ev.getY());
			if (hit == null) {
				highlight = null;
				if (listener != null) {
					listener.onNothingSelected();
				}
			} else {
				highlight = new Highlight(hit.getXIndex(), 0);
				if (listener != null) {
					listener.onValueSelected(hit, 0, highlight);
				}
			}
			invalidate();
		}
		return true;
	}

	/** The entry whose slice lies under the point, or null. */
	private Entry entryAt(float x, float y) {
		double dist = Math.hypot(x - centerX, y - centerY);
		float inner = drawHole ? radius * holeRadius / 100f : 0f;
		List<Entry> entries = data.getDataSet().getYVals();
		float sum = total(entries);
		if (dist > radius || dist < inner || sum <= 0) {
			return null;
		}
		float touch = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
		float a = ((touch - rotationAngle) % 360 + 360) % 360;
		for (Entry e : entries) {
			a -= Math.abs(e.getVal()) / sum * 360f;
			if (a < 0) {
				return e;
			}
		}
		return null;
	}
}
