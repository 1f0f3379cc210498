package com.coloros.findphone.client;

public final class R {
    public static final class style {
        public static final int Theme_ColorSupport_ActivityDialog = 0x7f0c0600;
        public static final int Theme_ColorSupport=0x7f0c004c;
        public static final int ColorDialogAnimation=0x7f0c01b0;
        public static final int Theme_ColorSupport_Dialog_Alert=0x7f0c01b1;
        public static final int Theme_ColorSupport_Dialog_Alert_Share=0x7f0c01b2;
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
        public static final int Widget_AppCompatSupport_Spinner=0x7f0c0159;
        public static final int Widget_AppCompatSupport_Spinner_DropDown=0x7f0c015a;
        public static final int Widget_AppCompatSupport_Spinner_DropDown_ActionBar=0x7f0c015b;
        public static final int Widget_AppCompatSupport_TextView_SpinnerItem=0x7f0c015c;
        public static final int Widget_AppCompatSupport_Toolbar=0x7f0c015d;
        public static final int Widget_AppCompatSupport_Toolbar_Button_Navigation=0x7f0c015e;
        public static final int Widget_ColorSupport=0x7f0c015f;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionBar=0x7f0c0160;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionBar_TabBar=0x7f0c0161;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionBar_TabText=0x7f0c0162;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionBar_TabView=0x7f0c0163;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionBar_TranslucentDecor=0x7f0c0164;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionButton=0x7f0c0165;
        public static final int Widget_ColorSupport_AppCompatSupport_ActionMode=0x7f0c0166;
        public static final int Widget_ColorSupport_AppCompatSupport_SearchView=0x7f0c0167;
        public static final int Widget_ColorSupport_AppCompatSupport_SearchView_ActionBar=0x7f0c0168;
        public static final int Widget_ColorSupport_AutoCompleteTextView=0x7f0c0169;
        public static final int Widget_ColorSupport_Button=0x7f0c016a;
        public static final int Widget_ColorSupport_Button_Borderless=0x7f0c016b;
        public static final int Widget_ColorSupport_Button_Borderless_Small=0x7f0c016c;
        public static final int Widget_ColorSupport_Button_Colorful=0x7f0c016d;
        public static final int Widget_ColorSupport_Button_Colorful_Blue=0x7f0c016e;
        public static final int Widget_ColorSupport_Button_Colorful_Green=0x7f0c016f;
        public static final int Widget_ColorSupport_Button_Colorful_Red=0x7f0c0170;
        public static final int Widget_ColorSupport_Button_Colorful_White=0x7f0c0171;
        public static final int Widget_ColorSupport_Button_Small=0x7f0c0172;
        public static final int Widget_ColorSupport_Button_Small_Color=0x7f0c0173;
        public static final int Widget_ColorSupport_Button_Small_Stress=0x7f0c0174;
        public static final int Widget_ColorSupport_ColorBottomMenuView=0x7f0c0175;
        public static final int Widget_ColorSupport_ColorDivisionSubtitle=0x7f0c0176;
        public static final int Widget_ColorSupport_ColorDivisionSubtitle_Heighter=0x7f0c0177;
        public static final int Widget_ColorSupport_ColorHintRedDot=0x7f0c0178;
        public static final int Widget_ColorSupport_ColorInternetLabel=0x7f0c0179;
        public static final int Widget_ColorSupport_ColorLoadProgress=0x7f0c017a;
        public static final int Widget_ColorSupport_ColorLoadProgress_InstallDownload=0x7f0c017b;
        public static final int Widget_ColorSupport_ColorLoadProgress_InstallDownloadLarge=0x7f0c017d;
        public static final int Widget_ColorSupport_ColorLoadProgress_InstallDownloadLarge_Gift=0x7f0c017e;
        public static final int Widget_ColorSupport_ColorLoadProgress_InstallDownload_Gift=0x7f0c017c;
        public static final int Widget_ColorSupport_ColorLoadingView=0x7f0c017f;
        public static final int Widget_ColorSupport_ColorLoadingView_Large=0x7f0c0180;
        public static final int Widget_ColorSupport_ColorLoadingView_Medium=0x7f0c0181;
        public static final int Widget_ColorSupport_ColorLoadingView_Refresh=0x7f0c0182;
        public static final int Widget_ColorSupport_ColorNoContentStyle=0x7f0c0183;
        public static final int Widget_ColorSupport_ColorNoContentStyle_NoNetwork=0x7f0c0184;
        public static final int Widget_ColorSupport_ColorNoContentStyle_NotesMessage=0x7f0c0185;
        public static final int Widget_ColorSupport_ColorNoNetworkSmallStyle=0x7f0c0186;
        public static final int Widget_ColorSupport_ColorScaleProgressBar=0x7f0c0187;
        public static final int Widget_ColorSupport_ColorScaleProgressBar_StepLess=0x7f0c0188;
        public static final int Widget_ColorSupport_ColorScaleProgressBar_StepLess_small=0x7f0c0189;
        public static final int Widget_ColorSupport_ColorScrollingTabContainerView=0x7f0c018a;
        public static final int Widget_ColorSupport_ColorScrollingTabViewStyle=0x7f0c018b;
        public static final int Widget_ColorSupport_CompoundButton=0x7f0c018c;
        public static final int Widget_ColorSupport_CompoundButton_CheckBox=0x7f0c0001;
        public static final int Widget_ColorSupport_CompoundButton_RadioButton=0x7f0c018d;
        public static final int Widget_ColorSupport_CompoundButton_Switch=0x7f0c018e;
        public static final int Widget_ColorSupport_DropDownItem=0x7f0c018f;
        public static final int Widget_ColorSupport_DropDownItem_Spinner=0x7f0c0190;
        public static final int Widget_ColorSupport_EditText=0x7f0c0002;
        public static final int Widget_ColorSupport_ExpandableListView=0x7f0c0003;
        public static final int Widget_ColorSupport_ExpandableListView_White=0x7f0c0191;
        public static final int Widget_ColorSupport_GridView=0x7f0c0192;
        public static final int Widget_ColorSupport_ImageButton=0x7f0c0193;
        public static final int Widget_ColorSupport_ImageWell=0x7f0c0194;
        public static final int Widget_ColorSupport_ListPopupWindow=0x7f0c0195;
        public static final int Widget_ColorSupport_ListView=0x7f0c0196;
        public static final int Widget_ColorSupport_ListView_DropDown=0x7f0c0197;
        public static final int Widget_ColorSupport_ListView_Group=0x7f0c0198;
        public static final int Widget_ColorSupport_ListView_Menu=0x7f0c0199;
        public static final int Widget_ColorSupport_ListView_White=0x7f0c019a;
        public static final int Widget_ColorSupport_OppoTouchSearchView=0x7f0c019b;
        public static final int Widget_ColorSupport_PopupMenu=0x7f0c019c;
        public static final int Widget_ColorSupport_PopupWindow=0x7f0c019d;
        public static final int Widget_ColorSupport_ProgressBar=0x7f0c0004;
        public static final int Widget_ColorSupport_ProgressBar_Horizontal=0x7f0c019e;
        public static final int Widget_ColorSupport_ProgressBar_Inverse=0x7f0c019f;
        public static final int Widget_ColorSupport_ProgressBar_Large=0x7f0c01a0;
        public static final int Widget_ColorSupport_ProgressBar_Large_Inverse=0x7f0c01a1;
        public static final int Widget_ColorSupport_ProgressBar_Small=0x7f0c01a2;
        public static final int Widget_ColorSupport_ProgressBar_Small_Inverse=0x7f0c01a3;
        public static final int Widget_ColorSupport_ProgressBar_Small_Title=0x7f0c01a4;
        public static final int Widget_ColorSupport_SeekBar=0x7f0c0005;
        public static final int Widget_ColorSupport_Spinner=0x7f0c01a5;
        public static final int Widget_ColorSupport_Spinner_ActivityDi1alog=0x7f0c01a6;
        public static final int Widget_ColorSupport_Spinner_DropDown=0x7f0c01a7;
        public static final int Widget_ColorSupport_Spinner_DropDown_ActionBar=0x7f0c01a8;
        public static final int Widget_ColorSupport_TextView=0x7f0c0006;
        public static final int Widget_ColorSupport_TextView_ListSeparator=0x7f0c01a9;
        public static final int Widget_ColorSupport_TextView_SpinnerItem=0x7f0c01aa;
        public static final int Widget_ColorSupport_WebTextView=0x7f0c01ab;
        public static final int activity_noneAnimation=0x7f0c01ac;
        public static final int dialogWindowAnim=0x7f0c01ad;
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

    public static final class string {
        public static final int actionbar_title_command=0x7f090000;
        public static final int agree_and_continue=0x7f090001;
        public static final int app_name=0x7f090002;
        public static final int back_title=0x7f090003;
        public static final int be_downloading=0x7f090004;
        public static final int be_installing=0x7f090005;
        public static final int be_locating=0x7f090006;
        public static final int cancel=0x7f090007;
        public static final int clear_all_data_confirm_hint=0x7f090008;
        public static final int clear_all_data_hint=0x7f090009;
        public static final int color_actionbar_back_title_default_text=0x7f09000a;
        public static final int color_allow_text=0x7f09000b;
        public static final int color_byteShort=0x7f09000c;
        public static final int color_cloud_service_textview=0x7f09000d;
        public static final int color_day=0x7f09000e;
        public static final int color_empty_page_textview=0x7f09000f;
        public static final int color_gigabyteShort=0x7f090010;
        public static final int color_hour=0x7f090011;
        public static final int color_install_download_progress_textview=0x7f090012;
        public static final int color_internet_label_apostrophe=0x7f0900af;
        public static final int color_kilobyteShort=0x7f090013;
        public static final int color_megabyteShort=0x7f090014;
        public static final int color_minute=0x7f090015;
        public static final int color_month=0x7f090016;
        public static final int color_no_network_btn_text=0x7f090017;
        public static final int color_no_network_textview=0x7f090018;
        public static final int color_reject_text=0x7f090019;
        public static final int color_sau_dialog_description_head=0x7f09001a;
        public static final int color_sau_dialog_downloaded_prompt=0x7f09001b;
        public static final int color_sau_dialog_install_later=0x7f09001c;
        public static final int color_sau_dialog_install_now=0x7f09001d;
        public static final int color_sau_dialog_mobile_propmt=0x7f09001e;
        public static final int color_sau_dialog_new_version=0x7f09001f;
        public static final int color_sau_dialog_size=0x7f090020;
        public static final int color_sau_dialog_upgrade_exit=0x7f090021;
        public static final int color_sau_dialog_upgrade_later=0x7f090022;
        public static final int color_sau_dialog_upgrade_now=0x7f090023;
        public static final int color_sau_dialog_upgrade_running=0x7f090024;
        public static final int color_sau_dialog_vername=0x7f090025;
        public static final int color_search_view_text=0x7f090026;
        public static final int color_security_alertdialog_checkbox_msg=0x7f090027;
        public static final int color_slide_delete=0x7f090028;
        public static final int color_support_value=0x7f090029;
        public static final int color_time_picker_day=0x7f09002a;
        public static final int color_time_picker_today=0x7f09002b;
        public static final int color_year=0x7f09002c;
        public static final int command_excute_fail=0x7f09002d;
        public static final int command_format=0x7f09002e;
        public static final int command_lock=0x7f09002f;
        public static final int command_ring=0x7f090030;
        public static final int command_verify_failed=0x7f090031;
        public static final int complete=0x7f090032;
        public static final int content_statement_and_terms=0x7f090033;
        public static final int continue_operation=0x7f090034;
        public static final int current_device=0x7f090035;
        public static final int days_ago=0x7f090036;
        public static final int delete=0x7f090037;
        public static final int delete_device_hint=0x7f090038;
        public static final int device_command_waiting=0x7f090039;
        public static final int device_formated=0x7f09003a;
        public static final int device_list=0x7f09003b;
        public static final int device_locked=0x7f09003c;
        public static final int device_offline=0x7f09003d;
        public static final int device_online=0x7f09003e;
        public static final int device_remove=0x7f09003f;
        public static final int distance_kilometer=0x7f090040;
        public static final int distance_meter=0x7f090041;
        public static final int error_tips_password_error=0x7f090042;
        public static final int error_tips_smscode_error=0x7f090043;
        public static final int exit=0x7f090044;
        public static final int exit_findphone_tip=0x7f090045;
        public static final int find_my_phone_summary=0x7f090046;
        public static final int hours_ago=0x7f090047;
        public static final int input_password_again_hint=0x7f090048;
        public static final int input_password_hint=0x7f090049;
        public static final int input_phone_num_hint=0x7f09004a;
        public static final int install_upgrade=0x7f09004b;
        public static final int is_already_new_version=0x7f09004c;
        public static final int just_now=0x7f09004d;
        public static final int location_failed=0x7f09004e;
        public static final int location_failed_all=0x7f09004f;
        public static final int lock_mode_info_num_title=0x7f090050;
        public static final int lock_mode_info_pwd_title=0x7f090051;
        public static final int lock_mode_open_hint=0x7f090052;
        public static final int lock_mode_open_name=0x7f090053;
        public static final int lockpassword_confirm_error=0x7f090054;
        public static final int lockpassword_illegal_character=0x7f090055;
        public static final int lockpassword_password_too_long=0x7f090056;
        public static final int lockpassword_password_too_short=0x7f090057;
        public static final int log_in=0x7f090058;
        public static final int log_out=0x7f090059;
        public static final int login_fail=0x7f09005a;
        public static final int logout_tip=0x7f09005b;
        public static final int map_type_satellite=0x7f09005c;
        public static final int map_type_standard=0x7f09005d;
        public static final int md=0x7f0900b0;
        public static final int mdw=0x7f0900b1;
        public static final int minutes_ago=0x7f09005e;
        public static final int months_ago=0x7f09005f;
        public static final int more_time_download=0x7f090060;
        public static final int most_time_download=0x7f090061;
        public static final int multi_device_login_hint=0x7f090062;
        public static final int net_airplane_mode_on=0x7f090063;
        public static final int net_mobile_and_wlan_not_connnect=0x7f090064;
        public static final int net_no_connection=0x7f090065;
        public static final int net_wlan_need_login=0x7f090066;
        public static final int net_wlan_need_login_name=0x7f090067;
        public static final int next_step=0x7f090068;
        public static final int no_device=0x7f090069;
        public static final int no_device_hint=0x7f09006a;
        public static final int ok=0x7f09006b;
        public static final int open_permission=0x7f09006c;
        public static final int oppo_id=0x7f09006d;
        public static final int oppo_loading_dialog_text_view=0x7f09006e;
        public static final int oppo_lunar_leap_11=0x7f0900b2;
        public static final int oppo_lunar_leap_12=0x7f0900b3;
        public static final int oppo_lunar_leap_string=0x7f09006f;
        public static final int oppo_picker_day=0x7f0900ad;
        public static final int oppo_picker_year=0x7f0900ae;
        public static final int oppo_touchsearch_dot=0x7f0900b4;
        public static final int oppo_whichApplication=0x7f090070;
        public static final int pause_number=0x7f090071;
        public static final int permission_location=0x7f090072;
        public static final int permission_phone=0x7f090073;
        public static final int permission_sms=0x7f090074;
        public static final int permission_storage=0x7f090075;
        public static final int phone_number_error=0x7f090076;
        public static final int phone_number_too_long=0x7f090077;
        public static final int progress_title_login=0x7f090078;
        public static final int progress_title_validate=0x7f090079;
        public static final int re_location=0x7f09007a;
        public static final int relogin_hint=0x7f09007b;
        public static final int safe_verification_tile=0x7f09007c;
        public static final int sent_count_limit=0x7f09007d;
        public static final int show_device_list=0x7f09007e;
        public static final int support_abc_action_bar_home_description=0x7f09007f;
        public static final int support_abc_action_bar_home_description_format=0x7f0900b5;
        public static final int support_abc_action_bar_home_subtitle_description_format=0x7f0900b6;
        public static final int support_abc_action_bar_up_description=0x7f090080;
        public static final int support_abc_action_menu_overflow_description=0x7f090081;
        public static final int support_abc_action_mode_done=0x7f090082;
        public static final int support_abc_activity_chooser_view_see_all=0x7f090083;
        public static final int support_abc_activitychooserview_choose_application=0x7f090084;
        public static final int support_abc_search_hint=0x7f0900b7;
        public static final int support_abc_searchview_description_clear=0x7f090085;
        public static final int support_abc_searchview_description_search=0x7f090086;
        public static final int support_abc_searchview_description_submit=0x7f090087;
        public static final int support_abc_searchview_description_voice=0x7f090088;
        public static final int support_abc_shareactionprovider_share_with=0x7f090089;
        public static final int support_abc_shareactionprovider_share_with_application=0x7f09008a;
        public static final int support_abc_toolbar_collapse_description=0x7f0900b8;
        public static final int tip_permission=0x7f09008b;
        public static final int titile_statement_and_terms=0x7f09008c;
        public static final int try_again=0x7f09008d;
        public static final int uc_activity_login_accountname_empty=0x7f09008e;
        public static final int uc_activity_login_accountpwd_format_error=0x7f09008f;
        public static final int uc_activity_login_all_empty=0x7f090090;
        public static final int uc_activity_login_autocompletetextview_hint=0x7f090091;
        public static final int uc_activity_login_button_login=0x7f090092;
        public static final int uc_activity_login_textview_account_name=0x7f090093;
        public static final int uc_activity_login_textview_account_password=0x7f090094;
        public static final int uc_activity_login_textview_forget_password=0x7f090095;
        public static final int uc_activity_register_label_pic_code=0x7f090096;
        public static final int uc_activity_register_password_empty=0x7f090097;
        public static final int uc_dialog_net_error_content=0x7f090098;
        public static final int uc_dialog_net_error_title=0x7f090099;
        public static final int uc_error_view_none_net=0x7f09009a;
        public static final int uc_error_view_server_error=0x7f09009b;
        public static final int uc_login_input_verifycode_hint=0x7f09009c;
        public static final int uc_login_verifycode_empty=0x7f09009d;
        public static final int uc_safe_verification_cancel=0x7f09009e;
        public static final int uc_safe_verification_validate=0x7f09009f;
        public static final int uc_safe_verification_validate_result_cancel=0x7f0900a0;
        public static final int uc_safe_verification_validate_result_token_invalid=0x7f0900a1;
        public static final int uc_verify_password=0x7f0900b9;
        public static final int uc_widget_error_loading_tip=0x7f0900a2;
        public static final int upgrade_dialog_server_error=0x7f0900a3;
        public static final int upgrade_error_md5=0x7f0900a4;
        public static final int upgrade_fail=0x7f0900a5;
        public static final int upgrade_fail_error_network=0x7f0900a6;
        public static final int upgrade_fail_error_out_of_memory=0x7f0900a7;
        public static final int upgrade_fail_error_write_file=0x7f0900a8;
        public static final int upgrade_fail_error_wrong_md5=0x7f0900a9;
        public static final int upgrade_install_tips=0x7f0900aa;
        public static final int upgrade_no_enough_space=0x7f0900ab;
        public static final int years_ago=0x7f0900ac;
        public static final int ymd=0x7f0900ba;
        public static final int ymdw=0x7f0900bb;
    }

