/*
 * Image viewer screen. start() puts the start position and a copy of the URL list into an Intent,
 * and initViews reads them back and hands them to a ViewPager2 whose pages are plain ImageViews
 * loaded through GlideUtil. A page-change callback keeps an "n/total" counter in step with the
 * page on screen, and tapping an image finishes the activity.
 */
package com.alritec.module_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：一组图片左右滑动查看，从 position 那张开始，点图片关闭。
 */
public class BigImgActivity extends BaseAc {

    private static final String KEY_POSITION = "position";
    private static final String KEY_URLS = "urls";

    private List<String> urls = new ArrayList<>();
    private TextView tvIndex;

    public static void start(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra(KEY_POSITION, position);
        // A null list is sent as an empty one, so the viewer opens with no pages and an empty
        // counter.
        intent.putStringArrayListExtra(KEY_URLS, urls == null ? new ArrayList<String>() : new ArrayList<>(urls));
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_ac_big_img;
    }

    @Override
    public void initViews() {
        super.initViews();
        ArrayList<String> list = getIntent().getStringArrayListExtra(KEY_URLS);
        // If the extra is missing, urls keeps its empty default list.
        if (list != null) {
            urls = list;
        }
        tvIndex = findViewById(R.id.tvBigImgIndex);
        ViewPager2 viewPager = findViewById(R.id.vpBigImg);
        viewPager.setAdapter(new ImgAdapter());
        // Swipes update the counter through this callback, and the explicit showIndex call below
        // sets it for the starting page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // 越界的位置落到最近的一张
        position = Math.max(0, Math.min(position, urls.size() - 1));
        // For example, with 5 URLs a position of 7 becomes 4 and -2 becomes 0; with none, min
        // gives -1 and max lifts it to 0. Passing false jumps there without scrolling.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    /** 例如共 3 张、当前第 0 张显示 "1/3" */
    private void showIndex(int position) {
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            // An anonymous ViewHolder is enough because the ImageView is itself the item view,
            // which onBindViewHolder casts back.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position runs from 0 to getItemCount() - 1, which is urls.size() - 1, so the lookup
            // stays in range.
            GlideUtil.getInstance().loadPlain((ImageView) holder.itemView, urls.get(position));
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
