package com.google.android.gms.ads;

public final class R
{

    public static final class string
    {

        public static final int accept = 2131165235;
        public static final int auth_google_play_services_client_facebook_display_name = 2131165239;
        public static final int auth_google_play_services_client_google_display_name = 2131165240;
        public static final int common_android_wear_notification_needs_update_text = 2131165201;
        public static final int common_android_wear_update_text = 2131165202;
        public static final int common_android_wear_update_title = 2131165203;
        public static final int common_google_play_services_api_unavailable_text = 2131165204;
        public static final int common_google_play_services_enable_button = 2131165205;
        public static final int common_google_play_services_enable_text = 2131165206;
        public static final int common_google_play_services_enable_title = 2131165207;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131165208;
        public static final int common_google_play_services_install_button = 2131165209;
        public static final int common_google_play_services_install_text_phone = 2131165210;
        public static final int common_google_play_services_install_text_tablet = 2131165211;
        public static final int common_google_play_services_install_title = 2131165212;
        public static final int common_google_play_services_invalid_account_text = 2131165213;
        public static final int common_google_play_services_invalid_account_title = 2131165214;
        public static final int common_google_play_services_needs_enabling_title = 2131165215;
        public static final int common_google_play_services_network_error_text = 2131165216;
        public static final int common_google_play_services_network_error_title = 2131165217;
        public static final int common_google_play_services_notification_needs_update_title = 2131165218;
        public static final int common_google_play_services_notification_ticker = 2131165219;
        public static final int common_google_play_services_sign_in_failed_text = 2131165220;
        public static final int common_google_play_services_sign_in_failed_title = 2131165221;
        public static final int common_google_play_services_unknown_issue = 2131165222;
        public static final int common_google_play_services_unsupported_text = 2131165223;
        public static final int common_google_play_services_unsupported_title = 2131165224;
        public static final int common_google_play_services_update_button = 2131165225;
        public static final int common_google_play_services_update_text = 2131165226;
        public static final int common_google_play_services_update_title = 2131165227;
        public static final int common_google_play_services_updating_text = 2131165228;
        public static final int common_google_play_services_updating_title = 2131165229;
        public static final int common_open_on_phone = 2131165230;
        public static final int common_signin_button_text = 2131165231;
        public static final int common_signin_button_text_long = 2131165232;
        public static final int create_calendar_message = 2131165242;
        public static final int create_calendar_title = 2131165243;
        public static final int decline = 2131165244;
        public static final int store_picture_message = 2131165251;
        public static final int store_picture_title = 2131165252;
    }

    public static final class raw
    {

        public static final int gtm_analytics = 2131099648;
    }

    public static final class integer
    {

        public static final int google_play_services_version = 2131427333;
    }

    public static final class styleable
    {

        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int AdsAttrs[] = {
            2130771999, 2130772000, 2130772001
        };
        public static final int LoadingImageView[] = {
            2130772060, 2130772061, 2130772062
        };
        public static final int MapAttrs[] = {
            2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070,
            2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
    }

    public static final class style
    {

        public static final int Theme_IAPTheme = 2131296499;
    }

    public static final class id
    {

        public static final int adjust_height = 2131558449;
        public static final int adjust_width = 2131558450;
        public static final int hybrid = 2131558451;
        public static final int none = 2131558416;
        public static final int normal = 2131558412;
        public static final int satellite = 2131558452;
        public static final int terrain = 2131558453;
        public static final int wrap_content = 2131558461;

    }

    public static final class drawable
    {

        public static final int common_full_open_on_phone = 2130837568;
        public static final int common_ic_googleplayservices = 2130837569;
        public static final int common_signin_btn_icon_dark = 2130837570;
        public static final int common_signin_btn_icon_disabled_dark = 2130837571;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837572;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837573;
        public static final int common_signin_btn_icon_disabled_light = 2130837574;
        public static final int common_signin_btn_icon_focus_dark = 2130837575;
        public static final int common_signin_btn_icon_focus_light = 2130837576;
        public static final int common_signin_btn_icon_light = 2130837577;
        public static final int common_signin_btn_icon_normal_dark = 2130837578;
        public static final int common_signin_btn_icon_normal_light = 2130837579;
        public static final int common_signin_btn_icon_pressed_dark = 2130837580;
        public static final int common_signin_btn_icon_pressed_light = 2130837581;
        public static final int common_signin_btn_text_dark = 2130837582;
        public static final int common_signin_btn_text_disabled_dark = 2130837583;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837584;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837585;
        public static final int common_signin_btn_text_disabled_light = 2130837586;
        public static final int common_signin_btn_text_focus_dark = 2130837587;
        public static final int common_signin_btn_text_focus_light = 2130837588;
        public static final int common_signin_btn_text_light = 2130837589;
        public static final int common_signin_btn_text_normal_dark = 2130837590;
        public static final int common_signin_btn_text_normal_light = 2130837591;
        public static final int common_signin_btn_text_pressed_dark = 2130837592;
        public static final int common_signin_btn_text_pressed_light = 2130837593;
        public static final int powered_by_google_dark = 2130837603;
        public static final int powered_by_google_light = 2130837604;

    }

    public static final class color
    {


        public static final int common_action_bar_splitter = 2131492889;
        public static final int common_signin_btn_dark_text_default = 2131492890;
        public static final int common_signin_btn_dark_text_disabled = 2131492891;
        public static final int common_signin_btn_dark_text_focused = 2131492892;
        public static final int common_signin_btn_dark_text_pressed = 2131492893;
        public static final int common_signin_btn_default_background = 2131492894;
        public static final int common_signin_btn_light_text_default = 2131492895;
        public static final int common_signin_btn_light_text_disabled = 2131492896;
        public static final int common_signin_btn_light_text_focused = 2131492897;
        public static final int common_signin_btn_light_text_pressed = 2131492898;
        public static final int common_signin_btn_text_dark = 2131492959;
        public static final int common_signin_btn_text_light = 2131492960;


    }

    public static final class attr
    {

        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
        public static final int cameraBearing = 2130772064;
        public static final int cameraTargetLat = 2130772065;
        public static final int cameraTargetLng = 2130772066;
        public static final int cameraTilt = 2130772067;
        public static final int cameraZoom = 2130772068;
        public static final int circleCrop = 2130772062;
        public static final int imageAspectRatio = 2130772061;
        public static final int imageAspectRatioAdjust = 2130772060;
        public static final int liteMode = 2130772069;
        public static final int mapType = 2130772063;
        public static final int uiCompass = 2130772070;
        public static final int uiMapToolbar = 2130772078;
        public static final int uiRotateGestures = 2130772071;
        public static final int uiScrollGestures = 2130772072;
        public static final int uiTiltGestures = 2130772073;
        public static final int uiZoomControls = 2130772074;
        public static final int uiZoomGestures = 2130772075;
        public static final int useViewLifecycle = 2130772076;
        public static final int zOrderOnTop = 2130772077;
    }


    public R()
    {
    }
}