    public static final class raw {
        public static final int color_numberpicker_click=0x7f060000;
    }

    public static final class plurals {
        public static final int lockpassword_password_requires_letters=0x7f080000;
    }

    public static final class menu {
        public static final int actionbar_lockmode_setting_menu=0x7f100000;
        public static final int actionbar_map_menu=0x7f100001;
        public static final int menu_safe_verificaiton_title_view=0x7f100002;
    }

    public static final class drawable {

        public static final int bg_bottom_bar=0x7f020000;
        public static final int bg_find_positioning_offline=0x7f020001;
        public static final int bg_find_positioning_online=0x7f020002;
        public static final int bg_header_find_my_phone=0x7f020003;
        public static final int btn_login=0x7f020004;
        public static final int btn_login_disabled=0x7f020005;
        public static final int btn_login_normal=0x7f020006;
        public static final int btn_login_pressed=0x7f020007;
        public static final int color_alert_btn_colorful_white_middle_disable=0x7f020008;
        public static final int color_alert_btn_colorful_white_middle_normal=0x7f020009;
        public static final int color_alert_btn_colorful_white_middle_pressed=0x7f02000a;
        public static final int color_alert_button_left=0x7f02000b;
        public static final int color_alert_button_left_disabled=0x7f02000c;
        public static final int color_alert_button_left_normal=0x7f02000d;
        public static final int color_alert_button_left_pressed=0x7f02000e;
        public static final int color_alert_button_right=0x7f02000f;
        public static final int color_alert_button_right_disabled=0x7f020010;
        public static final int color_alert_button_right_normal=0x7f020011;
        public static final int color_alert_button_right_pressed=0x7f020012;
        public static final int color_alert_dialog_button=0x7f020013;
        public static final int color_alert_dialog_button_positive=0x7f020014;
        public static final int color_alertdialog_button_background=0x7f020015;
        public static final int color_alertdialog_content_background=0x7f020016;
        public static final int color_alertdialog_content_full_background=0x7f020017;
        public static final int color_alertdialog_full_background=0x7f020018;
        public static final int color_alertdialog_list_area=0x7f020019;
        public static final int color_alertdialog_title_bar=0x7f02001a;
        public static final int color_back_arrow_inverse_normal=0x7f02001b;
        public static final int color_back_arrow_normal=0x7f02001c;
        public static final int color_bottom_bar_view_background=0x7f02001d;
        public static final int color_bottom_window_content_overlay=0x7f02001e;
        public static final int color_btn_add_row=0x7f02001f;
        public static final int color_btn_add_row_disabled=0x7f020020;
        public static final int color_btn_add_row_normal=0x7f020021;
        public static final int color_btn_add_row_pressed=0x7f020022;
        public static final int color_btn_check_mark=0x7f020023;
        public static final int color_btn_colorful_blue=0x7f020024;
        public static final int color_btn_colorful_blue_disabled=0x7f020025;
        public static final int color_btn_colorful_blue_normal=0x7f020026;
        public static final int color_btn_colorful_blue_pressed=0x7f020027;
        public static final int color_btn_colorful_green=0x7f020028;
        public static final int color_btn_colorful_green_disabled=0x7f020029;
        public static final int color_btn_colorful_green_normal=0x7f02002a;
        public static final int color_btn_colorful_green_pressed=0x7f02002b;
        public static final int color_btn_colorful_red=0x7f02002c;
        public static final int color_btn_colorful_red_disabled=0x7f02002d;
        public static final int color_btn_colorful_red_normal=0x7f02002e;
        public static final int color_btn_colorful_red_pressed=0x7f02002f;
        public static final int color_btn_colorful_white=0x7f020030;
        public static final int color_btn_colorful_white_disabled=0x7f020031;
        public static final int color_btn_colorful_white_middle=0x7f020032;
        public static final int color_btn_colorful_white_normal=0x7f020033;
        public static final int color_btn_colorful_white_pressed=0x7f020034;
        public static final int color_btn_default_small_colorfull=0x7f020035;
        public static final int color_btn_delete=0x7f020036;
        public static final int color_btn_delete_disabled=0x7f020037;
        public static final int color_btn_delete_normal=0x7f020038;
        public static final int color_btn_delete_pressed=0x7f020039;
        public static final int color_btn_delete_row=0x7f02003a;
        public static final int color_btn_delete_row_disabled=0x7f02003b;
        public static final int color_btn_delete_row_normal=0x7f02003c;
        public static final int color_btn_delete_row_pressed=0x7f02003d;
        public static final int color_btn_detail=0x7f02003e;
        public static final int color_btn_detail_disabled=0x7f02003f;
        public static final int color_btn_detail_normal=0x7f020040;
        public static final int color_btn_detail_pressed=0x7f020041;
        public static final int color_btn_more=0x7f020042;
        public static final int color_btn_more_disabled=0x7f020043;
        public static final int color_btn_more_normal=0x7f020044;
        public static final int color_btn_more_pressed=0x7f020045;
        public static final int color_btn_next=0x7f020046;
        public static final int color_btn_next_disabled=0x7f020047;
        public static final int color_btn_next_normal=0x7f020048;
        public static final int color_btn_stress=0x7f020049;
        public static final int color_btn_stress_disabled=0x7f02004a;
        public static final int color_btn_stress_normal=0x7f02004b;
        public static final int color_btn_stress_pressed=0x7f02004c;
        public static final int color_button_bottom_single=0x7f02004d;
        public static final int color_button_bottom_single_disabled=0x7f02004e;
        public static final int color_button_bottom_single_normal=0x7f02004f;
        public static final int color_button_bottom_single_pressed=0x7f020050;
        public static final int color_delete_alert_dialog_bottom=0x7f020051;
        public static final int color_delete_alert_dialog_bottom_normal=0x7f020052;
        public static final int color_delete_alert_dialog_bottom_pressed=0x7f020053;
        public static final int color_delete_alert_dialog_default=0x7f020054;
        public static final int color_delete_alert_dialog_default_normal=0x7f020055;
        public static final int color_delete_alert_dialog_default_pressed=0x7f020056;
        public static final int color_delete_alert_dialog_list_bottom=0x7f020057;
        public static final int color_delete_alert_dialog_list_middle=0x7f020058;
        public static final int color_delete_alert_dialog_list_top=0x7f020059;
        public static final int color_delete_alert_dialog_middle=0x7f02005a;
        public static final int color_delete_alert_dialog_middle_normal=0x7f02005b;
        public static final int color_delete_alert_dialog_middle_pressed=0x7f02005c;
        public static final int color_delete_alert_dialog_top=0x7f02005d;
        public static final int color_delete_alert_dialog_top_no_divider=0x7f02005e;
        public static final int color_delete_alert_dialog_top_no_divider_normal=0x7f02005f;
        public static final int color_delete_alert_dialog_top_no_divider_pressed=0x7f020060;
        public static final int color_delete_alert_dialog_top_normal=0x7f020061;
        public static final int color_delete_alert_dialog_top_pressed=0x7f020062;
        public static final int color_delete_alertdialog_button_background=0x7f020063;
        public static final int color_delete_alertdialog_button_background_normal=0x7f020064;
        public static final int color_delete_alertdialog_button_background_pressed=0x7f020065;
        public static final int color_detail_bg=0x7f020066;
        public static final int color_detail_bg_shadow=0x7f020067;
        public static final int color_divider_horizontal_default=0x7f020068;
        public static final int color_divider_horizontal_without_padding=0x7f020069;
        public static final int color_divider_preference_default=0x7f02006a;
        public static final int color_download_default_or_wait=0x7f02006b;
        public static final int color_edittext_default_background=0x7f02006c;
        public static final int color_edittext_default_background_normal=0x7f02006d;
        public static final int color_edittext_warning_background=0x7f02006e;
        public static final int color_edittext_warning_background_normal=0x7f02006f;
        public static final int color_font_size_cut=0x7f020070;
        public static final int color_font_size_progress=0x7f020071;
        public static final int color_ic_contact_picture=0x7f020072;
        public static final int color_ic_menu_copy=0x7f020073;
        public static final int color_ic_menu_cut=0x7f020074;
        public static final int color_ic_menu_find=0x7f020075;
        public static final int color_ic_menu_paste=0x7f020076;
        public static final int color_ic_menu_search=0x7f020077;
        public static final int color_ic_menu_selectall=0x7f020078;
        public static final int color_ic_menu_share=0x7f020079;
        public static final int color_install_download_default=0x7f02007a;
        public static final int color_install_download_default_large=0x7f02007b;
        public static final int color_install_download_default_large_normal=0x7f02007c;
        public static final int color_install_download_default_normal=0x7f02007d;
        public static final int color_install_download_fail=0x7f02007e;
        public static final int color_install_download_fail_large=0x7f02007f;
        public static final int color_install_download_fail_large_normal=0x7f020080;
        public static final int color_install_download_fail_normal=0x7f020081;
        public static final int color_install_download_progress=0x7f020082;
        public static final int color_install_download_progress_default_state=0x7f020083;
        public static final int color_install_download_progress_default_state_large=0x7f020084;
        public static final int color_install_download_progress_large=0x7f020085;
        public static final int color_install_download_progress_wait=0x7f020086;
        public static final int color_install_download_progress_wait_large=0x7f020087;
        public static final int color_install_gift_default_state=0x7f020088;
        public static final int color_install_gift_default_state_large=0x7f020089;
        public static final int color_internet_label_white_button=0x7f02008a;
        public static final int color_like_icon=0x7f02008b;
        public static final int color_like_icon_normal=0x7f02008c;
        public static final int color_like_icon_pressed=0x7f02008d;
        public static final int color_listitem_backgroud_full=0x7f02008e;
        public static final int color_listitem_backgroud_full_normal=0x7f02008f;
        public static final int color_listitem_backgroud_full_pressed=0x7f020090;
        public static final int color_listitem_backgroud_head=0x7f020091;
        public static final int color_listitem_backgroud_head_normal=0x7f020092;
        public static final int color_listitem_backgroud_head_pressed=0x7f020093;
        public static final int color_listitem_backgroud_middle=0x7f020094;
        public static final int color_listitem_backgroud_middle_normal=0x7f020095;
        public static final int color_listitem_backgroud_middle_pressed=0x7f020096;
        public static final int color_listitem_backgroud_tail=0x7f020097;
        public static final int color_listitem_backgroud_tail_normal=0x7f020098;
        public static final int color_listitem_backgroud_tail_pressed=0x7f020099;
        public static final int color_mark_preference_divider_default=0x7f02009a;
        public static final int color_no_network=0x7f02009b;
        public static final int color_progress_dialog_spinner_bg=0x7f02009c;
        public static final int color_rate_star_big_half=0x7f02009d;
        public static final int color_rate_star_big_off=0x7f02009e;
        public static final int color_rate_star_big_on=0x7f02009f;
        public static final int color_rate_star_small_half=0x7f0200a0;
        public static final int color_rate_star_small_off=0x7f0200a1;
        public static final int color_rate_star_small_on=0x7f0200a2;
        public static final int color_ratingbar_drawable_big=0x7f0200a3;
        public static final int color_ratingbar_drawable_small=0x7f0200a4;
        public static final int color_rotate_expander=0x7f0200a5;
        public static final int color_round_image_view_shadow=0x7f0200a6;
        public static final int color_scrolling_tabview_bg=0x7f0200a7;
        public static final int color_searchview_icon=0x7f0200a8;
        public static final int color_searchview_icon_disabled=0x7f0200a9;
        public static final int color_searchview_icon_normal=0x7f0200aa;
        public static final int color_searchview_text_edit_delete_normal=0x7f0200ab;
        public static final int color_searchview_text_edit_delete_pressed=0x7f0200ac;
        public static final int color_slide_copy_background=0x7f0200ad;
        public static final int color_slide_delete_background=0x7f0200ae;
        public static final int color_slide_rename_background=0x7f0200af;
        public static final int color_split_menu_view_bg=0x7f0200b0;
        public static final int color_stepless_progress_cut=0x7f0200b1;
        public static final int color_stepless_progress_default=0x7f0200b2;
        public static final int color_stepless_progress_thumb=0x7f0200b3;
        public static final int color_stepless_progress_thumb_disabled=0x7f0200b4;
        public static final int color_stepless_progress_thumb_normal=0x7f0200b5;
        public static final int color_support_menu_item_cover=0x7f0200b6;
        public static final int color_switch_bg_off_disabled=0x7f0200b7;
        public static final int color_switch_bg_off_normal=0x7f0200b8;
        public static final int color_switch_bg_on_disabled=0x7f0200b9;
        public static final int color_switch_bg_on_normal=0x7f0200ba;
        public static final int color_switch_inner=0x7f0200bb;
        public static final int color_switch_thumb_disabled=0x7f0200bc;
        public static final int color_switch_thumb_normal=0x7f0200bd;
        public static final int color_switch_track=0x7f0200be;
        public static final int color_tag_blue=0x7f0200bf;
        public static final int color_tag_green=0x7f0200c0;
        public static final int color_tag_purple=0x7f0200c1;
        public static final int color_tag_red=0x7f0200c2;
        public static final int color_tag_yellow=0x7f0200c3;
        public static final int color_text_cursor_default=0x7f0200c4;
        public static final int color_toast_frame=0x7f0200c5;
        public static final int color_touchsearch_well=0x7f0200c6;
        public static final int color_upload_or_dowload_default=0x7f0200c7;
        public static final int color_upload_or_download=0x7f0200c8;
        public static final int color_upload_or_download_fail=0x7f0200c9;
        public static final int compass_find_fail=0x7f0200ca;
        public static final int compass_find_positioning=0x7f0200cb;
        public static final int divider_horizontal_default=0x7f0200cc;
        public static final int dot_find_list_offline=0x7f0200cd;
        public static final int dot_find_list_online=0x7f0200ce;
        public static final int dot_find_positioning=0x7f0200cf;
        public static final int dot_find_positioning_offline=0x7f0200d0;
        public static final int float_pointer=0x7f0200d1;
        public static final int ic_find_input_number=0x7f0200d2;
        public static final int ic_find_input_password=0x7f0200d3;
        public static final int ic_launcher_findphone_client=0x7f0200d4;
        public static final int ic_nav_refresh_disabled=0x7f0200d5;
        public static final int ic_nav_refresh_normal=0x7f0200d6;
        public static final int ic_nav_refresh_pressed=0x7f0200d7;
        public static final int ic_refresh=0x7f0200d8;
        public static final int ic_tab_action_success=0x7f0200d9;
        public static final int ic_tab_delete_normal=0x7f0200da;
        public static final int ic_tab_layer_disabled=0x7f0200db;
        public static final int ic_tab_layer_normal=0x7f0200dc;
        public static final int ic_tab_layer_pressed=0x7f0200dd;
        public static final int ic_tab_lock_normal=0x7f0200de;
        public static final int ic_tab_potion_north_normal=0x7f0200df;
        public static final int ic_tab_potion_north_pressed=0x7f0200e0;
        public static final int ic_tab_sound_normal=0x7f0200e1;
        public static final int icon_psw_hide=0x7f0200e2;
        public static final int icon_psw_show=0x7f0200e3;
        public static final int locate_button=0x7f0200e4;
        public static final int map_button=0x7f0200e5;
        public static final int map_find_fail=0x7f0200e6;
        public static final int map_type_satellite=0x7f0200e7;
        public static final int map_type_standard=0x7f0200e8;
        public static final int oppo_activity_content_foreground=0x7f0200e9;
        public static final int oppo_activity_title_bar=0x7f0200ea;
        public static final int oppo_alert_dialog_button=0x7f0200eb;
        public static final int oppo_alertdialog_button_background=0x7f0200ec;
        public static final int oppo_alertdialog_button_disable=0x7f0200ed;
        public static final int oppo_alertdialog_button_normal=0x7f0200ee;
        public static final int oppo_alertdialog_button_pressed=0x7f0200ef;
        public static final int oppo_alertdialog_shadow=0x7f0200f0;
        public static final int oppo_app_expander_close=0x7f0200f1;
        public static final int oppo_app_expander_close_default=0x7f0200f2;
        public static final int oppo_app_expander_open=0x7f0200f3;
        public static final int oppo_app_expander_open_default=0x7f0200f4;
        public static final int oppo_btn_check=0x7f0200f5;
        public static final int oppo_btn_check_off_disabled=0x7f0200f6;
        public static final int oppo_btn_check_off_normal=0x7f0200f7;
        public static final int oppo_btn_check_on_disabled=0x7f0200f8;
        public static final int oppo_btn_check_on_normal=0x7f0200f9;
        public static final int oppo_btn_default=0x7f0200fa;
        public static final int oppo_btn_default_disabled=0x7f0200fb;
        public static final int oppo_btn_default_normal=0x7f0200fc;
        public static final int oppo_btn_default_pressed=0x7f0200fd;
        public static final int oppo_btn_default_small=0x7f0200fe;
        public static final int oppo_btn_default_small_colorfull_disabled=0x7f0200ff;
        public static final int oppo_btn_default_small_colorfull_normal=0x7f020100;
        public static final int oppo_btn_default_small_colorfull_pressed=0x7f020101;
        public static final int oppo_btn_default_small_disabled=0x7f020102;
        public static final int oppo_btn_default_small_normal=0x7f020103;
        public static final int oppo_btn_default_small_pressed=0x7f020104;
        public static final int oppo_btn_dropdown=0x7f020105;
        public static final int oppo_btn_dropdown_disabled=0x7f020106;
        public static final int oppo_btn_dropdown_normal=0x7f020107;
        public static final int oppo_btn_dropdown_pressed=0x7f020108;
        public static final int oppo_btn_radio=0x7f020109;
        public static final int oppo_btn_radio_off_normal=0x7f02010a;
        public static final int oppo_btn_radio_on_normal=0x7f02010b;
        public static final int oppo_btn_radio_on_normal_disabled=0x7f02010c;
        public static final int oppo_catgory_title_bg=0x7f02010d;
        public static final int oppo_catgory_title_bg_shadow=0x7f02010e;
        public static final int oppo_divider_horizontal_default=0x7f02010f;
        public static final int oppo_dragdrop_move_disabled=0x7f020110;
        public static final int oppo_dragdrop_move_normal=0x7f020111;
        public static final int oppo_dragdrop_move_pressed=0x7f020112;
        public static final int oppo_edittext_background=0x7f02018d;
        public static final int oppo_expander_group=0x7f020113;
        public static final int oppo_grid_selector_background=0x7f020114;
        public static final int oppo_grid_selector_background_focus=0x7f020115;
        public static final int oppo_grid_selector_background_pressed=0x7f020116;
        public static final int oppo_ic_search=0x7f020117;
        public static final int oppo_list_selector_background=0x7f020118;
        public static final int oppo_list_selector_background_disabled=0x7f020119;
        public static final int oppo_list_selector_background_pressed=0x7f02011a;
        public static final int oppo_list_selector_background_transition=0x7f02011b;
        public static final int oppo_listview_dragsort_move=0x7f02011c;
        public static final int oppo_listview_spring_background=0x7f02011d;
        public static final int oppo_menu_background=0x7f02011e;
        public static final int oppo_menu_dropdown_panel=0x7f02011f;
        public static final int oppo_pager_title_bg=0x7f020120;
        public static final int oppo_pager_title_line=0x7f020121;
        public static final int oppo_pager_title_line_selected=0x7f020122;
        public static final int oppo_picker_full_bg=0x7f020123;
        public static final int oppo_progress_horizontal=0x7f020124;
        public static final int oppo_progress_indeterminate_horizontal=0x7f020125;
        public static final int oppo_progressbar_bg_full=0x7f020126;
        public static final int oppo_progressbar_indeterminate1=0x7f020127;
        public static final int oppo_progressbar_indeterminate2=0x7f020128;
        public static final int oppo_progressbar_indeterminate3=0x7f020129;
        public static final int oppo_progressbar_progress_full=0x7f02012a;
        public static final int oppo_scrollbar_handle_horizontal=0x7f02012b;
        public static final int oppo_scrollbar_handle_vertical=0x7f02012c;
        public static final int oppo_search_clear_selector=0x7f02012d;
        public static final int oppo_searchview_edit_background=0x7f02012e;
        public static final int oppo_searchview_textfield_default=0x7f02012f;
        public static final int oppo_searchview_textfield_disable=0x7f020130;
        public static final int oppo_searchview_voice=0x7f020131;
        public static final int oppo_searchview_voice_normal=0x7f020132;
        public static final int oppo_searchview_voice_pressed=0x7f020133;
        public static final int oppo_seek_thumb=0x7f020134;
        public static final int oppo_seek_thumb_disable=0x7f020135;
        public static final int oppo_seek_thumb_normal=0x7f020136;
        public static final int oppo_spinner_dropdown_background=0x7f020137;
        public static final int oppo_spinner_dropdown_background_down=0x7f020138;
        public static final int oppo_spinner_dropdown_background_up=0x7f020139;
        public static final int oppo_spinner_expander_close_default=0x7f02013a;
        public static final int oppo_spinner_expander_open_default=0x7f02013b;
        public static final int oppo_tab_indicator=0x7f02013c;
        public static final int oppo_tab_selected=0x7f02013d;
        public static final int oppo_tab_unselected=0x7f02013e;
        public static final int oppo_tabwiget_divider=0x7f02013f;
        public static final int oppo_touchsearch_collect_normal=0x7f020140;
        public static final int oppo_touchsearch_point=0x7f020141;
        public static final int oppo_touchsearch_popup_bottom=0x7f020142;
        public static final int oppo_touchsearch_popup_bottom_bg=0x7f020143;
        public static final int oppo_touchsearch_popup_bottom_pressed_bg=0x7f020144;
        public static final int oppo_touchsearch_popup_top_bg=0x7f020145;
        public static final int oppo_touchsearch_popup_top_bg_single=0x7f020146;
        public static final int oppo_touchsearch_well_normal=0x7f020147;
        public static final int oppo_touchsearch_well_pressed=0x7f020148;
        public static final int password_show_checkbox_selector=0x7f020149;
        public static final int phone_find_list_offline=0x7f02014a;
        public static final int phone_find_list_online=0x7f02014b;
        public static final int phone_find_placeholder_offline=0x7f02014c;
        public static final int phone_locked_find_placeholder=0x7f02014d;
        public static final int support_abc_ab_share_pack_mtrl_alpha=0x7f02014e;
        public static final int support_abc_btn_borderless_material=0x7f02014f;
        public static final int support_abc_btn_check_material=0x7f020150;
        public static final int support_abc_btn_check_to_on_mtrl_000=0x7f020151;
        public static final int support_abc_btn_check_to_on_mtrl_015=0x7f020152;
        public static final int support_abc_btn_default_mtrl_shape=0x7f020153;
        public static final int support_abc_btn_radio_material=0x7f020154;
        public static final int support_abc_btn_radio_to_on_mtrl_000=0x7f020155;
        public static final int support_abc_btn_radio_to_on_mtrl_015=0x7f020156;
        public static final int support_abc_btn_rating_star_off_mtrl_alpha=0x7f020157;
        public static final int support_abc_btn_rating_star_on_mtrl_alpha=0x7f020158;
        public static final int support_abc_btn_switch_to_on_mtrl_00001=0x7f020159;
        public static final int support_abc_btn_switch_to_on_mtrl_00012=0x7f02015a;
        public static final int support_abc_cab_background_internal_bg=0x7f02015b;
        public static final int support_abc_cab_background_top_material=0x7f02015c;
        public static final int support_abc_cab_background_top_mtrl_alpha=0x7f02015d;
        public static final int support_abc_dialog_material_background_dark=0x7f02015e;
        public static final int support_abc_dialog_material_background_light=0x7f02015f;
        public static final int support_abc_edit_text_material=0x7f020160;
        public static final int support_abc_ic_ab_back_mtrl_am_alpha=0x7f020161;
        public static final int support_abc_ic_clear_mtrl_alpha=0x7f020162;
        public static final int support_abc_ic_commit_search_api_mtrl_alpha=0x7f020163;
        public static final int support_abc_ic_go_search_api_mtrl_alpha=0x7f020164;
        public static final int support_abc_ic_menu_copy_mtrl_am_alpha=0x7f020165;
        public static final int support_abc_ic_menu_cut_mtrl_alpha=0x7f020166;
        public static final int support_abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020167;
        public static final int support_abc_ic_menu_paste_mtrl_am_alpha=0x7f020168;
        public static final int support_abc_ic_menu_selectall_mtrl_alpha=0x7f020169;
        public static final int support_abc_ic_menu_share_mtrl_alpha=0x7f02016a;
        public static final int support_abc_ic_search_api_mtrl_alpha=0x7f02016b;
        public static final int support_abc_ic_voice_search_api_mtrl_alpha=0x7f02016c;
        public static final int support_abc_item_background_holo_dark = 0x7f02016d;
        public static final int support_abc_item_background_holo_light = 0x7f02016e;
        public static final int support_abc_list_divider_mtrl_alpha = 0x7f02016f;
        public static final int support_abc_list_focused_holo = 0x7f020170;
        public static final int support_abc_list_longpressed_holo = 0x7f020171;
        public static final int support_abc_list_pressed_holo_dark = 0x7f020172;
        public static final int support_abc_list_pressed_holo_light = 0x7f020173;
        public static final int support_abc_list_selector_background_transition_holo_dark = 0x7f020174;
        public static final int support_abc_list_selector_background_transition_holo_light = 0x7f020175;
        public static final int support_abc_list_selector_disabled_holo_dark = 0x7f020176;
        public static final int support_abc_list_selector_disabled_holo_light = 0x7f020177;
        public static final int support_abc_list_selector_holo_dark = 0x7f020178;
        public static final int support_abc_list_selector_holo_light = 0x7f020179;
        public static final int support_abc_menu_hardkey_panel_mtrl_mult = 0x7f02017a;
        public static final int support_abc_popup_background_mtrl_mult = 0x7f02017b;
        public static final int support_abc_ratingbar_full_material = 0x7f02017c;
        public static final int support_abc_spinner_mtrl_am_alpha = 0x7f02017d;
        public static final int support_abc_spinner_textfield_background_material = 0x7f02017e;
        public static final int support_abc_switch_thumb_material = 0x7f02017f;
        public static final int support_abc_switch_track_mtrl_alpha = 0x7f020180;
        public static final int support_abc_tab_indicator_material = 0x7f020181;
        public static final int support_abc_tab_indicator_mtrl_alpha = 0x7f020182;
        public static final int support_abc_text_cursor_mtrl_alpha = 0x7f020183;
        public static final int support_abc_textfield_activated_mtrl_alpha = 0x7f020184;
        public static final int support_abc_textfield_default_mtrl_alpha = 0x7f020185;
        public static final int support_abc_textfield_search_activated_mtrl_alpha = 0x7f020186;
        public static final int support_abc_textfield_search_default_mtrl_alpha = 0x7f020187;
        public static final int support_abc_textfield_search_material = 0x7f020188;
        public static final int table_tab_left_normal = 0x7f020189;
        public static final int table_tab_left_selected = 0x7f02018a;
        public static final int table_tab_right_normal = 0x7f02018b;
        public static final int table_tab_right_selected = 0x7f02018c;
    }

