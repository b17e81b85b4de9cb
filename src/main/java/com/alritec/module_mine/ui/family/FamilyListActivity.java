/*
 * Hosts two family ranking lists in a tabbed pager and a header that shows the user's own family
 * membership. initViews builds the pages and tabs and opens the page passed through start. Every
 * onResume re-requests the user's family and redraws the header: a no-family state with a create
 * button, or the family's cover, name and status line with a click handler. Creating a family
 * first checks the user's status and sends users without real-name verification to the
 * verification screen. Search opens a separate screen.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_api.res_data.UserStatus;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.tabs.TabIndicatorAdapter;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_mine.R;
import com.alritec.module_mine.activity.RNIdentificationNeedAc;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FamilyListActivity extends BaseAc implements View.OnClickListener {
    private static final String FRAGMENT_INDEX_KEY = "FRAGMENT_INDEX";

    private MagicIndicator magicIndicator;
    private TextView noFamilyText;
    private TextView createFamilyButton;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private ConstraintLayout familyLayout;
    private ImageView familyIcon;
    private TextView familyName;
    private TextView familyState;

    /**
     * Page to open first, taken from the launching intent; it is 0 when the extra is absent.
     */
    private int fragmentIndex;
    /**
     * Set by each family-info load. The header click handler checks it, so the handler does
     * nothing once the latest load found no family.
     */
    private boolean hasFamily = false;
    /**
     * Latest family data, replaced on every successful load, so header clicks act on the newest id
     * and role.
     */
    private FamilyIdBean familyInfo;

    /**
     * Callers choose the initial page: 0 for the first tab, 1 for the second, following the tab
     * order set in initViews.
     */
    public static void start(Context context, int fragmentIndex) {
        Intent starter = new Intent(context, FamilyListActivity.class);
        starter.putExtra(FRAGMENT_INDEX_KEY, fragmentIndex);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        fragmentIndex = getIntent().getIntExtra(FRAGMENT_INDEX_KEY, 0);
        // Page 0 (the first tab label) holds the fragment built with argument 1, and page 1 holds
        // the one built with 0. The order of these two adds decides which list each tab shows.
        fragments.add(FamilyListFragment.newInstance(1));
        fragments.add(FamilyListFragment.newInstance(0));
        magicIndicator = (MagicIndicator) findViewById(R.id.tl_family);
        viewPager = (ViewPager) findViewById(R.id.vp_family);
        noFamilyText = (TextView) findViewById(R.id.tvNofamily);
        createFamilyButton = (TextView) findViewById(R.id.tv_creat_family);
        familyLayout = (ConstraintLayout) findViewById(R.id.cl_family);
        familyIcon = (ImageView) findViewById(R.id.familyIcon);
        familyName = (TextView) findViewById(R.id.familyName);
        familyState = (TextView) findViewById(R.id.familyState);
        // Stays hidden until a load reports a status that needs a message.
        familyState.setVisibility(View.GONE);

        findViewById(R.id.tvSearch).setOnClickListener(this);
        createFamilyButton.setOnClickListener(this);

        viewPager.setAdapter(new RoomFragmentAdapter(getSupportFragmentManager(),fragments));

        CommonNavigator navigator = new CommonNavigator(getBaseContext());
        navigator.setAdjustMode(true);
        TabIndicatorAdapter adapter = new TabIndicatorAdapter(getBaseContext(),
                new String[]{"公会总榜", "公会月榜"}) {
            @Override
            protected void onTabClicked(int position) {
                viewPager.setCurrentItem(position);
            }
        };
        adapter.setTextColors(new int[]{R.color.darkgrey_7, R.color.darkcyan_5});
        adapter.setIndicatorColors(new Integer[]{Integer.valueOf(ContextCompat.getColor(getBaseContext(), R.color.darkcyan_5))});
        adapter.setIndicatorStyle(12, 3, 2);
        adapter.setTextSizes(new int[]{16,16});
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager); // 绑定起来
        // Set after the indicator is bound, so the tab highlight also moves to the requested page.
        viewPager.setCurrentItem(fragmentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in initViews, so returning from another screen
        // shows the current membership and status.
        loadFamilyInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_creat_family) {
            createFamily();
        } else if (id == R.id.tvSearch) {
            FamilySearchActivity.start(FamilyListActivity.this);
        }
    }

    private void createFamily() {
        // The dialog opened here is closed by the onFinish override below.
        showLoadingDialog();
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getUserStatus(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<UserStatus>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserStatus> data) {
                        handleUserStatus(data);
                    }

                    public void handleUserStatus(ApiResponse<UserStatus> bean) {
                        // Only users whose ID card check is done go on to the create screen.
                        // Everyone else is sent to the real-name verification screen with a title
                        // and message about creating a guild.
                        if (bean.getData().isIdcardAuth()) {
                            CreateFamilyActivity.start(FamilyListActivity.this);
                        } else {
                            RNIdentificationNeedAc.start(FamilyListActivity.this, "创建公会", "您需要进行实名认证才能创建公会哦");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }
                }));

    }

    /**
     * Fetches the current user's family with an empty request body and switches the header between
     * the no-family and member states. On failure the error message is shown as a toast, and the
     * header keeps its previous state.
     */
    private void loadFamilyInfo() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        //拿取最新的数据
        ServiceProvider.getCallApi().getMyFamily(RequestBodies.create(params))
                .observe(FamilyListActivity.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<FamilyIdBean>>() {

                    @Override
                    public void onSuccess(ApiResponse<FamilyIdBean> data) {
                        handleFamilyInfo(data);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        ToastUtil.show(FamilyListActivity.this, errorMsg);
                    }

                    public void handleFamilyInfo(ApiResponse<FamilyIdBean> bean) {
                        familyInfo = bean.getData();
                        // An empty or null family id means no membership: the no-family icon, text
                        // and create button are shown, and the name and status lines are hidden.
                        if (TextUtils.isEmpty(bean.getData().getFamilyId())) {//没有公会
                            createFamilyButton.setVisibility(View.VISIBLE);
                            hasFamily = false;
                            familyIcon.setImageResource(R.drawable.ic_no_family);
                            noFamilyText.setVisibility(View.VISIBLE);
                            familyName.setVisibility(View.GONE);
                            familyState.setVisibility(View.GONE);
                        } else {
                            hasFamily = true;
                            // The cover is loaded at 48 dp, converted to pixels for the transform.
                            GlideUtil.getInstance().loadTransformed(familyIcon, bean.getData().getCover(), DensityUtil.dp2px(48.0F));
                            familyName.setVisibility(View.VISIBLE);
                            familyName.setText(bean.getData().getTitle() + "");
                            // Status 1 shows no message, 2 shows that the join request is under
                            // review, 3 shows that a leave request is pending, and any other value
                            // hides the line.
                            switch (bean.getData().getStatus()){
                                case 1:
                                    familyState.setVisibility(View.GONE);
                                    familyState.setText("");
                                    break;
                                case 2://审核中
                                    familyState.setVisibility(View.VISIBLE);
                                    familyState.setText("入会申请正在审核中，请耐心等待");
                                    break;
                                case 3:
                                    familyState.setVisibility(View.VISIBLE);
                                    familyState.setText("申请离开中");
                                    break;
                                default:
                                    familyState.setVisibility(View.GONE);
                                    break;
                            }

                            createFamilyButton.setVisibility(View.GONE);
                            noFamilyText.setVisibility(View.GONE);
                            // A new listener replaces the previous one on each load that finds a
                            // family. It is not removed in the no-family branch, which is why it
                            // checks hasFamily first.
                            familyLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!hasFamily) return;
                                    if (familyInfo != null) {
                                        // Owners and admins open the admin center and other
                                        // members open the member center, both keyed by the family
                                        // id as a string.
                                        if (familyInfo.isOwner() || familyInfo.isAdmin()) {
                                            FamilyAdminCenterActivity.start(FamilyListActivity.this, String.valueOf(familyInfo.getFamilyId()));
                                        } else {
                                            FamilyCenterActivity.start(FamilyListActivity.this, String.valueOf(familyInfo.getFamilyId()));
                                        }
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoadingDialog();
                    }

                }));
    }

}
