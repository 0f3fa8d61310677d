package com.pelvonix.maplibrary;

public final class R {

    public static final class style {
        public static final int bottom_menu_style = 2131361802;
    }

    public static final class layout {
        public static final int layout_choose_navigation = 2130968693;
    }

    public static final class id {
        public static final int btn_baidu_map = 2131558927;
        public static final int btn_gaode_map = 2131558928;
        public static final int cancel_btn = 2131558868;
    }

    public static final class drawable {
        public static final int bg_button_ffffff_round = 2130837519;
    }

    public static final class anim {
        public static final int dialog_enter = 2131034112;
        public static final int dialog_exit = 2131034113;
    }

    public static final class mipmap {
        public static final int ic_marker_error = 2130903041;
    }

    public static final class string {
        public static final int app_name = 2131230806;
        public static final int location_failed = 2131230902;
        public static final int no_a_map_installed = 2131230914;
        public static final int no_baidu_map_installed = 2131230916;
        public static final int no_map_app = 2131230917;
    }
}