    public static final class dimen {
        public static final int touch_slop=0x7f0a0700;
        public static final int map_type_bar_height=0x7f0a0701;
        public static final int M1 = 0x7f0a002c;
        public static final int M10 = 0x7f0a002d;
        public static final int M2 = 0x7f0a002e;
        public static final int M3 = 0x7f0a002f;
        public static final int M4 = 0x7f0a0030;
        public static final int M5 = 0x7f0a0031;
        public static final int M6 = 0x7f0a0032;
        public static final int M7 = 0x7f0a0033;
        public static final int M8 = 0x7f0a0034;
        public static final int M9 = 0x7f0a0035;
        public static final int TD01 = 0x7f0a0036;
        public static final int TD02 = 0x7f0a0037;
        public static final int TD03 = 0x7f0a0038;
        public static final int TD04 = 0x7f0a0039;
        public static final int TD05 = 0x7f0a003a;
        public static final int TD06 = 0x7f0a003b;
        public static final int TD07 = 0x7f0a003c;
        public static final int TD08 = 0x7f0a003d;
        public static final int TD09 = 0x7f0a003e;
        public static final int TD10 = 0x7f0a003f;
        public static final int TD11 = 0x7f0a0040;
        public static final int TD12 = 0x7f0a0041;
        public static final int TD13 = 0x7f0a0042;
        public static final int TD14 = 0x7f0a0043;
        public static final int TD15 = 0x7f0a0044;
        public static final int TD16 = 0x7f0a0045;
        public static final int TD17 = 0x7f0a0046;
        public static final int TD18 = 0x7f0a0047;
        public static final int TD19 = 0x7f0a0048;
        public static final int TD20 = 0x7f0a0049;
        public static final int TD21 = 0x7f0a004a;
        public static final int TD22 = 0x7f0a004b;
        public static final int TD23 = 0x7f0a004c;
        public static final int TD24 = 0x7f0a004d;
        public static final int TD25 = 0x7f0a004e;
        public static final int TD26 = 0x7f0a004f;
        public static final int TD27 = 0x7f0a0050;
        public static final int TF01 = 0x7f0a0051;
        public static final int TF02 = 0x7f0a0052;
        public static final int TF03 = 0x7f0a0053;
        public static final int TF04 = 0x7f0a0054;
        public static final int TF05 = 0x7f0a0055;
        public static final int TF06 = 0x7f0a0056;
        public static final int TF07 = 0x7f0a0057;
        public static final int TF08 = 0x7f0a0058;
        public static final int TF09 = 0x7f0a0059;
        public static final int TF10 = 0x7f0a005a;
        public static final int TF11 = 0x7f0a005b;
        public static final int TF12 = 0x7f0a005c;
        public static final int TF13 = 0x7f0a005d;
        public static final int TF14 = 0x7f0a005e;
        public static final int TF15 = 0x7f0a005f;
        public static final int TF16 = 0x7f0a0060;
        public static final int TF17 = 0x7f0a0061;
        public static final int TF18 = 0x7f0a0062;
        public static final int TF19 = 0x7f0a0063;
        public static final int TF20 = 0x7f0a0064;
        public static final int TF21 = 0x7f0a0065;
        public static final int TF22 = 0x7f0a0066;
        public static final int TF23 = 0x7f0a0067;
        public static final int TF24 = 0x7f0a0068;
        public static final int TF25 = 0x7f0a0069;
        public static final int TF26 = 0x7f0a006a;
        public static final int TF27 = 0x7f0a006b;
        public static final int android_preference_switch_margin_left = 0x7f0a006c;
        public static final int android_preference_switch_margin_right = 0x7f0a006d;
        public static final int android_status_bar_height = 0x7f0a006e;
        public static final int bg_bottom_bar_margin_top = 0x7f0a006f;
        public static final int btn_login_left_right_margin = 0x7f0a0070;
        public static final int btn_login_margin_top = 0x7f0a0071;
        public static final int btn_login_text_size = 0x7f0a0072;
        public static final int color_actionbar_back_title_text_size = 0x7f0a0073;
        public static final int color_actionbar_bottom_tab_offsetx = 0x7f0a0074;
        public static final int color_actionbar_doubleline_height = 0x7f0a0075;
        public static final int color_actionbar_hint_text_margin_top = 0x7f0a0076;
        public static final int color_actionbar_hint_text_padding = 0x7f0a0077;
        public static final int color_actionbar_hint_text_size = 0x7f0a0078;
        public static final int color_actionbar_menuitemview_item_spacing = 0x7f0a0079;
        public static final int color_actionbar_menuitemview_padding_horizontal = 0x7f0a007a;
        public static final int color_actionbar_menuitemview_padding_vertical = 0x7f0a007b;
        public static final int color_actionbar_menuview_padding = 0x7f0a007c;
        public static final int color_actionbar_progressbar_margin_right = 0x7f0a007d;
        public static final int color_actionbar_spinner_expandicon_margin = 0x7f0a007e;
        public static final int color_actionbar_stacked_tab_bar_height = 0x7f0a007f;
        public static final int color_actionbar_subtitle_margin_bottom = 0x7f0a0080;
        public static final int color_actionbar_tab_view_margin = 0x7f0a0081;
        public static final int color_actionbar_tab_view_max_width = 0x7f0a0082;
        public static final int color_actionbar_tabscrollview_max_width = 0x7f0a0083;
        public static final int color_actionbar_title_padding = 0x7f0a0084;
        public static final int color_actionbar_title_with_subtitle_height = 0x7f0a0085;
        public static final int color_alert_dialog_button_padding = 0x7f0a0086;
        public static final int color_alert_dialog_button_panel_padding_top = 0x7f0a0087;
        public static final int color_alert_dialog_checkbox_margin_left = 0x7f0a0088;
        public static final int color_alert_dialog_checkbox_margin_top = 0x7f0a0089;
        public static final int color_alert_dialog_content_panel_padding_bottom = 0x7f0a008a;
        public static final int color_alert_dialog_content_panel_padding_top = 0x7f0a008b;
        public static final int color_alert_dialog_editext_margin = 0x7f0a008c;
        public static final int color_alert_dialog_editext_padding_bottom = 0x7f0a008d;
        public static final int color_alert_dialog_large_small_text_margin = 0x7f0a008e;
        public static final int color_alert_dialog_large_text_margin = 0x7f0a008f;
        public static final int color_alert_dialog_multi_button_padding = 0x7f0a0090;
        public static final int color_alert_dialog_single_button_padding = 0x7f0a0091;
        public static final int color_alert_dialog_small_text_margin = 0x7f0a0092;
        public static final int color_alert_dialog_top_panel_padding_bottom = 0x7f0a0093;
        public static final int color_alert_dialog_top_panel_padding_top = 0x7f0a0094;
        public static final int color_blank_page_btn_margin_top = 0x7f0a0095;
        public static final int color_blank_page_height = 0x7f0a0096;
        public static final int color_blank_page_horizontal_padding = 0x7f0a0097;
        public static final int color_bottom_bar_install_progress_width = 0x7f0a0000;
        public static final int color_bottom_bar_left_small_button_margin_left = 0x7f0a0098;
        public static final int color_bottom_bar_left_small_button_margin_right = 0x7f0a0001;
        public static final int color_bottom_bar_multi_button_padding = 0x7f0a0002;
        public static final int color_bottom_bar_multi_button_width = 0x7f0a0003;
        public static final int color_bottom_bar_panel_height = 0x7f0a0099;
        public static final int color_bottom_bar_panel_paddingleft = 0x7f0a0004;
        public static final int color_bottom_bar_panel_paddingright = 0x7f0a0005;
        public static final int color_bottom_bar_right_button_margin_left = 0x7f0a0006;
        public static final int color_bottom_bar_right_small_button_margin_left = 0x7f0a0007;
        public static final int color_bottom_bar_right_small_button_margin_right = 0x7f0a009a;
        public static final int color_bottom_bar_single_button_padding = 0x7f0a0008;
        public static final int color_bottom_bar_single_button_width = 0x7f0a0009;
        public static final int color_bottom_bar_single_button_with_icon_padding = 0x7f0a009b;
        public static final int color_bottom_bar_view_button_height = 0x7f0a009c;
        public static final int color_bottom_bar_view_button_width = 0x7f0a009d;
        public static final int color_bottom_bar_view_width = 0x7f0a000a;
        public static final int color_bottom_menuview_max_icon_size = 0x7f0a009e;
        public static final int color_bottom_menuview_max_text_width = 0x7f0a009f;
        public static final int color_btn_colorful_min_height = 0x7f0a00a0;
        public static final int color_btn_colorful_text_size = 0x7f0a00a1;
        public static final int color_circle_loading_large_strokewidth = 0x7f0a00a2;
        public static final int color_circle_loading_strokewidth = 0x7f0a00a3;
        public static final int color_close_btn_padding_end = 0x7f0a00a4;
        public static final int color_close_btn_padding_start = 0x7f0a00a5;
        public static final int color_cloud_service_line_distance = 0x7f0a00a6;
        public static final int color_cloud_service_margin_top = 0x7f0a00a7;
        public static final int color_cloud_service_padding_top = 0x7f0a00a8;
        public static final int color_cloud_service_text_size = 0x7f0a00a9;
        public static final int color_datepicker_margin_right = 0x7f0a00aa;
        public static final int color_delete_alert_dialog_button_height = 0x7f0a00ab;
        public static final int color_delete_alert_dialog_button_text_size = 0x7f0a00ac;
        public static final int color_dialog_buttonPanel_height = 0x7f0a00ad;
        public static final int color_dialog_context_text_size = 0x7f0a00ae;
        public static final int color_dialog_max_height = 0x7f0a00af;
        public static final int color_dialog_max_height_landscape = 0x7f0a00b0;
        public static final int color_dialog_scrollview_height = 0x7f0a00b1;
        public static final int color_dialog_title_min_height = 0x7f0a00b2;
        public static final int color_dialog_title_text_size = 0x7f0a00b3;
        public static final int color_dialog_width = 0x7f0a000b;
        public static final int color_division_subtitle_heigher = 0x7f0a00b4;
        public static final int color_division_subtitle_height = 0x7f0a00b5;
        public static final int color_division_view_text_margin_bottom = 0x7f0a00b6;
        public static final int color_division_view_text_margin_top = 0x7f0a00b7;
        public static final int color_empty_bottle_padding_top = 0x7f0a00b8;
        public static final int color_empty_text_margin_top = 0x7f0a00b9;
        public static final int color_empty_text_size = 0x7f0a00ba;
        public static final int color_font_cut_drawable_height = 0x7f0a00bb;
        public static final int color_font_progress_default_width = 0x7f0a00bc;
        public static final int color_font_size_1 = 0x7f0a00bd;
        public static final int color_font_size_10 = 0x7f0a00be;
        public static final int color_font_size_11 = 0x7f0a00bf;
        public static final int color_font_size_12 = 0x7f0a00c0;
        public static final int color_font_size_13 = 0x7f0a00c1;
        public static final int color_font_size_14 = 0x7f0a00c2;
        public static final int color_font_size_15 = 0x7f0a00c3;
        public static final int color_font_size_16 = 0x7f0a00c4;
        public static final int color_font_size_17 = 0x7f0a00c5;
        public static final int color_font_size_18 = 0x7f0a00c6;
        public static final int color_font_size_19 = 0x7f0a00c7;
        public static final int color_font_size_2 = 0x7f0a00c8;
        public static final int color_font_size_20 = 0x7f0a00c9;
        public static final int color_font_size_21 = 0x7f0a00ca;
        public static final int color_font_size_22 = 0x7f0a00cb;
        public static final int color_font_size_23 = 0x7f0a00cc;
        public static final int color_font_size_3 = 0x7f0a00cd;
        public static final int color_font_size_4 = 0x7f0a00ce;
        public static final int color_font_size_5 = 0x7f0a00cf;
        public static final int color_font_size_6 = 0x7f0a00d0;
        public static final int color_font_size_7 = 0x7f0a00d1;
        public static final int color_font_size_8 = 0x7f0a00d2;
        public static final int color_font_size_9 = 0x7f0a00d3;
        public static final int color_font_size_progress_height = 0x7f0a00d4;
        public static final int color_hint_red_dot_Large_oval_width = 0x7f0a00d5;
        public static final int color_hint_red_dot_large_circle_radius = 0x7f0a00d6;
        public static final int color_hint_red_dot_large_oval_diameter = 0x7f0a00d7;
        public static final int color_hint_red_dot_large_oval_rectangle_width = 0x7f0a00d8;
        public static final int color_hint_red_dot_large_text_size = 0x7f0a00d9;
        public static final int color_hint_red_dot_larger_circle_radius = 0x7f0a00da;
        public static final int color_hint_red_dot_middle_circle_radius = 0x7f0a00db;
        public static final int color_hint_red_dot_small_circle_radius = 0x7f0a00dc;
        public static final int color_hint_red_dot_small_oval_diameter = 0x7f0a00dd;
        public static final int color_hint_red_dot_small_oval_rectangle_width = 0x7f0a00de;
        public static final int color_hint_red_dot_small_oval_width = 0x7f0a00df;
        public static final int color_hint_red_dot_small_text_size = 0x7f0a00e0;
        public static final int color_hint_red_dot_text_size = 0x7f0a00e1;
        public static final int color_install_download_progress_height = 0x7f0a00e2;
        public static final int color_install_download_progress_height_large = 0x7f0a00e3;
        public static final int color_install_download_progress_textsize = 0x7f0a00e4;
        public static final int color_install_download_progress_textsize_large = 0x7f0a00e5;
        public static final int color_install_download_progress_width = 0x7f0a00e6;
        public static final int color_install_download_progress_width_large = 0x7f0a00e7;
        public static final int color_internet_label_button_gap = 0x7f0a000c;
        public static final int color_internet_label_button_height = 0x7f0a000d;
        public static final int color_internet_label_button_paddingleft = 0x7f0a000e;
        public static final int color_internet_label_paddingleft = 0x7f0a000f;
        public static final int color_internet_lable_textsize = 0x7f0a0010;
        public static final int color_large_btn_in_bar_bar_height = 0x7f0a00e8;
        public static final int color_large_btn_in_bar_btn_padding_side = 0x7f0a00e9;
        public static final int color_large_btn_in_bar_multi_btn_margin = 0x7f0a00ea;
        public static final int color_large_btn_in_bar_sigle_btn_width = 0x7f0a00eb;
        public static final int color_large_btn_in_bar_three_btn_width = 0x7f0a00ec;
        public static final int color_large_btn_in_bar_two_btn_width = 0x7f0a00ed;
        public static final int color_large_btn_in_content_horizontal_padding_top = 0x7f0a00ee;
        public static final int color_large_btn_in_content_horizontal_two_btn_width = 0x7f0a00ef;
        public static final int color_large_btn_in_content_multi_btn_margin = 0x7f0a00f0;
        public static final int color_large_btn_in_content_vertical_btn_width = 0x7f0a00f1;
        public static final int color_large_btn_in_content_vertical_margin = 0x7f0a00f2;
        public static final int color_large_btn_in_content_vertical_padding_top = 0x7f0a00f3;
        public static final int color_loading_view_default_height = 0x7f0a00f4;
        public static final int color_loading_view_default_length = 0x7f0a00f5;
        public static final int color_loading_view_default_width = 0x7f0a00f6;
        public static final int color_loading_view_large_height = 0x7f0a00f7;
        public static final int color_loading_view_large_width = 0x7f0a00f8;
        public static final int color_loading_view_medium_height = 0x7f0a00f9;
        public static final int color_loading_view_medium_width = 0x7f0a00fa;
        public static final int color_loading_view_refresh_height = 0x7f0a00fb;
        public static final int color_loading_view_refresh_width = 0x7f0a00fc;
        public static final int color_navigation_extra_key_width = 0x7f0a00fd;
        public static final int color_navigation_key_width = 0x7f0a00fe;
        public static final int color_no_content_distance_button = 0x7f0a00ff;
        public static final int color_no_content_distance_notes_message = 0x7f0a0100;
        public static final int color_no_content_large_text_size = 0x7f0a0101;
        public static final int color_no_content_padding_left = 0x7f0a0102;
        public static final int color_no_content_padding_right = 0x7f0a0103;
        public static final int color_no_content_small_text_size = 0x7f0a0104;
        public static final int color_no_network_btn_height = 0x7f0a0105;
        public static final int color_no_network_btn_margin_top = 0x7f0a0106;
        public static final int color_no_network_btn_text_size = 0x7f0a0107;
        public static final int color_no_network_btn_width = 0x7f0a0108;
        public static final int color_no_network_distance_button = 0x7f0a0109;
        public static final int color_no_network_max_height = 0x7f0a010a;
        public static final int color_no_network_small_text_max_height = 0x7f0a010b;
        public static final int color_no_network_small_text_size = 0x7f0a010c;
        public static final int color_no_network_text_size = 0x7f0a010d;
        public static final int color_numberpicker_changeindex_distance = 0x7f0a010e;
        public static final int color_numberpicker_padding = 0x7f0a010f;
        public static final int color_numberpicker_padding_min = 0x7f0a0110;
        public static final int color_numberpicker_text_min_marginleft = 0x7f0a0111;
        public static final int color_numberpicker_text_min_margintop = 0x7f0a0112;
        public static final int color_option_dialog_illustrate_text_padding = 0x7f0a0113;
        public static final int color_option_dialog_listview_min_height = 0x7f0a0114;
        public static final int color_option_dialog_listview_padding_bottom = 0x7f0a0115;
        public static final int color_option_dialog_listview_padding_top = 0x7f0a0116;
        public static final int color_option_dialog_listview_text2_padding_top = 0x7f0a0117;
        public static final int color_option_dialog_text_margin = 0x7f0a0118;
        public static final int color_plain_text_content_margin_top = 0x7f0a0119;
        public static final int color_plain_text_padding_side = 0x7f0a011a;
        public static final int color_plain_text_padding_top = 0x7f0a011b;
        public static final int color_plain_text_title_margin_top = 0x7f0a011c;
        public static final int color_preference_status_text_max_width = 0x7f0a011d;
        public static final int color_progress_dialog_text_size = 0x7f0a011e;
        public static final int color_resolve_dialog_chinese_text_length = 0x7f0a011f;
        public static final int color_resolve_dialog_english_text_length = 0x7f0a0120;
        public static final int color_resolve_dialog_itembg_paddingright = 0x7f0a0121;
        public static final int color_resolve_dialog_text_line_distance = 0x7f0a0122;
        public static final int color_resolve_dialog_text_paddingbottom = 0x7f0a0123;
        public static final int color_roundimageView_src_width = 0x7f0a0124;
        public static final int color_roundimageview_default_radius = 0x7f0a0125;
        public static final int color_sau_dialog_content_marginleft = 0x7f0a0126;
        public static final int color_search_bar_height = 0x7f0a0127;
        public static final int color_search_edit_frame_margin = 0x7f0a0128;
        public static final int color_search_view_cancel_btn_margin = 0x7f0a0129;
        public static final int color_search_view_hint_text_paddding_right = 0x7f0a012a;
        public static final int color_search_view_icon_width = 0x7f0a012b;
        public static final int color_search_view_limit_padding_right = 0x7f0a012c;
        public static final int color_search_view_margin_left = 0x7f0a012d;
        public static final int color_search_view_margin_right = 0x7f0a012e;
        public static final int color_search_view_text_size = 0x7f0a012f;
        public static final int color_search_view_up_margin_left = 0x7f0a0130;
        public static final int color_security_alertdailog_checkbox_margin_bottom = 0x7f0a0131;
        public static final int color_security_alertdailog_checkbox_margin_left = 0x7f0a0132;
        public static final int color_security_alertdailog_checkbox_margin_right = 0x7f0a0133;
        public static final int color_security_alertdailog_message_padding_bottom = 0x7f0a0134;
        public static final int color_security_alertdailog_message_padding_left = 0x7f0a0135;
        public static final int color_security_alertdailog_message_padding_right = 0x7f0a0136;
        public static final int color_security_alertdailog_message_padding_top = 0x7f0a0137;
        public static final int color_slideview_menuitem_width = 0x7f0a0138;
        public static final int color_slideview_text_padding = 0x7f0a0139;
        public static final int color_slideview_textsize = 0x7f0a013a;
        public static final int color_split_menu_view_max_rect_width = 0x7f0a013b;
        public static final int color_split_menu_view_min_point_radius = 0x7f0a013c;
        public static final int color_split_menu_view_min_rect_width = 0x7f0a013d;
        public static final int color_split_menu_view_normal_point_radius = 0x7f0a013e;
        public static final int color_subtitle_view_height = 0x7f0a013f;
        public static final int color_subtitle_view_left_text_width = 0x7f0a0140;
        public static final int color_subtitle_view_margin_left = 0x7f0a0141;
        public static final int color_subtitle_view_margin_right = 0x7f0a0142;
        public static final int color_subtitle_view_right_text_width = 0x7f0a0143;
        public static final int color_subtitle_view_text_margin_bottom = 0x7f0a0144;
        public static final int color_subtitle_view_text_size = 0x7f0a0145;
        public static final int color_subtitleview_height = 0x7f0a001c;
        public static final int color_subtitleview_margin_left = 0x7f0a0012;
        public static final int color_subtitleview_margin_right = 0x7f0a001d;
        public static final int color_subtitleview_text_bottom = 0x7f0a0013;
        public static final int color_subtitleview_text_size = 0x7f0a001e;
        public static final int color_subtitleview_text_top = 0x7f0a001f;
        public static final int color_support_menu_item_height = 0x7f0a0146;
        public static final int color_support_menu_item_textsize = 0x7f0a0147;
        public static final int color_support_menu_item_width = 0x7f0a0148;
        public static final int color_support_menu_padding_bottom = 0x7f0a0149;
        public static final int color_support_menu_padding_left = 0x7f0a014a;
        public static final int color_support_menu_padding_right = 0x7f0a014b;
        public static final int color_support_menu_padding_top = 0x7f0a014c;
        public static final int color_support_menu_text_max_length = 0x7f0a014d;
        public static final int color_support_menu_text_padding_top = 0x7f0a014e;
        public static final int color_support_menu_width = 0x7f0a0011;
        public static final int color_switch_min_width = 0x7f0a014f;
        public static final int color_text_cursor_width = 0x7f0a0150;
        public static final int color_time_picke_paddingSide = 0x7f0a0026;
        public static final int color_time_picker_ampm_width = 0x7f0a0151;
        public static final int color_time_picker_date_width = 0x7f0a0027;
        public static final int color_time_picker_height = 0x7f0a0152;
        public static final int color_time_picker_hour_min_width = 0x7f0a0153;
        public static final int color_time_picker_paddingSide = 0x7f0a0154;
        public static final int color_upload_or_download_strokewidth = 0x7f0a0155;
        public static final int device_command_bar_btn_width = 0x7f0a0156;
        public static final int device_command_bar_height = 0x7f0a0157;
        public static final int device_command_bar_icon_width = 0x7f0a0158;
        public static final int device_command_bar_line_height = 0x7f0a0159;
        public static final int device_command_bar_state_margin_top = 0x7f0a015a;
        public static final int device_control_height = 0x7f0a015b;
        public static final int device_listview_height = 0x7f0a015c;
        public static final int deviceinfo_item_height = 0x7f0a015d;
        public static final int divider_height = 0x7f0a015e;
        public static final int head_title_size = 0x7f0a015f;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0160;
        public static final int locating_button_margin_bottom = 0x7f0a0161;
        public static final int locating_button_margin_left_right = 0x7f0a0162;
        public static final int locating_text_margin_top = 0x7f0a0163;
        public static final int lock_mode_edit_setinfo_divide_line_margin_start = 0x7f0a0164;
        public static final int lock_mode_edittext_margin_left_right = 0x7f0a0165;
        public static final int lock_mode_edittext_padding_left = 0x7f0a0166;
        public static final int lock_mode_edittext_padding_right = 0x7f0a0167;
        public static final int lock_mode_info_corner_radius = 0x7f0a0168;
        public static final int lock_mode_info_edittext_height = 0x7f0a0169;
    }

