/*
 * Runs the app's start menu and its text screens on a full-screen canvas, with an ad banner and a
 * full-screen ad slot. The field screenState decides what paint draws: 0 is the button menu, 1 and
 * 3 a scrolling text box, 2 an about page, and 4 a full-screen ad. Picking Disclaimer, Help or
 * About stores the target in pendingScreen and switches to state 4. When the ad reports a skip
 * through advertisementsCallBack, the stored screen opens. Taps are mapped onto the same key codes
 * and passed to keyPressed. keyPressed ends by forwarding the key to the ad object and repainting
 * synchronously through mypaint.
 */
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener,AdvertisementsListner {
	private MyMidlet midlet;
	/**
	 * selectedIndex is the highlighted row and an index into menuItems. screenState picks the
	 * screen, using the values described for paint.
	 */
	private int selectedIndex=0,screenState=0;
	/**
	 * paint draws the normal screens only while this is 1, and keyPressed sets it back to 1; any
	 * other value fills the screen yellow.
	 */
	private int renderMode = 1;
	
	private Image loadingBackground;
	public static Image imbutton1;
	public static Image imbutton2;
	public static Image backButton;
	private int screenWidth,screenHeight;
	private String[] menuItems={"Start","Disclaimer","Help","About","Exit"};
	private Advertisements ads;

	private int menuStartY=0;
	private String[] disclaimerRows,helpRows;
	private Font font;
	private int menuSpacing =5;
	/**
	 * The screen waiting behind the full-screen ad: 1 disclaimer, 2 help, 3 about, and -1 before
	 * any choice.
	 */
	private int pendingScreen = -1;
	private ScrollableTextFieldExt textField = null;
	public static Image  messageBox;
	public static boolean isTimeUp = false;
	public static int hitNumber = 0;
	public static int hitCount = 0;
	/**
	 * Set to 80 percent of the screen width, or 120 on narrow screens, and used as the width the
	 * buttons are scaled to. pointerPressed tests x against the centre plus or minus this value.
	 */
	private int buttonHalfWidth = 100;
	public static boolean isTouchEnable = true;
	/**
	 * Rows drawn and hit-tested; the constructor sets 4 when isNokiaAsha501() is true, which
	 * leaves Exit out, and 5 otherwise.
	 */
	private int menuCount = 0;
	private int contentOffsetY = 40;
	private int smallScreenWidth = 176;
	public String[] scoreNames = new String[5];
	public String[] scoreInfo = new String[5];
	public long[] scores = new long[5];
	private int buttonHeight;
	
	private Command backCommand;
	public MainCanvas(MyMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		menuCount = menuItems.length;
		screenWidth = getWidth();
		screenHeight = getHeight();
		// The canvas is passed twice, so the ad object can both draw on it and report back through
		// the AdvertisementsListner methods below.
		ads = Advertisements.getInstanse(this.midlet,getWidth(), getHeight(), this, this,MyMidlet.adsEnabled);
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		textField = new ScrollableTextFieldExt();
		textField.setText(Constants.disclaimer);
		try
		{
			// This 10 percent height is used only to scale the button images below; buttonHeight
			// is recomputed afterwards, which does not resize the already scaled images.
			buttonHeight = CommanFunctions.getPercentage(screenHeight, 10);
			messageBox = Image.createImage("/MenuCanvas/menu.png");
			
			int messageBoxHeight = 0;
			// Short screens lose 18 px; taller ones lose twice (contentOffsetY + 10), so a 320 px
			// screen gives 320 - 100 = 220.
			if(screenHeight <= 208){
				
				messageBoxHeight = screenHeight - 18;
			}else{
				messageBoxHeight = screenHeight - 2 * (contentOffsetY + 10);
			}
			System.out.println("messageBoxHeight "+messageBoxHeight+" heigth  "+screenHeight);
			// The box image is stretched to the full screen. messageBoxHeight only sizes the text
			// field, whose width is the box width less 13 percent of the screen width.
			messageBox = CommanFunctions.scale(messageBox, screenWidth, screenHeight);
			textField.setWidthHeight(messageBox.getWidth() - CommanFunctions.getPercentage(screenWidth, 13), messageBoxHeight - CommanFunctions.getPercentage(screenHeight, 10));
			// Centres the field vertically and lifts it 20 px; on a 320 px screen with a 220 px
			// box that is 160 - 110 - 20 = 30.
			textField.setXYCordinate(15, (screenHeight/2) - (messageBoxHeight/2) - 20);
			buttonHalfWidth = CommanFunctions.getPercentage(screenWidth, 80);
			if(screenWidth <= smallScreenWidth){
				buttonHalfWidth = 120;
			}
			loadingBackground = Image.createImage("/LodingCanvas/main.png");
			backButton = Image.createImage("/templateRes/back.png");
			if(screenWidth <= smallScreenWidth){
				backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);
			}
			// The background is rescaled only when the width differs from 240 and the height also
			// differs from 320.
			if(screenWidth != 240 && screenHeight != 320){
				
				loadingBackground = CommanFunctions.scale(loadingBackground, screenWidth, screenHeight);	
				
			}
			imbutton1 = Image.createImage("/templateRes/Button_1.png");
			imbutton1 = CommanFunctions.scale(imbutton1, buttonHalfWidth, buttonHeight);
			imbutton2 = Image.createImage("/templateRes/Button_2.png");
			imbutton2 = CommanFunctions.scale(imbutton2, buttonHalfWidth, buttonHeight);
		}catch (Exception e){
			
		}
		if(MyMidlet.isNokiaAsha501()){
			
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);	
		}
		if(MyMidlet.isNokiaAsha501()){
			
			menuCount = 4;
			
		}
		else{
			
			menuCount = 5;
		}
		// Final button height is 20 percent of the screen on heights under 320 and 15 percent
		// otherwise.
		if(screenHeight<320){
			
			buttonHeight = CommanFunctions.getPercentage(screenHeight, 20);
		}
		else buttonHeight = CommanFunctions.getPercentage(screenHeight, 15);
		disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, font, screenWidth-20);
		helpRows = CommanFunctions.getTextRows(Constants.helpText, font, screenWidth-20);
		// Centres the stack of menuCount buttons. With a 320 px screen, 32 px buttons, 5 px
		// spacing and 5 rows, that is (320 - 185) / 2 = 67.
		menuStartY = (this.screenHeight-((imbutton1.getHeight()+menuSpacing)*menuCount))/2;
		// Placeholders that stay in place until RMSGameScores.loadScores writes real entries into
		// these arrays.
		scoreNames[0] = "***"; scoreNames[1] = "***";scoreNames[2] = "***";scoreNames[3] = "***";scoreNames[4] = "***";	
		scoreInfo[0] = "***";scoreInfo[1] = "***";scoreInfo[2] = "***";scoreInfo[3] = "***";scoreInfo[4] = "***";
	}
	public void paint(Graphics g) {
		// Marks this canvas as active, so advertisementsCallBack handles ad events here instead of
		// forwarding them to the game canvas.
		MyMidlet.manageCallBack = 1;
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setFont(font);
		if(renderMode == 1)
		{
			if(screenState == 4){
				// If drawFullScreenAdd returns false there is nothing to show, so the skip
				// callback runs at once and the pending screen opens during this paint.
				ads.setShowFullScreenAdd(true);
				boolean showAdd = ads.drawFullScreenAdd(g);
				if(!showAdd){
					
					advertisementsCallBack(Advertisements.skipAddCode);
				}
			}
			else if (screenState == 0){
				g.drawImage(loadingBackground, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.setColor(Color.WHITE);

				// Rows go down from menuStartY, each step adding one button height plus
				// menuSpacing. The selected row uses imbutton1 with white text; the others use
				// imbutton2 with black text.
				int y = menuStartY;
				for(byte i = 0; i < menuCount; i++){
					if(i == selectedIndex)
						g.drawImage(imbutton1, screenWidth/2, y, Graphics.HCENTER | Graphics.TOP);
					else
						g.drawImage(imbutton2, screenWidth/2, y, Graphics.HCENTER | Graphics.TOP);
					
					if(i == selectedIndex)
					g.setColor(Color.WHITE);
					else
					g.setColor(Color.BLACK);
					// Label offset inside the button is menuSpacing on wider screens, but only 1
					// px at or below smallScreenWidth.
					if(screenWidth > smallScreenWidth)
					g.drawString(menuItems[i], screenWidth/2, y + menuSpacing, Graphics.HCENTER|Graphics.TOP);
					else
					g.drawString(menuItems[i], screenWidth/2, y + 1, Graphics.HCENTER|Graphics.TOP);	
					y += imbutton1.getHeight()+menuSpacing;
				}
			}
			else if(screenState==1){
				
				g.drawImage(loadingBackground, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(messageBox, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.setColor(Color.WHITE);
				// The text field paints in its own coordinates, so the origin moves to (10,
				// contentOffsetY). The origin and clip are then restored, so the banner and back
				// button drawn later use screen coordinates.
				g.setClip(0, 0, screenWidth, screenHeight);
				g.translate(10, contentOffsetY);
				textField.paint(g);
				g.translate(-10, -contentOffsetY);
				g.setClip(0, 0, screenWidth, screenHeight);
			}
			else if(screenState==2){
				
				g.drawImage(loadingBackground, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(messageBox, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.setColor(Color.BLACK);
				// The four about lines start two font heights above centre and are spaced one font
				// height plus graphicsSep apart. Screens 176 px wide or less use a fixed start of
				// 40 or 30 and a 1 px gap.
				int graphicsSep = 5, aboutUstext = screenHeight/2 - (font.getHeight()<<1);
				if(screenWidth > 128 && screenWidth <= smallScreenWidth){
					aboutUstext = 40;
					graphicsSep = 1;
				}
				else if(screenWidth <= 128)
				{
					aboutUstext = 30;
					graphicsSep = 1;
				}
				g.drawString(ConfigValue.AppName, screenWidth/2, aboutUstext, Graphics.HCENTER|Graphics.TOP);
				g.drawString(ConfigValue.AppVer, screenWidth/2, aboutUstext+font.getHeight()+graphicsSep, Graphics.HCENTER|Graphics.TOP);
				g.drawString("Developed By", screenWidth/2, aboutUstext + (font.getHeight() + graphicsSep)* 2, Graphics.HCENTER|Graphics.TOP);
				g.drawString(ConfigValue.VenderName, screenWidth/2, aboutUstext + (font.getHeight() + graphicsSep)* 3, Graphics.HCENTER|Graphics.TOP);
				g.setColor(Constants.appThemeColorCode);
				// Bottom bar whose labels match the soft keys: the left key opens the privacy
				// policy and the right key goes back.
				g.fillRect(0, screenHeight - font.getHeight(), screenWidth, font.getHeight());
				g.setColor(Constants.appFontColorCode);
				g.drawString("Privacy Policy", 0, screenHeight, Graphics.BOTTOM|Graphics.LEFT);
				g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
			}
			else if(screenState==3){
				g.drawImage(loadingBackground, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.drawImage(messageBox, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
				g.setColor(Color.WHITE);
				g.setClip(0, 0, screenWidth, screenHeight);
				g.translate(10, contentOffsetY);
				textField.paint(g);
				g.translate(-10, -contentOffsetY);
				g.setClip(0, 0, screenWidth, screenHeight);
			}
		}
		else
		{
			g.setColor(0xffff00);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
		}

		// The banner appears on every screen except the full-screen ad, with full-screen mode
		// switched off first.
		if(screenState!=4){
		ads.setShowFullScreenAdd(false);
		ads.drawAdds(g, 0, 0);
		}
		// The drawn back button appears on every screen but the menu, unless the BACK command is
		// used instead.
		if(isTouchEnable && screenState != 0 && !MyMidlet.isNokiaAsha501())
			g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
	
	}
	/**
	 * serviceRepaints blocks until paint has run, so a state change is on screen before the input
	 * handler returns.
	 */
	public void mypaint(){
		
		repaint();
		serviceRepaints();
	}
	public void keyPressed(int keyCode) {
		
		renderMode = 1;
		
		switch (keyCode) {
		case Constants.DOWN_KEY:
					
			if(screenState==0)
			{
				// At the last row, Down does not move the selection; it hands focus handling to
				// the ad object through selectAdds(false, true). Up at the first row does the same
				// with selectAdds(true, false).
				if(selectedIndex<menuCount-1)
				{
					selectedIndex++;
					ads.selectAdds(false, false);
				}
				else
					ads.selectAdds(false, true);
			}
			else if(screenState==1 || screenState==3 )
			{
				ads.selectAdds(false, true);
			}
			else if(screenState==2)
			{
			}
			
			break;
		case Constants.UP_KEY:
		
			if(screenState==0)
			{
				if(selectedIndex>0)
				{
					selectedIndex--;
					ads.selectAdds(false, false);
				}
				else{
					ads.selectAdds(true, false);
					
				}
			}
			else if(screenState==1 || screenState==3)
			{
				ads.selectAdds(true, false);
			}
			else if(screenState==2)
			{
			}
			
		break;
		case Constants.OK_KEY:
			// Start starts the game timer and shows the game canvas. Entries 1 to 3 route through
			// ad state 4 with pendingScreen set, and Exit goes through midpStop.
			if(selectedIndex==0){
				midlet.gameCanvas.startTimer();
				midlet.callGameCanvas();
			}
			else if (selectedIndex == 1) {
				
				pendingScreen = 1;
				screenState = 4;
			}
			else if (selectedIndex == 2) {
				
				pendingScreen = 2;
				screenState = 4;
				
			}
			else if (selectedIndex == 3) {
				pendingScreen = 3;
				screenState = 4;
			}
			else if (selectedIndex == 4) {
				midlet.midpStop();
			}
			break;
		case Constants.LEFT_SOFT_KEY:
			
			if(screenState==2)
			MyMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
		
			break;
		case Constants.RIGHT_SOFT_KEY:
			
			// Right soft key returns to the menu from any other screen and exits from the menu
			// itself.
			if(screenState!=0)
				screenState = 0;
			else
			midlet.midpStop();
			
			break;		
		}
		// The ad object sees every key after the canvas has handled it.
		ads.keyPressed(keyCode);
		mypaint();
		
	}
	protected void pointerPressed(int x, int y) {
		isTouchEnable = true;
		if(screenState==0){
			
			// Walks the rows with the same spacing as paint and stops at the first button that
			// contains the point; the comparisons are strict, so edge pixels miss.
			byte selectedRow=-1;
			int ry = menuStartY;
			for(byte i = 0; i < menuCount; i++){
				if(x > (this.screenWidth/2 - this.buttonHalfWidth) && x < (this.screenWidth/2 + this.buttonHalfWidth) && y > (ry) 
						&& y < (ry + imbutton1.getHeight())){
					selectedRow = i;
					break;
				}
				else
				ry += imbutton1.getHeight()+menuSpacing;
			}
			if(selectedRow != -1){
				// A tap on the already selected row activates it as OK; a tap on any other row
				// only selects it.
				if(selectedIndex == selectedRow){
					keyPressed(Constants.OK_KEY);
				}
				selectedIndex = selectedRow;
			}
		}
		// The privacy zone is the bottom-left area as wide as the text "privacy policy" and as
		// tall as the back button image. It acts only on the about screen.
		if(x < font.stringWidth("privacy policy") && y > (screenHeight - backButton.getHeight())){
			System.out.println(" Touch On privacy policy ");
			if(screenState == 2)
				keyPressed(Constants.LEFT_SOFT_KEY);
		}
		if(!MyMidlet.isNokiaAsha501()){
		// Bottom-right back button area; on the menu this exits, because RIGHT_SOFT_KEY does.
		if(x > (screenWidth - backButton.getWidth()) && y > (screenHeight - backButton.getHeight())){
			System.out.println(" Touch On Back Button ");
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
		}
		ads.pointerPressed(x, y);
		mypaint();
	}
	protected void pointerReleased(int x, int y) {
		isTouchEnable = true;
	}
	protected void pointerDragged(int x, int y) {
		isTouchEnable = true;
		
	}
	/**
	 * The BACK command is added only when isNokiaAsha501() is true. It mirrors the right soft key:
	 * back to the menu, or exit from the menu.
	 */
	public void commandAction(Command c, Displayable i) {
		if(c==backCommand){
			if(screenState!=0)
			{
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}
			else
			{
				MyMidlet.midlet.midpStop();
			}
		
		}
	}
	public void adsReceivedError(int errorCode) {
		
	}
	public void adsReceived(Vector adds, GetAds ga) {
		
	}
	public void advertisementsCallBack(int advertisementsCode) {
		// A value of 2 means the game canvas owns the ad, so the event is passed to it and nothing
		// here changes.
		if(MyMidlet.manageCallBack==2)
		{
			HeartGameCanvas.instance.advertisementsCallBack(advertisementsCode);
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaa");
			return;
		}
		if (advertisementsCode == Advertisements.skipAddCode) {
			// Only a skip opens the pending screen: 1 gives state 1 with the disclaimer, 2 gives
			// state 3 with the help text, and 3 gives state 2, the about page. pendingScreen keeps
			// its value afterwards.
			if (pendingScreen == 1) {
				screenState = 1;
				textField.setText(Constants.disclaimer);
			} else if (pendingScreen == 2) {
				screenState = 3;
				textField.setText(Constants.helpText);
			} else if (pendingScreen == 3) {
				screenState = 2;
			}
		}
		repaint();
	}
	public void doRepaint() {
		repaint();
	}
}
