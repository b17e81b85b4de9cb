/*
 * Draws page dots for a ViewPager and slides a highlighted dot over them as the pager scrolls.
 * bind registers this view as the pager's page-change listener, stores the page count and builds
 * the dots; scroll and selection events are then passed on to an optional PageChangeListener. The
 * dot drawables can be swapped with the setters, but new ones take effect only on the next
 * rebuildDots.
 */
package com.alritec.module_base.base_gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;

public class ViewPagerIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {
    private int unselectedRes=R.drawable.common_white_radius;
    private int selectedRes =R.drawable.common_gray_radius;

    private ImageView selectedDot;



    private Context context;
    private int pageCount;
    private float offset;

    public ViewPagerIndicator(Context context) {
        super(context);
        this.context=context;
    }
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public void setUnSelectedTab(int receId){
        unselectedRes=receId;
    }
    public void setSelectedTab(int receId){
        selectedRes =receId;
    }

    public void bind(ViewPager pager,int pageCount){
       // This setter holds a single listener, so it replaces one set earlier through the same
       // method.
       pager.setOnPageChangeListener(this);
       this.pageCount=pageCount;
        rebuildDots();
    }

   /**
    * Must run after pageCount is set; it removes all children first, so calling it again does not
    * duplicate dots.
    */
   public void rebuildDots(){
       removeAllViews();
       //选中的点点加在未选中点点的下面，
       // 先把未选中的点点加进去
       LinearLayout layout=new LinearLayout(context);

       LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       layout.setLayoutParams(params);
       layout.setGravity(Gravity.CENTER_VERTICAL);
       layout.setOrientation(LinearLayout.HORIZONTAL);

        // With exactly one page the indicator hides itself; any other count, including zero,
        // leaves it visible.
        if(pageCount==1){
           setVisibility(GONE);
        }else{
           setVisibility(VISIBLE);
        }


        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are in pixels; the same 4 px margins on the highlighted dot keep it aligned
            // over the first dot.
            params1.setMargins(4,4,4,4);
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(context.getResources().getDrawable(unselectedRes));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params1);
            layout.addView(imageView);
        }
        //再把选中的点点加进去
        selectedDot = new ImageView(context);
        selectedDot.setImageDrawable(context.getResources().getDrawable(selectedRes));
        selectedDot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.setMargins(4,4,4,4);
        selectedDot.setLayoutParams(params1);
        // Both go straight into this FrameLayout, so the highlighted dot, added last, draws on top
        // of the row at its left edge.
        addView(layout);
        addView(selectedDot);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //每次确定好自己去确定点点的宽，再去确定移动多少
        offset = (positionOffset + position) * (getWidth()/ pageCount);
        selectedDot.setTranslationX(offset);
        if(pageListener!=null){
            pageListener.onPageScrolled2(position,positionOffset,positionOffsetPixels);
        }
    }


    PageChangeListener pageListener;

    public interface PageChangeListener{
        void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected2(int position);
    }

    @Override
    public void onPageSelected(int position) {

        if(pageListener!=null){
            pageListener.onPageSelected2(position);
        }



    }

    public void setOnSelectedPageListener(PageChangeListener listener){
        pageListener=listener;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
