package com.valrenia.jumpboxlibrary;

public final class R {
    public static final class anim {
        public static final int pop_enter_anim = 2131034122;
        public static final int pop_exit_anim = 2131034123;
        public static final int screen_enter_anim = 2131034124;
        public static final int screen_exit_anim = 2131034125;
        public static final int update_loading_progressbar_anim = 2131034126;
    }

    public static final class attr {
        public static final int border_color1 = 2130772013;
        public static final int border_width1 = 2130772012;
        public static final int loadingText = 2130772028;
        public static final int loadingTextAppearance = 2130772029;
        public static final int progress = 2130772038;
        public static final int progressBackground = 2130772037;
    }

    public static final class color {
        public static final int background_tab_pressed = 2131492875;
        public static final int bg = 2131492876;
        public static final int black = 2131492877;
        public static final int blue = 2131492879;
        public static final int blue2 = 2131492880;
        public static final int circle = 2131492889;
        public static final int dialog_bg = 2131492893;
        public static final int gray = 2131492900;
        public static final int gray2 = 2131492901;
        public static final int gray3 = 2131492902;
        public static final int green = 2131492903;
        public static final int green2 = 2131492904;
        public static final int green3 = 2131492905;
        public static final int mainbg = 2131492910;
        public static final int orange = 2131492923;
        public static final int possible_result_points = 2131492924;
        public static final int province_line_border = 2131492933;
        public static final int rect = 2131492965;
        public static final int red = 2131492966;
        public static final int red2 = 2131492967;
        public static final int red3 = 2131492968;
        public static final int result_view = 2131492969;
        public static final int shadow = 2131492976;
        public static final int textlistColor = 2131492982;
        public static final int triangle = 2131492983;
        public static final int user_text_color = 2131492984;
        public static final int view_bg = 2131492985;
        public static final int viewfinder_mask = 2131492986;
        public static final int white = 2131492987;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230737;
        public static final int activity_vertical_margin = 2131230788;
        public static final int base_text_size = 2131230789;
        public static final int picture_pull_to_refresh_footer_height = 2131230798;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131230799;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131230800;
        public static final int picture_pull_to_refresh_loading_text_size = 2131230801;
    }

    public static final class drawable {
        public static final int aa_dialog_bg = 2130837504;
        public static final int default_ptr_rotate = 2130837575;
        public static final int icon_clear = 2130837577;
        public static final int item_attention = 2130837578;
        public static final int loading_01 = 2130837579;
        public static final int loading_02 = 2130837580;
        public static final int loading_03 = 2130837581;
        public static final int loading_04 = 2130837582;
        public static final int loading_05 = 2130837583;
        public static final int loading_06 = 2130837584;
        public static final int loading_07 = 2130837585;
        public static final int loading_08 = 2130837586;
        public static final int loading_09 = 2130837587;
        public static final int loading_10 = 2130837588;
        public static final int loading_11 = 2130837589;
        public static final int loading_12 = 2130837590;
        public static final int my_self_single_normal = 2130837591;
        public static final int my_self_single_pressed = 2130837592;
        public static final int my_self_single_selector = 2130837593;
        public static final int my_self_top_normal = 2130837594;
        public static final int selector_greentored = 2130837760;
        public static final int shadow = 2130837761;
        public static final int shape_green_solid = 2130837762;
        public static final int shape_red_solid = 2130837763;
        public static final int tips_bg = 2130837765;
        public static final int wheel_bg = 2130837896;
        public static final int wheel_val = 2130837897;
        public static final int xsearch_loading = 2130837898;
        public static final int xsearch_msg_pull_arrow_down = 2130837899;
    }

