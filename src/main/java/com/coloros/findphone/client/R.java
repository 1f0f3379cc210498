package com.coloros.findphone.client;

public final class R {
    public static final class style {
        public static final int Base_AlertDialog_AppCompatSupport = 2131492892;       //0x7f0c001c
        public static final int Base_AlertDialog_AppCompatSupport_Light = 2131492893; //0x7f0c001d
        public static final int Base_Animation_AppCompatSupport_Dialog = 2131492894;  //0x7f0c001e
        public static final int Base_Animation_AppCompatSupport_DropDownUp = 2131492895;//0x7f0c001f
        public static final int Base_DialogWindowTitle_AppCompatSupport = 2131492896; //0x7f0c0020
        public static final int Base_DialogWindowTitleBackground_AppCompatSupport = 2131492897; //0x7f0c0021
        public static final int Base_TextAppearance_AppCompatSupport = 2131492898;    //0x7f0c0022
        public static final int Base_TextAppearance_AppCompatSupport_Body1 = 2131492899; //0x7f0c0023
        public static final int Base_TextAppearance_AppCompatSupport_Body2 = 2131492900; //0x7f0c0024
        public static final int Base_TextAppearance_AppCompatSupport_Button = 2131492901;//0x7f0c0025
        public static final int Base_TextAppearance_AppCompatSupport_Caption = 2131492902;//0x7f0c0026
        public static final int Base_TextAppearance_AppCompatSupport_Display1 = 2131492903;//0x7f0c0027
        public static final int Base_TextAppearance_AppCompatSupport_Display2 = 2131492904;//0x7f0c0028
        public static final int Base_TextAppearance_AppCompatSupport_Display3 = 2131492905;//0x7f0c0029
        public static final int Base_TextAppearance_AppCompatSupport_Display4 = 2131492906;//0x7f0c002a
        public static final int Base_TextAppearance_AppCompatSupport_Headline = 2131492907;//0x7f0c002b
        public static final int Base_TextAppearance_AppCompatSupport_Inverse = 2131492908;//0x7f0c002c
        public static final int Base_TextAppearance_AppCompatSupport_Large = 2131492909;//0x7f0c002d
        public static final int Base_TextAppearance_AppCompatSupport_Large_Inverse = 2131492910; //0x7f0c002e
        public static final int Base_TextAppearance_AppCompatSupport_Light_Widget_PopupMenu_Large = 2131492911; //0x7f0c002f
        public static final int Base_TextAppearance_AppCompatSupport_Light_Widget_PopupMenu_Small = 2131492912; //0x7f0c0030
        public static final int Base_TextAppearance_AppCompatSupport_Medium = 2131492913;//0x7f0c0031
        public static final int Base_TextAppearance_AppCompatSupport_Medium_Inverse = 2131492914; //0x7f0c0032
        public static final int Base_TextAppearance_AppCompatSupport_Menu = 2131492915;//0x7f0c0033
        public static final int Base_TextAppearance_AppCompatSupport_SearchResult = 2131492916; //0x7f0c0034
        public static final int Base_TextAppearance_AppCompatSupport_SearchResult_Subtitle = 2131492917; //0x7f0c0035
        public static final int Base_TextAppearance_AppCompatSupport_SearchResult_Title = 2131492918; //0x7f0c0036
        public static final int Base_TextAppearance_AppCompatSupport_Small = 2131492919;//0x7f0c0037
        public static final int Base_TextAppearance_AppCompatSupport_Small_Inverse = 2131492920; //0x7f0c0038
        public static final int Base_TextAppearance_AppCompatSupport_Subhead = 2131492921;//0x7f0c0039
        public static final int Base_TextAppearance_AppCompatSupport_Subhead_Inverse = 2131492922; //0x7f0c003a
        public static final int Base_TextAppearance_AppCompatSupport_Title = 2131492923; //0x7f0c003b
        public static final int Base_TextAppearance_AppCompatSupport_Title_Inverse = 2131492924; //0x7f0c003c
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionBar_Menu = 2131492925; //0x7f0c003d
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionBar_Subtitle = 2131492926; //0x7f0c003e
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionBar_Subtitle_Inverse = 2131492927; //0x7f0c003f
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionBar_Title = 2131492928; //0x7f0c0040
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionBar_Title_Inverse = 2131492929; //0x7f0c0041
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionMode_Subtitle = 2131492930; //0x7f0c0042
        public static final int Base_TextAppearance_AppCompatSupport_Widget_ActionMode_Title = 2131492931; //0x7f0c0043
        public static final int Base_TextAppearance_AppCompatSupport_Widget_DropDownItem = 2131492932; //0x7f0c0044
        public static final int Base_TextAppearance_AppCompatSupport_Widget_PopupMenu_Large = 2131492933; //0x7f0c0045
        public static final int Base_TextAppearance_AppCompatSupport_Widget_PopupMenu_Small = 2131492934; //0x7f0c0046
        public static final int Base_TextAppearance_AppCompatSupport_Widget_Switch = 2131492935; //0x7f0c0047
        public static final int Base_TextAppearance_AppCompatSupport_Widget_TextView_SpinnerItem = 2131492936; //0x7f0c0048
        public static final int Base_TextAppearance_Widget_AppCompatSupport_ExpandedMenu_Item = 2131492937; //0x7f0c0049
        public static final int Base_TextAppearance_Widget_AppCompatSupport_Toolbar_Subtitle = 2131492938; //0x7f0c004a
        public static final int Base_TextAppearance_Widget_AppCompatSupport_Toolbar_Title = 2131492939; //0x7f0c004b
        public static final int Base_ThemeOverlay_AppCompatSupport = 2131492954;      //0x7f0c005a
        public static final int Base_ThemeOverlay_AppCompatSupport_ActionBar = 2131492955; //0x7f0c005b
        public static final int Base_ThemeOverlay_AppCompatSupport_Dark = 2131492956; //0x7f0c005c
        public static final int Base_ThemeOverlay_AppCompatSupport_Dark_ActionBar = 2131492957; //0x7f0c005d
        public static final int AppBaseTheme = 2131492891;    // 0x7f0c001b
        public static final int ActivityBasicScrollView = 2131492873; // 0x7f0c0009
        public static final int AlertDialog = 2131492874;     // 0x7f0c000a
        public static final int AlertDialog_AppCompatSupport = 2131492875;            //0x7f0c000b
        public static final int AlertDialog_AppCompatSupport_Light = 2131492876;       //0x7f0c000c
        public static final int AlertDialog_ColorSupport = 2131492877;                //0x7f0c000d
        public static final int Animation_AppCompatSupport_Dialog = 2131492878;        //0x7f0c000e
        public static final int Animation_AppCompatSupport_DropDownUp = 2131492879;    //0x7f0c000f
        public static final int Animation_ColorSupport = 2131492880;                   //0x7f0c0010
        public static final int Animation_ColorSupport_Activity = 2131492881;          //0x7f0c0011
        public static final int Animation_ColorSupport_ActivityDialog = 2131492882;    //0x7f0c0012
        public static final int Animation_ColorSupport_ActivityDialog_UpDown = 2131492883; //0x7f0c0013
        public static final int Animation_ColorSupport_Dialog = 2131492884;            //0x7f0c0014
        public static final int Animation_ColorSupport_Dialog_Alpha = 2131492885;      //0x7f0c0015
        public static final int Animation_ColorSupport_DropDownDown = 2131492886;      //0x7f0c0016
        public static final int Animation_ColorSupport_DropDownUp = 2131492887;        //0x7f0c0017
        public static final int Animation_ColorSupport_OppoTouchSearchView = 2131492888; //0x7f0c0018
        public static final int Animation_ColorSupport_OppoTouchSearchView_PopupWindow = 2131492889; //0x7f0c0019
        public static final int Animation_ColorSupport_PopupWindow = 2131492890;       //0x7f0c001a
        public static final int BaseDialog = 2131493016;                               //0x7f0c0098
    }

