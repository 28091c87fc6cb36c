package com.dalronia.kharchabook;

/**
 * Binding property ids, as the data-binding compiler numbers them: 0 is _all, the rest follow the
 * property names in alphabetical order (DataBinderMapperImpl's InnerBrLookup).
 */
public class BR {
  public static final int _all = 0;

  public static final int amount = 1;

  public static final int cashIn = 2;

  public static final int cashOut = 3;

  public static final int category = 4;

  public static final int currency = 5;

  public static final int date = 6;

  public static final int description = 7;

  public static final int kbName = 8;

  public static final int total = 9;

  public static final int viewModel = 10;
}
