/*
 * Shows a paged list of a family's room statistics that can be narrowed by a date range and a
 * search keyword. newInstance puts the family id and a type into the arguments, and initExtras
 * reads them back. loadData turns them, the current page, any saved dates and the keyword into a
 * request whose result goes to BaseListFragment through onDataLoaded or onDataError. Tapping
 * either date label opens a bottom sheet whose date wheel edits startSelection or endSelection,
 * depending on selectingStart. Saving copies both into startDate and endDate and reloads from page
 * one.
 */
package com.alritec.module_mine.ui.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyDataStatisticsBean;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 家族统计子tab
 */
public class FamilyDataStatisticsChildFg extends BaseListFragment<FamilyDataStatisticsBean, FamilyDataStatisticsChildAdapter> {

    private String familyId;
    /**
     * Sent as the request type only while no full date range is set; when both dates are present,
     * loadData sends -1 instead.
     */
    private int type;
    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R2.id.tvEndTime)
    TextView tvEndTime;
    /**
     * An empty string means no date chosen, and loadData treats the range as set only when both
     * strings are non-empty. Nothing in this class empties them again, so after the first save
     * every request carries the range.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Overwritten from FamilyDataStatisticsFg.searchKeyword at the start of every loadData, so a
     * value given through setContent lasts only until the next load.
     */
    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    //处理时间选择器
    private TimePickerView pickerView;

    /**
     * The keys written here must match the ones initExtras reads.
     */
    public static FamilyDataStatisticsChildFg newInstance(String familyId, int type) {
        FamilyDataStatisticsChildFg fg = new FamilyDataStatisticsChildFg();
        Bundle bundle = new Bundle();
        bundle.putString("FAMILY_ID", familyId);
        bundle.putInt("type", type);
        fg.setArguments(bundle);
        return fg;
    }


    @Override
    protected void initExtras() {
        // getArguments() is null for an instance not made through newInstance, and this line would
        // then throw.
        familyId = getArguments().getString("FAMILY_ID");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        super.initView();
        // Both labels open the same sheet; the flag only picks which side is highlighted and
        // edited first.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSheet(tvStartTime,tvEndTime, true);

            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSheet(tvStartTime,tvEndTime, false);

            }
        });
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public FamilyDataStatisticsChildAdapter createAdapter() {
        return new FamilyDataStatisticsChildAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_family_data_statistics_child;
    }

    /**
     * Both selections start at today's date and persist for the fragment's life, so each reopened
     * sheet starts from the last dates picked on the wheel, whether they were saved or not.
     */
    private SelectedDate startSelection = new SelectedDate();
    private SelectedDate endSelection = new SelectedDate();
    /**
     * Read by the wheel listener on every change, so switching sides only needs this flag changed,
     * not a new listener.
     */
    private Boolean selectingStart = true;

    /**
     * Month is 1-based, matching the wheel and DateEntity: the no-arg constructor adds 1 to
     * Calendar.MONTH, so January (0) is stored as 1.
     */
    class SelectedDate {
        private int year;
        private int month;
        private int day;

        public SelectedDate() {
            Calendar instance = Calendar.getInstance();
            this.year = instance.get(Calendar.YEAR);
            this.month = instance.get(Calendar.MONTH) + 1;
            this.day = instance.get(Calendar.DAY_OF_MONTH);
        }

        public SelectedDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        /**
         * Replaces year, month and day in one call, as the wheel listener does.
         */
        public void setDate(int year,int month,int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    @Override
    public void loadData() {
        content= FamilyDataStatisticsFg.searchKeyword;
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        map.put("page", pageIndex);
        // The page is copied because pageIndex can change before the reply arrives, for example
        // when refresh resets it to 1; the callbacks report the page this request asked for.
        final int requestPage = pageIndex;
        // Example: with type 2 and no dates the body has "type": 2; after a save it has startDate,
        // endDate and "type": -1.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
            map.put("startDate", startDate);
            map.put("endDate", endDate);
            map.put("type", -1);
        }else {
            map.put("type", type);
        }
        // An empty keyword is left out of the body rather than sent as an empty string.
        if (!TextUtils.isEmpty(content)){
            map.put("content", content);
        }
        // The fragment is the lifecycle owner of the observation, which ties delivery of the reply
        // to this fragment.
        ServiceProvider.getCallApi().getFamilyRoomCharmValue(RequestBodies.create(map)).observe(FamilyDataStatisticsChildFg.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<FamilyDataStatisticsBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<FamilyDataStatisticsBean>> data) {
                onDataLoaded(requestPage, data.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(getContext(),msg);
                // Reports failure for the page that was requested, after showing the message as a
                // toast.
                onDataError(requestPage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh and load-more states when the callback finishes.
                finishRefreshAndLoad();
            }
        }));
    }

    public void refresh() {
        // The page must be reset before loadData, which reads pageIndex both when building the
        // body and when capturing requestPage.
        pageIndex = 1;
        loadData();
    }

    //   显示时间
    private void showPickerDialog(TextView tv, boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The picker range runs from January 1 of the current year (Calendar months start at 0) to
        // today's date.
        start.set(year, 0, 1);
        end.set(year, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // On confirm, the chosen date is formatted with TimeUtils.formatDate, shown in tv, and
        // stored as the start or the end; the list reloads from page 1 only once both ends are
        // set.
        pickerView = new TimePickerBuilder(getContext(), (date, v) -> {
            tv.setText(TimeUtils.formatDate(date.getTime()));
            if (isStart) {
                startDate = TimeUtils.formatDate(date.getTime());
            } else {
                endDate = TimeUtils.formatDate(date.getTime());
            }
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                pageIndex = 1;
                loadData();
            }
        })
                .setRangDate(start, end)
                .setDate(selectedDate)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .build();
        pickerView.show();
    }

    /**
     * Opening the sheet puts the wheel on the saved start selection; the end side keeps the saved
     * end selection.
     */
    private void showDateSheet(TextView tvStartTime,TextView tvEndTime,boolean isStart) {
        // Set first because the initial highlighting and the wheel listener both read it.
        selectingStart = isStart;
        BottomSheetDialog dialogSheet = new BottomSheetDialog(getContext(), R.style.BottomDialog);
        dialogSheet.setContentView(R.layout.choose_time_view);
        dialogSheet.show();

        View viewBegin = dialogSheet.findViewById(R.id.view_begin);
        View viewEnd = dialogSheet.findViewById(R.id.view_end);
        TextView tvBeginTime = dialogSheet.findViewById(R.id.tv_begin_time);
        TextView tvEndTime1 = dialogSheet.findViewById(R.id.tv_end_time);
        TextView tvSave = dialogSheet.findViewById(R.id.tv_save);
        TextView tv_dismiss = dialogSheet.findViewById(R.id.tv_dismiss);
        DateWheelLayout dwLayout = dialogSheet.findViewById(R.id.dwLayout);
        //初始化时间
        dwLayout.setRange(DateEntity.target(2021, 1, 1)
                , DateEntity.today()
                , DateEntity.target(startSelection.year, startSelection.month, startSelection.day));
        dwLayout.setDateLabel("年", "月", "日");
        dwLayout.getDayLabelView().setTextColor(getResources().getColor(R.color.black));
        dwLayout.getMonthLabelView().setTextColor(getResources().getColor(R.color.black));
        dwLayout.getYearLabelView().setTextColor(getResources().getColor(R.color.black));

        // The start uses the values read back from the wheel, not startSelection directly.
        tvEndTime1.setText(endSelection.year + "-" + endSelection.month + "-" + endSelection.day);
        tvBeginTime.setText(dwLayout.getSelectedYear() + "-" + dwLayout.getSelectedMonth() + "-" + dwLayout.getSelectedDay());
        // Copies what the wheel now shows into startSelection before any listener is attached.
        startSelection.setDate(dwLayout.getSelectedYear(), dwLayout.getSelectedMonth(), dwLayout.getSelectedDay());

        // Each branch keeps the same lower and upper bounds and only moves the wheel to the active
        // side's saved date; the active label turns time_blue and the other turns black.
        if (selectingStart) {
            //开始
            dwLayout.setRange(DateEntity.target(2021, 1, 1)
                    , DateEntity.today()
                    , DateEntity.target(startSelection.year, startSelection.month, startSelection.day));
            tvEndTime1.setTextColor(getResources().getColor(R.color.black));
            tvBeginTime.setTextColor(getResources().getColor(R.color.time_blue));
        } else {
            dwLayout.setRange(DateEntity.target(2021, 1, 1)
                    , DateEntity.today()
                    , DateEntity.target(endSelection.year, endSelection.month, endSelection.day));
            tvEndTime1.setTextColor(getResources().getColor(R.color.time_blue));
            tvBeginTime.setTextColor(getResources().getColor(R.color.black));
        }


        // The listener ignores its arguments and reads the wheel's getters instead. Each change is
        // written at once to the sheet label and the active selection, so it survives even if the
        // sheet is closed without saving.
        dwLayout.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                if (selectingStart) {
                    tvBeginTime.setText(dwLayout.getSelectedYear() + "-" + dwLayout.getSelectedMonth() + "-" + dwLayout.getSelectedDay());
                    startSelection.setDate(dwLayout.getSelectedYear(), dwLayout.getSelectedMonth(), dwLayout.getSelectedDay());
                } else {
                    tvEndTime1.setText(dwLayout.getSelectedYear() + "-" + dwLayout.getSelectedMonth() + "-" + dwLayout.getSelectedDay());
                    endSelection.setDate(dwLayout.getSelectedYear(), dwLayout.getSelectedMonth(), dwLayout.getSelectedDay());

                }
            }
        });

        // Within the sheet, saving is the only step that copies the selections into startDate,
        // endDate and the fragment's labels.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are stored without zero padding, for example "2021-3-5". Saving stores and
                // shows them and reloads the list from the first page with them.
                endDate = endSelection.getYear() + "-" + endSelection.getMonth() + "-" + endSelection.day;
                startDate = startSelection.getYear() + "-" + startSelection.getMonth() + "-" + startSelection.day;
                // tvEndTime and tvStartTime here are this method's parameters, which shadow the
                // fields; initView passes the fields themselves.
                tvEndTime.setText(endDate);
                tvStartTime.setText(startDate);
                dialogSheet.dismiss();
                refresh();
            }
        });

        // Switching to the start side recenters the wheel on the saved start date, so further
        // scrolling edits from there.
        viewBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectingStart = true;
                tvEndTime1.setTextColor(getResources().getColor(R.color.black));
                tvBeginTime.setTextColor(getResources().getColor(R.color.time_blue));
                dwLayout.setRange(DateEntity.target(2021, 1, 1)
                        , DateEntity.today()
                        , DateEntity.target(startSelection.year, startSelection.month, startSelection.day));

            }
        });

        // Mirrors the start handler, moving the wheel to the saved end date.
        viewEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectingStart = false;
                tvEndTime1.setTextColor(getResources().getColor(R.color.time_blue));
                tvBeginTime.setTextColor(getResources().getColor(R.color.black));
                dwLayout.setRange(DateEntity.target(2021, 1, 1)
                        , DateEntity.today()
                        , DateEntity.target(endSelection.year, endSelection.month, endSelection.day));

            }
        });

        // Closing without saving leaves startDate and endDate as they were, but any wheel changes
        // already sit in the selections and seed the next opening.
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
            }
        });
    }
}