    public static final class id {
        public static final int action_settings = 2131558755;
        public static final int day = 2131558590;
        public static final int end_time = 2131558616;
        public static final int id_clipImageLayout = 2131558542;
        public static final int indication = 2131558617;
        public static final int loadView = 2131558620;
        public static final int month = 2131558589;
        public static final int promptTV = 2131558618;
        public static final int pull_to_load_footer_content = 2131558652;
        public static final int pull_to_load_footer_hint_textview = 2131558654;
        public static final int pull_to_load_footer_progressbar = 2131558653;
        public static final int pull_to_refresh_header_arrow = 2131558660;
        public static final int pull_to_refresh_header_content = 2131558655;
        public static final int pull_to_refresh_header_hint_textview = 2131558657;
        public static final int pull_to_refresh_header_progressbar = 2131558661;
        public static final int pull_to_refresh_header_text = 2131558656;
        public static final int pull_to_refresh_header_time = 2131558659;
        public static final int pull_to_refresh_last_update_time_text = 2131558658;
        public static final int rl_botom_clip = 2131558544;
        public static final int rl_cancel = 2131558545;
        public static final int shapeLoadingView = 2131558619;
        public static final int start_time = 2131558615;
        public static final int title_bar = 2131558543;
        public static final int tv_cancel = 2131558586;
        public static final int tv_commit = 2131558580;
        public static final int wv_ccity = 2131558583;
        public static final int wv_city = 2131558582;
        public static final int wv_country = 2131558581;
        public static final int wv_view = 2131558587;
        public static final int year = 2131558588;
    }

    public static final class layout {
        public static final int activity_clipimage = 2130968601;
        public static final int city_choose_dialog = 2130968607;
        public static final int city_choose_dialog2 = 2130968608;
        public static final int custom_select_view = 2130968611;
        public static final int dialog_datapick = 2130968612;
        public static final int layout_date = 2130968616;
        public static final int load_view = 2130968617;
        public static final int loading_dialog = 2130968618;
        public static final int pull_to_load_footer = 2130968636;
        public static final int pull_to_refresh_header = 2130968637;
        public static final int pull_to_refresh_header2 = 2130968638;
    }

    public static final class menu {
        public static final int main = 2131623936;
    }

    public static final class string {
        public static final int action_settings = 2131099773;
        public static final int app_name = 2131099774;
        public static final int hello_world = 2131099775;
        public static final int picture_image_loading = 2131099776;
        public static final int picture_load_image_failed = 2131099777;
        public static final int pull_to_refresh_footer_hint_ready = 2131099778;
        public static final int pull_to_refresh_header_hint_loading = 2131099779;
        public static final int pull_to_refresh_header_hint_normal = 2131099780;
        public static final int pull_to_refresh_header_hint_normal2 = 2131099781;
        public static final int pull_to_refresh_header_hint_ready = 2131099782;
        public static final int pull_to_refresh_header_last_time = 2131099783;
        public static final int pull_to_refresh_network_error = 2131099784;
        public static final int pull_to_refresh_no_more_data = 2131099785;
        public static final int pull_to_refresh_refreshing_label = 2131099786;
        public static final int pushmsg_center_load_more_ongoing_text = 2131099787;
        public static final int pushmsg_center_no_more_msg = 2131099788;
        public static final int pushmsg_center_pull_down_text = 2131099789;
        public static final int pushmsg_center_pull_down_update_time = 2131099790;
        public static final int pushmsg_center_pull_release_text = 2131099791;
        public static final int pushmsg_center_pull_up_text = 2131099792;
        public static final int unknown_error = 2131099811;
        public static final int xsearch_loading = 2131099812;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296260;
        public static final int AppTheme = 2131296386;
        public static final int PopupAnimation = 2131296431;
        public static final int ScreenAnimation = 2131296444;
        public static final int custom_dialog = 2131296579;
    }

    public static final class styleable {
        public static final int[] CircleImageView;
        public static final int CircleImageView_border_color1 = 1;
        public static final int CircleImageView_border_width1 = 0;
        public static final int[] LoadingView;
        public static final int LoadingView_loadingText = 0;
        public static final int LoadingView_loadingTextAppearance = 1;
        public static final int[] ProgressLayout;
        public static final int ProgressLayout_progress = 1;
        public static final int ProgressLayout_progressBackground = 0;

        static {
            CircleImageView = new int[]{2130772012, 2130772013};
            LoadingView = new int[]{2130772028, 2130772029};
            ProgressLayout = new int[]{2130772037, 2130772038};
        }
    }
}
