/*
 * Shows a popup list of gift quantity choices above an anchor view. The list adapter reports a
 * tapped choice back to this window, which forwards it to the caller's NumSelectListener, empties
 * the custom-amount field and dismisses itself. The caller can read the custom field's typed text
 * with getCustomText, and the close view dismisses without making a choice. The content size is
 * measured once when the window is built, and showAt uses it to place the window.
 */
package com.alritec.module_base.base_gift.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.gift.GiftInfoBean;
import com.alritec.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.alritec.module_base.base_gift.NumSelectListener;
import com.alritec.module_base.base_gift.adapter.SpinerAdapter;
import com.alritec.module_base.base_util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftNumPopupWindow extends PopupWindow implements NumSelectListener {

    /**
     * Measured in initView and read by showAt to centre the window; it is not updated if the
     * content later changes size.
     */
    private int contentWidth;

    private int contentHeight;

    private View contentView;
    private RecyclerView recyclerView;
    private SpinerAdapter adapter;
    private LayoutInflater inflater;
    private List<GiftNumSelectBean> numbers=new ArrayList<>();
    private NumSelectListener callback;
    private View closeView;
    ListSelectListener selectListener;
    private EditText customEdit;

    public GiftNumPopupWindow(Context context, List<GiftNumSelectBean> numbers, NumSelectListener callback) {
        super(context);
        this.inflater=LayoutInflater.from(context);
        this.numbers=numbers;
        this.callback=callback;
        initView(context);

    }

    private void initView(Context context){
         contentView = inflater.inflate(R.layout.gift_spiner_window_layout,null);
         setContentView(contentView);
         setWidth(DensityUtil.dp2px(139f));
         setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
         // Focusable so the custom-amount EditText can take keyboard input; the transparent
         // background lets the layout's own drawables show.
         setFocusable(true);
         setBackgroundDrawable(new ColorDrawable(0x0));

         adapter = new SpinerAdapter();
         // The window registers itself here, so every list tap arrives in onNumSelected below.
         adapter.setListener(this);
         recyclerView = contentView.findViewById(R.id.spiner_rv);
         customEdit=contentView.findViewById(R.id.ed_custom);
         closeView = contentView.findViewById(R.id.viewClose);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
         recyclerView.setLayoutManager(new LinearLayoutManager(context));
         recyclerView.setAdapter(adapter);

        // Zero specs are UNSPECIFIED, so the content reports its natural size before the window is
        // ever shown.
        contentView.measure(0,0);

        contentHeight = contentView.getMeasuredHeight();

        contentWidth = contentView.getMeasuredWidth();

        adapter.setNewInstance(numbers);



    }

    public interface ListSelectListener{
        void onSelect(List<GiftInfoBean.ListBean> list);
    }


    public void setSelectListener(ListSelectListener listener){
        selectListener=listener;
    }


    public void showAt(View anchor){
        int[] location=new int[2];
        anchor.getLocationInWindow(location);

        int xOffset = anchor.getWidth()/2;
        // x centres the window on the anchor and y puts its bottom edge at the anchor's top; e.g.
        // anchor x=200, anchor width 100 and content width 278 give x=200+50-139=111.
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT,location[0]+xOffset-contentWidth/2,location[1]-contentHeight);
    }


    public String getCustomText(){
        return customEdit.getText().toString();
    }


    @Override
    public void onNumSelected(String num) {

        if(callback!=null){
            callback.onNumSelected(num);
        }
        // The custom field is emptied so an old typed amount is not read after a list choice.
        customEdit.setText("");
        dismiss();
    }
}
