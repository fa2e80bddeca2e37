package com.example.compass;

public final class R {
    public static final class anim {
        public static final int push_left_in = 0x7f040000;
        public static final int push_left_out = 0x7f040001;
        public static final int push_right_in = 0x7f040002;
        public static final int push_right_out = 0x7f040003;
        public static final int zoom_enter_in = 0x7f040004;
        public static final int zoom_enter_out = 0x7f040005;
        public static final int zoom_exit_in = 0x7f040006;
        public static final int zoom_exit_out = 0x7f040007;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background = 0x7f050004;
        public static final int clickable_layout_default = 0x7f050008;
        public static final int clickable_layout_pressed = 0x7f050009;
        public static final int exitButton_endColor = 0x7f050018;
        public static final int exitButton_pressed_endColor = 0x7f05001a;
        public static final int exitButton_pressed_startColor = 0x7f050019;
        public static final int exitButton_startColor = 0x7f050017;
        public static final int exitButton_text_color = 0x7f050016;
        public static final int grey = 0x7f050001;
        public static final int light_blue = 0x7f050002;
        public static final int menu_background = 0x7f05000c;
        public static final int menu_checkbox_grey = 0x7f050010;
        public static final int menu_layout_touched_bg = 0x7f050011;
        public static final int menu_panel_text = 0x7f05000d;
        public static final int menu_text = 0x7f05000e;
        public static final int menu_text_off = 0x7f05000f;
        public static final int menu_split_line_horizontal = 0x7f05000b;
        public static final int menu_split_line_vertical = 0x7f05000a;
        public static final int myActionBar_bg = 0x7f05001b;
        public static final int myActionBar_bg_split = 0x7f05001c;
        public static final int none = 0x7f050000;
        public static final int settings_background = 0x7f050014;
        public static final int settings_split_line = 0x7f050015;
        public static final int settings_title_one = 0x7f050012;
        public static final int settings_title_two = 0x7f050013;
        public static final int text_color = 0x7f050005;
        public static final int text_color_dark = 0x7f050006;
        public static final int text_errorNaN = 0x7f050007;
        public static final int transparent = 0x7f050003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int shadow_width = 0x7f060002;
        public static final int slidingmenu_offset = 0x7f060003;
    }
    public static final class drawable {
        public static final int checkbox_style = 0x7f020000;
        public static final int clickable_layout = 0x7f020001;
        public static final int default_nail = 0x7f020002;
        public static final int default_panel = 0x7f020003;
        public static final int default_pointer = 0x7f020004;
        public static final int default_welcome = 0x7f020005;
        public static final int exit_button = 0x7f020006;
        public static final int exit_button_normal = 0x7f020007;
        public static final int exit_button_pressed = 0x7f020008;
        public static final int ic_back = 0x7f020009;
        public static final int ic_checkbox_checked = 0x7f02000a;
        public static final int ic_checkbox_checked_disable = 0x7f02000b;
        public static final int ic_checkbox_normal = 0x7f02000c;
        public static final int ic_compass = 0x7f02000d;
        public static final int ic_gps_off = 0x7f02000e;
        public static final int ic_gps_on = 0x7f02000f;
        public static final int ic_launcher = 0x7f020010;
        public static final int ic_setting = 0x7f020011;
        public static final int ic_torch_off = 0x7f020012;
        public static final int ic_torch_on = 0x7f020013;
    }
    public static final class id {
        public static final int TextView01 = 0x7f0a001b;
        public static final int action_setting = 0x7f0a0026;
        public static final int addfence = 0x7f0a0025;
        public static final int btn_exit_app = 0x7f0a0012;
        public static final int content = 0x7f0a0000;
        public static final int frequence = 0x7f0a0022;
        public static final int geofencelog = 0x7f0a0023;
        public static final int geolocation = 0x7f0a0024;
        public static final int menu = 0x7f0a0007;
        public static final int menu_common_judge = 0x7f0a0011;
        public static final int menu_common_myproducts = 0x7f0a0010;
        public static final int menu_gps = 0x7f0a000b;
        public static final int menu_gps_addr_cb = 0x7f0a000d;
        public static final int menu_gps_addr_text = 0x7f0a000c;
        public static final int menu_slidemenu_switch = 0x7f0a000f;
        public static final int menu_slidemenu_textview = 0x7f0a000e;
        public static final int menu_torch = 0x7f0a0008;
        public static final int menu_torch_background = 0x7f0a000a;
        public static final int menu_torch_backstage_text = 0x7f0a0009;
        public static final int modeinfor = 0x7f0a0020;
        public static final int myproducts_software_compass = 0x7f0a0013;
        public static final int myproducts_theme_forest = 0x7f0a0014;
        public static final int nail = 0x7f0a0003;
        public static final int panel = 0x7f0a0001;
        public static final int pointer = 0x7f0a0002;
        public static final int radio_bd09 = 0x7f0a001f;
        public static final int radio_bd09ll = 0x7f0a001e;
        public static final int radio_device = 0x7f0a001a;
        public static final int radio_gcj02 = 0x7f0a001d;
        public static final int radio_hight = 0x7f0a0018;
        public static final int radio_low = 0x7f0a0019;
        public static final int selectCoordinates = 0x7f0a001c;
        public static final int selectMode = 0x7f0a0017;
        public static final int textView1 = 0x7f0a0015;
        public static final int textView2 = 0x7f0a0016;
        public static final int textView3 = 0x7f0a0021;
        public static final int text_addr = 0x7f0a0006;
        public static final int text_direction = 0x7f0a0004;
        public static final int text_location = 0x7f0a0005;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_myproducts = 0x7f030001;
        public static final int activity_settings = 0x7f030002;
        public static final int location = 0x7f030003;
    }
    public static final class menu {
        public static final int menu_compass = 0x7f090000;
        public static final int menu_skin = 0x7f090001;
    }
    public static final class string {
        public static final int action_settings = 0x7f070016;
        public static final int app_name = 0x7f070000;
        public static final int device_sensor_desc = 0x7f07001d;
        public static final int error_code_detail = 0x7f07001e;
        public static final int direction_info_east = 0x7f07000d;
        public static final int direction_info_north = 0x7f07000c;
        public static final int direction_info_north_east = 0x7f070010;
        public static final int direction_info_north_west = 0x7f070011;
        public static final int direction_info_south = 0x7f07000e;
        public static final int direction_info_south_east = 0x7f070012;
        public static final int direction_info_south_west = 0x7f070013;
        public static final int direction_info_unit = 0x7f070014;
        public static final int direction_info_west = 0x7f07000f;
        public static final int errorNaN = 0x7f07000b;
        public static final int exit_app = 0x7f07000a;
        public static final int hello_world = 0x7f070015;
        public static final int hight_accuracy_desc = 0x7f07001b;
        public static final int menu_gps = 0x7f070004;
        public static final int menu_gps_addr = 0x7f070005;
        public static final int menu_gps_mode = 0x7f070006;
        public static final int menu_gps_satellite = 0x7f070007;
        public static final int menu_judge = 0x7f070009;
        public static final int menu_light = 0x7f070002;
        public static final int menu_recommendation = 0x7f070008;
        public static final int menu_slidemenu = 0x7f070001;
        public static final int menu_torch_background = 0x7f070003;
        public static final int startlocation = 0x7f070017;
        public static final int stoplocation = 0x7f070018;
        public static final int saving_battery_desc = 0x7f07001c;
        public static final int qa_title = 0x7f07001a;
        public static final int error_code_desc = 0x7f070019;
        public static final int qa_callback = 0x7f07001f;
        public static final int qa_callback_mail = 0x7f070020;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080012;
        public static final int AppTheme = 0x7f080013;
        public static final int MyActionBar = 0x7f080011;
        public static final int Theme_MainActivity = 0x7f08000e;
        public static final int Theme_SkinActivity = 0x7f08000f;
        public static final int Theme_Start = 0x7f08000d;
        public static final int activity_anim = 0x7f080010;
        public static final int menu_layout_one = 0x7f080001;
        public static final int menu_layout_three = 0x7f080003;
        public static final int menu_layout_two = 0x7f080002;
        public static final int menu_split_line_horizontal = 0x7f080007;
        public static final int menu_split_line_vertical = 0x7f080008;
        public static final int menu_text = 0x7f080004;
        public static final int mycheckbox = 0x7f080000;
        public static final int myproducts_text_one = 0x7f08000b;
        public static final int myproducts_text_two = 0x7f08000c;
        public static final int settings_layout_one = 0x7f080005;
        public static final int settings_layout_two = 0x7f080006;
        public static final int settings_title_one = 0x7f080009;
        public static final int settings_title_two = 0x7f08000a;
    }
}
