// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar): the library is not served here.
// A small rating view: draws a row of stars (filled up to the rating, outlined beyond it), holds
// the rating, sets it from touch while enabled, and tells the listener of each change.
// XML attributes (app:): srb_numberOfStars, srb_rating, srb_stepSize, srb_starSize,
// srb_starBorderWidth (dp), srb_borderColor, srb_fillColor.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrivex.zamroo.R;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private int numberOfStars;
    private float rating;
    private float stepSize;
    private float starSize;
    private final float starsSeparation;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar, defStyleAttr, 0);
        numberOfStars = Math.max(1, a.getInt(R.styleable.SimpleRatingBar_srb_numberOfStars, 5));
        stepSize = a.getFloat(R.styleable.SimpleRatingBar_srb_stepSize, 1f);
        starSize = a.getDimension(R.styleable.SimpleRatingBar_srb_starSize, 24 * density);
        float starBorderWidth = a.getFloat(R.styleable.SimpleRatingBar_srb_starBorderWidth, 1f);
        borderPaint.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_borderColor, 0xFFFFA000));
        fillPaint.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_fillColor, 0xFFFFC107));
        rating = clamp(a.getFloat(R.styleable.SimpleRatingBar_srb_rating, 0f));
        a.recycle();
        // The gap between stars is fixed here at 4 dp. The library's srb_starsSeparation attribute
        // sets it there, but this stub never reads that attribute.
        starsSeparation = 4 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(starBorderWidth * density);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** Width of the star outlines, in dp. */
    public void setStarBorderWidth(float starBorderWidth) {
        borderPaint.setStrokeWidth(starBorderWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setRating(float rating) {
        this.rating = clamp(rating);
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating, false);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(numberOfStars, value));
    }

    /** Side of one star as drawn, fitted into the space the view was given. */
    private float drawnStarSize() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - (numberOfStars - 1) * starsSeparation;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(starSize, Math.min(width / numberOfStars, height)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(numberOfStars * starSize + (numberOfStars - 1) * starsSeparation)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = drawnStarSize();
        if (size <= 0f) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float left = getPaddingLeft();
        for (int i = 0; i < numberOfStars; i++) {
            buildStar(left, top, size);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
            left += size + starsSeparation;
        }
    }

    /** Five-pointed star inside the square at (left, top) with the given side. */
    private void buildStar(float left, float top, float size) {
        float inset = borderPaint.getStrokeWidth() / 2f;
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f - inset;
        float inner = outer * 0.4f;
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the view's enabled state blocks touch in this stub. The library's srb_isIndicator
        // setting is never read, so a bar meant only to show a rating still takes touches while it
        // is enabled.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = drawnStarSize();
                if (size <= 0f) {
                    return true;
                }
                float x = event.getX() - getPaddingLeft();
                int star = (int) (x / (size + starsSeparation));
                float within = Math.min(1f, (x - star * (size + starsSeparation)) / size);
                float touched = star + within;
                float newRating = stepSize > 0f ? (float) Math.ceil(touched / stepSize - 0.0001f) * stepSize : touched;
                newRating = clamp(newRating);
                if (newRating != rating) {
                    rating = newRating;
                    invalidate();
                    if (listener != null) {
                        listener.onRatingChanged(this, rating, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
