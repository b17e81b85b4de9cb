/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local code through LAYOUT_ID_CODES, then the root view's tag is
 * checked against the expected "layout/<name>_0" string before the matching binding is built.
 * getLayoutId does the reverse lookup, from tag string to resource id, and convertBrIdToString
 * turns binding ids into names. All lookup tables are filled in static initializers and only read
 * afterwards. collectDependencies lists three other mappers, so lookups this one cannot answer can
 * be handed on to them.
 */
package com.alritec.module_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alritec.module_home.databinding.FgRoomListBindingImpl;
import com.alritec.module_home.databinding.FrIndexBindingImpl;
import com.alritec.module_home.databinding.FrIndexRoomBindingImpl;
import com.alritec.module_home.databinding.FragmentSearchCommonBindingImpl;
import com.alritec.module_home.databinding.HeaderRoomListBindingImpl;
import com.alritec.module_home.databinding.HomeRoomHotNBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of this module's layouts"; the codes only need to be distinct and positive, not in
   * declaration order.
   */
  private static final int LAYOUT_FG_ROOM_LIST = 1;

  private static final int LAYOUT_FR_INDEX = 2;

  private static final int LAYOUT_FRAGMENT_SEARCH_COMMON = 4;

  private static final int LAYOUT_FR_INDEX_ROOM = 3;

  private static final int LAYOUT_HEADER_ROOM_LIST = 5;

  private static final int LAYOUT_HOME_ROOM_HOT_N = 6;

  /**
   * Sized for exactly the six layouts registered below.
   */
  private static final SparseIntArray LAYOUT_ID_CODES = new SparseIntArray(6);

  static {
    LAYOUT_ID_CODES.put(R.layout.fg_room_list, LAYOUT_FG_ROOM_LIST);
    LAYOUT_ID_CODES.put(R.layout.fr_index, LAYOUT_FR_INDEX);
    LAYOUT_ID_CODES.put(R.layout.fr_index_room, LAYOUT_FR_INDEX_ROOM);
    LAYOUT_ID_CODES.put(R.layout.fragment_search_common, LAYOUT_FRAGMENT_SEARCH_COMMON);
    LAYOUT_ID_CODES.put(R.layout.header_room_list, LAYOUT_HEADER_ROOM_LIST);
    LAYOUT_ID_CODES.put(R.layout.home_room_hot_n, LAYOUT_HOME_ROOM_HOT_N);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0 here, which skips straight to the null return.
    int localizedLayoutId = LAYOUT_ID_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout handled here relies on the root view carrying its layout tag, so a missing
      // tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FG_ROOM_LIST: {
          // A known layout with a wrong tag throws rather than falling through, e.g.
          // R.layout.fg_room_list maps to code 1, and a view tagged "layout/fr_index_0" then gets
          // an IllegalArgumentException.
          if ("layout/fg_room_list_0".equals(tag)) {
            return new FgRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FR_INDEX: {
          if ("layout/fr_index_0".equals(tag)) {
            return new FrIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FR_INDEX_ROOM: {
          if ("layout/fr_index_room_0".equals(tag)) {
            return new FrIndexRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_index_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SEARCH_COMMON: {
          if ("layout/fragment_search_common_0".equals(tag)) {
            return new FragmentSearchCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_common is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADER_ROOM_LIST: {
          if ("layout/header_room_list_0".equals(tag)) {
            return new HeaderRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME_ROOM_HOT_N: {
          if ("layout/home_room_hot_n_0".equals(tag)) {
            return new HomeRoomHotNBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_room_hot_n is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not own the layout, so another mapper can be tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // LayoutIds is loaded on first use, so its table is built the first time a tag is looked up.
    Integer tmpVal = LayoutIds.LAYOUT_NAME_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null from SparseArray.get.
    String tmpVal = BrIdNames.BR_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The order of these three mappers is the order they are added to the list.
    result.add(new com.alritec.module_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Tag-to-resource-id table; it holds the same six tag strings that getDataBinder compares
   * against.
   */
  private static class LayoutIds {
    static final HashMap<String, Integer> LAYOUT_NAME_IDS = new HashMap<String, Integer>(6);

    static {
      LAYOUT_NAME_IDS.put("layout/fg_room_list_0", R.layout.fg_room_list);
      LAYOUT_NAME_IDS.put("layout/fr_index_0", R.layout.fr_index);
      LAYOUT_NAME_IDS.put("layout/fr_index_room_0", R.layout.fr_index_room);
      LAYOUT_NAME_IDS.put("layout/fragment_search_common_0", R.layout.fragment_search_common);
      LAYOUT_NAME_IDS.put("layout/header_room_list_0", R.layout.header_room_list);
      LAYOUT_NAME_IDS.put("layout/home_room_hot_n_0", R.layout.home_room_hot_n);
    }
  }

  /**
   * Binding-id-to-name table holding only the "_all" entry for id 0.
   */
  private static class BrIdNames {
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);

    static {
      BR_NAMES.put(0, "_all");
    }
  }
}