    public static final class color {
        public static final int background_color = 0x7f0d001b;
        public static final int C01 = 0x7f0d0002;
        public static final int C02 = 0x7f0d0003;
        public static final int C03 = 0x7f0d0004;
        public static final int C04 = 0x7f0d0005;
        public static final int C05 = 0x7f0d0006;
        public static final int C06 = 0x7f0d0007;
        public static final int C07 = 0x7f0d0008;
        public static final int C08 = 0x7f0d0009;
        public static final int C09 = 0x7f0d000a;
        public static final int C10 = 0x7f0d000b;
        public static final int C11 = 0x7f0d000c;
        public static final int C12 = 0x7f0d000d;
        public static final int C13 = 0x7f0d000e;
        public static final int C14 = 0x7f0d000f;
        public static final int C15 = 0x7f0d0010;
        public static final int C16 = 0x7f0d0011;
        public static final int C17 = 0x7f0d0012;
        public static final int C18 = 0x7f0d0013;
        public static final int C19 = 0x7f0d0014;
        public static final int C20 = 0x7f0d0015;
        public static final int C21 = 0x7f0d0016;
        public static final int C22 = 0x7f0d0017;
        public static final int C23 = 0x7f0d0018;
        public static final int C24 = 0x7f0d0019;
        public static final int C25 = 0x7f0d001a;
        public static final int colorTintControlDisabled = 0x7f0d001c;
        public static final int colorTintControlNormal = 0x7f0d001d;
        public static final int colorTintControlPressed = 0x7f0d001e;
        public static final int color_actionbar_back_title_text_color = 0x7f0d00f2;
        public static final int color_actionbar_back_title_text_color_normal = 0x7f0d001f;
        public static final int color_actionbar_back_title_text_color_pressed = 0x7f0d0020;
        public static final int color_actionbar_bottom_tool_tab_button_text_color = 0x7f0d00f3;
        public static final int color_actionbar_bottom_tool_tab_button_text_color_disabled = 0x7f0d0021;
        public static final int color_actionbar_bottom_tool_tab_button_text_color_normal = 0x7f0d0022;
        public static final int color_actionbar_bottom_tool_tab_button_text_color_pressed = 0x7f0d0023;
        public static final int color_actionbar_bottom_tool_tab_color = 0x7f0d00f4;
        public static final int color_actionbar_bottom_tool_tab_color_disabled = 0x7f0d0024;
        public static final int color_actionbar_bottom_tool_tab_color_normal = 0x7f0d0025;
        public static final int color_actionbar_bottom_tool_tab_color_pressed = 0x7f0d0026;
        public static final int color_actionbar_hint_text_color = 0x7f0d0027;
        public static final int color_alert_dialog_content_text_color = 0x7f0d0028;
        public static final int color_btn_colorful_blue_text_color = 0x7f0d00f5;
        public static final int color_btn_colorful_blue_text_disabled_color = 0x7f0d0029;
        public static final int color_btn_colorful_blue_text_normal_color = 0x7f0d002a;
        public static final int color_btn_colorful_blue_text_pressed_color = 0x7f0d002b;
        public static final int color_btn_colorful_green_text_color = 0x7f0d00f6;
        public static final int color_btn_colorful_green_text_disabled_color = 0x7f0d002c;
        public static final int color_btn_colorful_green_text_normal_color = 0x7f0d002d;
        public static final int color_btn_colorful_green_text_pressed_color = 0x7f0d002e;
        public static final int color_btn_colorful_red_text_color = 0x7f0d00f7;
        public static final int color_btn_colorful_red_text_disabled_color = 0x7f0d002f;
        public static final int color_btn_colorful_red_text_normal_color = 0x7f0d0030;
        public static final int color_btn_colorful_red_text_pressed_color = 0x7f0d0031;
        public static final int color_btn_colorful_white_text_color = 0x7f0d00f8;
        public static final int color_btn_colorful_white_text_disabled_color = 0x7f0d0032;
        public static final int color_btn_colorful_white_text_normal_color = 0x7f0d0033;
        public static final int color_btn_colorful_white_text_pressed_color = 0x7f0d0034;
        public static final int color_btn_default_small_colorfull_text_color = 0x7f0d00f9;
        public static final int color_btn_default_small_text_color = 0x7f0d00fa;
        public static final int color_btn_default_text_color = 0x7f0d00fb;
        public static final int color_btn_default_text_disabled_color = 0x7f0d0035;
        public static final int color_btn_default_text_normal_color = 0x7f0d0036;
        public static final int color_btn_default_text_pressed_color = 0x7f0d0037;
        public static final int color_btn_stress_text_color = 0x7f0d00fc;
        public static final int color_btn_stress_text_disabled_color = 0x7f0d0038;
        public static final int color_btn_stress_text_normal_color = 0x7f0d0039;
        public static final int color_btn_stress_text_pressed_color = 0x7f0d003a;
        public static final int color_circle_loading_paintcolor = 0x7f0d003b;
        public static final int color_circle_loading_paintcolor_inlist = 0x7f0d003c;
        public static final int color_clickable_text_color = 0x7f0d00fd;
        public static final int color_clickable_text_color_disabled = 0x7f0d003d;
        public static final int color_clickable_text_color_normal = 0x7f0d003e;
        public static final int color_clickable_text_color_pressed = 0x7f0d003f;
        public static final int color_cloud_service_text_color = 0x7f0d0040;
        public static final int color_delete_alert_dialog_button_focused_color = 0x7f0d0041;
        public static final int color_delete_alert_dialog_button_normal_color = 0x7f0d0042;
        public static final int color_delete_alert_dialog_button_warning_color = 0x7f0d0043;
        public static final int color_delete_alert_dialog_text_color = 0x7f0d0044;
        public static final int color_dialog_button_text_color = 0x7f0d00fe;
        public static final int color_dialog_button_text_color_disable = 0x7f0d0045;
        public static final int color_dialog_button_text_color_fouse = 0x7f0d00ff;
        public static final int color_dialog_button_text_color_normal = 0x7f0d0046;
        public static final int color_dialog_button_text_color_press = 0x7f0d0047;
        public static final int color_dialog_button_text_fouse_color_normal = 0x7f0d0048;
        public static final int color_edittext_color_hint = 0x7f0d0049;
        public static final int color_edittext_default_highlighted = 0x7f0d004a;
        public static final int color_empty_text_color = 0x7f0d004b;
        public static final int color_focus_text_color = 0x7f0d0100;
        public static final int color_hint_red_dot_bg_color = 0x7f0d004c;
        public static final int color_hint_red_dot_text_color = 0x7f0d004d;
        public static final int color_install_fail_tint_selector = 0x7f0d0101;
        public static final int color_install_progress_tint_selector = 0x7f0d0102;
        public static final int color_list_overscroll_background_color = 0x7f0d004e;
        public static final int color_list_warning_color_disabled = 0x7f0d004f;
        public static final int color_list_warning_color_normal = 0x7f0d0050;
        public static final int color_list_warning_color_pressed = 0x7f0d0051;
        public static final int color_list_warning_text_color = 0x7f0d0103;
        public static final int color_no_content_text_color = 0x7f0d0052;
        public static final int color_no_network_btn_text_color = 0x7f0d0053;
        public static final int color_preference_focus_textcolor_disabled = 0x7f0d0054;
        public static final int color_preference_focus_textcolor_normal = 0x7f0d0055;
        public static final int color_preference_focus_textcolor_pressed = 0x7f0d0056;
        public static final int color_preference_jump_status_color = 0x7f0d0104;
        public static final int color_progress_dialog_content_text_color = 0x7f0d0057;
        public static final int color_roundimageview_outcircle_color = 0x7f0d0058;
        public static final int color_sau_dialog_appinfo_color = 0x7f0d0059;
        public static final int color_sau_dialog_description_color = 0x7f0d005a;
        public static final int color_search_src_text_hint_color = 0x7f0d0105;
        public static final int color_search_src_text_hint_color_disabled = 0x7f0d005b;
        public static final int color_search_src_text_hint_color_normal = 0x7f0d005c;
        public static final int color_search_view_bg = 0x7f0d005d;
        public static final int color_search_view_text_color = 0x7f0d0106;
        public static final int color_searchview_change_anim_bg_color = 0x7f0d005e;
        public static final int color_searchview_text_color_normal = 0x7f0d005f;
        public static final int color_security_alertdialog_checkbox_color = 0x7f0d0060;
        public static final int color_security_alertdialog_message_color = 0x7f0d0061;
        public static final int color_slideview_backcolor = 0x7f0d0062;
        public static final int color_slideview_copy_background = 0x7f0d0063;
        public static final int color_slideview_delete_background = 0x7f0d0064;
        public static final int color_slideview_rename_background = 0x7f0d0065;
        public static final int color_slideview_textcolor = 0x7f0d0066;
        public static final int color_spiner_background_color = 0x7f0d0067;
        public static final int color_status_bar_color = 0x7f0d0068;
        public static final int color_subtitleview_tail_text_color = 0x7f0d0000;
        public static final int color_subtitleview_text_color = 0x7f0d0001;
        public static final int color_support_menu_textcolor_normal = 0x7f0d0069;
        public static final int color_support_menu_textcolor_select = 0x7f0d006a;
        public static final int color_text_cursor_color = 0x7f0d006b;
        public static final int color_tint_list = 0x7f0d0107;
        public static final int color_tint_selector = 0x7f0d0108;
        public static final int color_upload_or_download_paintcolor = 0x7f0d006c;
        public static final int command_text = 0x7f0d0109;
        public static final int device_remove_button_text = 0x7f0d010a;
        public static final int device_remove_text_pressed = 0x7f0d006d;
        public static final int locating_button = 0x7f0d010b;
        public static final int lock_mode_background = 0x7f0d006e;
        public static final int map_type_button_text = 0x7f0d010c;
        public static final int oppo_SpinnerItem_text_color = 0x7f0d006f;
        public static final int oppo_action_bar_menu_text_color_disabled = 0x7f0d0070;
        public static final int oppo_action_bar_menu_text_color_normal = 0x7f0d0071;
        public static final int oppo_action_bar_menu_text_color_pressed = 0x7f0d0072;
        public static final int oppo_action_bar_subtitle_text_color = 0x7f0d0073;
        public static final int oppo_action_bar_title_text_color = 0x7f0d0074;
        public static final int oppo_actionbar_bottom_tab_text_color = 0x7f0d010d;
        public static final int oppo_actionbar_bottom_tab_text_color_normal = 0x7f0d0075;
        public static final int oppo_actionbar_bottom_tab_text_color_pressed = 0x7f0d0076;
        public static final int oppo_actionbar_menu_text_color_selector = 0x7f0d010e;
        public static final int oppo_actionbar_tab_text_color = 0x7f0d010f;
        public static final int oppo_actionbar_tab_text_color_selected = 0x7f0d0077;
        public static final int oppo_actionbar_tab_text_color_unselected = 0x7f0d0078;
        public static final int oppo_alert_dialog_content_text_color = 0x7f0d0079;
        public static final int oppo_alert_dialog_title_text_color = 0x7f0d007a;
        public static final int oppo_autocomplete_text_color = 0x7f0d007b;
        public static final int oppo_compoundbutton_text_color = 0x7f0d0110;
        public static final int oppo_compoundbutton_textcolor_disable = 0x7f0d007c;
        public static final int oppo_compoundbutton_textcolor_nomal = 0x7f0d007d;
        public static final int oppo_dialog_button_text_color = 0x7f0d0111;
        public static final int oppo_dialog_button_text_color_disable = 0x7f0d007e;
        public static final int oppo_dialog_button_text_color_normal = 0x7f0d007f;
        public static final int oppo_dialog_button_text_color_pressed = 0x7f0d0080;
        public static final int oppo_dialog_content_text_color_large = 0x7f0d0081;
        public static final int oppo_dialog_content_text_color_small = 0x7f0d0082;
        public static final int oppo_dialog_title_text_color = 0x7f0d0083;
        public static final int oppo_edit_text_color = 0x7f0d0112;
        public static final int oppo_edit_text_color_black = 0x7f0d0084;
        public static final int oppo_edit_text_color_normal = 0x7f0d0085;
        public static final int oppo_edittext_default_highlighted = 0x7f0d0086;
        public static final int oppo_list_large_text_color_normal = 0x7f0d0087;
        public static final int oppo_list_large_text_color_selected = 0x7f0d0088;
        public static final int oppo_list_seletor_color_pressed = 0x7f0d0089;
        public static final int oppo_list_separator_text_color = 0x7f0d008a;
        public static final int oppo_list_small_text_color_normal = 0x7f0d008b;
        public static final int oppo_list_small_text_color_selected = 0x7f0d008c;
        public static final int oppo_list_text_color_disabled = 0x7f0d008d;
        public static final int oppo_list_text_color_large = 0x7f0d0113;
        public static final int oppo_list_text_color_small = 0x7f0d0114;
        public static final int oppo_numberpicker_text_color = 0x7f0d008e;
        public static final int oppo_numberpicker_text_color_little = 0x7f0d008f;
        public static final int oppo_pager_title_highligth_text_color = 0x7f0d0090;
        public static final int oppo_pager_title_text_color = 0x7f0d0091;
        public static final int oppo_preference_category_text_color = 0x7f0d0092;
        public static final int oppo_primary_text_dark = 0x7f0d0115;
        public static final int oppo_primary_text_disable_only = 0x7f0d0093;
        public static final int oppo_progress_dialog_content_text_color = 0x7f0d0094;
        public static final int oppo_searchview_text_color_normal = 0x7f0d0095;
        public static final int oppo_searchview_text_hint_color_disable = 0x7f0d0096;
        public static final int oppo_searchview_text_hint_color_normal = 0x7f0d0097;
        public static final int oppo_subtitle_text_color_inverse = 0x7f0d0098;
        public static final int oppo_tab_indicator_holo_text = 0x7f0d0116;
        public static final int oppo_tab_indicator_textcolor_normal = 0x7f0d0099;
        public static final int oppo_tab_indicator_textcolor_select = 0x7f0d009a;
        public static final int oppo_text_color_disable = 0x7f0d009b;
        public static final int oppo_text_color_disabled = 0x7f0d009c;
        public static final int oppo_textview_content_text_color = 0x7f0d009d;
        public static final int oppo_textview_default_disable = 0x7f0d009e;
        public static final int oppo_textview_default_normal = 0x7f0d009f;
        public static final int oppo_textview_default_selected = 0x7f0d00a0;
        public static final int oppo_textview_title_text_color = 0x7f0d00a1;
        public static final int oppo_timepicker_text_color = 0x7f0d00a2;
        public static final int oppo_title_button_text_color = 0x7f0d00a3;
        public static final int oppo_title_text_color_inverse = 0x7f0d00a4;
        public static final int oppo_title_text_color_large = 0x7f0d00a5;
        public static final int oppo_title_text_color_small = 0x7f0d00a6;
        public static final int oppo_touchsearch_popupwin_main_textcolor = 0x7f0d00a7;
        public static final int oppo_touchsearch_popupwin_sub_textcolor = 0x7f0d0117;
        public static final int oppo_touchsearchview_text_color = 0x7f0d0118;
        public static final int oppo_touchsearchview_text_disabled_color = 0x7f0d00a8;
        public static final int oppo_touchsearchview_text_normal_color = 0x7f0d00a9;
        public static final int oppo_touchsearchview_text_pressed_color = 0x7f0d00aa;
        public static final int oppo_transparence = 0x7f0d00ab;
        public static final int oppo_window_background_color = 0x7f0d00ac;
        public static final int resolve_dialog_button_textcolor_normal = 0x7f0d00ad;
        public static final int resolve_dialog_button_textcolor_select = 0x7f0d00ae;
        public static final int resolve_dialog_dot_focus = 0x7f0d00af;
        public static final int resolve_dialog_dot_no_focus = 0x7f0d00b0;
        public static final int resolve_dialog_item_textcolor = 0x7f0d00b1;
        public static final int resolve_dialog_select = 0x7f0d00b2;
        public static final int support_abc_background_cache_hint_selector_material_dark = 0x7f0d0119;
        public static final int support_abc_background_cache_hint_selector_material_light = 0x7f0d011a;
        public static final int support_abc_input_method_navigation_guard = 0x7f0d00b3;
        public static final int support_abc_primary_text_disable_only_material_dark = 0x7f0d011b;
        public static final int support_abc_primary_text_disable_only_material_light = 0x7f0d011c;
        public static final int support_abc_primary_text_material_dark = 0x7f0d011d;
        public static final int support_abc_primary_text_material_light = 0x7f0d011e;
        public static final int support_abc_search_url_text = 0x7f0d011f;
        public static final int support_abc_search_url_text_normal = 0x7f0d00b4;
        public static final int support_abc_search_url_text_pressed = 0x7f0d00b5;
        public static final int support_abc_search_url_text_selected = 0x7f0d00b6;
        public static final int support_abc_secondary_text_material_dark = 0x7f0d0120;
        public static final int support_abc_secondary_text_material_light = 0x7f0d0121;
        public static final int support_accent_material_dark = 0x7f0d00b7;
        public static final int support_accent_material_light = 0x7f0d00b8;
        public static final int support_background_floating_material_dark = 0x7f0d00b9;
        public static final int support_background_floating_material_light = 0x7f0d00ba;
        public static final int support_background_material_dark = 0x7f0d00bb;
        public static final int support_background_material_light = 0x7f0d00bc;
        public static final int support_bright_foreground_disabled_material_dark = 0x7f0d00bd;
        public static final int support_bright_foreground_disabled_material_light = 0x7f0d00be;
        public static final int support_bright_foreground_material_dark = 0x7f0d00bf;
        public static final int support_bright_foreground_material_light = 0x7f0d00c0;
        public static final int support_button_material_dark = 0x7f0d00c1;
        public static final int support_button_material_light = 0x7f0d00c2;
        public static final int support_circle_bg_light = 0x7f0d00c3;
        public static final int support_circle_imageview_fill_shadow_color = 0x7f0d00c4;
        public static final int support_circle_imageview_key_shadow_color = 0x7f0d00c5;
        public static final int support_circle_imageview_shadow_color = 0x7f0d00c6;
        public static final int support_drawerlayout_scrim_color = 0x7f0d00c7;
        public static final int support_highlighted_text_material_dark = 0x7f0d00c8;
        public static final int support_highlighted_text_material_light = 0x7f0d00c9;
        public static final int support_hint_foreground_material_dark = 0x7f0d00ca;
        public static final int support_hint_foreground_material_light = 0x7f0d00cb;
        public static final int support_link_text_material_dark = 0x7f0d00cc;
        public static final int support_link_text_material_light = 0x7f0d00cd;
        public static final int support_material_deep_teal_200 = 0x7f0d00ce;
        public static final int support_material_deep_teal_500 = 0x7f0d00cf;
        public static final int support_primary_dark_material_dark = 0x7f0d00d0;
        public static final int support_primary_dark_material_light = 0x7f0d00d1;
        public static final int support_primary_material_dark = 0x7f0d00d2;
        public static final int support_primary_material_light = 0x7f0d00d3;
        public static final int support_primary_text_default_material_dark = 0x7f0d00d4;
        public static final int support_primary_text_default_material_light = 0x7f0d00d5;
        public static final int support_primary_text_disabled_material_dark = 0x7f0d00d6;
        public static final int support_primary_text_disabled_material_light = 0x7f0d00d7;
        public static final int support_ripple_material_dark = 0x7f0d00d8;
        public static final int support_ripple_material_light = 0x7f0d00d9;
        public static final int support_secondary_text_default_material_dark = 0x7f0d00da;
        public static final int support_secondary_text_default_material_light = 0x7f0d00db;
        public static final int support_secondary_text_disabled_material_dark = 0x7f0d00dc;
        public static final int support_secondary_text_disabled_material_light = 0x7f0d00dd;
        public static final int support_sliding_panel_deault_fade_color = 0x7f0d00de;
        public static final int support_swipe_progressbar_color1 = 0x7f0d00df;
        public static final int support_swipe_progressbar_color2 = 0x7f0d00e0;
        public static final int support_swipe_progressbar_color3 = 0x7f0d00e1;
        public static final int support_swipe_progressbar_color4 = 0x7f0d00e2;
        public static final int support_switch_thumb_disabled_material_dark = 0x7f0d00e3;
        public static final int support_switch_thumb_disabled_material_light = 0x7f0d00e4;
        public static final int support_switch_thumb_material_dark = 0x7f0d0122;
        public static final int support_switch_thumb_material_light = 0x7f0d0123;
        public static final int support_switch_thumb_normal_material_dark = 0x7f0d00e5;
        public static final int support_switch_thumb_normal_material_light = 0x7f0d00e6;
        public static final int theme_statusbar_background_color = 0x7f0d00e7;
        public static final int tv_login_tv_forget_pwd_color = 0x7f0d0124;
        public static final int tv_login_tv_forget_pwd_color_normal = 0x7f0d00e8;
        public static final int tv_login_tv_forget_pwd_color_pressed = 0x7f0d00e9;
        public static final int uc_app_background = 0x7f0d00ea;
        public static final int uc_dark_text_color = 0x7f0d00eb;
        public static final int uc_edit_view_background = 0x7f0d00ec;
        public static final int uc_edittext_text_color = 0x7f0d00ed;
        public static final int uc_edittext_text_hint_color = 0x7f0d00ee;
        public static final int uc_red = 0x7f0d00ef;
        public static final int uc_theme_statusbar_background_color = 0x7f0d00f0;
        public static final int uc_transparent = 0x7f0d00f1;
    }

