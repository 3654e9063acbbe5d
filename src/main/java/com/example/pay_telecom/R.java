package com.example.pay_telecom;

public final class R {
	public static final class style {
		public static final int TransparentStyle=0x7f050000;
	}
	public static final class drawable {
		public static final int egame_blue_button_normal=0x7f020000;
		public static final int egame_blue_button_press=0x7f020001;
		public static final int egame_close_button_normal=0x7f020002;
		public static final int egame_close_button_press=0x7f020003;
		public static final int egame_fee_btn_close_selector=0x7f020004;
		public static final int egame_fee_btn_selector=0x7f020005;
		public static final int egame_icon_arrow=0x7f020006;
		public static final int egame_logo_icon=0x7f020007;
		public static final int pop_up_box_bg=0x7f02000a;
	}
	public static final class id {
		public static final int close = 0x7f08000f;
		public static final int footer = 0x7f08000e;
		public static final int line = 0x7f08000d;
		public static final int one_btn = 0x7f080010;
		public static final int one_btn1 = 0x7f080008;
		public static final int one_btn2 = 0x7f080009;
		public static final int one_layout = 0x7f080003;
		public static final int one_text1 = 0x7f080004;
		public static final int one_text2 = 0x7f080005;
		public static final int one_text3 = 0x7f080006;
		public static final int one_text4 = 0x7f080007;
		public static final int three_btn = 0x7f080017;
		public static final int three_layout = 0x7f080015;
		public static final int three_text = 0x7f080016;
		public static final int title = 0x7f080002;
		public static final int two_btn = 0x7f08000c;
		public static final int two_btn1 = 0x7f080013;
		public static final int two_btn2 = 0x7f080014;
		public static final int two_layout = 0x7f08000a;
		public static final int two_text = 0x7f08000b;
		public static final int two_text1 = 0x7f080011;
		public static final int two_text2 = 0x7f080012;
	}
	public static final class layout {
		public static final int egame_fee_one_confirm_layout=0x7f030002;
		public static final int egame_fee_two_confirm_layout=0x7f030003;
	}
}