    public static final class styleable {
        public static final int Theme_supportWindowActionBar = 2;
        public static final int Theme_supportWindowActionBarOverlay = 4;
        public static final int Theme_supportWindowActionModeOverlay = 5;
        public static final int Theme_supportWindowFixedWidthMajor = 6;
        public static final int Theme_supportWindowFixedHeightMinor = 7;
        public static final int Theme_supportWndowFixedWidthMinor = 8;
        public static final int Theme_supportWindowFixedHeightMajor = 9;
        public static final int Theme_supportWindowMinWidthMajor = 10;
        public static final int Theme_supportWindowMinWidthMinor = 11;
        public static final int Theme_supportWindowNoTitle = 3;
        public static final int Theme_supportDialogTheme = 42;
        public static final int Theme_supportDialogPreferredPadding = 43;
        public static final int Theme_supportListDividerAlertDialog = 44;
        public static final int Theme_supportDropdownListPreferredItemHeight = 46;
        public static final int Theme_supportSpinnerDropDownItemStyle = 47;
        public static final int Theme_supportHomeAsUpIndicator = 48;
        public static final int Theme_supportTextAppearanceListItem = 75;
        public static final int Theme_supportListPopupWindowStyle = 74;
        public static final int Theme_supportPopupMenuStyle = 60;
        public static final int Theme_supportPopupWindowStyle = 61;
        public static final int Theme_supportEditTextColor = 62;
        public static final int Theme_supportEditTextBackground = 63;
        public static final int Theme_supportTextAppearanceSearchResultTitle = 64;
        public static final int Theme_supportTextAppearanceSmallPopupMenu = 41;
        public static final int Theme_supportListPreferredItemHeightLarge = 70;
        public static final int Theme_supportListPreferredItemHeightSmall = 69;
        public static final int Theme_supportPanelMenuListTheme = 79;
        public static final int Theme_supportButtonBarButtonStyle = 51;
        public static final int Theme_supportButtonBarNegativeButtonStyle = 95;
        public static final int Theme_supportButtonBarNeutralButtonStyle = 96;
        public static final int Theme_supportButtonBarPositiveButtonStyle = 94;
        public static final int Theme_supportButtonBarStyle = 50;
        public static final int Theme_supportButtonStyle = 98;
        public static final int Theme_supportButtonStyleSmall = 99;
        public static final int Theme_supportCheckboxStyle = 100;
        public static final int Theme_supportCheckedTextViewStyle = 101;
        public static final int Theme_supportColorAccent = 83;
        public static final int Theme_supportColorButtonNormal = 87;
        public static final int Theme_supportColorControlActivated = 85;
        public static final int Theme_supportColorControlHighlight = 86;
        public static final int Theme_supportColorControlNormal = 84;
        public static final int Theme_supportColorPrimary = 81;
        public static final int Theme_supportColorPrimaryDark = 82;
        public static final int Theme_supportColorSwitchThumbNormal = 88;
        public static final int Theme_supportDividerHorizontal = 56;
        public static final int Theme_supportDividerVertical = 55;
        public static final int Theme_supportDropDownListViewStyle = 73;
        public static final int Theme_supportEditTextStyle = 102;
        public static final int Theme_supportListChoiceBackgroundIndicator = 80;
        public static final int Theme_supportListPreferredItemHeight = 68;
        public static final int Theme_supportListPreferredItemPaddingLeft = 71;
        public static final int Theme_supportListPreferredItemPaddingRight = 72;
        public static final int Theme_supportPanelBackground = 77;
        public static final int Theme_supportPanelMenuListWidth = 78;
        public static final int Theme_supportRadioButtonStyle = 103;
        public static final int Theme_supportRatingBarStyle = 104;
        public static final int Theme_supportSearchViewStyle = 67;
        public static final int Theme_supportSelectableItemBackground = 52;
        public static final int Theme_supportSelectableItemBackgroundBorderless = 53;
        public static final int Theme_supportSpinnerStyle = 105;
        public static final int Theme_supportSwitchStyle = 106;
        public static final int Theme_supportTextAppearanceLargePopupMenu = 40;
        public static final int Theme_supportTextAppearanceListItemSmall = 76;
        public static final int Theme_supportTextAppearanceSearchResultSubtitle = 65;
        public static final int Theme_supportTextColorAlertDialogListItem = 93;
        public static final int Theme_supportTextColorSearchUrl = 66;
        public static final int Theme_supportToolbarNavigationButtonStyle = 59;
        public static final int Theme_supportToolbarStyle = 58;

