/*
 * Runs a bottom-sheet dialog for sending gifts in a chat room. bindView wires every view, builds
 * the recipient list from GiftManager's seats or its fixed gift target, loads the gift tabs and
 * the coin balance, and listens for balance and chest-box events on LiveDataBus. Page changes go
 * through selectGiftTab, which sets giftCategory and resets the count picker. A send tap checks
 * the recipients and the gift, then builds a sendGift request from giftCategory, sendCountValue
 * and the seats flagged as selected. The GiftManager singleton holds the tabs, the selected gift
 * per category, the seats and the target; bindView must run first because it assigns every view
 * field.
 */
package com.alritec.module_base.base_gift.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftBoxRateBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftNumSelectBean;
import com.alritec.module_base.base_api.res_data.gift.SendGiftBean;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_gift.BoxOpenResultDialog;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.GiftSendDialog;
import com.alritec.module_base.base_gift.GiftSendListener;
import com.alritec.module_base.base_gift.NumSelectListener;
import com.alritec.module_base.base_gift.adapter.ChestGiftAdapter;
import com.alritec.module_base.base_gift.adapter.GiftViewPagerAdapter;
import com.alritec.module_base.base_gift.adapter.UserListAdapter;
import com.alritec.module_base.base_gift.widget.GiftNumPopupWindow;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.widget.TyGiftTypeIndicator;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles the count picker, the send button, the select-all toggle, the balance text
 * and the send-all view, choosing the action by view id.
 */
