/*
 * Process-wide store for the gift panel. requestGiftList fetches the catalog for a scene, and
 * setGifts rebuilds the catalog, tab order and balance from the reply. loadGifts then cuts one
 * category into pages, which getPageCount and getPageGifts read. Seats, an explicit target and the
 * selected gift for each category are set and read by the panels without checks. Since setGifts
 * clears every page, loadGifts must run again for a category after each catalog load.
 */
package com.alritec.module_base.base_gift;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GiftTypeItemBean;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.AllGiftBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物数据中心：gift/list 取回的礼物目录（按类别），各类别的分页和选中的礼物，
 * 房间麦位列表、指定的收礼人和当前余币。
 * 类别：0 普通，1 宝箱，2 告白，3 背包，其他值为服务端新增的类别。
 */
public class GiftManager {

    /** 每页 4 列 2 行 */
    private static final int PAGE_SIZE = 8;

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot build two
     * instances; as a static it lives as long as the class.
     */
    private static GiftManager instance;

    /** 礼物目录，类别 -> 该类别的礼物 */
    private final Map<Integer, GiftTypeItemBean> giftData = new HashMap<>();
    /** tab 顺序的类别和标题，两者按位置对应 */
    private final List<Integer> pageTypes = new ArrayList<>();
    /**
     * Parallel to pageTypes: index i of tabs is the title of category pageTypes.get(i), and a null
     * name is stored as "" so the list holds no nulls.
     */
    private final List<String> tabs = new ArrayList<>();
    /** 类别 -> 分页 */
    private final Map<Integer, List<List<GiftItemBean>>> pages = new HashMap<>();
    /** 类别 -> 选中的礼物 */
    private final Map<Integer, GiftItemBean> selectedGifts = new HashMap<>();

    /**
     * Refilled in place by updateSeatList; getSeats returns this same list, so a caller holding it
     * sees later updates rather than a snapshot.
     */
    private final List<SeatListBean> seats = new ArrayList<>();
    private SeatListBean giftTarget;
    /**
     * Balance as text; "0" until a catalog reply or setCoin sets it.
     */
    private String coin = "0";

    public interface GiftManagerCallback {
        void onSuccess();

        void onError(String msg);
    }

    public static synchronized GiftManager getInstance() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    /**
     * 拉取礼物目录，scene 0 房间，1 私聊。成功后目录整体替换，旧的分页和选中清空。
     */
    public void requestGiftList(LifecycleOwner owner, final GiftManagerCallback callback, int scene) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", scene);
        // Observed with the owner's lifecycle, so the observer is removed once the owner is
        // destroyed and no callback arrives after that.
        ServiceProvider.getDatingApi().getGiftList(RequestBodies.create(params)).observe(owner,
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<AllGiftBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<AllGiftBean> data) {
                        // The catalog is replaced before callback.onSuccess runs, so the callback
                        // already sees the new tabs and data.
                        setGifts(data.getData());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorMsg);
                        }
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    private void setGifts(AllGiftBean bean) {
        // Everything is cleared first, so a failed or partial reply leaves no stale pages or
        // selections. If bean is null the coin keeps its old value; if only the list is null the
        // coin is updated and the catalog stays empty.
        giftData.clear();
        pageTypes.clear();
        tabs.clear();
        pages.clear();
        selectedGifts.clear();
        if (bean == null) {
            return;
        }
        coin = String.valueOf(bean.getCoin());
        if (bean.getList() == null) {
            return;
        }
        for (GiftTypeItemBean type : bean.getList()) {
            // A null gift list becomes an empty one, so the list of any category in the catalog is
            // never null.
            if (type.getList() == null) {
                type.setList(new ArrayList<GiftItemBean>());
            }
            // A repeated type overwrites the map entry but still adds another tab, so tabs and
            // pageTypes can hold duplicates that both resolve to the last entry.
            giftData.put(type.getType(), type);
            pageTypes.add(type.getType());
            tabs.add(type.getName() == null ? "" : type.getName());
        }
    }

    /**
     * Returns the live list, which setGifts clears and refills in place.
     */
    public List<String> getTabs() {
        return tabs;
    }

    public List<Integer> getPageTypes() {
        return pageTypes;
    }

    /**
     * 该类别的礼物；目录里没有的类别给一个空类别。
     */
    public GiftTypeItemBean getGiftData(int category) {
        // The empty type made for an unknown category is new on each call and is not put into
        // giftData, so changes to it are not kept.
        GiftTypeItemBean type = giftData.get(category);
        if (type == null) {
            type = new GiftTypeItemBean();
            type.setType(category);
            type.setList(new ArrayList<GiftItemBean>());
        }
        return type;
    }

    /**
     * 把该类别的礼物按每页 8 个切成分页，供 getPageCount / getPageGifts 读取。
     */
    public void loadGifts(int category) {
        List<GiftItemBean> gifts = getGiftData(category).getList();
        List<List<GiftItemBean>> list = new ArrayList<>();
        // Example: 19 gifts give pages at i = 0, 8 and 16 holding 8, 8 and 3 gifts, so
        // getPageCount returns 3; no gifts give no pages.
        for (int i = 0; i < gifts.size(); i += PAGE_SIZE) {
            // Each page copies its sublist, so later changes to the catalog list do not shift
            // pages, though the gift objects are shared.
            list.add(new ArrayList<>(gifts.subList(i, Math.min(i + PAGE_SIZE, gifts.size()))));
        }
        // Replaces any earlier pages for the category, so calling it after a reload cuts the pages
        // again from the new data.
        pages.put(category, list);
    }

    public int getPageCount(int category) {
        List<List<GiftItemBean>> list = pages.get(category);
        // Returns 0 both for a category never loaded and for an empty one.
        return list == null ? 0 : list.size();
    }

    public List<GiftItemBean> getPageGifts(int category, int page) {
        List<List<GiftItemBean>> list = pages.get(category);
        // An unloaded category or an out-of-range page gives a fresh empty list instead of
        // throwing.
        if (list == null || page < 0 || page >= list.size()) {
            return new ArrayList<>();
        }
        // The stored page itself is returned, so edits to it change what later calls see.
        return list.get(page);
    }

    public void selectGift(int category, GiftItemBean gift) {
        // One selection per category; passing null leaves getSelectedGift returning null for that
        // category.
        selectedGifts.put(category, gift);
    }

    /**
     * 该类别选中的礼物，没有选时为 null。
     */
    public GiftItemBean getSelectedGift(int category) {
        return selectedGifts.get(category);
    }

    /**
     * 背包里礼物的种数。
     */
    public int getPackageCount() {
        // Counts kinds, not pieces: two kinds with restCount 5 each give 2. It reads the catalog,
        // not the pages, so it works before loadGifts(3).
        return getGiftData(3).getList().size();
    }

    public void updateSeatList(List<SeatListBean> seatList) {
        seats.clear();
        // A null list just empties the seats.
        if (seatList != null) {
            seats.addAll(seatList);
        }
    }

    public List<SeatListBean> getSeats() {
        return seats;
    }

    /**
     * 指定收礼人（从资料卡送礼）；null 表示按麦位选择。
     */
    public void setGiftTarget(SeatListBean target) {
        giftTarget = target;
    }

    public SeatListBean getGiftTarget() {
        return giftTarget;
    }

    public void setCoin(String coin) {
        // Overrides the balance until the next catalog reply replaces it.
        this.coin = coin;
    }
}
