package com.fennotra.frame;

/**                                                                               
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f050000;
		public static final int activity_vertical_margin=0x7f050001;
		public static final int sp_big_max=0x7f050002;
		public static final int sp_big_mid=0x7f050003;
		public static final int sp_big_min=0x7f050004;
		public static final int sp_middle_max=0x7f050005;
		public static final int sp_middle_mid=0x7f050006;
		public static final int sp_middle_min=0x7f050007;
		public static final int sp_small_max=0x7f050008;
		public static final int sp_small_mid=0x7f050009;
		public static final int sp_small_min=0x7f05000a;
		public static final int one=0x7f05000b;
		public static final int two=0x7f05000c;
		public static final int three=0x7f05000d;
		public static final int four=0x7f05000e;
		public static final int five=0x7f05000f;
		public static final int six=0x7f050010;
		public static final int seven=0x7f050011;
		public static final int eight=0x7f050012;
		public static final int nine=0x7f050013;
		public static final int ten=0x7f050014;
		public static final int eleven=0x7f050015;
		public static final int twelve=0x7f050016;
		public static final int thirteen=0x7f050017;
		public static final int fourteen=0x7f050018;
		public static final int fifteen=0x7f050019;
		public static final int sixteen=0x7f05001a;
		public static final int seventeen=0x7f05001b;
		public static final int eighteen=0x7f05001c;
		public static final int nineteen=0x7f05001d;
		public static final int twenty=0x7f05001e;
		public static final int twenty_one=0x7f05001f;
		public static final int twenty_two=0x7f050020;
		public static final int twenty_three=0x7f050021;
		public static final int twenty_four=0x7f050022;
		public static final int twenty_five=0x7f050023;
		public static final int twenty_minus=0x7f050024;
		public static final int twenty_six=0x7f050025;
		public static final int twenty_seven=0x7f050026;
		public static final int twenty_eight=0x7f050027;
		public static final int twenty_nine=0x7f050028;
		public static final int thirty=0x7f050029;
		public static final int thirty_one=0x7f05002a;
		public static final int thirty_two=0x7f05002b;
		public static final int thirty_three=0x7f05002c;
		public static final int thirty_four=0x7f05002d;
		public static final int thirty_five=0x7f05002e;
		public static final int thirty_eight=0x7f05002f;
		public static final int forty=0x7f050030;
		public static final int forty_one=0x7f050031;
		public static final int forty_two=0x7f050032;
		public static final int forty_three=0x7f050033;
		public static final int forty_four=0x7f050034;
		public static final int forty_five=0x7f050035;
		public static final int forty_seven=0x7f050036;
		public static final int forty_eight=0x7f050037;
		public static final int forty_nine=0x7f050038;
		public static final int fifty=0x7f050039;
		public static final int fifty_one=0x7f05003a;
		public static final int fifty_two=0x7f05003b;
		public static final int fifty_five=0x7f05003c;
		public static final int fifty_eight=0x7f05003d;
		public static final int fifty_nine=0x7f05003e;
		public static final int sixty=0x7f05003f;
		public static final int sixty_one=0x7f050040;
		public static final int sixty_two=0x7f050041;
		public static final int sixty_three=0x7f050042;
		public static final int sixty_five=0x7f050043;
		public static final int sixty_six=0x7f050044;
		public static final int sixty_seven=0x7f050045;
		public static final int sixty_eight=0x7f050046;
		public static final int seventy=0x7f050047;
		public static final int seventy_two=0x7f050048;
		public static final int seventy_three=0x7f050049;
		public static final int seventy_four=0x7f05004a;
		public static final int seventy_five=0x7f05004b;
		public static final int seventy_seven=0x7f05004c;
		public static final int seventy_nine=0x7f05004d;
		public static final int eighty=0x7f05004e;
		public static final int eighty_two=0x7f05004f;
		public static final int eighty_five=0x7f050050;
		public static final int eighty_seven=0x7f050051;
		public static final int eighty_eight=0x7f050052;
		public static final int ninety=0x7f050053;
		public static final int ninety_two=0x7f050054;
		public static final int ninety_three=0x7f050055;
		public static final int ninety_four=0x7f050056;
		public static final int ninety_five=0x7f050057;
		public static final int one_hundred=0x7f050058;
		public static final int one_hundred_three=0x7f050059;
		public static final int one_hundred_five=0x7f05005a;
		public static final int one_hundred_eight=0x7f05005b;
		public static final int one_hundred_ten=0x7f05005c;
		public static final int one_hundred_ten_one=0x7f05005d;
		public static final int one_hundred_fifteen=0x7f05005e;
		public static final int one_hundred_eighteen=0x7f05005f;
		public static final int one_hundred_twenty=0x7f050060;
		public static final int one_hundred_twenty_two=0x7f050061;
		public static final int one_hundred_twenty_five=0x7f050062;
		public static final int one_hundred_twenty_nine=0x7f050063;
		public static final int one_hundred_thirty=0x7f050064;
		public static final int one_hundred_thirty_two=0x7f050065;
		public static final int one_hundred_thirty_seven=0x7f050066;
		public static final int one_hundred_forty=0x7f050067;
		public static final int one_hundred_forty_two=0x7f050068;
		public static final int one_hundred_forty_eight=0x7f050069;
		public static final int one_hundred_fifty=0x7f05006a;
		public static final int one_hundred_fifty_seven=0x7f05006b;
		public static final int one_hundred_sixty=0x7f05006c;
		public static final int one_hundred_sixty_five=0x7f05006d;
		public static final int one_hundred_sixty_seven=0x7f05006e;
		public static final int one_hundred_sixty_eight=0x7f05006f;
		public static final int one_hundred_seventy=0x7f050070;
		public static final int one_hundred_seventy_five=0x7f050071;
		public static final int one_hundred_seventy_seven=0x7f050072;
		public static final int one_hundred_eighty=0x7f050073;
		public static final int one_hundred_eighty_four=0x7f050074;
		public static final int one_hundred_ninety=0x7f050075;
		public static final int one_hundred_ninety_two=0x7f050076;
		public static final int one_hundred_ninety_three=0x7f050077;
		public static final int two_hundred=0x7f050078;
		public static final int two_hundred_fourteen=0x7f050079;
		public static final int two_hundred_eighteen=0x7f05007b;
		public static final int two_hundred_fifteen=0x7f05007a;
		public static final int two_hundred_thirty_five=0x7f05007c;
		public static final int two_hundred_forty=0x7f05007d;
		public static final int two_hundred_forty_four=0x7f05007e;
		public static final int two_hundred_fifty=0x7f05007f;
		public static final int two_hundred_sixty=0x7f050080;
		public static final int two_hundred_sixty_four=0x7f050081;
		public static final int two_hundred_seventy_two=0x7f050082;
		public static final int two_hundred_seventy_four=0x7f050083;
		public static final int two_hundred_eighty=0x7f050084;
		public static final int two_hundred_eighty_two=0x7f050085;
		public static final int two_hundred_ninety_six=0x7f050086;
		public static final int three_hundred=0x7f050087;
		public static final int three_hundred_twenty=0x7f050088;
		public static final int three_hundred_thirty=0x7f050089;
		public static final int three_hundred_thirty_nine=0x7f05008a;
		public static final int three_hundred_forth=0x7f05008b;
		public static final int three_hundred_fifty=0x7f05008c;
		public static final int three_hundred_sixty=0x7f05008d;
		public static final int four_hundred=0x7f05008e;
		public static final int four_hundred_fifty=0x7f05008f;
		public static final int five_hundred=0x7f050090;
		public static final int five_hundred_fifty=0x7f050091;
		public static final int zero_five=0x7f050092;
		public static final int text_size_two=0x7f050093;
		public static final int title_bar_h=0x7f050094;
		public static final int line_with=0x7f050095;
		public static final int form_line_height=0x7f050096;
		public static final int form_line_height1=0x7f050097;
		public static final int minus_five=0x7f050098;
		public static final int minus_ninety=0x7f050099;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f02004c;
	}
	public static final class id {
		public static final int action_settings=0x7f0900ba;
	}
	public static final class layout {
		public static final int activity_base=0x7f03000f;
		public static final int activity_main=0x7f030010;
		public static final int dialog_pro_loading=0x7f030012;
	}
	public static final class menu {
		public static final int base=0x7f0a0000;
		public static final int main=0x7f0a0002;
	}
	public static final class string {
		public static final int action_settings=0x7f060001;
		public static final int app_name=0x7f060000;
		public static final int hello_world=0x7f060002;
		public static final int no_card=0x7f060003;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f070000;
		public static final int AppTheme=0x7f070001;
		public static final int CustomDialog=0x7f070002;
		public static final int CustomProgressDialog=0x7f070003;
		public static final int width_match_parent_and_height_wrap_content=0x7f070004;
		public static final int width_wrap_content_and_height_wrap_content=0x7f070005;
		public static final int width_wrap_content_and_height_match_parent=0x7f070006;
		public static final int width_match_parent_and_height_match_parent=0x7f070007;
		public static final int layout_weight=0x7f070008;
	}
}
