package com.solnerel.activity;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f050000;
        public static final int control_back=0x7f050001;
        public static final int white=0x7f050002;
        public static final int black=0x7f050003;
        public static final int blue=0x7f050004;
        public static final int player_list_top_text_color=0x7f050005;	//上面的文字颜色
        public static final int player_list_song_list_name_color=0x7f050006;
        public static final int pb_start_color=0x7f050007;
        public static final int pb_center_color=0x7f050008;
        public static final int pb_end_color=0x7f050009;
        public static final int green=0x7f05000a;
        public static final int gray=0x7f05000b;
        public static final int dark_gray=0x7f05000c;
        public static final int item_selected=0x7f05000d;
    }
    public static final class drawable {
        public static final int address=0x7f020000;
        public static final int app_start=0x7f020001;
        public static final int back=0x7f020002;
        public static final int back_press=0x7f020003;
        public static final int btn_back=0x7f020004;
        public static final int btn_channel=0x7f020005;
        public static final int btn_channel_small=0x7f020006;
        public static final int btn_close_version=0x7f020007;
        public static final int btn_download_version=0x7f020008;
        public static final int btn_install_version=0x7f020009;
        public static final int btn_large_download_version=0x7f02000a;
        public static final int btn_large_install_version=0x7f02000b;
        public static final int btn_login_and_logout=0x7f02000c;
        public static final int btn_next_page=0x7f02000d;
        public static final int btn_pre_page=0x7f02000e;
        public static final int btn_pw_change=0x7f02000f;
        public static final int btn_register=0x7f020010;
        public static final int btn_time_manage=0x7f020011;
        public static final int channel_pressed=0x7f020012;
        public static final int channel_selected=0x7f020013;
        public static final int channel_small_pressed=0x7f020014;
        public static final int controller_bg=0x7f020015;
        public static final int default_album_icon=0x7f020016;
        public static final int default_video_icon=0x7f020017;
        public static final int dialog_version=0x7f020018;
        public static final int download_progress=0x7f020019;
        public static final int hot_flag=0x7f02001a;
        public static final int ic_launcher=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int item_bg=0x7f02001d;
        public static final int item_focused=0x7f02001e;
        public static final int item_normal=0x7f02001f;
        public static final int item_selected=0x7f020020;
        public static final int item_title_bg=0x7f020021;
        public static final int large_version_download=0x7f020022;
        public static final int large_version_download_focus=0x7f020023;
        public static final int large_version_install=0x7f020024;
        public static final int large_version_install_focus=0x7f020025;
        public static final int list_bg=0x7f020026;
        public static final int list_bg_haixin=0x7f020027;
        public static final int loading=0x7f020028;
        public static final int login_and_logout=0x7f020029;
        public static final int login_and_logout_selected=0x7f02002a;
        public static final int logo=0x7f02002b;
        public static final int next_page_focused=0x7f02002c;
        public static final int next_page_normal=0x7f02002d;
        public static final int next_page_pressed=0x7f02002e;
        public static final int pre_page_focused=0x7f02002f;
        public static final int pre_page_normal=0x7f020030;
        public static final int pre_page_pressed=0x7f020031;
        public static final int progerssbar_bg=0x7f020032;
        public static final int pw_change=0x7f020033;
        public static final int pw_change_selected=0x7f020034;
        public static final int register=0x7f020035;
        public static final int register_selected=0x7f020036;
        public static final int seekbar_bg=0x7f020037;
        public static final int seekbar_buffer=0x7f020038;
        public static final int seekbar_img=0x7f020039;
        public static final int seekbar_progress=0x7f02003a;
        public static final int thumb_new=0x7f02003b;
        public static final int time_manage=0x7f02003c;
        public static final int time_manage_selected=0x7f02003d;
        public static final int title_player_bg=0x7f02003e;
        public static final int top=0x7f02003f;
        public static final int top_shadow=0x7f020040;
        public static final int top_tv=0x7f020041;
        public static final int version_close=0x7f020042;
        public static final int version_close_focus=0x7f020043;
        public static final int version_download=0x7f020044;
        public static final int version_download_focus=0x7f020045;
        public static final int version_install=0x7f020046;
        public static final int version_install_focus=0x7f020047;
        public static final int video_pause=0x7f020048;
    }
    public static final class id {
        public static final int container=0x7f08001d;
        public static final int main_layout=0x7f08001e;
        public static final int parent_control_page_fl=0x7f08001c;
        public static final int pg_back_btn=0x7f080015;
        public static final int pg_current_content_title=0x7f080016;
        public static final int radioGroup=0x7f080017;
        public static final int pg_login_and_logout_btn=0x7f080018;
        public static final int pg_register_btn=0x7f080019;
        public static final int pg_pw_change_btn=0x7f08001a;
        public static final int pg_time_manage_btn=0x7f08001b;
        
        public static final int top_bar=0x7f08001f;
        public static final int video_list=0x7f080020;
        public static final int recommend_page_ll=0x7f080021;       
        public static final int channel_bar=0x7f080022;
        public static final int pre_page=0x7f080023;
        public static final int next_page=0x7f080024;
        public static final int top_album_list=0x7f080025;
        public static final int bottom_bar=0x7f080026;
        public static final int ad_layout=0x7f080000;
        public static final int ad_image=0x7f080001;
        public static final int album_item_icon=0x7f080002;
        public static final int album_hot_flag=0x7f080003;
        public static final int album_item_title=0x7f080004;
        public static final int common_top_bar_logo=0x7f080005;
        public static final int common_top_bar_address=0x7f080006;
        public static final int btn_close=0x7f08000e;
        public static final int btn_bar=0x7f080007;
        public static final int large_btn_bar=0x7f080008;
        public static final int btn_large_install=0x7f08000a;
        public static final int btn_large_download=0x7f080009;
        public static final int normal_btn_bar=0x7f08000b;
        public static final int btn_install=0x7f08000d;
        public static final int btn_download=0x7f08000c;
        public static final int layout1=0x7f080010;
        public static final int txtDownName=0x7f08000f;
        public static final int layout2=0x7f080012;
        public static final int txtDownVersion=0x7f080011;
        public static final int txtUpdateTime=0x7f080013;
        public static final int progressDownload=0x7f080014;
        public static final int btnConfirm=0x7f080027;
        public static final int btnInstall=0x7f080028;
        public static final int btnClose=0x7f080029;
        public static final int myVideoview_relativeLayout=0x7f08002c;       
        public static final int myVideoView=0x7f08002d;
        public static final int video_volum_bar=0x7f08002e;
        public static final int video_volum_seekbar=0x7f08002f;
        public static final int video_volum=0x7f080030;
        public static final int video_play_seekbar=0x7f080032;  //播放seekBar
        public static final int video_play_has_played=0x7f080033;  //已播时间
        public static final int video_play_duration=0x7f080034;    //播放总时间
        public static final int video_pause_image=0x7f080035;   //暂停  
        
        public static final int video_play_bar=0x7f080031;   
        public static final int video_play_page_fl=0x7f080036;       
        public static final int video_play_view=0x7f080037;       

        public static final int video_item_icon=0x7f08002a;
        public static final int video_item_title=0x7f08002b;
    }
    public static final class layout {
        public static final int ad_page=0x7f030000;
        public static final int album_item=0x7f030001;
        public static final int common_top_bar=0x7f030002;
        public static final int download_version=0x7f030003;
        public static final int ikan_home=0x7f030004;   //爱看首页布局
        public static final int main=0x7f030005;        
        public static final int one_album_page=0x7f030006;
        public static final int recommend_page=0x7f030007;     
        public static final int version_download_content=0x7f030008;
        public static final int video_item=0x7f030009;
        public static final int video_play=0x7f03000a;
        public static final int video_play_page=0x7f03000b;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int default_duration=0x7f060003;
        public static final int hello=0x7f060000;
        public static final int loading=0x7f060002;
        public static final int volum=0x7f060004;
    }
    public static final class style {
        public static final int fontstyle=0x7f070000;
        public static final int fontstyle2=0x7f070001;
        public static final int fontstyle3=0x7f070002;
        public static final int text_white_shadow=0x7f070003;
    }
    public static final class anim {
        public static final int animationlayout=0x7f040000;
        public static final int list_anim_layout=0x7f040001;
    }
}
