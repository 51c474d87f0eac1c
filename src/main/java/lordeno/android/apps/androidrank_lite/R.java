package lordeno.android.apps.androidrank_lite;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_main_menu_button_apprankforkeyword=0x7f020001;
        public static final int ic_main_menu_button_myapps=0x7f020002;
        public static final int main_activity_header=0x7f020003;
    }
    public static final class id {
        public static final int AddNewAppActivity_button_Add=0x7f070008;
        public static final int AddNewAppActivity_button_Cancel=0x7f070009;
        public static final int AddNewAppActivity_button_Delete=0x7f07000a;
        public static final int AddNewAppActivity_editText_PackageName=0x7f070007;
        public static final int AddNewAppActivity_imageView_HeaderIcon=0x7f070001;
        public static final int AddNewAppActivity_imageView_HeaderText=0x7f070002;
        public static final int AddNewAppActivity_linearLayout_Header=0x7f070000;
        public static final int AddNewAppActivity_linearlayout=0x7f070004;
        public static final int AddNewAppActivity_textView2=0x7f070006;
        public static final int AddNewAppActivity_textView_Info=0x7f070005;
        public static final int KeywordRankFinderActivity_button_Add=0x7f070012;
        public static final int KeywordRankFinderActivity_button_Cancel=0x7f070013;
        public static final int KeywordRankFinderActivity_editText_Keyword=0x7f070011;
        public static final int KeywordRankFinderActivity_imageView_HeaderIcon=0x7f07000c;
        public static final int KeywordRankFinderActivity_imageView_HeaderText=0x7f07000d;
        public static final int KeywordRankFinderActivity_linearLayout_Header=0x7f07000b;
        public static final int KeywordRankFinderActivity_linearlayout=0x7f07000f;
        public static final int KeywordRankFinderActivity_linearlayout_Results=0x7f070018;
        public static final int KeywordRankFinderActivity_scrollView=0x7f070017;
        public static final int KeywordRankFinderActivity_textView_Info=0x7f070010;
        public static final int KeywordRankFinderResultsActivity_imageView_HeaderIcon=0x7f070014;
        public static final int KeywordRankFinderResultsActivity_imageView_HeaderText=0x7f070015;
        public static final int KeywordRankFinderResultsActivity_textView_Info=0x7f070016;
        public static final int MainActivity_Banner=0x7f07001d;
        public static final int MainActivity_imageView_Header=0x7f07001a;
        public static final int MainActivity_linearLayout_Header=0x7f070019;
        public static final int MainActivity_listView_MainMenu=0x7f07001c;
        public static final int MyAppsActivity_imageView_HeaderIcon=0x7f07001f;
        public static final int MyAppsActivity_imageView_HeaderPlus=0x7f070021;
        public static final int MyAppsActivity_imageView_HeaderText=0x7f070020;
        public static final int MyAppsActivity_linearLayout_Header=0x7f07001e;
        public static final int MyAppsActivity_linearLayout_Main=0x7f070023;
        public static final int MyAppsActivity_listView_Apps=0x7f070025;
        public static final int MyAppsActivity_textView_Info=0x7f070024;
        public static final int SearchActivity_imageView_Header=0x7f070027;
        public static final int SearchActivity_linearLayout_Header=0x7f070026;
        public static final int SearchActivity_textView2=0x7f07002a;
        public static final int SearchActivity_textView3=0x7f07002d;
        public static final int SearchActivity_textView_AppsSearched=0x7f07002e;
        public static final int SearchActivity_textView_Status=0x7f07002b;
        public static final int linearLayout222=0x7f07002c;
        public static final int linearLayout450=0x7f07001b;
        public static final int linearLayout452=0x7f070022;
        public static final int linearLayout458=0x7f070003;
        public static final int linearLayout470=0x7f07000e;
        public static final int linearLayoutBorder1=0x7f070028;
        public static final int main_menu_linearLayout=0x7f07002f;
        public static final int main_menu_listviewItem_imageViewAppIcon=0x7f070030;
        public static final int main_menu_listviewItem_textViewDescription=0x7f070032;
        public static final int main_menu_listviewItem_textViewTitle=0x7f070031;
        public static final int menuabout=0x7f070034;
        public static final int menuexit=0x7f070035;
        public static final int menumoreapps=0x7f070033;
        public static final int scrollView=0x7f070029;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f040000;
    }
    public static final class layout {
        public static final int activity_addnewapp=0x7f030000;
        public static final int activity_keywordrankfinder=0x7f030001;
        public static final int activity_keywordrankfinderresults=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_myapps=0x7f030004;
        public static final int activity_search=0x7f030005;
        public static final int listview_item_main_menu=0x7f030006;
    }
    public static final class menu {
        public static final int main_menu=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
