/*
 * Maps room, seat, lottery, red-packet, PK, game and sugar-activity endpoints onto a Retrofit
 * interface whose methods each return LiveData wrapping an ApiResponse. Callers serialise request
 * bodies themselves; Retrofit passes a RequestBody parameter through without a converter and
 * throws IllegalArgumentException for a null body. Paths without a leading slash resolve under the
 * base URL's path, while closePk's leading slash resolves against the host root. The interface
 * keeps no state, and by default Retrofit parses each method's annotations on its first call, so a
 * malformed annotation fails then rather than at creation.
 */
package com.alritec.module_base.base_api.service;

import androidx.lifecycle.LiveData;

import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_api.res_data.CharmValueListItem;
import com.alritec.module_base.base_api.res_data.CheckRoomBean;
import com.alritec.module_base.base_api.res_data.ConversationRecommandUser;
import com.alritec.module_base.base_api.res_data.CreateRoomBean;
import com.alritec.module_base.base_api.res_data.GameItemBean;
import com.alritec.module_base.base_api.res_data.GameTokenBean;
import com.alritec.module_base.base_api.res_data.GetLotteryAccountBean;
import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordAllBean;
import com.alritec.module_base.base_api.res_data.LotteryAwardRecordBean;
import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_api.res_data.LotteryJetPotBean;
import com.alritec.module_base.base_api.res_data.LotteryRankBean;
import com.alritec.module_base.base_api.res_data.MusicBean;
import com.alritec.module_base.base_api.res_data.RedPackDetailBean;
import com.alritec.module_base.base_api.res_data.RedPackRevDetailBean;
import com.alritec.module_base.base_api.res_data.RoomExRedPackDetailBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_api.res_data.RoomSettingInfo;
import com.alritec.module_base.base_api.res_data.RoomTabBean;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_api.res_data.RoomUserStatus;
import com.alritec.module_base.base_api.res_data.RtcTokenBean;
import com.alritec.module_base.base_api.res_data.SugarInfoBean;
import com.alritec.module_base.base_api.res_data.SugarInfoRecordBean;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method here is a POST. All but checkRoom take one RequestBody; checkRoom declares none, so
 * Retrofit sends an empty body. getRoomList and getRecommendList declare CopyOnWriteArrayList, so
 * the converter must build that concrete type, and its iterators work on a snapshot that later
 * changes do not disturb; searchRooms returns a plain List instead.
 */
public interface RoomApi {
    /**
     * 房间检查
     */
    @POST("room/check")
    LiveData<ApiResponse<CheckRoomBean>> checkRoom();

    /**
     * 获取会话列表用户推荐列表
     */
    @POST("room/personal-list")
    LiveData<ApiResponse<List<ConversationRecommandUser>>> getPersonalList(@Body RequestBody requestBody);

    /**
     * 获取首页顶部房间列表数据
     */
    @POST("room/top-recommend-list")
    LiveData<ApiResponse<HomeTopRecommendBean>> getTopRecommendList(@Body RequestBody requestBody);

    /**
     * 获取房间列表
     */
    @POST("room/list")
    LiveData<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>> getRoomList(@Body RequestBody requestBody);


    /**
     * 获取房间推荐列表
     */
    @POST("room/recommend-list")
    LiveData<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>> getRecommendList(@Body RequestBody requestBody);

    /**
     * 创建房间
     */
    @POST("room/create")
    LiveData<ApiResponse<CreateRoomBean>> createRoom(@Body RequestBody requestBody);

    /**
     * 房间信息编辑
     */
    @POST("room/update")
    LiveData<ApiResponse<CreateRoomBean>> updateRoom(@Body RequestBody requestBody);

    /**
     * 开房间
     */
    @POST("room/open")
    LiveData<ApiResponse<RoomInfo>> openRoom(@Body RequestBody requestBody);

    /**
     * 进房间
     */
    @POST("room/join")
    LiveData<ApiResponse<RoomInfo>> joinRoom(@Body RequestBody requestBody);

