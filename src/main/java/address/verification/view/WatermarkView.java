/*
 * Draws a text repeatedly across the view in a grid tilted by 45 degrees, as a watermark. The
 * constructor reads text, size, color and the horizontal and vertical gaps from XML attributes,
 * falling back to resource defaults. setText stores new text and clears the cached bounds. onDraw
 * measures the text once, then tiles a square whose side is the longer view side times the square
 * root of two. Because that square is centered and rotated about its middle, it covers the whole
 * view.
 */
package address.verification.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.sf.lbs.company.photographer.R;

public class WatermarkView extends View {
    private final TextPaint paint;
    private final int textSpacing;
    private final int lineSpacing;

    private Rect textBounds;
    private CharSequence text;
    private int textWidth;
    private int textHeight;

    public WatermarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        Theme theme = context.getTheme();

        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.WatermarkView, 0, 0);
        this.text = typedArray.getText(R.styleable.WatermarkView_android_text);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.WatermarkView_android_textSize, resources.getDimensionPixelSize(R.dimen.lbs_address_photo_watermark_textsize_default));
        int color = typedArray.getColor(R.styleable.WatermarkView_android_textColor, resources.getColor(R.color.lbs_address_photo_watermark_textcolor));
        this.textSpacing = typedArray.getDimensionPixelSize(R.styleable.WatermarkView_textSpacing, resources.getDimensionPixelSize(R.dimen.lbs_address_photo_watermark_textspacing_default));
        this.lineSpacing = typedArray.getDimensionPixelSize(R.styleable.WatermarkView_lineSpacing, resources.getDimensionPixelSize(R.dimen.lbs_address_photo_watermark_linespacing_default));
        // The typed array must be recycled once all values are read.
        typedArray.recycle();

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes empty text so drawing continues, and dropping textBounds forces the next
        // draw to measure again.
        this.text = text != null ? text : "";
        this.textBounds = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int totalDrawSize;
        if (viewWidth > viewHeight) {
            // Example: a 300x200 view gives sqrt(300*300*2), about 424.
            totalDrawSize = (int) Math.sqrt(viewWidth * viewWidth * 2);
        } else {
            totalDrawSize = (int) Math.sqrt(viewHeight * viewHeight * 2);
        }

        // Text is null only when XML supplied none and setText was never called.
        if (text == null) {
            return;
        }

        // Measured lazily and cached until setText resets the bounds.
        if (textBounds == null) {
            textBounds = new Rect();
            paint.getTextBounds(text.toString(), 0, text.length(), textBounds);
            textWidth = textBounds.width();
            textHeight = textBounds.height();
        }

        canvas.save();
        // Centers the square on the view: for 300x200 and a side of 424 this shifts by -62
        // horizontally and -112 vertically.
        canvas.translate(-(totalDrawSize - viewWidth) / 2, -(totalDrawSize - viewHeight) / 2);
        float centerSize = totalDrawSize / 2;
        canvas.rotate(-45, centerSize, centerSize);
        // Columns advance by one text width plus textSpacing; rows advance by one text height plus
        // lineSpacing, and y is the text baseline.
        for (int x = 0; x <= totalDrawSize; x += textSpacing + textWidth) {
            // odd rows are shifted by half a text width
            for (int k = 0, y = 0; y <= totalDrawSize; y += lineSpacing + textHeight, k++) {
                if (k % 2 == 0) {
                    canvas.drawText(text.toString(), x, y, paint);
                } else {
                    canvas.drawText(text.toString(), x + textWidth / 2, y, paint);
                }
            }
        }
        // Restores the canvas so the translation and rotation do not affect later drawing.
        canvas.restore();
    }
}
