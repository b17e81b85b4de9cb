/*
 * Binds room chat messages into a multi-type list. The constructor maps numeric item types to
 * layouts. convertMessage branches on the holder's type to fill text, avatars, badges and
 * chat-bubble backgrounds, and routes clicks to an optional OnWordItemActionListener. Badge views
 * are first filled from the message's remote ext by bindBadges; for the user's own messages they
 * are then overwritten from the current profile by bindSelfBadges. Single-item additions pass
 * through addFilteredData, which keeps only the types the current filterMode allows; setFilterMode
 * itself does not refilter rows already in the list.
 */
package com.alritec.room.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.EmojiTyMsgBean;
import com.alritec.module_base.base_api.res_data.RedpacketTyMsgBean;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_im.ChatMessageSender;
import com.alritec.module_base.base_im.chatext.RemoteExtUtils;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.ClipboardUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_base.widget.HtmlImageGetter;
import com.alritec.module_base.widget.HtmlUtil;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_network.util.Logger;
import com.alritec.room.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.umeng.socialize.utils.ContextUtil;

/**
 * Items are TyMsgBean instances, or its red-packet and emoji subclasses, whose item type decides
 * both the layout and the branch taken in convertMessage.
 */
public class WordListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Returning BaseViewHolderEx here is what makes the cast in convert valid for every row this
     * adapter creates.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolderEx(view);
    }
    /**
     * Every item must be a TyMsgBean; any other object fails the cast with a ClassCastException
     * before binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMessage((BaseViewHolderEx) helper, (TyMsgBean) item);
    }

    /**
     * Some layouts serve several types: 1 and 11 both use the system layout, and 0 and 14 both use
     * the normal layout. convertMessage therefore tells these apart by item type, not by layout.
     */
    public WordListAdapter() {
        super(null);
        addItemType(8, R.layout.room_word_item_redpack);
        addItemType(11, R.layout.room_word_item_system);
        addItemType(0, R.layout.room_word_item_normal);
        addItemType(7, R.layout.room_word_item_emoji);
        addItemType(1, R.layout.room_word_item_system);
        addItemType(14, R.layout.room_word_item_normal);
        addItemType(12, R.layout.room_word_item_sjbh);
        addItemType(16, R.layout.room_word_item_ymly);
        addItemType(15, R.layout.room_word_item_mfhy);
        addItemType(63, R.layout.room_word_item_hdhd);
        addItemType(3, R.layout.room_word_item_gift);
        addItemType(4, R.layout.room_word_item_notice);
        addItemType(5, R.layout.room_word_item_enter_room);
        addItemType(9, R.layout.room_word_item_gift_box);
        addItemType(13, R.layout.room_word_item_one_key_send);
    }

    /**
     * Until a listener is set, every handler that forwards to it does nothing, because each one
     * checks for null first.
     */
    public void setListener(OnWordItemActionListener listener) {
        this.listener = listener;
    }

    protected void convertMessage(BaseViewHolderEx holder, final TyMsgBean item) {
        // Each bind logs the adapter position, the item type and the whole item serialized to
        // JSON, so the cost grows with message size and scroll rate.
        Logger.log("@@@@ [" + holder.getPosition() + ", " + holder.getItemType() + "] > " + GsonUtils.toJson(item));
        // Every case returns after binding; an item type with no case here leaves the recycled
        // row's views as they were.
        switch (holder.getItemType()) {
            case 8:
                // Badges are reset and filled from the message ext before the red-packet-specific
                // views; own messages are rebound from the profile at the end of this case.
                bindBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm),
                        (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                // A row of type 8 must hold a RedpacketTyMsgBean, otherwise this cast throws.
                final RedpacketTyMsgBean redpacketTyMsgBean = (RedpacketTyMsgBean) item;
                // Red packets sent to everyone use the full icon; all others use the plain one.
                if (redpacketTyMsgBean.getRoomRedpacketBean().isNotifyAll()) {
                    ((ImageView) holder.getView(R.id.ivContent)).setImageResource(R.drawable.icon_word_list_red_pack_full);
                } else {
                    ((ImageView) holder.getView(R.id.ivContent)).setImageResource(R.drawable.icon_word_list_red_pack);
                }
                holder.getView(R.id.ivContent).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            // Expiry is checked at click time, not at bind time, by comparing now
                            // in milliseconds with expireTime. For example, if expireTime is 5000
                            // and the click comes at 5001, the toast shows and the listener is not
                            // called. With no listener set, neither happens.
                            if (System.currentTimeMillis() > redpacketTyMsgBean.getRoomRedpacketBean().getExpireTime()) {
                                ToastUtil.show(holder.getItemView().getContext(), "红包已过期");
                                return;
                            }
                            listener.onRedPacketClick(redpacketTyMsgBean.getRoomRedpacketBean());
                        }
                    }
                });
                holder.setText(R.id.tvName, redpacketTyMsgBean.getNickName());
                // The avatar goes through the transformed loader with 24dp converted to pixels,
                // unlike the other rows, which use the circle loader.
                GlideUtil.getInstance().loadTransformed((ImageView) holder.getView(R.id.ivAvtar), redpacketTyMsgBean.getAvtar(), DensityUtil.dp2px(24.0F));
                holder.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            // The user id is passed through StringFormatUtils.removePcPrefix
                            // before it reaches the listener, as in every user-click handler in
                            // this adapter.
                            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
                        }
                    }
                });
                // For own messages, the badges from the message ext are replaced with the current
                // profile's, so badge changes made after sending show up.
                if (item.isSelf()) {
                    bindSelfBadges((LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                }
                return;
            // These four types render their content as HTML. Types 15 and 16 also open the sender
            // on tap, and type 63 picks a background from its notice type.
            case 11:
            case 15:
            case 16:
            case 63:
                holder.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                if (holder.getItemType() == 15 || holder.getItemType() == 16) {
                    holder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
                            }
                        }
                    });
                    return;
                } else if (holder.getItemType() == 63) {
                    TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                    // Only notice types 0 and 1 set a background; any other value leaves the
                    // view's background untouched.
                    switch (item.getNoticeType()) {
                        case 0:
                            tvContent.setBackgroundResource(R.drawable.bg_word_item_hdds);
                            return;
                        case 1:
                            tvContent.setBackgroundResource(R.drawable.bg_word_item_xjts);
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            // Types 1 and 4 show the content as plain text, so any HTML tags in it appear
            // literally.
            case 1:
            case 4:
                holder.setText(R.id.tvContent, item.getContent());
                return;
            case 13:
                holder.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                return;
            // Enter-room row: tapping the nickname opens that user, and the welcome button sends a
            // greeting once.
            case 5:
                holder.setText(R.id.tvNickname, item.getNickName());
                holder.getView(R.id.tvNickname).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
                        }
                    }
                });

                // Visibility is read from the item on every bind, so a recycled row shows the
                // welcome button only while the item still allows it.
                if (item.isVisible()) {
                    holder.getView(R.id.tvWelcome).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tvWelcome).setVisibility(View.GONE);
                }
                holder.getView(R.id.tvWelcome).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clearing the flag on the item, not just the view, keeps the button
                        // hidden when this row is rebound later.
                        item.setVisible(false);
                        holder.getView(R.id.tvWelcome).setVisibility(View.GONE);
                        // The greeting is built locally as the user's own normal message of type
                        // 0, with the same text that is sent below.
                        TyMsgBean bean = new TyMsgBean();
                        bean.setSelf(true);
                        bean.setItemType(0);
                        bean.setContent("欢迎 " + item.getNickName());

                        // The local copy goes through the filter. In modes 1 and 2 it shows, but
                        // in modes 3 and 4 it is dropped from the list even though it is still
                        // stored in RoomChatManager and sent on the next lines.
                        addFilteredData(bean);
                        RoomChatManager.getInstance().getMessages().add(bean);
                        ChatMessageSender.getInstance().sendTextSubtype("欢迎 " + item.getNickName());
                        // Posts the ChangePosition event on the room-welcome channel after the new
                        // message has been added.
                        LiveDataBus.getInstance().with("LiveDataBus_ROOM_WELCOME").postValue("ChangePosition");
                    }
                });
                return;
            // Emoji row: the content is used as the image source for an animated load instead of
            // as text.
            case 7:
                bindBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm),
                        (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                // bindMessageView has an empty body, so this call changes nothing.
                bindMessageView(item.getChatRoomMessage(), holder.getView(R.id.ivEmoji));
                // A row of type 7 must hold an EmojiTyMsgBean, otherwise this cast throws.
                EmojiTyMsgBean emojiTyMsgBean = (EmojiTyMsgBean) item;
                GlideUtil.getInstance().loadAnimated((ImageView) holder.getView(R.id.ivEmoji), item.getContent(), 1, false);
                holder.setText(R.id.tvName, emojiTyMsgBean.getNickName());
                GlideUtil.getInstance().loadCircleIfNotEmpty((ImageView) holder.getView(R.id.ivAvtar), emojiTyMsgBean.getAvtar());
                holder.getView(R.id.tvName).setOnClickListener(view -> onEmojiSenderNameClick(item, view));
                holder.getView(R.id.ivAvtar).setOnClickListener(view -> onEmojiSenderAvatarClick(item, view));
                ImageView ivEmoji = (ImageView) holder.getView(R.id.ivEmoji);
                // Without a chat-pop value on the message the default shape is set. Otherwise, for
                // own messages the current profile's chat pop is used instead of the
                // message's, so a bubble changed since sending shows the new one.
                if (RemoteExtUtils.getChatPop2(item.getChatRoomMessage()) != null) {
                    String name;
                    if (emojiTyMsgBean.isSelf()) {
                        name = UserInfoHolder.getInstance().getUserInfoExt().getChatPop();
                    } else {
                        name = RemoteExtUtils.getChatPop2(item.getChatRoomMessage());
                    }

                    if (TextUtils.isEmpty(name)) {
                        ivEmoji.setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                    } else {
                        // getIdentifier returns 0 when the app package has no drawable with that
                        // name, and setBackgroundResource(0) then clears the background instead of
                        // falling back to the default shape.
                        ivEmoji.setBackgroundResource(getContext().getResources().getIdentifier(name, "drawable", ContextUtil.getPackageName()));
                    }
                } else {
                    ivEmoji.setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                }
                if (item.isSelf()) {
                    bindSelfBadges((LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                }
                return;
            case 12:
                holder.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                holder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
                        }
                    }
                });
                return;
            // Text message row sharing the normal layout with type 0. It also restores badges for
            // history messages from their ext string.
            case 14: {
                bindBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm),
                        (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                holder.setText(R.id.tvContent, item.getContent());
                holder.setText(R.id.tvName, item.getNickName());
                GlideUtil.getInstance().loadCircleIfNotEmpty((ImageView) holder.getView(R.id.ivAvtar), item.getAvtar());
                // Only gender 1 leaves the avatar unselected; 0, 2 or any other value sets the
                // selected state.
                if (item.getGender() == 1) {
                    holder.getView(R.id.ivAvtar).setSelected(false);
                } else {
                    holder.getView(R.id.ivAvtar).setSelected(true);
                }
                holder.getView(R.id.ivAvtar).setOnClickListener(view -> onAvatarClick(item, view));
                if (item.isSelf()) {
                    bindSelfBadges((LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                }
                // Long-pressing the content copies it to the clipboard, and long-pressing the name
                // passes the nickname to the listener; both handlers consume the event.
                holder.getView(R.id.tvContent).setOnLongClickListener(view -> onContentLongClick(item, view));
                holder.getView(R.id.tvName).setOnLongClickListener(view -> onNameLongClick(item, view));
                // History messages carry their badges in the ext string instead of the message
                if (item.isHistory()) {
                    // Any exception while parsing the ext or loading images ends this block.
                    // Badges not yet reached keep what bindBadges or bindSelfBadges set above.
                    try {
                        if (!RemoteExtUtils.parseLabel(item.getExt()).equals("")) {
                            holder.getView(R.id.iv_lable).setVisibility(View.VISIBLE);
                            // The label image URL is the common config's dress prefix followed by
                            // the label value parsed from the ext.
                            String lableUrl = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + RemoteExtUtils.parseLabel(item.getExt());
                            GlideUtil.getInstance().loadPlain((ImageView) holder.getView(R.id.iv_lable), lableUrl);
                        } else {
                            holder.getView(R.id.iv_lable).setVisibility(View.GONE);
                        }
                        // A level of 0 hides the badge; any other value shows it with that level.
                        // The charm level below follows the same rule.
                        if (RemoteExtUtils.parseRichLevel(item.getExt()) != 0) {
                            LevelView lvRich = (LevelView) holder.getView(R.id.lvRich);
                            lvRich.setVisibility(View.VISIBLE);
                            lvRich.setWealthLevel(RemoteExtUtils.parseRichLevel(item.getExt()));
                        } else {
                            holder.getView(R.id.lvRich).setVisibility(View.GONE);
                        }
                        if (RemoteExtUtils.parseCharmLevel(item.getExt()) != 0) {
                            LevelView lvCharm = (LevelView) holder.getView(R.id.lvCharm);
                            lvCharm.setVisibility(View.VISIBLE);
                            lvCharm.setCharmLevel(RemoteExtUtils.parseCharmLevel(item.getExt()));
                        } else {
                            holder.getView(R.id.lvCharm).setVisibility(View.GONE);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            // Normal chat row: content, name, avatar, copy-on-long-press and a bubble background
            // chosen by the same chat-pop rules as the emoji row.
            case 0: {
                bindBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm),
                        (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                bindMessageView(item.getChatRoomMessage(), holder.getView(R.id.tvContent));
                holder.setText(R.id.tvContent, item.getContent());
                holder.setText(R.id.tvName, item.getNickName());
                GlideUtil.getInstance().loadCircleIfNotEmpty((ImageView) holder.getView(R.id.ivAvtar), item.getAvtar());
                holder.getView(R.id.tvName).setOnClickListener(view -> onNormalSenderNameClick(item, view));
                holder.getView(R.id.ivAvtar).setOnClickListener(view -> onNormalSenderAvatarClick(item, view));
                // Returning true consumes the long press, so no click fires after the content has
                // been copied.
                holder.getView(R.id.tvContent).setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        ClipboardUtil.copy(getContext(), item.getContent());
                        return true;
                    }
                });
                holder.getView(R.id.tvName).setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onNameLongClick(item.getNickName());
                        }
                        return true;
                    }
                });
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                // Same bubble rule as the emoji row. A message with no chat pop gets the default
                // shape. Otherwise own messages use the current profile's chat pop, and others use
                // the one carried by the message.
                if (RemoteExtUtils.getChatPop2(item.getChatRoomMessage()) != null) {
                    String name;
                    if (item.isSelf()) {
                        name = UserInfoHolder.getInstance().getUserInfoExt().getChatPop();
                    } else {
                        name = RemoteExtUtils.getChatPop2(item.getChatRoomMessage());
                    }

                    if (TextUtils.isEmpty(name)) {
                        tvContent.setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                    } else {
                        tvContent.setBackgroundResource(getContext().getResources().getIdentifier(name, "drawable", ContextUtil.getPackageName()));
                    }
                } else {
                    tvContent.setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                }
                if (item.isSelf()) {
                    bindSelfBadges((LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                }
                return;
            }
            // Gift row: the content is HTML whose images are fetched inline, with the same badge
            // and bubble handling as the normal row.
            case 3:
                bindBadges(item.getChatRoomMessage(), (LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm),
                        (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                bindMessageView(item.getChatRoomMessage(), holder.getView(R.id.tvContent));
                // For each image tag, HtmlUtil asks the getter for a drawable; a new
                // HtmlImageGetter bound to tvContent loads the source at 20dp. No tag handler is
                // passed.
                holder.setText(R.id.tvContent, HtmlUtil.fromHtml(
                        item.getContent(),
                        new Html.ImageGetter() {
                    public Drawable getDrawable(String source) {
                        return new HtmlImageGetter((TextView) holder.getView(R.id.tvContent),
                                WordListAdapter.this.getContext(), DensityUtil.dp2px(20.0F)).load(source);
                    }
                }, null
                ));
                holder.setText(R.id.tvName, item.getNickName());
                GlideUtil.getInstance().loadCircleIfNotEmpty((ImageView) holder.getView(R.id.ivAvtar), item.getAvtar());
                holder.getView(R.id.tvName).setOnClickListener(view -> onSenderNameClick(item, view));
                holder.getView(R.id.ivAvtar).setOnClickListener(view -> onSenderAvatarClick(item, view));
                TextView tvContent = (TextView) holder.getView(R.id.tvContent);
                if (RemoteExtUtils.getChatPop2(item.getChatRoomMessage()) != null) {
                    String name;
                    if (item.isSelf()) {
                        name = UserInfoHolder.getInstance().getUserInfoExt().getChatPop();
                    } else {
                        name = RemoteExtUtils.getChatPop2(item.getChatRoomMessage());
                    }

                    if (TextUtils.isEmpty(name)) {
                        tvContent.setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                    } else {
                        tvContent.setBackgroundResource(getContext().getResources().getIdentifier(name, "drawable", ContextUtil.getPackageName()));
                    }
                } else {
                    tvContent.setBackgroundResource(R.drawable.bg_shape_1a000000_10);
                }
                if (item.isSelf()) {
                    bindSelfBadges((LevelView) holder.getView(R.id.lvRich), (LevelView) holder.getView(R.id.lvCharm), (ImageView) holder.getView(R.id.ivNoble), (ImageView) holder.getView(R.id.ivLiang), (ImageView) holder.getView(R.id.ivChecker), ((ImageView) holder.getView(R.id.iv_lable)));
                }
                return;
            // Gift-box rows only render their HTML content; they get no badges, avatar or click
            // handling.
            case 9:
                holder.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                return;
            default:
                return;
        }
    }

    /**
     * This helper and the six sender click helpers below all do the same thing: they forward the
     * sender's id, after removePcPrefix, to the listener if one is set. The clicked view is
     * unused.
     */
    private void onAvatarClick(TyMsgBean item, View view) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    /**
     * Copies the raw content, not its displayed text, and returns true so the long press is
     * consumed.
     */
    private boolean onContentLongClick(TyMsgBean item, View view) {
        ClipboardUtil.copy(getContext(), item.getContent());
        return true;
    }

    /**
     * Passes the nickname to the listener if one is set, and consumes the long press even when no
     * listener is set.
     */
    private boolean onNameLongClick(TyMsgBean item, View view) {
        if (listener != null) {
            listener.onNameLongClick(item.getNickName());
        }
        return true;
    }

    /**
     * Tap handler for the sender name on gift rows.
     */
    private void onSenderNameClick(TyMsgBean item, View v) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    private void onSenderAvatarClick(TyMsgBean item, View v) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    /**
     * Tap handler for the sender name on emoji rows.
     */
    private void onEmojiSenderNameClick(TyMsgBean item, View v) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    private void onEmojiSenderAvatarClick(TyMsgBean item, View v) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    /**
     * Tap handler for the sender name on normal rows.
     */
    private void onNormalSenderNameClick(TyMsgBean item, View v) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    private void onNormalSenderAvatarClick(TyMsgBean item, View v) {
        if (listener != null) {
            listener.onUserClick(StringFormatUtils.removePcPrefix(item.getUserId()));
        }
    }

    /**
     * All six badge views are hidden first, so a recycled row never keeps another message's
     * badges. Only charm, rich, label and checker can be made visible again here; noble and liang
     * stay hidden.
     */
    private void bindBadges(ChatRoomMessage msg, LevelView lvRich, LevelView lvCharm, ImageView ivNoble, ImageView ivLiang, ImageView ivChecker, ImageView lable) {
        lvRich.setVisibility(View.GONE);
        lvCharm.setVisibility(View.GONE);
        ivNoble.setVisibility(View.GONE);
        ivLiang.setVisibility(View.GONE);
        ivChecker.setVisibility(View.GONE);
        lable.setVisibility(View.GONE);
        // A null message falls back to the logged-in account from UserCache. If the chosen account
        // is empty, every badge stays hidden; for example, a message whose fromAccount is empty
        // shows no badges at all.
        if (TextUtils.isEmpty(msg != null ? msg.getFromAccount() : UserCache.getInstance().getAccount())) {
            return;
        }
        // Levels of 0 mean no badge. The value is read twice, once for the test and once to set
        // it.
        if (msg != null && RemoteExtUtils.getCharmLevel2(msg) != 0) {
            lvCharm.setVisibility(View.VISIBLE);
            lvCharm.setCharmLevel(RemoteExtUtils.getCharmLevel2(msg));
        }
        if (msg != null && RemoteExtUtils.getRichLevel2(msg) != 0) {
            lvRich.setVisibility(View.VISIBLE);
            lvRich.setWealthLevel(RemoteExtUtils.getRichLevel2(msg));
        }
        // A non-null label is shown by loading the dress prefix plus the label as an image; an
        // empty label still counts as present here.
        if (msg != null && RemoteExtUtils.getLabel2(msg) != null) {
            lable.setVisibility(View.VISIBLE);
            String lableUrl = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + RemoteExtUtils.getLabel2(msg);
            GlideUtil.getInstance().loadPlain(lable, lableUrl);
        }
        // The checker badge shows only when the ext user type is exactly "checker"; the constant
        // comes first, so a null type simply fails the comparison.
        if ("checker".equals(RemoteExtUtils.getUserType2(msg))) {
            ivChecker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty body; every call site passes a message and view, but nothing is bound here.
     */
    private void bindMessageView(ChatRoomMessage msg, View tvContent) {
    }

    /**
     * Mirrors bindBadges but reads from the current user's profile in UserInfoHolder, and has no
     * empty-account check. Callers run it after bindBadges for own messages so these values win.
     */
    private void bindSelfBadges(LevelView lvRich, LevelView lvCharm, ImageView ivNoble, ImageView ivLiang, ImageView ivChecker, ImageView lable) {
        lvRich.setVisibility(View.GONE);
        lvCharm.setVisibility(View.GONE);
        ivNoble.setVisibility(View.GONE);
        ivLiang.setVisibility(View.GONE);
        ivChecker.setVisibility(View.GONE);
        lable.setVisibility(View.GONE);
        if (UserInfoHolder.getInstance().getUserInfoExt().getCharmLevel() != 0) {
            lvCharm.setVisibility(View.VISIBLE);
            lvCharm.setCharmLevel(UserInfoHolder.getInstance().getUserInfoExt().getCharmLevel());
        }
        if (UserInfoHolder.getInstance().getUserInfoExt().getRichLevel() != 0) {
            lvRich.setVisibility(View.VISIBLE);
            lvRich.setWealthLevel(UserInfoHolder.getInstance().getUserInfoExt().getRichLevel());
        }
        if (UserInfoHolder.getInstance().getUserInfoExt().getLabel() != null) {
            lable.setVisibility(View.VISIBLE);
            String lableUrl = UserCache.getInstance().getCommonConfig().getDressUrlPrefix() + UserInfoHolder.getInstance().getUserInfoExt().getLabel();
            GlideUtil.getInstance().loadPlain(lable, lableUrl);
        }
        if ("checker".equals(UserInfoHolder.getInstance().getUserInfoExt().getUserType())) {
            ivChecker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set through setListener and read at click time, so a listener set after binding still
     * receives clicks from rows already on screen.
     */
    private OnWordItemActionListener listener;

    /**
     * Callback surface for the host screen. This adapter calls onUserClick, onNameLongClick and
     * onRedPacketClick but never onRefresh.
     */
    public interface OnWordItemActionListener {
        void onUserClick(String uid);

        void onNameLongClick(String nickName);

        void onRedPacketClick(RoomRedpacketBean redpacketBean);

        void onRefresh();
    }

    /**
     * Current filter mode that addFilteredData applies to new items.
     */
    public int getFilterMode() {
        return filterMode;
    }

    /**
     * Only future additions are affected; rows already added stay until the data is replaced
     * elsewhere.
     */
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    /**
     * Mode 1 is the default, so an adapter starts by accepting every type except 14.
     */
    private int filterMode = 1;

    /**
     * Routes the single-item addData call, including calls from the library's callers, through the
     * filter, so a rejected item never reaches the list.
     */
    @Override
    public void addData(Object newData) {
        addFilteredData((TyMsgBean) newData);
    }

    /**
     * Mode 1 keeps everything except 14. Mode 2 keeps only 0, 11, 7 and 8, mode 3 only 14, and
     * mode 4 only 63, 15 and 16. Any other mode value drops every item. For example, an enter-room
     * item of type 5 is shown only in mode 1.
     */
    public void addFilteredData(TyMsgBean newData) {
        if (filterMode == 1) {
            if (newData.getItemType() != 14) {
                super.addData(newData);
            }
        } else if (filterMode == 3) {
            if (newData.getItemType() == 14) {
                super.addData(newData);
            }
        } else if (filterMode == 4) {
            if (newData.getItemType() == 63
                    || newData.getItemType() == 15
                    || newData.getItemType() == 16) {
                super.addData(newData);
            }
        } else if (filterMode == 2) {
            if (newData.getItemType() == 0
                    || newData.getItemType() == 11
                    || newData.getItemType() == 7
                    || newData.getItemType() == 8) {
                super.addData(newData);
            }
        }

    }
}
