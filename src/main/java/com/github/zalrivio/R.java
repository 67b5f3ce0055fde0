package com.github.zalrivio;

public final class R {
  private R() {}

  public static final class attr {
    public static final int vcDividerWidth = 0x7f030365;

    public static final int vcNextWrapperColor = 0x7f030366;

    public static final int vcTextColor = 0x7f030367;

    public static final int vcTextCount = 0x7f030368;

    public static final int vcTextFont = 0x7f030369;

    public static final int vcTextSize = 0x7f03036a;

    public static final int vcWrapper = 0x7f03036b;

    public static final int vcWrapperColor = 0x7f03036c;

    public static final int vcWrapperStrokeWidth = 0x7f03036d;

    private attr() {}
  }

  public static final class id {
    public static final int centerLine = 0x7f0800a0;

    public static final int circle = 0x7f0800aa;

    public static final int square = 0x7f08022d;

    public static final int underLine = 0x7f08030c;

    private id() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0d001e;

    private string() {}
  }

  public static final class styleable {
    public static final int[] VerifyCodeView = {
      0x7f030365, 0x7f030366, 0x7f030367, 0x7f030368,
      0x7f030369, 0x7f03036a, 0x7f03036b, 0x7f03036c,
      0x7f03036d
    };

    public static final int VerifyCodeView_vcDividerWidth = 0;

    public static final int VerifyCodeView_vcNextWrapperColor = 1;

    public static final int VerifyCodeView_vcTextColor = 2;

    public static final int VerifyCodeView_vcTextCount = 3;

    public static final int VerifyCodeView_vcTextFont = 4;

    public static final int VerifyCodeView_vcTextSize = 5;

    public static final int VerifyCodeView_vcWrapper = 6;

    public static final int VerifyCodeView_vcWrapperColor = 7;

    public static final int VerifyCodeView_vcWrapperStrokeWidth = 8;

    private styleable() {}
  }
}