    /**
     * 下麦
     */
    @POST("room/down-seat")
    LiveData<ApiResponse<RoomInfo>> downSeat(@Body RequestBody requestBody);

    /**
     * 上麦
     */
    @POST("room/up-seat")
    LiveData<ApiResponse<RoomInfo>> upSeat(@Body RequestBody requestBody);

    /**
     * 离开房间
     */
    @POST("room/leave")
    LiveData<ApiResponse<Boolean>> leaveRoom(@Body RequestBody requestBody);

    /**
     * 麦位设置
     */
    @POST("room/mic")
    LiveData<ApiResponse<RoomInfo>> setMic(@Body RequestBody requestBody);

    /**
     * Parses LotteryAwardRecordAllBean from lottery/high-award-record, a different type from the
     * LotteryAwardRecordBean that getLotteryAwardRecord reads from lottery/award-record.
     */
    @POST("lottery/high-award-record")
    LiveData<ApiResponse<List<LotteryAwardRecordAllBean>>> getHighAwardRecord(
            @Body RequestBody requestBody);

    /**
     * The draw result is a list, so a single request may report zero or more LotteryDrawBean
     * entries.
     */
    @POST("lottery/draw")
    LiveData<ApiResponse<List<LotteryDrawBean>>> drawLottery(@Body RequestBody requestBody);

    /**
     * Reads lottery/account2; buyLottery below returns the same GetLotteryAccountBean type, so one
     * bean type serves both this read and the reply to a purchase.
     */
    @POST("lottery/account2")
    LiveData<ApiResponse<GetLotteryAccountBean>> getLotteryAccount(
            @Body RequestBody requestBody);

    /**
     * A purchase answers with the account bean rather than a Boolean, so the reply has the same
     * shape as getLotteryAccount's result.
     */
    @POST("lottery/buy")
    LiveData<ApiResponse<GetLotteryAccountBean>> buyLottery(
            @Body RequestBody requestBody);

    /**
     * Entries parse as LotteryAwardRecordBean, not the All variant used by getHighAwardRecord.
     */
    @POST("lottery/award-record")
    LiveData<ApiResponse<List<LotteryAwardRecordBean>>> getLotteryAwardRecord(
            @Body RequestBody requestBody);

    /**
     * The path says rate, but the payload is a list of LotteryJetPotBean; the method name follows
     * the payload type, not the path.
     */
    @POST("lottery/rate")
    LiveData<ApiResponse<List<LotteryJetPotBean>>> getLotteryJetPot(
            @Body RequestBody requestBody);

    /**
     * Unlike the other lottery lists, the rank comes back as one LotteryRankBean object.
     */
    @POST("lottery/rank")
    LiveData<ApiResponse<LotteryRankBean>> getLotteryRank(
            @Body RequestBody requestBody);

    /**
     * 获取音乐
     */
    @POST("room/music")
    LiveData<ApiResponse<MusicBean>> getMusic(@Body RequestBody requestBody);

    /**
     * 清除房间魅力值
     */
    @POST("room/clear/charm")
    LiveData<ApiResponse<Boolean>> clearCharm(@Body RequestBody requestBody);

    /**
     * Seat operations return only a Boolean; unlike upSeat and downSeat, no RoomInfo comes back
     * here.
     */
    @POST("room/operate-seat")
    LiveData<ApiResponse<Boolean>> operateSeat(@Body RequestBody requestBody);

    /**
     * A general room operation likewise yields just a Boolean inside ApiResponse.
     */
    @POST("room/operate")
    LiveData<ApiResponse<Boolean>> operateRoom(@Body RequestBody requestBody);

    /**
     * The countdown setting reports success as a Boolean only.
     */
    @POST("room/set-count-down")
    LiveData<ApiResponse<Boolean>> setCountDown(@Body RequestBody requestBody);

