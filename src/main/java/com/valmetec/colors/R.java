package com.valmetec.colors;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int button_sign_in=0x7f070002;
        public static final int button_sign_out=0x7f070004;
        public static final int button_win=0x7f070000;
        public static final int sign_in_bar=0x7f070001;
        public static final int sign_out_bar=0x7f070003;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int achievement_trivial_victory=0x7f040010;
        public static final int app_id=0x7f04000a;
        public static final int app_misconfigured=0x7f040007;
        public static final int app_name=0x7f040004;
        public static final int click_me=0x7f040014;
        public static final int crash_dialog_comment_prompt=0x7f04000e;
        public static final int crash_dialog_ok_toast=0x7f04000f;
        public static final int crash_dialog_text=0x7f04000d;
        public static final int crash_dialog_title=0x7f04000c;
        public static final int crash_toast_text=0x7f04000b;
        public static final int gamehelper_app_misconfigured=0x7f040001;
        public static final int gamehelper_license_failed=0x7f040002;
        public static final int gamehelper_sign_in_failed=0x7f040000;
        public static final int gamehelper_unknown_error=0x7f040003;
        public static final int license_failed=0x7f040008;
        public static final int locale=0x7f040005;
        public static final int sign_in_explanation=0x7f040011;
        public static final int sign_in_failed=0x7f040006;
        public static final int sign_out=0x7f040013;
        public static final int signin_other_error=0x7f040016;
        public static final int unknown_error=0x7f040009;
        public static final int you_are_signed_in=0x7f040012;
        public static final int you_won=0x7f040015;
    }
    public static final class style {
        public static final int Button=0x7f060007;
        public static final int GdxTheme=0x7f060000;
        public static final int MainLayout=0x7f060001;
        public static final int SignInOutBar=0x7f060002;
        public static final int SignInButton=0x7f060003;
        public static final int SignOutButton=0x7f060004;
        public static final int SignInOutBarBlurb=0x7f060005;
        public static final int MainDisplay=0x7f060006;
    }
}