    public static final class bool {
        public static final int color_config_actionMenuItemAllCaps = 0x7f0b0004;
        public static final int color_switch_show_text = 0x7f0b0005;
        public static final int oppo_actionbar_animatetab_transparent = 0x7f0b0006;
        public static final int support_abc_action_bar_embed_tabs = 0x7f0b0003;
        public static final int support_abc_action_bar_embed_tabs_pre_jb = 0x7f0b0000;
        public static final int support_abc_action_bar_expanded_action_views_exclusive = 0x7f0b0007;
        public static final int support_abc_config_actionMenuItemAllCaps = 0x7f0b0008;
        public static final int support_abc_config_allowActionMenuItemTextWithIcon = 0x7f0b0001;
        public static final int support_abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b0009;
        public static final int support_abc_split_action_bar_is_narrow = 0x7f0b0002;
    }

    public static final class attr {
         public static final int afterSelected = 0x7f0100d3;
         public static final int animateTabOffset = 0x7f0100d7;
         public static final int animateTabOutLength = 0x7f0100d6;
         public static final int animateTabTextColor = 0x7f0100d9;
         public static final int animateTabTextSize = 0x7f0100d8;
         public static final int animateTabTextTransparent = 0x7f0100da;
         public static final int beforeSelected = 0x7f0100d4;
         public static final int beginYear = 0x7f010072;
         public static final int calendarSelectedTextColor = 0x7f010081;
         public static final int calendarTextColor = 0x7f010080;
         public static final int calendarViewShown = 0x7f010075;
         public static final int clipLength = 0x7f0100bb;
         public static final int collapsEnabled = 0x7f0100a2;
         public static final int colorActionBarBackTitleTextStyle = 0x7f010000;
         public static final int colorActionBarHintTextLayout = 0x7f010001;
         public static final int colorActionBarHintTextStyle = 0x7f010002;
         public static final int colorActionBarSizeWithSubtitle = 0x7f010003;
         public static final int colorActionBarSubTitleLayout = 0x7f010004;
         public static final int colorActionBarSubTitleTextStyle = 0x7f010005;
         public static final int colorActionBarTabBackground = 0x7f010070;
         public static final int colorAddTranslucentDecorBgView = 0x7f010006;
         public static final int colorBackArrowInverseStyle = 0x7f010007;
         public static final int colorBackgroundHeight = 0x7f01006f;
         public static final int colorBorderRadius = 0x7f0100c4;
         public static final int colorBottomMenuViewBackground = 0x7f010008;
         public static final int colorBottomMenuViewSize = 0x7f010009;
         public static final int colorBottomMenuViewStyle = 0x7f01000a;
         public static final int colorBottomWindowContentOverlay = 0x7f01000b;
         public static final int colorButtonColorfulBlueStyle = 0x7f01000c;
         public static final int colorButtonColorfulGreenStyle = 0x7f01000d;
         public static final int colorButtonColorfulLargeStyle = 0x7f01000e;
         public static final int colorButtonColorfulRedStyle = 0x7f01000f;
         public static final int colorButtonColorfulWhiteStyle = 0x7f010010;
         public static final int colorButtonDeleteStyle = 0x7f010011;
         public static final int colorButtonDetailStyle = 0x7f010012;
         public static final int colorButtonNetworkStyle = 0x7f010013;
         public static final int colorButtonNextStyle = 0x7f010014;
         public static final int colorButtonStressStyle = 0x7f010015;
         public static final int colorButtonTextColor = 0x7f010098;
         public static final int colorButtonTextSize = 0x7f010097;
         public static final int colorClickStyle = 0x7f01009e;
         public static final int colorContent = 0x7f01008a;
         public static final int colorCutDrawable = 0x7f0100c9;
         public static final int colorDefaultDrawable = 0x7f0100a9;
         public static final int colorDefaultProgress = 0x7f0100c8;
         public static final int colorDivisionSubtitleHeighterStyle = 0x7f010016;
         public static final int colorDivisionSubtitleStyle = 0x7f010017;
         public static final int colorDivisionSubtitleType = 0x7f010083;
         public static final int colorEditTextDefaultBackground = 0x7f010018;
         public static final int colorEditTextWarningBackground = 0x7f010019;
         public static final int colorExpandIcon = 0x7f0100df;
         public static final int colorExpandIconMargin = 0x7f0100e0;
         public static final int colorHasBorder = 0x7f0100c6;
         public static final int colorHasDefaultPic = 0x7f0100c7;
         public static final int colorHint = 0x7f01008b;
         public static final int colorHintRedDotColor = 0x7f010085;
         public static final int colorHintRedDotStyle = 0x7f01001a;
         public static final int colorHintRedDotTextColor = 0x7f010086;
         public static final int colorHintRedDotType = 0x7f010089;
         public static final int colorIconItemMarginTop = 0x7f010071;
         public static final int colorInputPreferenceStyle = 0x7f01001b;
        public static final int colorInstallDefaultColor = 2130772118;
        public static final int colorInstallFailBg = 2130772113;
        public static final int colorInstallGiftBg = 2130772114;
        public static final int colorInstallHaveGiftLargeStyle = 2130771996;
        public static final int colorInstallHaveGiftStyle = 2130771997;
        public static final int colorInstallLoadBg = 2130772111;
        public static final int colorInstallLoadProgress = 2130772112;
        public static final int colorInstallLoadProgressLargeStyle = 2130771998;
        public static final int colorInstallLoadProgressStyle = 2130771999;
        public static final int colorInstallPadding = 2130772117;
        public static final int colorInstallTextsize = 2130772110;
        public static final int colorInstallTextview = 2130772109;
        public static final int colorInstallViewHeight = 2130772115;
        public static final int colorInstallViewWidth = 2130772116;
        public static final int colorInternetLabelStyle = 2130772000;
        public static final int colorIsSplitActionBarOverlay = 2130772215;
        public static final int colorIsSplitHideWithActionBar = 2130772216;
        public static final int colorItemTextColor = 2130772075;
        public static final int colorItemTextSize = 2130772074;
        public static final int colorJumpPreferenceStyle = 2130772001;
        public static final int colorLargeTextSize = 2130772104;
        public static final int colorLoadProgressStyle = 2130772002;
        public static final int colorLoadingViewColor = 2130772389;
        public static final int colorLoadingViewHeight = 2130772388;
        public static final int colorLoadingViewLargeStyle = 2130772003;
        public static final int colorLoadingViewMediumStyle = 2130772004;
        public static final int colorLoadingViewRefreshStyle = 2130772005;
        public static final int colorLoadingViewStyle = 2130772006;
        public static final int colorLoadingViewType = 2130772390;
        public static final int colorLoadingViewWidth = 2130772387;
        public static final int colorMarkPreferenceStyle = 2130772007;
        public static final int colorMarkStyle = 2130772144;
        public static final int colorNOPickerPaddingLeft = 2130772161;
        public static final int colorNOPickerPaddingRight = 2130772162;
        public static final int colorNoDivider = 2130772108;
        public static final int colorNumberPickerStyle = 2130772008;
        public static final int colorPickerAlignPosition = 2130772160;
        public static final int colorPickerVisualWidth = 2130772159;
        public static final int colorPreferencePosition = 2130772163;
        public static final int colorProgress = 2130772139;
        public static final int colorProgressLayout = 2130772070;
        public static final int colorProgressType = 2130772173;
        public static final int colorScaleProgressBarStyle = 2130772009;
        public static final int colorScrollingTabContainerViewStyle = 2130772010;
        public static final int colorScrollingTabViewBackground = 2130772187;
        public static final int colorScrollingTabViewFocusLineColor = 2130772190;
        public static final int colorScrollingTabViewFocusLineHeight = 2130772189;
        public static final int colorScrollingTabViewHeight = 2130772188;
        public static final int colorScrollingTabViewStyle = 2130772011;
        public static final int colorScrollingTabViewTextStyle = 2130772012;
        public static final int colorSmallButtonColorStyle = 2130772013;
        public static final int colorSmallTextSize = 2130772103;
        public static final int colorSpinnerActivityDialog = 2130772014;
        public static final int colorState = 2130772138;
        public static final int colorStepLessSmallStyle = 2130772015;
        public static final int colorStepLesslargeStyle = 2130772016;
        public static final int colorSwitchLoadPreferenceStyle = 2130772017;
        public static final int colorTabButtonTextColor = 2130772077;
        public static final int colorTabButtonTextSize = 2130772076;
        public static final int colorThumbDrawable = 2130772170;
        public static final int colorTintControlDisabled = 2130772018;
        public static final int colorTintControlNormal = 2130772019;
        public static final int colorTintControlPressed = 2130772020;
        public static final int colorToolTabTextColor = 2130772078;
        public static final int colorTranslucentDecorBackground = 2130772021;
        public static final int colorType = 2130772165;
        public static final int colorUploadProgressStyle = 2130772022;
        public static final int colorViewHeight = 2130772171;
        public static final int colorViewWidth = 2130772172;
        public static final int colorWarningPointMode = 2130772145;
        public static final int colorWarningPointNum = 2130772146;
        public static final int colorWhiteButton = 2130772121;
        public static final int colorWindowActionBarFullscreenDecorLayout = 2130772023;
        public static final int colorWindowGravity = 2130772071;
        public static final int colorWindowLayoutHeight = 2130772073;
        public static final int colorWindowLayoutWidth = 2130772072;
        public static final int color_jump_mark = 2130772122;
        public static final int color_jump_status1 = 2130772123;
        public static final int color_jump_status2 = 2130772124;
        public static final int color_jump_status3 = 2130772125;
        public static final int color_state_default = 2130772140;
        public static final int color_state_fail = 2130772143;
        public static final int color_state_ing = 2130772141;
        public static final int color_state_wait = 2130772142;
        public static final int crossEnabled = 2130772134;
        public static final int datePickerMode = 2130772098;
        public static final int dayOfWeekBackground = 2130772089;
        public static final int dayOfWeekTextAppearance = 2130772090;
        public static final int dividerItemHeight = 2130772132;
        public static final int dragdrop_background = 2130772129;
        public static final int endTextSize = 2130772156;
        public static final int endYear = 2130772083;
        public static final int evenItemColor = 2130772136;
        public static final int fillDivider = 2130772131;
        public static final int headSelected = 2130772176;
        public static final int headerDayOfMonthTextAppearance = 2130772092;
        public static final int headerMonthTextAppearance = 2130772091;
        public static final int headerYearTextAppearance = 2130772093;
        public static final int internalLayout = 2130772088;
        public static final int internalMaxHeight = 2130772150;
        public static final int internalMaxWidth = 2130772152;
        public static final int internalMinHeight = 2130772149;
        public static final int internalMinWidth = 2130772151;
        public static final int isBold = 2130772158;
        public static final int isOppoTheme = 2130772213;
        public static final int item_expand_height = 2130772128;
        public static final int item_normal_height = 2130772127;
        public static final int layoutManager = 2130772235;
        public static final int maxDate = 2130772087;
        public static final int middleSelected = 2130772177;
        public static final int minDate = 2130772086;
        public static final int moveTab = 2130772175;
        public static final int nomalUnselected = 2130772181;
        public static final int numberPickerStyle = 2130772024;
        public static final int numberTextSize = 2130772153;
        public static final int oddItemColor = 2130772135;
        public static final int offsetHeight = 2130772154;
        public static final int oppoBackgroundAlignMode = 2130772218;
        public static final int oppoDatePickerStyle = 2130772025;
        public static final int oppoEmptyHint = 2130772214;
        public static final int oppoFirstIsCharacter = 2130772231;
        public static final int oppoKeyBackground = 2130772217;
        public static final int oppoKeyCollect = 2130772227;
        public static final int oppoKeyTextColor = 2130772230;
        public static final int oppoKeyTextSize = 2130772229;
        public static final int oppoListViewStyle = 2130772026;
        public static final int oppoMarginLeft = 2130772220;
        public static final int oppoMarginRigh = 2130772219;
        public static final int oppoPopupWinHeight = 2130772223;
        public static final int oppoPopupWinMinTop = 2130772224;
        public static final int oppoPopupWinTextColor = 2130772226;
        public static final int oppoPopupWinTextSize = 2130772225;
        public static final int oppoPopupWinWidth = 2130772222;
        public static final int oppoTimePickerStyle = 2130772027;
        public static final int oppoTouchSearchViewStyle = 2130772028;
        public static final int oppoTouchWell = 2130772228;
        public static final int oppoUnionEnable = 2130772221;
        public static final int oppoWindowContentOverlay = 2130772029;
        public static final int quickDelete = 2130772100;
        public static final int reverseLayout = 2130772237;
        public static final int scrollingTabBackground = 2130772174;
        public static final int selectionDivider = 2130772147;
        public static final int selectionDividerHeight = 2130772148;
        public static final int solidColor = 2130772212;
        public static final int spanCount = 2130772236;
        public static final int spinnerShown = 2130772084;
        public static final int springEnabled = 2130772133;
        public static final int stackFromEnd = 2130772238;
        public static final int startTextSize = 2130772157;
        public static final int state_enabled = 2130772203;
        public static final int state_pressed = 2130772201;
        public static final int state_window_focused = 2130772202;
        public static final int supportActionBarDivider = 2130772286;
        public static final int supportActionBarItemBackground = 2130772287;
        public static final int supportActionBarPopupTheme = 2130772280;
        public static final int supportActionBarSize = 2130772285;
        public static final int supportActionBarSplitStyle = 2130772282;
        public static final int supportActionBarStyle = 2130772281;
        public static final int supportActionBarTabBarStyle = 2130772276;
        public static final int supportActionBarTabStyle = 2130772275;
        public static final int supportActionBarTabTextStyle = 2130772277;
        public static final int supportActionBarTheme = 2130772283;
        public static final int supportActionBarWidgetTheme = 2130772284;
        public static final int supportActionButtonStyle = 2130772312;
        public static final int supportActionDropDownStyle = 2130772308;
        public static final int supportActionLayout = 2130772208;
        public static final int supportActionMenuTextAppearance = 2130772288;
        public static final int supportActionMenuTextColor = 2130772289;
        public static final int supportActionModeBackground = 2130772292;
        public static final int supportActionModeCloseButtonStyle = 2130772291;
        public static final int supportActionModeCloseDrawable = 2130772294;
        public static final int supportActionModeCopyDrawable = 2130772296;
        public static final int supportActionModeCutDrawable = 2130772295;
        public static final int supportActionModeFindDrawable = 2130772300;
        public static final int supportActionModePasteDrawable = 2130772297;
        public static final int supportActionModePopupWindowStyle = 2130772302;
        public static final int supportActionModeSelectAllDrawable = 2130772298;
        public static final int supportActionModeShareDrawable = 2130772299;
        public static final int supportActionModeSplitBackground = 2130772293;
        public static final int supportActionModeStyle = 2130772290;
        public static final int supportActionModeWebSearchDrawable = 2130772301;
        public static final int supportActionOverflowButtonStyle = 2130772278;
        public static final int supportActionOverflowMenuStyle = 2130772279;
        public static final int supportActionProviderClass = 2130772210;
        public static final int supportActionViewClass = 2130772209;
        public static final int supportActivityChooserViewStyle = 2130772320;
        public static final int supportAlertDialogButtonGroupStyle = 2130772353;
        public static final int supportAlertDialogCenterButtons = 2130772354;
        public static final int supportAlertDialogStyle = 2130772352;
        public static final int supportAlertDialogTheme = 2130772355;
        public static final int supportAutoCompleteTextViewStyle = 2130772360;
        public static final int supportBackground = 2130772045;
        public static final int supportBackgroundSplit = 2130772047;
        public static final int supportBackgroundStacked = 2130772046;
        public static final int supportBackgroundTint = 2130772385;
        public static final int supportBackgroundTintMode = 2130772386;
        public static final int supportBarSize = 2130772199;
        public static final int supportBorderlessButtonStyle = 2130772317;
        public static final int supportButtonBarButtonStyle = 2130772314;
        public static final int supportButtonBarNegativeButtonStyle = 2130772358;
        public static final int supportButtonBarNeutralButtonStyle = 2130772359;
        public static final int supportButtonBarPositiveButtonStyle = 2130772357;
        public static final int supportButtonBarStyle = 2130772313;
        public static final int supportButtonPanelSideLayout = 2130772064;
        public static final int supportButtonStyle = 2130772361;
        public static final int supportButtonStyleSmall = 2130772362;
        public static final int supportCheckboxStyle = 2130772363;
        public static final int supportCheckedTextViewStyle = 2130772364;
        public static final int supportCloseIcon = 2130772243;
        public static final int supportCloseItemLayout = 2130772061;
        public static final int supportCollapseContentDescription = 2130772379;
        public static final int supportCollapseIcon = 2130772378;
        public static final int supportColor = 2130772193;
        public static final int supportColorAccent = 2130772346;
        public static final int supportColorButtonNormal = 2130772350;
        public static final int supportColorControlActivated = 2130772348;
        public static final int supportColorControlHighlight = 2130772349;
        public static final int supportColorControlNormal = 2130772347;
        public static final int supportColorPrimary = 2130772344;
        public static final int supportColorPrimaryDark = 2130772345;
        public static final int supportColorSwitchThumbNormal = 2130772351;
        public static final int supportCommitIcon = 2130772248;
        public static final int supportContentInsetEnd = 2130772056;
        public static final int supportContentInsetLeft = 2130772057;
        public static final int supportContentInsetRight = 2130772058;
        public static final int supportContentInsetStart = 2130772055;
        public static final int supportCustomNavigationLayout = 2130772048;
        public static final int supportDefaultQueryHint = 2130772242;
        public static final int supportDialogPreferredPadding = 2130772306;
        public static final int supportDialogTheme = 2130772305;
        public static final int supportDisableChildrenWhenDisabled = 2130772257;
        public static final int supportDisplayOptions = 2130772038;
        public static final int supportDivider = 2130772044;
        public static final int supportDividerHorizontal = 2130772319;
        public static final int supportDividerPadding = 2130772206;
        public static final int supportDividerVertical = 2130772318;
        public static final int supportDrawableSize = 2130772195;
        public static final int supportDrawerArrowStyle = 2130772030;
        public static final int supportDropDownListViewStyle = 2130772336;
        public static final int supportDropdownListPreferredItemHeight = 2130772309;
        public static final int supportEditTextBackground = 2130772326;
        public static final int supportEditTextColor = 2130772325;
        public static final int supportEditTextStyle = 2130772365;
        public static final int supportElevation = 2130772059;
        public static final int supportExpandActivityOverflowButtonDrawable = 2130772063;
        public static final int supportGapBetweenBars = 2130772196;
        public static final int supportGoIcon = 2130772244;
        public static final int supportHeight = 2130772031;
        public static final int supportHideOnContentScroll = 2130772054;
        public static final int supportHomeAsUpIndicator = 2130772311;
        public static final int supportHomeLayout = 2130772049;
        public static final int supportIcon = 2130772042;
        public static final int supportIconifiedByDefault = 2130772240;
        public static final int supportIndeterminateProgressStyle = 2130772051;
        public static final int supportInitialActivityCount = 2130772062;
        public static final int supportIsLightTheme = 2130772032;
        public static final int supportItemPadding = 2130772053;
        public static final int supportLayout = 2130772239;
        public static final int supportListChoiceBackgroundIndicator = 2130772343;
        public static final int supportListDividerAlertDialog = 2130772307;
        public static final int supportListItemLayout = 2130772068;
        public static final int supportListLayout = 2130772065;
        public static final int supportListPopupWindowStyle = 2130772337;
        public static final int supportListPreferredItemHeight = 2130772331;
        public static final int supportListPreferredItemHeightLarge = 2130772333;
        public static final int supportListPreferredItemHeightSmall = 2130772332;
        public static final int supportListPreferredItemPaddingLeft = 2130772334;
        public static final int supportListPreferredItemPaddingRight = 2130772335;
        public static final int supportLogo = 2130772043;
        public static final int supportMaxButtonHeight = 2130772377;
        public static final int supportMeasureWithLargestChild = 2130772204;
        public static final int supportMiddleBarArrowSize = 2130772198;
        public static final int supportMultiChoiceItemLayout = 2130772066;
        public static final int supportNavigationContentDescription = 2130772381;
        public static final int supportNavigationIcon = 2130772380;
        public static final int supportNavigationMode = 2130772037;
        public static final int supportOverlapAnchor = 2130772232;
        public static final int supportPaddingEnd = 2130772383;
        public static final int supportPaddingStart = 2130772382;
        public static final int supportPanelBackground = 2130772340;
        public static final int supportPanelMenuListTheme = 2130772342;
        public static final int supportPanelMenuListWidth = 2130772341;
        public static final int supportPopupElevation = 2130772234;
        public static final int supportPopupMenuStyle = 2130772323;
        public static final int supportPopupPromptView = 2130772256;
        public static final int supportPopupTheme = 2130772060;
        public static final int supportPopupWindowStyle = 2130772324;
        public static final int supportPreserveIconSpacing = 2130772211;
        public static final int supportProgressBarPadding = 2130772052;
        public static final int supportProgressBarStyle = 2130772050;
        public static final int supportPrompt = 2130772254;
        public static final int supportQueryBackground = 2130772250;
        public static final int supportQueryHint = 2130772241;
        public static final int supportRadioButtonStyle = 2130772366;
        public static final int supportRatingBarStyle = 2130772367;
        public static final int supportSearchHintIcon = 2130772246;
        public static final int supportSearchIamgeBg = 2130772252;
        public static final int supportSearchIamgeVi = 2130772253;
        public static final int supportSearchIcon = 2130772245;
        public static final int supportSearchViewStyle = 2130772330;
        public static final int supportSelectableItemBackground = 2130772315;
        public static final int supportSelectableItemBackgroundBorderless = 2130772316;
        public static final int supportShowAsAction = 2130772207;
        public static final int supportShowDividers = 2130772205;
        public static final int supportShowText = 2130772264;
        public static final int supportSingleChoiceItemLayout = 2130772067;
        public static final int supportSpinBars = 2130772194;
        public static final int supportSpinnerDropDownItemStyle = 2130772310;
        public static final int supportSpinnerMode = 2130772255;
        public static final int supportSpinnerStyle = 2130772368;
        public static final int supportSplitTrack = 2130772263;
        public static final int supportState_above_anchor = 2130772233;
        public static final int supportSubmitBackground = 2130772251;
        public static final int supportSubtitle = 2130772039;
        public static final int supportSubtitleTextAppearance = 2130772371;
        public static final int supportSubtitleTextStyle = 2130772041;
        public static final int supportSuggestionRowLayout = 2130772249;
        public static final int supportSwitchMinWidth = 2130772261;
        public static final int supportSwitchPadding = 2130772262;
        public static final int supportSwitchStyle = 2130772369;
        public static final int supportSwitchTextAppearance = 2130772260;
        public static final int supportTextAllCaps = 2130772069;
        public static final int supportTextAppearanceLargePopupMenu = 2130772303;
        public static final int supportTextAppearanceListItem = 2130772338;
        public static final int supportTextAppearanceListItemSmall = 2130772339;
        public static final int supportTextAppearanceSearchResultSubtitle = 2130772328;
        public static final int supportTextAppearanceSearchResultTitle = 2130772327;
        public static final int supportTextAppearanceSmallPopupMenu = 2130772304;
        public static final int supportTextColorAlertDialogListItem = 2130772356;
        public static final int supportTextColorSearchUrl = 2130772329;
        public static final int supportTheme = 2130772384;
        public static final int supportThickness = 2130772200;
        public static final int supportThumbTextPadding = 2130772259;
        public static final int supportTitle = 2130772033;
        public static final int supportTitleMarginBottom = 2130772376;
        public static final int supportTitleMarginEnd = 2130772374;
        public static final int supportTitleMarginStart = 2130772373;
        public static final int supportTitleMarginTop = 2130772375;
        public static final int supportTitleMargins = 2130772372;
        public static final int supportTitleTextAppearance = 2130772370;
        public static final int supportTitleTextStyle = 2130772040;
        public static final int supportToolbarNavigationButtonStyle = 2130772322;
        public static final int supportToolbarStyle = 2130772321;
        public static final int supportTopBottomBarArrowSize = 2130772197;
        public static final int supportTrack = 2130772258;
        public static final int supportVoiceIcon = 2130772247;
        public static final int supportWindowActionBar = 2130772265;
        public static final int supportWindowActionBarOverlay = 2130772267;
        public static final int supportWindowActionModeOverlay = 2130772268;
        public static final int supportWindowFixedHeightMajor = 2130772272;
        public static final int supportWindowFixedHeightMinor = 2130772270;
        public static final int supportWindowFixedWidthMajor = 2130772269;
        public static final int supportWindowMinWidthMajor = 2130772273;
        public static final int supportWindowMinWidthMinor = 2130772274;
        public static final int supportWindowNoTitle = 2130772266;
        public static final int supportWndowFixedWidthMinor = 2130772271;
        public static final int tailSelected = 2130772178;
        public static final int textAppearanceDialogLarge = 2130772034;
        public static final int textAppearanceDialogSmall = 2130772035;
        public static final int textAppearanceSubSmall = 2130772036;
        public static final int yearListItemTextAppearance = 2130772094;
        public static final int yearListSelectorColor = 2130772095;
    }