public class ChatRoomGiftDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView moneyText;
    private TyGiftTypeIndicator typeIndicator;
    private ViewPager viewPager;
    private RecyclerView userRecycler;
    private TextView selectAllView;
    private TextView sendView;
    private TextView numberView;
    private GiftSendListener sendListener;
    private ImageView userAvatar;
    private TextView userNameView;
    private LinearLayout chestLayout;
    private TextView extTextView;
    private RecyclerView chestRecycler;
    private LinearLayout rareLayout;
    private ImageView rareImage;
    private TextView sendAllView;
    private TextView explainView;

    /**
     * Tab type taken from GiftManager.getPageTypes at the page position, not the raw page index.
     * It is the key for getSelectedGift and picks the send path: 2 asks for text first, 3 sends
     * from the package and 1 may show box results.
     */
    private int giftCategory;
    private ChestGiftAdapter chestAdapter;
    private LinearLayout userInfoLayout;
    private UserListAdapter userAdapter;
    private LinearLayout micLayout;
    private LinearLayout contentLayout;
    /**
     * Set from outside through setChildFragment and may be null, so each use checks it; package
     * sends deduct counts from it and send-all clears its page.
     */
    private BaseGiftChildFragment childFragment;

    /**
     * Recipients for the next send: either every seat from GiftManager or just the gift target.
     * Who is chosen lives in each bean's selected flag.
     */
    private List<SeatListBean> seatList = new ArrayList<>();
    /**
     * Preset counts shown in the number popup, rebuilt on each tab switch.
     */
    private List<GiftNumSelectBean> numOptions = new ArrayList<>();
    /**
     * Reused buffer returned by getSelectedUsers; each call clears and refills it, so a caller
     * holding the list sees its contents replaced.
     */
    private List<SeatListBean> selectedSeats = new ArrayList<>();
    /**
     * Count for the next send. Tabs 0, 1 and 2 reset it to 1, and the popup sets it. ALL_COUNT
     * means the gift's whole rest count.
     */
    private int sendCountValue = 1;

    /**
     * Sentinel that sendGift swaps for gift.getRestCount() just before building the request.
     */
    private static final int ALL_COUNT = -1;

    /**
     * Looks for the seat whose user id equals the gift target's and flags it selected, returning
     * true when found. With no target it returns true on the first pass, but only if seatList is
     * non-empty; an empty list skips the loop and returns false.
     */
    private boolean selectSelfSeat() {
        for (int i = 0; i < seatList.size(); i++) {
            if (GiftManager.getInstance().getGiftTarget() == null) {
                return true;
            }
            if (seatList.get(i).getUserId().equals(GiftManager.getInstance().getGiftTarget().getUserId())) {
                seatList.get(i).setSelected(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Picks one of three layouts. Example: target on seat 3 means the seat list is shown with seat
     * 3 preselected. Target not on any seat means only the target's card is shown. No target and
     * no seats means neither is shown.
     */
    private void refreshUserList() {
        // Clearing first keeps repeated calls from appending the seats twice.
        seatList.clear();
        seatList.addAll(GiftManager.getInstance().getSeats());

        // True when the target sits on a seat, or when there is no target and at least one seat.
        if (selectSelfSeat()) {
            // Show the seat list for picking recipients
            contentLayout.setSelected(false);
            micLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            userAdapter.setSeats(seatList);
        } else if (GiftManager.getInstance().getGiftTarget() != null) {

            // Displays mandatory recipient information
            GlideUtil.getInstance().loadCircleIfNotEmpty(userAvatar, GiftManager.getInstance().getGiftTarget().getAvatar());
            userNameView.setText(GiftManager.getInstance().getGiftTarget().getNickname());
            userInfoLayout.setVisibility(View.VISIBLE);
            micLayout.setVisibility(View.GONE);


            // The target bean is flagged selected and becomes the only entry, so getSelectedUsers
            // and collectUserIds return just this user.
            SeatListBean bean = GiftManager.getInstance().getGiftTarget();
            bean.setSelected(true);  // Select user
            bean.setType(-1);
            seatList.clear();  // The list of recipients contains only this user
            seatList.add(bean);

        } else {
            // Here seatList is empty, so a send tap stops at the no-recipient toast.
            micLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Asynchronous: the indicator and ViewPager are set up only when GiftManager reports success.
     * The adapter gets one page per tab, and an offscreen limit equal to the tab count keeps every
     * page alive while swiping.
     */
    private void loadGiftTabs() {
        GiftManager.getInstance().requestGiftList(this, new GiftManager.GiftManagerCallback() {
            @Override
            public void onSuccess() {
                typeIndicator.setupWithTitleList(viewPager, GiftManager.getInstance().getTabs());
                viewPager.setAdapter(new GiftViewPagerAdapter(getChildFragmentManager(), GiftManager.getInstance().getTabs().size()));
                viewPager.setOffscreenPageLimit(GiftManager.getInstance().getTabs().size());
                updateGiftIntro();
            }

            @Override
            public void onError(String error) {
                // On failure the tabs stay empty and the error text is shown as a toast.
                ToastUtil.show(getContext(), error);
            }
        }, 0);
    }


    /**
     * Resets the count and the number text to 1 for types 0, 1 and 2, and type 2 also makes the
     * count unclickable so it stays 1. Type 3 leaves sendCountValue as it was; for example 99
     * picked on tab 0 is still 99 after swiping to the package tab.
     */
    private void selectGiftTab(int index) {
        giftCategory = index;
        moneyText.setSelected(false);
        numberView.setClickable(true);

        sendAllView.setVisibility(View.GONE);

        if (index == 1) {
            initNumOptions(false);
            numberView.setText("1");
            sendCountValue = 1;
        }
        if (index == 2) {
            initNumOptions(false);
            numberView.setText("1");
            numberView.setClickable(false);
            sendCountValue = 1;
        }
        if (index == 0) {
            initNumOptions(false);
            numberView.setText("1");
            sendCountValue = 1;
        }
        if (index == 3) {  // backpack
            initNumOptions(true);
            sendAllView.setVisibility(View.GONE);
            if (GiftManager.getInstance().getPackageCount() == 0) {
                sendAllView.setVisibility(View.GONE);
            } else {
                sendAllView.setVisibility(View.GONE);
            }
        }

        // A selected gift with ext info in this category triggers a fetch of its chest rates,
        // which fill chestAdapter and the text under it.
        if (GiftManager.getInstance().getSelectedGift(giftCategory) != null &&
                GiftManager.getInstance().getSelectedGift(giftCategory).isHasExt()) {
            loadChestRate(GiftManager.getInstance().getSelectedGift(giftCategory).getId());
        }

        updateGiftIntro();  // Update gift details
    }

    /**
     * Shows the selected gift's intro banner when its intro exists with enable equal to 1, and a
     * tap then opens its link. Otherwise the banner is hidden and a tap on rareLayout dismisses
     * the dialog. Called after tabs load and after each tab switch.
     */
    public void updateGiftIntro() {
        try {
            if (GiftManager.getInstance().getSelectedGift(giftCategory) != null && GiftManager.getInstance().getSelectedGift(giftCategory).getGiftIntroBO() != null && GiftManager.getInstance().getSelectedGift(giftCategory).getGiftIntroBO().getEnable() == 1) {
                rareImage.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadPlain(rareImage, GiftManager.getInstance().getSelectedGift(giftCategory).getGiftIntroBO().getBackgroundUrl());
                rareImage.setOnClickListener(this::openGiftLink);
            } else {
                rareImage.setVisibility(View.GONE);
                rareLayout.setOnClickListener(this::closeDialog);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the selected gift again at tap time, so the link follows whatever gift is then
     * selected in the current category.
     */
    private void openGiftLink(View v) {
        RouteNavigator.openWeb(GiftManager.getInstance().getSelectedGift(giftCategory).getGiftIntroBO().getLinkUrl());
    }

    private void closeDialog(View v) {
        dismiss();
    }

    /**
     * Pairs each count string with the label at the same index; both lists hold eight entries, so
     * index i is valid in each. Every preset is numeric, which onNumSelected relies on when
     * parsing.
     */
    private void initNumOptions(boolean isPack) {
        numOptions.clear();
        List<String> list1 = Arrays.asList(new String[]{"1314", "666", "520", "188", "99", "10", "3", "1"});
        List<String> list2 = Arrays.asList(new String[]{"一生一世", "大吉大利", "我爱你", "要抱抱", "长长久久", "十全十美", "三生三世", "一心一意"});

        for (int i = 0; i < list1.size(); i++) {
            GiftNumSelectBean bean = new GiftNumSelectBean();
            bean.setNum(list1.get(i));
            bean.setDes(list2.get(i));
            numOptions.add(bean);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.gift_dialog_chatroom;
    }

    /**
     * Order matters: views are found first, userAdapter must exist before refreshUserList hands it
     * the seats, and the page listener is attached before loadGiftTabs sets the adapter.
     */
    @Override
    public void bindView(View v) {
        rareLayout = v.findViewById(R.id.mllRare);
        rareImage = v.findViewById(R.id.ivRare);
        extTextView = v.findViewById(R.id.tvExtText);
        chestLayout = v.findViewById(R.id.llChest);
        chestRecycler = v.findViewById(R.id.rvChest);
        userRecycler = v.findViewById(R.id.rv_user);
        viewPager = v.findViewById(R.id.vp_fragment);
        moneyText = v.findViewById(R.id.tvMoney);
        typeIndicator = v.findViewById(R.id.gift_type);
        selectAllView = v.findViewById(R.id.iv_all_selected);
        micLayout = v.findViewById(R.id.ll_mic);
        sendView = v.findViewById(R.id.tvSend);
        contentLayout = v.findViewById(R.id.ll_content);
        numberView = v.findViewById(R.id.tvNumber);
        userInfoLayout = v.findViewById(R.id.llUserInfo);
        userAvatar = v.findViewById(R.id.ivUserAvatar);
        userNameView = v.findViewById(R.id.tvUserName);
        sendAllView = v.findViewById(R.id.tvGiftSendAll);
        explainView = v.findViewById(R.id.tvExplain);


        moneyText.setOnClickListener(this);
        numberView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        moneyText.setOnClickListener(this);


        userAdapter = new UserListAdapter(getContext());
        // Keeps the select-all toggle in step with the adapter, so selecting the last seat by hand
        // also marks select-all.
        userAdapter.setSelectionListener(new UserListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<SeatListBean> selectedItems) {
                if (userAdapter.isAllSelected()) {
                    selectAllView.setSelected(true);
                } else
                    selectAllView.setSelected(false);
            }
        });

        chestAdapter = new ChestGiftAdapter();
        chestRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        chestRecycler.setAdapter(chestAdapter);

        userRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userRecycler.setAdapter(userAdapter);


        refreshUserList();


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page position to tab type, so the page order may differ from the type
                // numbers.
                selectGiftTab(GiftManager.getInstance().getPageTypes().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sendView.setOnClickListener(this);

        sendAllView.setOnClickListener(this);

        // One request for the balance at open; the USER_COIN observer below keeps the text current
        // afterwards.
        loadCoinBalance();


        // Bound to the dialog's lifecycle; each new coin value updates the text and is mirrored
        // into GiftManager as a string.
        LiveDataBus.getInstance().with("USER_COIN", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                moneyText.setText(integer + "");
                GiftManager.getInstance().setCoin(integer + "");
            }
        });
        // Same banner logic as updateGiftIntro, but for the bean posted on the bus rather than the
        // gift selected in the current category.
        LiveDataBus.getInstance().with("EVENT_CHEST_BOX", GiftItemBean.class).observe(this, new Observer<GiftItemBean>() {
            @Override
            public void onChanged(GiftItemBean bean) {
                if (bean != null && bean.getGiftIntroBO() != null && bean.getGiftIntroBO().getEnable() == 1) {
                    rareImage.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadPlain(rareImage, bean.getGiftIntroBO().getBackgroundUrl());
                    rareImage.setOnClickListener(view -> openChestLink(bean, view));
                } else {
                    rareImage.setVisibility(View.GONE);
                    rareLayout.setOnClickListener(view -> dismissFromChest(view));
                }
            }

            private void openChestLink(GiftItemBean bean, View view) {
                RouteNavigator.openWeb(bean.getGiftIntroBO().getLinkUrl());
            }

            private void dismissFromChest(View view) {
                dismiss();
            }
        });

        loadGiftTabs();


        // The page listener fires only on page changes, so the first tab's state is set here
        // directly with type 0.
        selectGiftTab(0);
    }

    /**
     * Copies the gift and category into locals so the response callbacks act on what was sent,
     * even if the user switches tabs before the reply arrives.
     */
    private void sendGift(String text) {
        GiftItemBean gift = GiftManager.getInstance().getSelectedGift(giftCategory);

        int category = giftCategory;
        int sendCount = sendCountValue;

        // Example: a package gift with rest count 7 and "all" picked sends count 7; a rest count
        // of 0 hits the check below and sends nothing.
        if (sendCountValue == ALL_COUNT) {
            sendCount = gift.getRestCount();
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("category", category);
        if (giftCategory == 3) {
            params.put("fromPackage", true);
        } else {
            params.put("fromPackage", false);
        }

        // Checked after the ALL_COUNT swap, so an empty package gift is caught too, and no request
        // goes out.
        if (sendCount <= 0) {
            ToastUtil.show(getContext(), "送礼数量不能为0");
            return;
        }
        params.put("count", sendCount); // Number of giveaways
        params.put("scene", "0");

        params.put("giftId", gift.getId());
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        // Only seats still flagged as selected are sent, with ids turned into strings.
        params.put("toUserIdList", collectUserIds(getSelectedUsers()));
        params.put("text", text);

        // showId and pkShowId are added only when room info exists and the id is positive.
        if (RoomChatManager.getInstance().getRoomInfo() !=null && RoomChatManager.getInstance().getRoomInfo().getDatingShowId() > 0) {
            params.put("showId", RoomChatManager.getInstance().getRoomInfo().getDatingShowId());
        }

        if (RoomChatManager.getInstance().getRoomInfo() !=null && RoomChatManager.getInstance().getRoomInfo().getPkShowId() > 0) {
            params.put("pkShowId", RoomChatManager.getInstance().getRoomInfo().getPkShowId());
        }

        // Observed with the view lifecycle owner, so the callbacks stop once the dialog's view is
        // destroyed.
        ServiceProvider.getDatingApi().sendGift(RequestBodies.create(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<SendGiftBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<SendGiftBean> data) {
                if (sendListener != null) {
                    sendListener.onGiftSend(gift);
                    moneyText.setText(String.valueOf(data.getData().getRemainderCoin()));
                }

                // Deducts the count the server returns, not the requested sendCount.
                if (category == 3 && childFragment != null) {
                    childFragment.deductGiftCount(gift.getId(), data.getData().getCount(), gift.getPrice());
                }

                // Box results are shown only for category 1 and only when the list is non-empty.
                if (category == 1 && data.getData().getBoxOpenResult().size() > 0) {
                    BoxOpenResultDialog dialog = new BoxOpenResultDialog();
                    dialog.show(getChildFragmentManager());
                    Logger.log("data.getData().getBoxOpenResult() : " + data.getData().getBoxOpenResult().size());
                    dialog.setBoxResults(data.getData().getBoxOpenResult());
                }

            }

            @Override
            public void onFail(String errMsg) {

            }

            // showErrorMsg returns false and the message is shown here; for this one code the
            // listener is also asked to start a recharge.
            @Override
            public void onErrorCode(int code, String errMsg) {
                super.onErrorCode(code, errMsg);
                ToastUtil.show(getContext(), errMsg);
                if (code == 1005002) {
                    if (sendListener != null) {
                        sendListener.onRecharge();
                    }
                }
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The popup offers the presets and may also take typed text; picking a preset updates the
        // label and count at once.
        if (id == R.id.tvNumber) {
            GiftNumPopupWindow popupWindow = new GiftNumPopupWindow(getContext(), numOptions, new NumSelectListener() {
                @Override
                public void onNumSelected(String num) {
                    numberView.setText(num);
                    // The literal 全部 maps to ALL_COUNT; every other label is parsed as an integer.
                    if (num.equals("全部")) {
                        sendCountValue = ALL_COUNT;
                    } else {
                        sendCountValue = Integer.parseInt(num);
                    }
                }
            });
            popupWindow.showAt(numberView);
            // On dismiss, typed text wins if it parses to a positive integer; for example 25 sets
            // the count to 25. Empty, zero or non-numeric text leaves the preset choice in place.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        if (Integer.parseInt(popupWindow.getCustomText()) > 0) {
                            sendCountValue = Integer.parseInt(popupWindow.getCustomText());
                            numberView.setText(popupWindow.getCustomText());
                        }
                    } catch (Exception e) {

                    }
                    numberView.setSelected(false);
                }
            });

            // Highlights the number view while the popup is open; the dismiss listener clears it.
            numberView.setSelected(true);
        }

        // Checks recipients before the gift, so with neither chosen only the recipient toast
        // appears.
        if (id == R.id.tvSend) {
            if (getSelectedUsers().size() == 0) {
                ToastUtil.show(getContext(), "未选择收礼人");
                return;
            }

            if (GiftManager.getInstance().getSelectedGift(giftCategory) == null) {
                ToastUtil.show(getContext(), "未选择礼物");
                return;
            }

            // Category 2 collects a blessing text in GiftSendDialog and sends with it; every other
            // category sends empty text.
            if (giftCategory == 2) {
                // Ask for the gift text before sending
                GiftSendDialog dialog = new GiftSendDialog(getContext(), new GiftSendDialog.GiftSendCallback() {
                    @Override
                    public void onGiftSend(String blessing, GiftItemBean gift, List<SeatListBean> selectedUsers) {
                        sendGift(blessing);
                    }
                }, GiftManager.getInstance().getSelectedGift(giftCategory), getSelectedUsers());
                dialog.show();
            } else {
                // Direct delivery of gifts
                sendGift("");
            }
        }

        // Drives the adapter from the toggle's current state, the reverse of the listener set in
        // bindView.
        if (id == R.id.iv_all_selected) {
            if (selectAllView.isSelected()) {
                userAdapter.deselectAll();
                selectAllView.setSelected(false);
            } else {
                userAdapter.selectAll();
                selectAllView.setSelected(true);
            }
        }

        if (id == R.id.tvMoney) {
            if (sendListener != null) {
                sendListener.onRecharge();
            }
        }

        if (id == R.id.tvGiftSendAll) {
            confirmSendAll();
        }
    }

    /**
     * Needs exactly one recipient; for example two selected seats give a toast and no confirm
     * dialog. The send itself waits for the right button.
     */
    private void confirmSendAll() {
        final List<SeatListBean> seats = getSelectedUsers();
        if (seats.size() == 0) {
            ToastUtil.show(getContext(), "未选择收礼人");
            return;
        }
        if (seats.size() > 1) {
            ToastUtil.show(getContext(), "一键清包只能选一人");
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle("提示");
        dialog.setContent("一键清包不显示礼物动效，确认送出所有礼物？");
        dialog.setRightButton("立即送出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendAllGiftsTo(seats.get(0));
            }
        });
        dialog.setLeftButton("算了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends only the room, the show ids and one recipient id, with no gift id or count. On success
     * it clears the child page only when the live giftCategory is still 3, unlike sendGift, which
     * uses a captured value.
     */
    private void sendAllGiftsTo(SeatListBean seat) {
        Map<String, Object> params = new ArrayMap<>();

        if (RoomChatManager.getInstance().getRoomInfo() !=null && RoomChatManager.getInstance().getRoomInfo().getDatingShowId() > 0) {
            params.put("showId", RoomChatManager.getInstance().getRoomInfo().getDatingShowId());
        }

        if (RoomChatManager.getInstance().getRoomInfo() !=null && RoomChatManager.getInstance().getRoomInfo().getPkShowId() > 0) {
            params.put("pkShowId", RoomChatManager.getInstance().getRoomInfo().getPkShowId());
        }

        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("toUserId", seat.getUserId());
        ServiceProvider.getDatingApi().sendAllPackageGifts(RequestBodies.create(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<SendGiftBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<SendGiftBean> data) {
                if (giftCategory == 3 && childFragment != null) {
                    childFragment.clearCurrentPage();
                }
            }

            @Override
            public void onFail(String errMsg) {

            }

            @Override
            public void onErrorCode(int code, String errMsg) {
                super.onErrorCode(code, errMsg);
                ToastUtil.show(getContext(), errMsg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * Lets the package page register itself, so this dialog can update its counts after a send.
     */
    public void setChildFragment(BaseGiftChildFragment fragment) {
        childFragment = fragment;
    }

    /**
     * Filters seatList by the selected flag into the shared selectedSeats buffer.
     */
    private List<SeatListBean> getSelectedUsers() {
        selectedSeats.clear();
        for (SeatListBean seat : seatList) {
            if (seat.isSelected()) {
                selectedSeats.add(seat);
            }
        }
        return selectedSeats;
    }

    /**
     * Keeps only flagged seats and turns each user id into a string for the request body.
     */
    private List<String> collectUserIds(List<SeatListBean> seats) {
        List<String> ids = new ArrayList<>();
        for (SeatListBean seat : seats) {
            if (seat.isSelected()) {
                ids.add(String.valueOf(seat.getUserId()));
            }
        }
        return ids;
    }

    /**
     * Observed with the dialog itself as lifecycle owner. The explain link is shown only when the
     * response has a non-empty route, and a tap opens that route.
     */
    private void loadChestRate(int giftId) {
        Map<String, Object> params = new ArrayMap<>();

        params.put("giftId", giftId);
        ServiceProvider.getDatingApi().getGiftExtInfo(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<GiftBoxRateBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<GiftBoxRateBean> data) {
                chestAdapter.setNewInstance(data.getData().getList());
                extTextView.setText(data.getData().getDescText());

                if (TextUtils.isEmpty(data.getData().getDescRoute())) {
                    explainView.setVisibility(View.GONE);
                } else {
                    explainView.setVisibility(View.VISIBLE);
                    explainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteNavigator.openWeb(data.getData().getDescRoute());
                        }
                    });
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    /**
     * Optional. Without it, send success and the error code path skip the listener callbacks, and
     * the balance text is not updated from the send response.
     */
    public void setSendListener(GiftSendListener listener) {
        this.sendListener = listener;
    }

    /**
     * Sends an empty body; on success it shows the coin value and mirrors it into GiftManager, as
     * the USER_COIN observer does.
     */
    private void loadCoinBalance() {
        Map<String, Object> params = new ArrayMap<>();
        ServiceProvider.getConfigApi().getAccountInfo(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<AccountInfoBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ApiResponse<AccountInfoBean> data) {
                moneyText.setText(data.getData().getCoin() + "");
                GiftManager.getInstance().setCoin(data.getData().getCoin() + "");
            }

        }));
    }

}
