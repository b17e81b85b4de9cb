/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: only what the project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** A text title in the normal colour, or the selected colour while its page is selected. */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * This stub measures the text as a single line with measureText. The library's version
     * measures the text's bounds with getTextBounds and, when the text has several lines, uses its
     * longest line.
     */
    private float textWidth() {
        CharSequence text = getText();
        return text == null ? 0 : getPaint().measureText(text.toString());
    }

    private float textHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    public int getContentLeft() {
        return (int) (getLeft() + getWidth() / 2f - textWidth() / 2f);
    }

    @Override
    public int getContentTop() {
        return (int) (getTop() + getHeight() / 2f - textHeight() / 2f);
    }

    @Override
    public int getContentRight() {
        return (int) (getLeft() + getWidth() / 2f + textWidth() / 2f);
    }

    @Override
    public int getContentBottom() {
        return (int) (getTop() + getHeight() / 2f + textHeight() / 2f);
    }
}