        public static final int Toolbar_android_gravity = 0;
        public static final int Toolbar_android_minHeight = 1;
        public static final int Toolbar_supportCollapseContentDescription = 18;
        public static final int Toolbar_supportCollapseIcon = 17;
        public static final int Toolbar_supportContentInsetEnd = 5;
        public static final int Toolbar_supportContentInsetLeft = 6;
        public static final int Toolbar_supportContentInsetRight = 7;
        public static final int Toolbar_supportContentInsetStart = 4;
        public static final int Toolbar_supportMaxButtonHeight = 16;
        public static final int Toolbar_supportNavigationContentDescription = 20;
        public static final int Toolbar_supportNavigationIcon = 19;
        public static final int Toolbar_supportPopupTheme = 8;
        public static final int Toolbar_supportSubtitle = 3;
        public static final int Toolbar_supportSubtitleTextAppearance = 10;
        public static final int Toolbar_supportTitle = 2;
        public static final int Toolbar_supportTitleMarginBottom = 15;
        public static final int Toolbar_supportTitleMarginEnd = 13;
        public static final int Toolbar_supportTitleMarginStart = 12;
        public static final int Toolbar_supportTitleMarginTop = 14;
        public static final int Toolbar_supportTitleMargins = 11;
        public static final int Toolbar_supportTitleTextAppearance = 9;
        public static final int ViewDrawableStates_android_state_accelerated = 6;
        public static final int ViewDrawableStates_android_state_activated = 5;
        public static final int ViewDrawableStates_android_state_drag_can_accept = 8;
        public static final int ViewDrawableStates_android_state_drag_hovered = 9;
        public static final int ViewDrawableStates_android_state_enabled = 2;
        public static final int ViewDrawableStates_android_state_focused = 0;
        public static final int ViewDrawableStates_android_state_hovered = 7;
        public static final int ViewDrawableStates_android_state_pressed = 4;
        public static final int ViewDrawableStates_android_state_selected = 3;
        public static final int ViewDrawableStates_android_state_window_focused = 1;

