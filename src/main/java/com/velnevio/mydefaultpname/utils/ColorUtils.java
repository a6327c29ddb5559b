/*
 * Builds the paints for pen and highlighter strokes, maps a touch to image coordinates, and
 * redraws stored strokes: drawCoordsOnCanvas rescales each CoordsData from its quality to the
 * canvas scale and draws it either as a rounded box with the fill paint or as a line with a pen
 * paint built from its colour.
 */
package com.velnevio.mydefaultpname.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;

/**
 * Drawing on slides: the paints of the pen and the highlighter, the mapping of a touch to image
 * coordinates, and the redrawing of stored strokes (CoordsData). A stroke is stored in the image
 * coordinates of its quality (1 = normal, 2 = high) and drawn scaled to the canvas' scale.
 */
public final class ColorUtils {

	/** Pen width of stored strokes (the pen's default width). */
	private static final int STORED_PEN_WIDTH = 3;
	/** Half the height of a highlighter box and its corner radius, at scale 1. */
	private static final float HIGHLIGHT_RADIUS = 15f;
	private static final int HIGHLIGHT_COLOR = Color.argb(96, 255, 235, 0);

	private ColorUtils() {
	}

	/** The highlighter paint: a see-through yellow fill. */
	public static Paint createFillPaint(int scale) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(HIGHLIGHT_COLOR);
		return paint;
	}

	/** The pen paint: round strokes of the colour ("#RRGGBB"), penWidth wide at scale 1. */
	public static Paint createLinePaint(int scale, String color, int penWidth) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The width grows with the scale but never drops below penWidth: width 3 gives 6 at scale
		// 2 and 3 at scale 0.
		paint.setStrokeWidth(penWidth * Math.max(scale, 1));
		paint.setColor(parse(color));
		return paint;
	}

	/** The touch point in the coordinates of the image shown in the view. */
	public static float[] getImagePoint(ImageView view, MotionEvent event) {
		float[] point = {event.getX(), event.getY()};
		Matrix inverse = new Matrix();
		// A matrix that cannot be inverted, such as one scaling to zero, leaves the raw view
		// coordinates, padding included.
		if (view.getImageMatrix().invert(inverse)) {
			point[0] -= view.getPaddingLeft();
			point[1] -= view.getPaddingTop();
			// Padding comes off first because the image matrix places the image inside the padded
			// area: with padding 10, scale 2 and no shift, a touch at (110, 60) maps to (50, 25).
			inverse.mapPoints(point);
		}
		return point;
	}

	public static float[] getTouchPoint(ImageView view, MotionEvent event) {
		return getImagePoint(view, event);
	}

	/** Redraws the strokes on a canvas of the given scale. */
	public static void drawCoordsOnCanvas(Canvas canvas, List<CoordsData> coords, int scale) {
		if (coords == null) {
			return;
		}
		Paint fill = createFillPaint(scale);
		for (CoordsData coord : coords) {
			// The float cast keeps the ratio from dropping to 0 under integer division, and a
			// quality of 0 or less counts as 1. Example: a stroke kept at quality 2 and drawn at
			// scale 1 gets factor 0.5, so (200, 100) lands at (100, 50).
			float factor = (float) scale / (coord.quality > 0 ? coord.quality : 1);
			if (coord.isHighlight) {
				RectF box = new RectF(coord.downx * factor, coord.downy * factor,
						coord.upx * factor, coord.upy * factor);
				// sort swaps the edges when the drag went up or left, so the box never has a
				// negative width or height.
				box.sort();
				canvas.drawRoundRect(box, HIGHLIGHT_RADIUS, HIGHLIGHT_RADIUS, fill);
			} else {
				// The endpoints follow factor, while the line width follows the canvas scale
				// alone.
				canvas.drawLine(coord.downx * factor, coord.downy * factor, coord.upx * factor,
						coord.upy * factor, createLinePaint(scale, coord.getColor(), STORED_PEN_WIDTH));
			}
		}
	}

	public static void drawCoords(Canvas canvas, List<CoordsData> coords, int scale) {
		drawCoordsOnCanvas(canvas, coords, scale);
	}

	private static int parse(String color) {
		try {
			return Color.parseColor(color);
		} catch (RuntimeException e) {
			return Color.BLACK;
		}
	}
}