    public static final class array {
        public static final int color_lunar_mounth = 0x7f070000;
        public static final int color_solor_mounth = 0x7f070001;
        public static final int color_week_day_long = 0x7f070002;
        public static final int color_week_day_short = 0x7f070003;
        public static final int normal_touchsearch_keys = 0x7f070005;
        public static final int oppo_time_picker_ampm = 0x7f070004;
        public static final int special_touchsearch_keys = 0x7f070006;
        public static final int union_touchsearch_keys = 0x7f070007;
    }

    public static final class anim {
        public static final int android_grow_fade_in = 0x7f040000;
        public static final int android_shrink_fade_out = 0x7f040001;
        public static final int compass_rotate = 0x7f040002;
        public static final int dialog_enter_anim = 0x7f040003;
        public static final int dialog_exit_anim = 0x7f040004;
        public static final int fragment_left_in_pop = 0x7f040005;
        public static final int fragment_left_out = 0x7f040006;
        public static final int fragment_right_in = 0x7f040007;
        public static final int fragment_right_out_pop = 0x7f040008;
        public static final int oppo_close_slide_enter = 0x7f040009;
        public static final int oppo_close_slide_exit = 0x7f04000a;
        public static final int oppo_custom_view_enter = 0x7f04000b;
        public static final int oppo_dialog_enter = 0x7f04000c;
        public static final int oppo_dialog_enter_alpha = 0x7f04000d;
        public static final int oppo_dialog_exit = 0x7f04000e;
        public static final int oppo_dialog_exit_alpha = 0x7f04000f;
        public static final int oppo_fade_in_fast = 0x7f040010;
        public static final int oppo_fade_out_fast = 0x7f040011;
        public static final int oppo_grow_fade_in_from_bottom = 0x7f040012;
        public static final int oppo_home_as_up_enter = 0x7f040013;
        public static final int oppo_multiselect_bottom_enter = 0x7f040014;
        public static final int oppo_multiselect_bottom_exit = 0x7f040015;
        public static final int oppo_multiselect_fade_in = 0x7f040016;
        public static final int oppo_multiselect_fade_out = 0x7f040017;
        public static final int oppo_multiselect_left_enter = 0x7f040018;
        public static final int oppo_multiselect_left_exit = 0x7f040019;
        public static final int oppo_multiselect_right_enter = 0x7f04001a;
        public static final int oppo_multiselect_right_exit = 0x7f04001b;
        public static final int oppo_open_slide_enter = 0x7f04001c;
        public static final int oppo_open_slide_exit = 0x7f04001d;
        public static final int oppo_push_down_exit = 0x7f04001e;
        public static final int oppo_push_down_exit_activitydialog = 0x7f04001f;
        public static final int oppo_push_up_enter = 0x7f040020;
        public static final int oppo_push_up_enter_activitydialog = 0x7f040021;
        public static final int oppo_shrink_fade_out_from_bottom = 0x7f040022;
        public static final int oppo_zoom_fade_enter = 0x7f040023;
        public static final int oppo_zoom_fade_exit = 0x7f040024;
        public static final int support_abc_grow_fade_in_from_bottom = 0x7f040025;
        public static final int support_abc_popup_enter = 0x7f040026;
        public static final int support_abc_popup_exit = 0x7f040027;
        public static final int support_abc_shrink_fade_out_from_bottom = 0x7f040028;
    }

