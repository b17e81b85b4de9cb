package com.alritec.module_base.bus;

/**
 * 聊天室消息的 subtype。发送方 setSubtype(getCode())，接收方（RoomChatManager）按同一个 code 分发，
 * 所以每个 code 只能用一次；0 表示没有 subtype，会被忽略。
 * 14 留空：ChatMessageSender.sendNotifyMessage 直接用 14 往通知频道发一条空文本，不能被当成任何一类来解析。
 */
public enum MessageType {
    //文本消息
    Txt(1),
    //进入房间
    EnterRoom(2),
    //表情
    Emoji(3),
    //互动表情
    InteractionEmoji(4),
    //系统消息
    System(5),
    //礼物
    Gift(6),
    //麦位刷新
    MicRefresh(7),
    //麦上用户计时刷新
    MicCoutDownTimeRefresh(8),
    //房间信息同步（人气值）
    RoomInfoSync(9),
    //公屏清除
    ClearWordList(10),
    //房间类型切换
    RoomTypeChange(11),
    //抱上麦
    InviteUpMic(12),
    //一键送出背包
    ONE_KEY_SEND(13),
    //实时滚屏消息（通知频道）
    FullTxt(15),
    //全服礼物飘屏（通知频道）
    FullGift(16),
    //全服中奖通知（通知频道）
    FullZCMReward(17),
    //盲盒礼物（通知频道）
    BOXLOTTERY(18),
    //PK 结果
    PkResult(19),
    //PK 值变化
    PkValueChange(20),
    //约会阶段
    DatingStrp(21),
    //约会成功
    DatingSuc(22),
    //约会失败
    DatingFail(23),
    //约会选中
    DatingSelectRing(24),
    //大小环选择
    DatingSelectList(25),
    //专属房间拉霸
    offshoreAngling(26),
    //加上版本号使用：收到 Crash.getCode() + 本机版本号 的消息会让该版本的客户端崩溃
    Crash(1000);

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
