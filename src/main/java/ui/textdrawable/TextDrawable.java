/*
 * Draws a rectangle filled with one color and a single line of white text centered on it,
 * configured through a nested builder whose buildRect call sets the text and color and constructs
 * the drawable. A width, height or font size left at the builder's -1 means follow the bounds, so
 * draw works out the missing sizes from the current bounds on every call. The fill color lives on
 * ShapeDrawable's own paint, while the text uses a separate paint that the alpha and color-filter
 * overrides act on.
 */
package ui.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint borderPaint;
    private final Paint textPaint;
    private final int height;
    private final int width;
    private final RectShape shape;
    private final int fontSize;
    private final int color;

    private TextDrawable(Builder builder) {
        super(builder.shape);

        // shape properties
        shape = builder.shape;
        height = builder.height;
        width  = builder.width;

        // text and color
        text = builder.text;
        color = builder.color;

        // text paint settings
        fontSize = builder.fontSize;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE); //textColor
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(false);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(0); //bold size

        // border paint settings
        borderPaint = new Paint();
        // Each fill channel is scaled to 90% and truncated, with full alpha from Color.rgb: the
        // default Color.GRAY, 136 per channel, gives 122.4, so 122.
        borderPaint.setColor(Color.rgb(
                (int) (Color.red(color) * 0.9f),
                (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0); //borderThickness

        // drawable paint color
        Paint paint = getPaint();
        // super.draw fills the shape with this paint, so this sets the rectangle's color.
        paint.setColor(color);
    }

    public static IBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the shape first so the text is drawn on top of it.
        super.draw(canvas);
        Rect r = getBounds();

        // draw text
        int count = canvas.save();
        canvas.translate(r.left, r.top);

        // A negative width or height, such as the default -1, means use the current bounds
        // instead.
        int width = this.width < 0 ? r.width() : this.width;
        int height = this.height < 0 ? r.height() : this.height;
        // Unset font size becomes half the smaller side: bounds of 100 by 60 give 30.
        int fontSize = this.fontSize < 0 ? (Math.min(width, height) / 2) : this.fontSize;
        textPaint.setTextSize(fontSize);
        // CENTER alignment puts the text's middle at width/2; ascent is negative, so subtracting
        // half of descent plus ascent lowers the baseline to center the glyphs, e.g. height 60,
        // ascent -28, descent 7 gives 30 + 10.5 = 40.5.
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        // Returns -1 unless width was set, which Drawable treats as having no intrinsic width.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text changes; the fill keeps its own alpha.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface IBuilder {
    }

    public interface IConfig {
    }

    public static class Builder implements IConfig, IBuilder {

        private int color;
        private int height;
        private int width;
        private int fontSize;
        private RectShape shape;
        private Typeface typeface;
        private String text;

        /**
         * Empty text, gray fill, and -1 for width, height and font size, so an unconfigured
         * drawable sizes everything from its bounds.
         */
        private Builder() {
            this.text = "";

            this.color = Color.GRAY;
            this.width = -1;
            this.height = -1;

            this.shape = new RectShape();
            this.typeface = Typeface.create("sans-serif-light", android.graphics.Typeface.NORMAL);
            this.fontSize = -1;
        }

        public IConfig height(int height) {
            this.height = height;
            return this;
        }

        public IConfig width(int width) {
            this.width = width;
            return this;
        }

        /**
         * A fresh RectShape per call means no two built drawables share a shape object.
         */
        public TextDrawable buildRect(String text, int color) {
            this.shape = new RectShape();
            this.color = color;
            this.text = text;
            return new TextDrawable(this);
        }
    }
}