    /**
     * Replies with RoomExRedPackDetailBean, a different type from the RedPackDetailBean used by
     * the detail endpoints further down.
     */
    @POST("room/exist-package")
    LiveData<ApiResponse<RoomExRedPackDetailBean>> existPackage(@Body RequestBody requestBody);

    /**
     * Sits under the im/ prefix although it is declared in this room interface; the reply parses
     * as an RtcTokenBean.
     */
    @POST("im/call-check")
    LiveData<ApiResponse<RtcTokenBean>> getCallCheckToken(@Body RequestBody requestBody);

    /**
     * Settings come back as one RoomSettingInfo object.
     */
    @POST("room/setting-info")
    LiveData<ApiResponse<RoomSettingInfo>> getSettingInfo(@Body RequestBody requestBody);

    /**
     * Same name as UserApi.getUserStatus, but this one posts to room/user-status and parses
     * RoomUserStatus, so the two are not interchangeable.
     */
    @POST("room/user-status")
    LiveData<ApiResponse<RoomUserStatus>> getUserStatus(@Body RequestBody requestBody);

    /**
     * Red packets form two families by path prefix, im/ and room/; each family has its own send,
     * detail and open endpoints, and both share the RedPackDetailBean and AccountInfoBean reply
     * types.
     */
    @POST("im/send-package")
    LiveData<ApiResponse<Boolean>> sendImPackage(@Body RequestBody requestBody);

    /**
     * Posts to room/send-package/v2; sendPackage near the end targets the unversioned
     * room/send-package with an identical signature, so only the path decides which server
     * contract is used.
     */
    @POST("room/send-package/v2")
    LiveData<ApiResponse<Boolean>> sendPackageV2(@Body RequestBody requestBody);

    /**
     * Parses the same RedPackDetailBean as getRoomRedPackDetail, so code consuming the detail can
     * handle both families with one type.
     */
    @POST("im/red-package/detail")
    LiveData<ApiResponse<RedPackDetailBean>> getImRedPackDetail(@Body RequestBody requestBody);

    /**
     * Opening a packet answers with AccountInfoBean, the type UserApi.getAccountInfo returns,
     * rather than a Boolean.
     */
    @POST("im/open-package")
    LiveData<ApiResponse<AccountInfoBean>> openImPackage(@Body RequestBody requestBody);

    /**
     * Only the room family has an open-list endpoint; its entries are RedPackRevDetailBean.
     */
    @POST("room/red-package/open-list")
    LiveData<ApiResponse<List<RedPackRevDetailBean>>> getRedPackOpenList(@Body RequestBody requestBody);

    /**
     * Room-family detail, same reply type as getImRedPackDetail.
     */
    @POST("room/red-package/detail")
    LiveData<ApiResponse<RedPackDetailBean>> getRoomRedPackDetail(@Body RequestBody requestBody);

    /**
     * Room counterpart of openImPackage, with the same AccountInfoBean reply.
     */
    @POST("room/open-package")
    LiveData<ApiResponse<AccountInfoBean>> openRoomPackage(@Body RequestBody requestBody);

    /**
     * 获取房间标签列表
     */
    @POST("room/tab-list")
    LiveData<ApiResponse<List<RoomTabBean>>> getTabList(@Body RequestBody requestBody);

    /**
     * 搜索房间
     */
    @POST("room/search")
    LiveData<ApiResponse<List<RoomItemInfo>>> searchRooms(@Body RequestBody requestBody);

    /**
     * 获取我的房间标签列表
     */
    @POST("room/tab-list/my")
    LiveData<ApiResponse<List<RoomTabBean>>> getMyTabList(@Body RequestBody requestBody);

    /**
     * 拉黑操作
     */
    @POST("room/block-op")
    LiveData<ApiResponse<Boolean>> blockOp(@Body RequestBody requestBody);

    /**
     * 拉黑列表
     */
    @POST("room/block-list")
    LiveData<ApiResponse<List<BlackListItemBean>>> getBlockList(@Body RequestBody requestBody);

