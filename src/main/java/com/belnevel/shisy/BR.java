package com.belnevel.shisy;

/**
 * Data-binding variable ids of the app's layouts. 3, 6, 7, 8 and 10 are fixed by the binding
 * classes.
 */
public class BR {
  public static final int _all = 0;

  public static final int isSupportToolbar = 1;

  public static final int onClickBack = 3;

  public static final int onClickGotoVip = 4;

  public static final int onDeviceClickListener = 6;

  public static final int onItemClickListener = 7;

  public static final int page = 8;

  public static final int viewModel = 10;
}
