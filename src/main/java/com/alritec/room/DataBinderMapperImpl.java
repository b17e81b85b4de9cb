/*
 * Maps this module's six data-binding layouts to their binding classes. It checks each view's tag
 * before building a binding, and it lists the mappers of the libraries it depends on.
 * getDataBinder goes from a layout resource id to a small private code, and then a switch on that
 * code checks the tag and creates the binding. getLayoutId does the reverse, from a tag to a
 * resource id. convertBrIdToString knows only id 0.
 */
package com.alritec.room;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alritec.room.databinding.DialogRoomUserMoreBindingImpl;
import com.alritec.room.databinding.RoomDialogMenuBindingImpl;
import com.alritec.room.databinding.RoomDialogMoreBindingImpl;
import com.alritec.room.databinding.RoomDialogUserInfoBindingImpl;
import com.alritec.room.databinding.RoomItemMenuBindingImpl;
import com.alritec.room.databinding.RoomItemMenuRoomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The codes start at 1 because SparseIntArray.get returns 0 for a missing key. 0 therefore means
   * "not a layout of this module".
   */
  private static final int LAYOUT_DIALOGROOMUSERMORE = 1;

  private static final int LAYOUT_ROOMDIALOGMENU = 2;

  private static final int LAYOUT_ROOMDIALOGMORE = 3;

  private static final int LAYOUT_ROOMDIALOGUSERINFO = 4;

  private static final int LAYOUT_ROOMITEMMENU = 5;

  private static final int LAYOUT_ROOMITEMMENUROOM = 6;

  /**
   * Sized for exactly the six layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_user_more, LAYOUT_DIALOGROOMUSERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_dialog_menu, LAYOUT_ROOMDIALOGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_dialog_more, LAYOUT_ROOMDIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_dialog_user_info, LAYOUT_ROOMDIALOGUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_item_menu, LAYOUT_ROOMITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_item_menu_room, LAYOUT_ROOMITEMMENUROOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not listed here this gives 0, the if is skipped, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout must come with a tag, so a view without one throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGROOMUSERMORE: {
          // A tag that does not match the expected string throws, so the wrong binding class is
          // never built for a view.
          if ("layout/dialog_room_user_more_0".equals(tag)) {
            return new DialogRoomUserMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_user_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMDIALOGMENU: {
          if ("layout/room_dialog_menu_0".equals(tag)) {
            return new RoomDialogMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_dialog_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMDIALOGMORE: {
          if ("layout/room_dialog_more_0".equals(tag)) {
            return new RoomDialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMDIALOGUSERINFO: {
          if ("layout/room_dialog_user_info_0".equals(tag)) {
            return new RoomDialogUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_dialog_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMITEMMENU: {
          if ("layout/room_item_menu_0".equals(tag)) {
            return new RoomItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMITEMMENUROOM: {
          if ("layout/room_item_menu_room_0".equals(tag)) {
            return new RoomItemMenuRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_item_menu_room is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. None of the six layouts has a case here, so a listed
      // id with a tag still ends in null.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.alritec.module_base.DataBinderMapperImpl());
    result.add(new com.alritec.module_home.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialized only on first use, so this table is built the first time
   * convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on the first getLayoutId call. Its keys are the same tag strings that getDataBinder
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_room_user_more_0", R.layout.dialog_room_user_more);
      sKeys.put("layout/room_dialog_menu_0", R.layout.room_dialog_menu);
      sKeys.put("layout/room_dialog_more_0", R.layout.room_dialog_more);
      sKeys.put("layout/room_dialog_user_info_0", R.layout.room_dialog_user_info);
      sKeys.put("layout/room_item_menu_0", R.layout.room_item_menu);
      sKeys.put("layout/room_item_menu_room_0", R.layout.room_item_menu_room);
    }
  }
}
