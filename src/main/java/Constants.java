/** Application-wide constants **/

public class Constants 
{
	
	/**
	 * The LoadingCanvas constructor sets these to the real canvas size; they are zero before that.
	 */
	public static int CANVAS_WIDTH = 0;
	public static int CANVAS_HEIGHT = 0;
	// key events
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;	

	/**
	 * Digit keys use their ASCII codes, '0' = 48 through '9' = 57. HASH_KEY 35 is likewise '#'.
	 */
	public static final int ZERO_KEY = 48; 
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50; 
	public static final int THREE_KEY = 51; 
	public static final int FOUR_KEY = 52; 
	public static final int FIVE_KEY = 53; 
	public static final int SIX_KEY = 54; 
	public static final int SEVEN_KEY = 55; 
	public static final int EIGHT_KEY = 56; 
	public static final int NINE_KEY = 57; 
	public static final int ASTERIC_KEY = 117; 
	public static final int HASH_KEY = 35;
	
		
    public static final int CLEAR_KEY = -8;
	public static final String MENU = "MENU";
	
	/**
	 * The entries 32, 36, 40, 44, 48, 52, 57 and 61 fall on the starts of "abc2", "def3", "ghi4",
	 * "jkl5", "mno6", "pqrs7", "tuv8" and "wxyz9" in SMALL_LATTER. The entry 66 is its length.
	 */
	public static final int CHARACTER_POSITION_ARRAY[] = {0,2,32,36,40,44,48,52,57,61,66,69,74,76};
	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
	public static final String PROFILE 		 	 = "PROFILE";
	public static final String PROFILE_NAME  = "Name";
	public static final String CONFERENCE_NUMBER = "Number";
	public static final String CONFERENCE_CODE 	 = "Code";
	public static final String LEADER_PIN 		 	 = "Pin";
	public static final String NOTES   		 	 = "Notes";	
	
/**
 * These are mutable colour settings, packed 0xRRGGBB like the Color constants.
 */
public static int appThemeColorCode =0xffffff;

public static int appFontColorCode =0x000000;

public static int selectedAdsColorCode =0x008000;

	public static  String privacy_Policy = "http://privacy.example/pp/pp.html";
	public static String HelpUS ="If you like our application please support us, by clicking" +" the ads,"
	 +" to provide you with these kind of lovely application in future also. Please click on "+"ads and enable us to keep you provide more application.";	
/**
 * This is built once when Constants is initialized, so ConfigValue.VenderName must be assigned
 * before first use. A null name is concatenated as the text "null".
 */
public static String disclaimer = "This game is developed purely for fun by "+ConfigValue.VenderName+"";	
public static String helpText="Make sure that right objects reach right destination to get the gift path from your BoyfriendGift"
+". Control by navigation key ";

 public static String optionTabName[] = {"Home", "Setting","Info"};
 public static String[] avtaroptions = {"Camera", "Gallery", "Cancel"};

 /**
  * 200 matches the HTTP OK status. The negative codes cannot collide with any HTTP status.
  */
 public static int AUTH_SUCCESS_CODE=200;
 public static int SECURITY_EXCEPTION=-1;
 public static int PROCESS_ERROR=-2;
 public static String  SECURITY_GALLERY_MESSAGE ="Sorry,application can't access gallery.";
 public static String  ERROR_MESSAGE ="Sorry,some error occured,try again.";
 public static String GALLERY_ERROR ="Sorry,no images in gallery.";
 public static String networkError ="Sorry,Network problem.";
 
 public static int LIST_HEIGHT=40;
 public static int BOTTOM_BAR_HEIGHT=40;
 
 public static String rateURL="http://store.ovi.com/content/346913?clickSource=publisher+channel&channel=&pos=8";
}