    public static final class layout {
        public static final int support_screen_action_bar=0x7f030000;
        public static final int activity_map=0x7f030700;
        public static final int no_network=0x7f030701;
        public static final int loading_view_layout=0x7f030702;
        public static final int map_type_bar=0x7f030703;
        public static final int deviceinfo_item=0x7f030704;
        public static final int lock_mode_open=0x7f030705;
        public static final int lock_mode_setinfo=0x7f030706;
        public static final int color_support_delete_alert_dialog_one=0x7f030101;
        public static final int color_support_delete_alert_dialog_two=0x7f030102;
        public static final int color_support_delete_alert_dialog_three=0x7f030103;
        public static final int color_alert_dialog_loading=0x7f030104;
        public static final int color_select_dialog_list_view=0x7f030105;
        public static final int color_select_dialog_delete_button=0x7f030106;
        public static final int color_select_dialog_delete_item=0x7f030107;
        public static final int color_progress_dialog_rotating=0x7f030108;
        public static final int color_progress_dialog_circle=0x7f030109;
        public static final int color_security_alert_dialog=0x7f03010a;
        public static final int color_sau_alertdialog_layout=0x7f03010b;
        public static final int activity_login = 0x7f030500;
        public static final int uc_verifycode_refresh_layout = 0x7f030501;
        public static final int uc_activity_safe_main_layout = 0x7f030502;
        public static final int uc_fragment_web_view_loading = 0x7f030503;
        public static final int center_message_alert_dialog_content = 0x7f030400;
        public static final int color_preference_listview = 0x7f030600;
        public static final int color_preference_listview_item = 0x7f030601;
    }