        public static final int View_android_theme = 0;
        public static final int View_android_focusable = 1;
        public static final int View_supportTheme = 4;
        public static final int View_supportBackgroundTint = 5;
        public static final int View_supportBackgroundTintMode = 6;
        public static final int View_supportPaddingEnd = 3;
        public static final int View_supportPaddingStart = 2;
        public static final int Window_android_backgroundDimAmount = 0;
        public static final int ViewStubCompat_android_id = 0;
        public static final int ViewStubCompat_android_layout = 1;
        public static final int ViewStubCompat_android_inflatedId = 2;
        public static final int colorLoadingView_colorLoadingViewColor = 2;
        public static final int colorLoadingView_colorLoadingViewHeight = 1;
        public static final int colorLoadingView_colorLoadingViewType = 3;
        public static final int colorLoadingView_colorLoadingViewWidth = 0;

        public static final int[] ActionBarLayout = {android.R.attr.layout_gravity};
        public static final int[] ActionMode = {
                2130772031, 2130772040, 2130772041,
                2130772045, 2130772047,
                2130772061
        };
        public static final int[] AlertDialog = {16842994,
                2130772064, 2130772065,
                2130772066, 2130772067,
                2130772068};
        public static final int[] LinearLayoutCompat_Layout = {
                android.R.attr.layout_gravity, android.R.attr.layout_width,
                android.R.attr.layout_height, android.R.attr.layout_weight
        };
        public static final int[] Spinner = {
                16842927, 16842964,
                16843125, 16843126,
                16843362, 16843436,
                16843437, 2130772254,
                2130772255, 2130772256,
                2130772257
        };
        public static final int[] Theme = {
                16842839, 16842926,
                2130772265, 2130772266, 2130772267, 2130772268,
                2130772269, 2130772270, 2130772271, 2130772272,
                2130772273, 2130772274, 2130772275, 2130772276,
                2130772277, 2130772278, 2130772279, 2130772280,
                2130772281, 2130772282, 2130772283, 2130772284,
                2130772285, 2130772286, 2130772287, 2130772288,
                2130772289, 2130772290, 2130772291, 2130772292,
                2130772293, 2130772294, 2130772295, 2130772296,
                2130772297, 2130772298, 2130772299, 2130772300,
                2130772301, 2130772302, 2130772303, 2130772304,
                2130772305, 2130772306, 2130772307, 2130772308,
                2130772309, 2130772310, 2130772311, 2130772312,
                2130772313, 2130772314, 2130772315, 2130772316,
                2130772317, 2130772318, 2130772319, 2130772320,
                2130772321, 2130772322, 2130772323, 2130772324,
                2130772325, 2130772326, 2130772327, 2130772328,
                2130772329, 2130772330, 2130772331, 2130772332,
                2130772333, 2130772334, 2130772335, 2130772336,
                2130772337, 2130772338, 2130772339, 2130772340,
                2130772341, 2130772342, 2130772343, 2130772344,
                2130772345, 2130772346, 2130772347, 2130772348,
                2130772349, 2130772350, 2130772351, 2130772352,
                2130772353, 2130772354, 2130772355, 2130772356,
                2130772357, 2130772358, 2130772359, 2130772360,
                2130772361, 2130772362, 2130772363, 2130772364,
                2130772365, 2130772366, 2130772367, 2130772368,
                2130772369
        };
        public static final int[] Toolbar = {
                16842927, 16843072,
                2130772033, 2130772039,
                2130772055, 2130772056,
                2130772057, 2130772058,
                2130772060, 2130772370,
                2130772371, 2130772372,
                2130772373, 2130772374,
                2130772375, 2130772376,
                2130772377, 2130772378,
                2130772379, 2130772380,
                2130772381
        };
        public static final int[] ActionBar = {
                2130772031, 2130772033, 2130772037,
                2130772038, 2130772039,
                2130772040,
                2130772041,
                2130772042, 2130772043,
                2130772044, 2130772045, 2130772046,
                2130772047, 2130772048,
                2130772049, 2130772050,
                2130772051, 2130772052,
                2130772053, 2130772054,
                2130772055, 2130772056,
                2130772057, 2130772058,
                2130772059, 2130772060,
                2130772311
        };
        public static final int[] ColorActivityDialogSpinner = {
                16842930,
                16843131
        };
        public static final int[] ColorDivisionSubtitle = {
                2130772099
        };
        public static final int[] ColorEditText = {
                2130772100
        };
        public static final int[] ColorInputPreference = {
                2130772106,
                2130772107,
                2130772108
        };
        public static final int[] ColorInstallLoadProgress = {
                2130772109,
                2130772110,
                2130772111,
                2130772112,
                2130772113,
                2130772114,
                2130772115,
                2130772116,
                2130772117,
                2130772118
        };
        public static final int[] ColorInternetLabel = {
                2130772119,
                2130772120,
                2130772121
        };
        public static final int[] ColorJumpPreference = {
                2130772122,
                2130772123,
                2130772124,
                2130772125,
                2130772126
        };
        public static final int[] ColorListView = {
                2130772127,
                2130772128,
                2130772129,
                2130772130,
                2130772131,
                2130772132,
                2130772133,
                2130772134,
                2130772135,
                2130772136
        };
        public static final int[] ColorLoadProgress = {
                2130772137,
                2130772138,
                2130772139,
                2130772140,
                2130772141,
                2130772142,
                2130772143
        };
        public static final int[] ColorMarkPreference = {
                2130772144
        };
        public static final int[] ColorMenuItem = {
                2130772145,
                2130772146
        };
        public static final int[] ColorNumberPicker = {
                2130772147,
                2130772148,
                2130772149,
                2130772150,
                2130772151,
                2130772152,
                2130772153,
                2130772154,
                2130772155,
                2130772156,
                2130772157,
                2130772158,
                2130772159,
                2130772160,
                2130772161,
                2130772162
        };
        public static final int[] ColorPreference = {
                2130772163
        };
        public static final int[] ColorRoundImageView = {
                2130772164,
                2130772165,
                2130772166,
                2130772167
        };
        public static final int[] ColorScaleProgressBar = {
                2130772168,
                2130772169,
                2130772170,
                2130772171,
                2130772172,
                2130772173
        };
        public static final int[] ColorScrollingTabContainerView = {
                2130772174,
                2130772175,
                2130772176,
                2130772177,
                2130772178,
                2130772179,
                2130772180,
                2130772181,
                2130772182,
                2130772183,
                2130772184,
                2130772185,
                2130772186
        };
        public static final int[] ColorScrollingTabView = {
                2130772187,
                2130772188,
                2130772189,
                2130772190
        };
        public static final int[] ColorSpinner = {
                16843395, 2130772191,
                2130772192
        };
        public static final int[] DrawerArrowToggle = {
                2130772193, 2130772194,
                2130772195, 2130772196,
                2130772197, 2130772198,
                2130772199, 2130772200
        };
        public static final int[] IconStates = {
                2130772201,
                2130772202,
                2130772203
        };
        public static final int[] OppoTouchSearchView = {
                2130772217, 2130772218, 2130772219,
                2130772220, 2130772221,
                2130772222, 2130772223,
                2130772224, 2130772225,
                2130772226, 2130772227,
                2130772228, 2130772229,
                2130772230, 2130772231
        };
        public static final int[] RecyclerView = {
                16842948, 2130772235,
                2130772236,
                2130772237,
                2130772238
        };
        public static final int[] Window = {
                16842802
        };
        public static final int[] colorLoadingView = {
                2130772387, 2130772388,
                2130772389, 2130772390
        };
        public static final int[] ActionMenuItemView = {
                16843071
        };
        public static final int[] ActionMenuView = new int[0];
        public static final int[] ActivityChooserView = {
                2130772062, 2130772063
        };
        public static final int[] AppCompatTextView = {
                16842804, 2130772069
        };
        public static final int[] ColorAlertDialog = {
                2130772070, 2130772071,
                2130772072, 2130772073
        };
        public static final int[] ColorBottomMenuView = {
                2130772074, 2130772075, 2130772076, 2130772077,
                2130772078, 2130772079, 2130772080, 2130772081
        };
        public static final int[] ColorDatePicker = {
                2130772082, 2130772083, 2130772084, 2130772085,
                2130772086, 2130772087, 2130772088, 2130772089,
                2130772090, 2130772091, 2130772092, 2130772093,
                2130772094, 2130772095, 2130772096, 2130772097,
                2130772098
        };
        public static final int[] ColorHintRedDot = {
                2130772101, 2130772102, 2130772103,
                2130772104, 2130772105
        };
        public static final int[] LinearLayoutCompat = {
                16842927, 16842948, 16843046,
                16843047, 16843048, 2130772044,
                2130772204, 2130772205, 2130772206
        };
        public static final int[] ListPopupWindow = {
                16843436, 16843437
        };
        public static final int[] MenuGroup = {
                16842766, 16842960, 16843156,
                16843230, 16843231, 16843232
        };
        public static final int[] MenuItem = {
                16842754, 16842766, 16842960, 16843014,
                16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237,
                16843375, 2130772207, 2130772208, 2130772209,
                2130772210
        };
        public static final int[] MenuView = {
                16842926, 16843052, 16843053, 16843054,
                16843055, 16843056, 16843057, 2130772211
        };
        public static final int[] NumberPicker = {
                2130772212
        };
        public static final int[] OppoTheme = {
                2130772213, 2130772214,
                2130772215, 2130772216
        };
        public static final int[] PopupWindow = {
                16843126, 2130772232
        };
        public static final int[] PopupWindowBackgroundState = {
                2130772233
        };
        public static final int[] PopupWindowCompat = {
                16843465, 2130772234
        };
        public static final int[] RotateDrawable = {
                16843156, 16843161, 16843187,
                16843188, 16843189, 16843190
        };
        public static final int[] ScaleDrawable = {
                16843161
        };
        public static final int[] SearchView = {
                16842970, 16843039, 16843296, 16843364,
                2130772239, 2130772240, 2130772241, 2130772242,
                2130772243, 2130772244, 2130772245, 2130772246,
                2130772247, 2130772248, 2130772249, 2130772250,
                2130772251, 2130772252, 2130772253
        };
        public static final int[] SwitchCompat = {
                16843044, 16843045, 16843074,
                2130772258, 2130772259, 2130772260,
                2130772261, 2130772262, 2130772263,
                2130772264
        };
        public static final int[] TextAppearance = {
                16842901, 16842902, 16842903,
                16842904, 2130772069
        };
        public static final int[] TextView = {
                16843102
        };
        public static final int[] TimePicker = new int[0];
        public static final int[] View = {
                16842752, 16842970, 2130772382,
                2130772383, 2130772384, 2130772385,
                2130772386
        };
        public static final int[] ViewDrawableStates = {
                16842908, 16842909, 16842910, 16842913,
                16842919, 16843518, 16843547, 16843623,
                16843624, 16843625
        };
        public static final int[] ViewStubCompat = {
                16842960, 16842994, 16842995
        };
    }
}
