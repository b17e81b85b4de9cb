/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: only what the project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A (rounded) bar at the bottom that slides from title to title with the pager, blending between
 * the colours given for the two titles.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The bar spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** Same as MODE_MATCH_EDGE: the bar spans the whole title view. */
    public static final int MODE_NORMAL = MODE_MATCH_EDGE;
    /** The bar is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private List<Integer> colors;
    private List<PositionData> positions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // A mode of 1 throws in this stub. The library accepts it as MODE_WRAP_CONTENT, which fits
        // the line to the title's content bounds rather than to the whole title view.
        if (mode != MODE_MATCH_EDGE && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** Lifts the bar this many pixels off the bottom. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** One colour per title, used in turn (one colour colours every title). */
    public void setColors(Integer... colors) {
        this.colors = colors == null ? null : Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));

        float curLeft, curRight, nextLeft, nextRight;
        if (mode == MODE_EXACTLY) {
            curLeft = current.mLeft + (current.width() - lineWidth) / 2;
            curRight = curLeft + lineWidth;
            nextLeft = next.mLeft + (next.width() - lineWidth) / 2;
            nextRight = nextLeft + lineWidth;
        } else {
            curLeft = current.mLeft;
            curRight = current.mRight;
            nextLeft = next.mLeft;
            nextRight = next.mRight;
        }
        rect.left = curLeft + (nextLeft - curLeft) * positionOffset;
        rect.right = curRight + (nextRight - curRight) * positionOffset;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;

        if (colors != null && !colors.isEmpty()) {
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) EVALUATOR.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.right > rect.left) {
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
        }
    }
}
