/*
 * Binds the chat_view_layout resource to typed fields: it inflates the layout, finds nine child
 * views by id, and keeps them together with the LinearLayout root. Both inflate overloads end in
 * bind. bind either returns a binding with every field set or throws, naming the first id it could
 * not find. Callers reach the child views through the public final fields and the root through
 * getRoot.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.view.input.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;

public final class ChatViewLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatViewBody;

  @NonNull
  public final FrameLayout chatViewBodyBottom;

  @NonNull
  public final FrameLayout chatViewBodyTop;

  @NonNull
  public final FrameLayout chatViewBottom;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final MessageBottomLayout inputView;

  @NonNull
  public final ChatMessageListView messageView;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so bind is the only way to create an instance; it calls this only after all nine
   * lookups succeed, which makes every field non-null.
   */
  private ChatViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatViewBody, @NonNull FrameLayout chatViewBodyBottom,
      @NonNull FrameLayout chatViewBodyTop, @NonNull FrameLayout chatViewBottom,
      @NonNull ConstraintLayout clVoice, @NonNull MessageBottomLayout inputView,
      @NonNull ChatMessageListView messageView, @NonNull TextView tvNotification,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.chatViewBody = chatViewBody;
    this.chatViewBodyBottom = chatViewBodyBottom;
    this.chatViewBodyTop = chatViewBodyTop;
    this.chatViewBottom = chatViewBottom;
    this.clVoice = clVoice;
    this.inputView = inputView;
    this.messageView = messageView;
    this.tvNotification = tvNotification;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot generate layout params for the root, so the root's
    // layout attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root; with true it would
    // return the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.chat_view_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Each break leaves this labelled block and goes to the exception code after it. Only a full
    // pass reaches the return statement.
    missingId: {
      id = R.id.chat_view_body;
      FrameLayout chatViewBody = rootView.findViewById(id);
      if (chatViewBody == null) {
        break missingId;
      }

      id = R.id.chat_view_body_bottom;
      FrameLayout chatViewBodyBottom = rootView.findViewById(id);
      if (chatViewBodyBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_body_top;
      FrameLayout chatViewBodyTop = rootView.findViewById(id);
      if (chatViewBodyTop == null) {
        break missingId;
      }

      id = R.id.chat_view_bottom;
      FrameLayout chatViewBottom = rootView.findViewById(id);
      if (chatViewBottom == null) {
        break missingId;
      }

      id = R.id.cl_voice;
      ConstraintLayout clVoice = rootView.findViewById(id);
      if (clVoice == null) {
        break missingId;
      }

      id = R.id.inputView;
      MessageBottomLayout inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.messageView;
      ChatMessageListView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Hands over the root and the nine views in the constructor's parameter order. Several
      // parameters share a type, so swapping two of them would still compile.
      return new ChatViewLayoutBinding((LinearLayout) rootView, chatViewBody, chatViewBodyBottom,
          chatViewBodyTop, chatViewBottom, clVoice, inputView, messageView, tvNotification,
          tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:type/entry resource name for the missing id, for
    // example the entry tv_state when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
