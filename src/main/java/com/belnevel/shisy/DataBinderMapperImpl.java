/*
 * Turns a layout resource id and its inflated root view into the matching generated binding, and
 * answers the reverse queries the data-binding runtime makes. getDataBinder first maps the
 * R.layout id to a local constant from 1 to 26 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires
 * the root's tag to equal that layout's "layout/<name>_0" string before it builds the Impl class.
 * getLayoutId goes the other way, from tag string to R.layout id, and convertBrIdToString turns a
 * BR variable id into its name. Both use holder classes that build their tables on first use. An
 * id missing from the tables gives null or 0 rather than an exception, so another mapper added to
 * the merged mapper can handle it.
 */
package com.belnevel.shisy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnevel.shisy.databinding.*;

import java.util.HashMap;

/**
 * Maps each data-binding layout of the app to its binding class, checking the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. The value 0 must
   * therefore mean "not one of this app's layouts", and no constant may use it.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_DIALOGVIPBACK1 = 3;

  private static final int LAYOUT_DIALOGVIPBACK2 = 4;

  private static final int LAYOUT_DIALOGWELCOMEVIPBACK = 5;

  private static final int LAYOUT_FRAGMENTABOUTUS = 6;

  private static final int LAYOUT_FRAGMENTBASELIST = 7;

  private static final int LAYOUT_FRAGMENTCONTROL = 8;

  private static final int LAYOUT_FRAGMENTDEVICE = 9;

  private static final int LAYOUT_FRAGMENTHISTORYTAB = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTMINE = 12;

  private static final int LAYOUT_FRAGMENTMIRRORCLOSE = 13;

  private static final int LAYOUT_FRAGMENTMUSICPREVIEW = 14;

  private static final int LAYOUT_FRAGMENTPHOTOPREVIEW = 15;

  private static final int LAYOUT_FRAGMENTTV = 16;

  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 17;

  private static final int LAYOUT_FRAGMENTVIP = 18;

  private static final int LAYOUT_FRAGMENTWELCOMEVIP = 19;

  private static final int LAYOUT_ITEMGOOD = 20;

  private static final int LAYOUT_ITEMMUSIC = 21;

  private static final int LAYOUT_ITEMPHOTO = 22;

  private static final int LAYOUT_ITEMTITLE = 23;

  private static final int LAYOUT_ITEMTV = 24;

  private static final int LAYOUT_ITEMVIDEO = 25;

  private static final int LAYOUT_LAYOUTDEVICEINFO = 26;

  /**
   * 26 is only the initial capacity and matches the 26 layouts put below. The array grows if more
   * are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Adding a layout takes three matching edits: an entry here, a case in getDataBinder's switch,
    // and its tag in InnerLayoutIdLookup. If this entry is missing, the layout silently gets a
    // null binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.dialog_vip_back1, LAYOUT_DIALOGVIPBACK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.dialog_vip_back2, LAYOUT_DIALOGVIPBACK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.dialog_welcome_vip_back, LAYOUT_DIALOGWELCOMEVIPBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_history_tab, LAYOUT_FRAGMENTHISTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_mirror_close, LAYOUT_FRAGMENTMIRRORCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_music_preview, LAYOUT_FRAGMENTMUSICPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_photo_preview, LAYOUT_FRAGMENTPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_tv, LAYOUT_FRAGMENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.fragment_welcome_vip, LAYOUT_FRAGMENTWELCOMEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.item_music, LAYOUT_ITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.item_tv, LAYOUT_ITEMTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnevel.shisy.R.layout.layout_device_info, LAYOUT_LAYOUTDEVICEINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home gives 11 (LAYOUT_FRAGMENTHOME), while a layout from
    // another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 skips the tag check completely and falls through to return null, so layouts
    // outside this table are never treated as errors here.
    if(localizedLayoutId > 0) {
      // The data-binding build sets this tag on each binding layout's root. A root without it was
      // not inflated from a binding layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // Once the id is known to belong here, a missing tag is an error, not a reason to return
        // null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The tag must equal the string exactly. A view whose tag names any other layout, even
          // one with a similar name, fails here and throws instead of getting the wrong binding
          // class.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message carries the received tag, so a view inflated from the wrong layout can be
          // found by the tag it actually had.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // dialog_vip_back1 and dialog_vip_back2 have separate local ids, 3 and 4, and tags that
        // differ only in one digit. Each is matched on its own full string.
        case  LAYOUT_DIALOGVIPBACK1: {
          if ("layout/dialog_vip_back1_0".equals(tag)) {
            return new DialogVipBack1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_back1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPBACK2: {
          if ("layout/dialog_vip_back2_0".equals(tag)) {
            return new DialogVipBack2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_back2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWELCOMEVIPBACK: {
          if ("layout/dialog_welcome_vip_back_0".equals(tag)) {
            return new DialogWelcomeVipBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_welcome_vip_back is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        // Every case follows the same shape: match the exact tag, build the Impl with the given
        // component and root view, or else throw IllegalArgumentException.
        case  LAYOUT_FRAGMENTBASELIST: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new FragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROL: {
          if ("layout/fragment_control_0".equals(tag)) {
            return new FragmentControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYTAB: {
          if ("layout/fragment_history_tab_0".equals(tag)) {
            return new FragmentHistoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIRRORCLOSE: {
          if ("layout/fragment_mirror_close_0".equals(tag)) {
            return new FragmentMirrorCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mirror_close is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICPREVIEW: {
          if ("layout/fragment_music_preview_0".equals(tag)) {
            return new FragmentMusicPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOPREVIEW: {
          if ("layout/fragment_photo_preview_0".equals(tag)) {
            return new FragmentPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTV: {
          if ("layout/fragment_tv_0".equals(tag)) {
            return new FragmentTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
          if ("layout/fragment_video_preview_0".equals(tag)) {
            return new FragmentVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
        }
        // fragment_vip and fragment_welcome_vip are separate layouts with separate binding
        // classes. The first string is not a prefix match for the second, because equals compares
        // whole strings.
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEVIP: {
          if ("layout/fragment_welcome_vip_0".equals(tag)) {
            return new FragmentWelcomeVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_vip is invalid. Received: " + tag);
        }
        // The item_ layouts from 20 to 25 are handled exactly like the others. Each call builds a
        // new binding object for the given root view.
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSIC: {
          if ("layout/item_music_0".equals(tag)) {
            return new ItemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTV: {
          if ("layout/item_tv_0".equals(tag)) {
            return new ItemTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        // The last constant, 26, is the highest value the lookup table holds, so every stored
        // value from 1 to 26 has a case above.
        case  LAYOUT_LAYOUTDEVICEINFO: {
          if ("layout/layout_device_info_0".equals(tag)) {
            return new LayoutDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every value that
    // table holds has a case that returns or throws.
    return null;
  }

  /**
   * Returns null for every input, including the ids of this app's layouts, so a multi-root binding
   * is never built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root.
    return null;
  }

  /**
   * Reverse lookup used by the runtime: for example "layout/fragment_home_0" gives
   * R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or a tag not in the map, gives 0, which callers read as "no layout".
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built by the JVM the first time this
    // line runs, not when the mapper itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for missing keys. BR defines 0, 1, 3, 4, 6, 7, 8 and 10, so
    // asking for 2, 5 or 9 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds one entry for each constant in BR. The capacity of 8 matches those eight puts, and the
   * table must grow with BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // BR._all is 0. Each key is the BR constant and each value is that field's own name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.isSupportToolbar, "isSupportToolbar");
      sKeys.put(BR.onClickBack, "onClickBack");
      sKeys.put(BR.onClickGotoVip, "onClickGotoVip");
      sKeys.put(BR.onDeviceClickListener, "onDeviceClickListener");
      sKeys.put(BR.onItemClickListener, "onItemClickListener");
      sKeys.put(BR.page, "page");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Its keys must be the very strings getDataBinder compares against. If a tag is renamed in one
   * place only, getLayoutId returns 0 for a layout the switch still accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // 26 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so the two tables map the
      // same set of layouts in opposite directions.
      sKeys.put("layout/activity_login_0", com.belnevel.shisy.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.belnevel.shisy.R.layout.activity_main);
      sKeys.put("layout/dialog_vip_back1_0", com.belnevel.shisy.R.layout.dialog_vip_back1);
      sKeys.put("layout/dialog_vip_back2_0", com.belnevel.shisy.R.layout.dialog_vip_back2);
      sKeys.put("layout/dialog_welcome_vip_back_0", com.belnevel.shisy.R.layout.dialog_welcome_vip_back);
      sKeys.put("layout/fragment_about_us_0", com.belnevel.shisy.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_base_list_0", com.belnevel.shisy.R.layout.fragment_base_list);
      sKeys.put("layout/fragment_control_0", com.belnevel.shisy.R.layout.fragment_control);
      sKeys.put("layout/fragment_device_0", com.belnevel.shisy.R.layout.fragment_device);
      sKeys.put("layout/fragment_history_tab_0", com.belnevel.shisy.R.layout.fragment_history_tab);
      sKeys.put("layout/fragment_home_0", com.belnevel.shisy.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.belnevel.shisy.R.layout.fragment_mine);
      sKeys.put("layout/fragment_mirror_close_0", com.belnevel.shisy.R.layout.fragment_mirror_close);
      sKeys.put("layout/fragment_music_preview_0", com.belnevel.shisy.R.layout.fragment_music_preview);
      sKeys.put("layout/fragment_photo_preview_0", com.belnevel.shisy.R.layout.fragment_photo_preview);
      sKeys.put("layout/fragment_tv_0", com.belnevel.shisy.R.layout.fragment_tv);
      sKeys.put("layout/fragment_video_preview_0", com.belnevel.shisy.R.layout.fragment_video_preview);
      sKeys.put("layout/fragment_vip_0", com.belnevel.shisy.R.layout.fragment_vip);
      sKeys.put("layout/fragment_welcome_vip_0", com.belnevel.shisy.R.layout.fragment_welcome_vip);
      sKeys.put("layout/item_good_0", com.belnevel.shisy.R.layout.item_good);
      sKeys.put("layout/item_music_0", com.belnevel.shisy.R.layout.item_music);
      sKeys.put("layout/item_photo_0", com.belnevel.shisy.R.layout.item_photo);
      sKeys.put("layout/item_title_0", com.belnevel.shisy.R.layout.item_title);
      sKeys.put("layout/item_tv_0", com.belnevel.shisy.R.layout.item_tv);
      sKeys.put("layout/item_video_0", com.belnevel.shisy.R.layout.item_video);
      sKeys.put("layout/layout_device_info_0", com.belnevel.shisy.R.layout.layout_device_info);
    }
  }
}