    /**
     * 房间详情
     */
    @POST("room/detail")
    LiveData<ApiResponse<RoomInfo>> getRoomDetail(@Body RequestBody requestBody);

    /**
     * 清除房间消息
     */
    @POST("room/clear-msg")
    LiveData<ApiResponse<Boolean>> clearMsg(@Body RequestBody requestBody);

    /**
     * 相亲操作
     */
    @POST("room/dating-op")
    LiveData<ApiResponse<Boolean>> datingOp(@Body RequestBody requestBody);

    /**
     * Logging in returns a GameTokenBean, while getGameList below lists GameItemBean entries.
     */
    @POST("game/login")
    LiveData<ApiResponse<GameTokenBean>> gameLogin(@Body RequestBody requestBody);

    /**
     * The sugar calls share the activity/sugar/ prefix: info returns one SugarInfoBean, join a
     * Boolean, record a list.
     */
    @POST("activity/sugar/info")
    LiveData<ApiResponse<SugarInfoBean>> getSugarInfo(@Body RequestBody requestBody);

    /**
     * Game entries arrive as a list of GameItemBean.
     */
    @POST("game/list")
    LiveData<ApiResponse<List<GameItemBean>>> getGameList(@Body RequestBody requestBody);

    /**
     * Joining reports only a Boolean.
     */
    @POST("activity/sugar/join")
    LiveData<ApiResponse<Boolean>> joinSugar(@Body RequestBody requestBody);

    /**
     * Records parse as a list of SugarInfoRecordBean.
     */
    @POST("activity/sugar/record")
    LiveData<ApiResponse<List<SugarInfoRecordBean>>> getSugarRecord(@Body RequestBody requestBody);

    /**
     * initPk, startPk and endPk use relative paths under room/pk/, while closePk uses an absolute
     * one; all four reply with a Boolean only.
     */
    @POST("room/pk/init")
    LiveData<ApiResponse<Boolean>> initPk(@Body RequestBody requestBody);

    /**
     * Random join returns a full RoomInfo, the same type as joinRoom.
     */
    @POST("room/random-join")
    LiveData<ApiResponse<RoomInfo>> randomJoin(@Body RequestBody requestBody);

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping the base URL's
     * path: with a base path of /api/, this request goes to /room/pk/close while endPk goes to
     * /api/room/pk/end.
     */
    @POST("/room/pk/close")
    LiveData<ApiResponse<Boolean>> closePk(@Body RequestBody requestBody);

    /**
     * Relative path, resolved under the base URL's path.
     */
    @POST("room/pk/end")
    LiveData<ApiResponse<Boolean>> endPk(@Body RequestBody requestBody);

    /**
     * Charm detail is a list of CharmValueListItem, whereas clearCharm returns only a Boolean.
     */
    @POST("room/seat-charm-value-detail")
    LiveData<ApiResponse<List<CharmValueListItem>>> getSeatCharmDetail(@Body RequestBody requestBody);

    /**
     * Starting a PK reports a Boolean only.
     */
    @POST("room/pk/start")
    LiveData<ApiResponse<Boolean>> startPk(@Body RequestBody requestBody);

    /**
     * Game operations return a Boolean.
     */
    @POST("room/game-op")
    LiveData<ApiResponse<Boolean>> gameOp(@Body RequestBody requestBody);

    /**
     * Unversioned counterpart of sendPackageV2; the two differ only in path.
     */
    @POST("room/send-package")
    LiveData<ApiResponse<Boolean>> sendPackage(@Body RequestBody requestBody);

    /**
     * Users arrive as a list of RoomUserListBean.
     */
    @POST("room/user-list")
    LiveData<ApiResponse<List<RoomUserListBean>>> getUserList(@Body RequestBody requestBody);

    /**
     * room/like is separate from UserApi.likeUser at user/like, though both share the same
     * signature.
     */
    @POST("room/like")
    LiveData<ApiResponse<Boolean>> likeRoom(@Body RequestBody requestBody);
}
