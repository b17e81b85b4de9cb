/*
 * Connects the fields of a BaseRoomFragment to views found under a source view and routes clicks
 * on ten views to the fragment's onViewClicked. The constructor looks up each view, casts it and
 * stores it on the fragment. It also keeps each clickable view in a field of its own, so unbind
 * can later detach its listener. unbind may run once: it nulls the fragment fields and removes
 * every listener, and a second call throws.
 */
package com.alritec.room.roomtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.WordListSelectedView;
import com.alritec.room.R;
import com.alritec.room.widget.ChatLineRecyclerView;
import com.alritec.room.widget.FullTxtTopView;
import com.youth.banner.Banner;

public class BaseRoomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect a repeated call.
   */
  private BaseRoomFragment target;

  /**
   * Kept only so unbind can remove their listeners; conversationView has no matching fragment
   * field.
   */
  private View sendGiftView;
  private View sendWordView;
  private View ivMicStatusView;
  private View moreBtnView;
  private View micUpView;
  private View emojiView;
  private View newMsgView;
  private View noticeView;
  private View ivCloseAlwaysWordView;
  private View conversationView;

  public BaseRoomFragment_ViewBinding(BaseRoomFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, and names the
    // quoted field in its message.
    target.rvAlwaysWord = Utils.findRequiredViewAsType(source, R.id.rvAlwaysWord, "field 'rvAlwaysWord'", RecyclerView.class);
    View view;
    // Lookup and cast are split so that the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftIv' and method 'onViewClicked'");
    target.sendGiftIv = Utils.castView(view, R.id.send_gift_btn, "field 'sendGiftIv'", ImageView.class);
    sendGiftView = view;
    // Debounced so that rapid repeat taps do not trigger the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls this same method, so the fragment must tell the buttons apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_chat_btn, "field 'sendWordTv' and method 'onViewClicked'");
    target.sendWordTv = Utils.castView(view, R.id.word_chat_btn, "field 'sendWordTv'", TextView.class);
    sendWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wordList = Utils.findRequiredViewAsType(source, R.id.wordList, "field 'wordList'", ChatLineRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivMicStatus, "field 'ivMicStatus' and method 'onViewClicked'");
    target.ivMicStatus = Utils.castView(view, R.id.ivMicStatus, "field 'ivMicStatus'", ImageView.class);
    ivMicStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreBtn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.moreBtn, "field 'moreBtn'", ImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_weekStar = Utils.findRequiredViewAsType(source, R.id.iv_weekStar, "field 'iv_weekStar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.micUp, "field 'micUp' and method 'onViewClicked'");
    target.micUp = Utils.castView(view, R.id.micUp, "field 'micUp'", ImageView.class);
    micUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRepPoint = Utils.findRequiredViewAsType(source, R.id.tvRepPoint, "field 'tvRepPoint'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.emojiIv, "field 'emojiIv' and method 'onViewClicked'");
    target.emojiIv = Utils.castView(view, R.id.emojiIv, "field 'emojiIv'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id tvNewMsgCount fills the field newMsgTv, so a search by field name will not find the
    // layout id.
    view = Utils.findRequiredView(source, R.id.tvNewMsgCount, "field 'newMsgTv' and method 'onViewClicked'");
    target.newMsgTv = Utils.castView(view, R.id.tvNewMsgCount, "field 'newMsgTv'", TextView.class);
    newMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerOther = Utils.findRequiredViewAsType(source, R.id.bannerOther, "field 'bannerOther'", Banner.class);
    view = Utils.findRequiredView(source, R.id.noticeIv, "field 'noticeIv' and method 'onViewClicked'");
    // noticeIv is cast to TextView, so the view with id noticeIv in the layout must be a TextView
    // or the cast throws.
    target.noticeIv = Utils.castView(view, R.id.noticeIv, "field 'noticeIv'", TextView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wordSelectedView = Utils.findRequiredViewAsType(source, R.id.wordSelectedView, "field 'wordSelectedView'", WordListSelectedView.class);
    target.ivLocked = Utils.findRequiredViewAsType(source, R.id.ivLocked, "field 'ivLocked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCloseAlwaysWord, "field 'ivCloseAlwaysWord' and method 'onViewClicked'");
    target.ivCloseAlwaysWord = Utils.castView(view, R.id.ivCloseAlwaysWord, "field 'ivCloseAlwaysWord'", ImageView.class);
    ivCloseAlwaysWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", TextView.class);
    target.fullTxtTopView = Utils.findRequiredViewAsType(source, R.id.fullTxtTopView, "field 'fullTxtTopView'", FullTxtTopView.class);
    // The conversation view gets only a click handler and no fragment field.
    view = Utils.findRequiredView(source, R.id.conversationIv, "method 'onViewClicked'");
    conversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and then clearing the field makes a second unbind throw instead of clearing
    // the fields again.
    BaseRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from a layout that is no longer
    // in use.
    target.rvAlwaysWord = null;
    target.sendGiftIv = null;
    target.sendWordTv = null;
    target.wordList = null;
    target.ivMicStatus = null;
    target.moreBtn = null;
    target.iv_weekStar = null;
    target.micUp = null;
    target.tvRepPoint = null;
    target.banner = null;
    target.emojiIv = null;
    target.newMsgTv = null;
    target.bannerOther = null;
    target.noticeIv = null;
    target.wordSelectedView = null;
    target.ivLocked = null;
    target.ivCloseAlwaysWord = null;
    target.tvNoticeContent = null;
    target.fullTxtTopView = null;

    // Each anonymous listener holds the fragment, so removing the listeners breaks the path from
    // the views back to the fragment.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    sendWordView.setOnClickListener(null);
    sendWordView = null;
    ivMicStatusView.setOnClickListener(null);
    ivMicStatusView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    micUpView.setOnClickListener(null);
    micUpView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    newMsgView.setOnClickListener(null);
    newMsgView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    ivCloseAlwaysWordView.setOnClickListener(null);
    ivCloseAlwaysWordView = null;
    conversationView.setOnClickListener(null);
    conversationView = null;
  }
}
