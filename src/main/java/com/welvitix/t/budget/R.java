package com.welvitix.t.budget;

public final class R {
  public static final class mipmap {
    // يساوي @mipmap/ic_launcher الذي يعيَّن AAPT قيمه تلقائيا
    public static final int ic_launcher = 0x7f010000;
  }

  public static final class string {
    // يساوي @string/app_name الذي يعيَّن AAPT قيمه تلقائيا
    public static final int app_name = 0x7f020000;
  }
}