    public static final class id {
        public static final int decor_content_parent=0x7f050000;
        public static final int action_bar_container=0x7f050001;
        public static final int action_bar=0x7f050002;
        public static final int action_context_bar=0x7f050003;
        public static final int support_split_action_bar=0x7f050004;
        public static final int action_bar_activity_content=0x7f050005;
        public static final int color_translucent_decor_background=0x7f050006;
        public static final int oppo_search=0x7f050007;
        public static final int color_split_menu_view=0x7f050008;
        public static final int actionbar_left_menu=0x7f050009;
        public static final int actionbar_right_menu=0x7f05000a;
        public static final int root_view=0x7f050700;
        public static final int amap_View=0x7f050701;
        public static final int bmapView=0x7f050702;
        public static final int device_locate_failed=0x7f050703;
        public static final int device_listview=0x7f050704;
        public static final int device_command_bar=0x7f050705;
        public static final int command_bar_device_name=0x7f050706;
        public static final int command_bar_state=0x7f050707;
        public static final int item_device_distance=0x7f050708;
        public static final int command_ring=0x7f050709;
        public static final int command_ring_view=0x7f05070a;
        public static final int command_ring_text=0x7f05070b;
        public static final int command_lock=0x7f05070c;
        public static final int command_lock_view=0x7f05070d;
        public static final int command_lock_text=0x7f05070e;
        public static final int command_format=0x7f05070f;
        public static final int command_format_view=0x7f050710;
        public static final int command_format_text=0x7f050711;
        public static final int device_remove=0x7f050712;
        public static final int device_control_bar=0x7f050713;
        public static final int locate_button=0x7f050714;
        public static final int map_button=0x7f050715;
        public static final int device_list_button=0x7f050716;
        public static final int locating_layout=0x7f050717;
        public static final int location_text=0x7f050718;
        public static final int location_compass=0x7f050719;
        public static final int location_compass_pointer=0x7f05071a;
        public static final int location_button=0x7f05071b;
        public static final int relocation=0x7f05071c;
        public static final int show_map=0x7f05071d;
        public static final int no_device_layout=0x7f05071e;
        public static final int no_network=0x7f05071f;
        public static final int no_net_btn=0x7f050720;
        public static final int base_icon=0x7f050721;
        public static final int loading_icon=0x7f050722;
        public static final int map_type_standard=0x7f050723;
        public static final int map_type_satellite=0x7f050724;
        public static final int item_device_icon=0x7f050725;
        public static final int item_locate_state_image=0x7f050726;
        public static final int item_device_name=0x7f050727;
        public static final int item_device_state=0x7f050728;
        public static final int menu_logout=0x7f050729;
        public static final int menu_refresh_device_or_location=0x7f05072a;
        public static final int lock_mode_info_icon=0x7f05072b;
        public static final int lock_mode_info_title=0x7f05072c;
        public static final int edit_setinfo=0x7f05072d;
        public static final int confirm_again=0x7f05072e;
        public static final int edit_setinfo_divide_line=0x7f05072f;
        public static final int topPanel=0x7f050100;
        public static final int title_template=0x7f050101;
        public static final int alertTitle=0x7f050102;
        public static final int contentPanel=0x7f050103;
        public static final int scrollView=0x7f050104;
        public static final int option_dialog_divider=0x7f050105;
        public static final int listPanel=0x7f050106;
        public static final int customPanel=0x7f050107;
        public static final int custom=0x7f050108;
        public static final int textSpacerNoButtons=0x7f050109;
        public static final int buttonPanel=0x7f05010a;
        public static final int summary_text2=0x7f05010b;
        public static final int progress=0x7f05010c;
        public static final int color_security_alertdailog_message=0x7f05010d;
        public static final int color_security_alertdailog_checkbox=0x7f05010e;
        public static final int color_sau_dialog_vername=0x7f05010f;
        public static final int color_sau_dialog_size=0x7f050110;
        public static final int color_sau_dialog_network_prompt=0x7f050111;
        public static final int color_sau_dialog_descrpition=0x7f050112;
        public static final int login_scroll_view = 0x7f050500;
        public static final int login_view = 0x7f050501;
        public static final int logining_layout = 0x7f050502;
        public static final int relogin_hint = 0x7f050503;
        public static final int account_edit_view = 0x7f050504;
        public static final int pwd_edit_view = 0x7f050505;
        public static final int input_password_layout = 0x7f050506;
        public static final int psw_show_checkbox = 0x7f050507;
        public static final int input_login_verifycode = 0x7f050508;
        public static final int img_refresh_verifycode = 0x7f050509;
        public static final int edit_login_verifycode = 0x7f05050a;
        public static final int btn_login = 0x7f05050b;
        public static final int tv_login_tv_forget_pwd = 0x7f05050c;
        public static final int img_edit_verifycode = 0x7f05050d;
        public static final int verify_code_progress = 0x7f05050e;
        public static final int activity_safe_main_frame_layout = 0x7f05050f;
        public static final int wv_container = 0x7f050510;
        public static final int fragment_web_error_view = 0x7f050511;
        public static final int error_loading_view = 0x7f050512;
        public static final int empty_layout = 0x7f050513;
        public static final int error_operate = 0x7f050514;
        public static final int empty_setting_btn = 0x7f050515;
        public static final int action_cancel = 0x7f050516;
        public static final int action_next = 0x7f050517;
        public static final int action_bar_title = 0x7f050600;
        public static final int action_bar_subtitle = 0x7f050601;
        public static final int checkedtextview = 0x7f050602;
        public static final int coloritemdiver = 0x7f050603;
        public static final int color_expanded_home_view = 0x7f050604;
        public static final int color_home_view = 0x7f050605;
        public static final int color_title_layout = 0x7f050606;
        public static final int color_head_mark = 0x7f050607;
        public static final int color_tail_mark = 0x7f050608;
        public static final int color_preference_widget_jump = 0x7f050609;
        public static final int color_statusText1 = 0x7f05060a;
        public static final int color_statusText2 = 0x7f05060b;
        public static final int color_statusText3 = 0x7f05060c;
        public static final int edittext_container = 0x7f05060d;
        public static final int oppo_preference = 0x7f05060e;
        public static final int search_button = 0x7f05060f;
        public static final int search_close_btn = 0x7f050610;
        public static final int search_edit_frame = 0x7f050611;
        public static final int search_icon = 0x7f050612;
        public static final int search_plate = 0x7f050613;
        public static final int search_src = 0x7f050614;
        public static final int search_src_icon = 0x7f050615;
        public static final int search_src_text = 0x7f050616;
    }

    public static final class integer {
        public static final int oppo_optionmenubar_duration=0x7f0e0000;
        public static final int config_DeviceControlBarAnimatorDuration=0x7f0e0700;
        public static final int config_DeviceListAnimatorDuration=0x7f0e0701;
        public static final int uc_theme_statusbar_icon_tint_boolean = 0x7f0e0500;
    }
}
