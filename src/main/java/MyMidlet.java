/*
 * Entry point that copies application properties into ConfigValue, decides whether ads are on,
 * builds the menu and game canvases, and switches the display between them. The ad flag is kept
 * through Configuration under checkAddKey. A stored yes shows the start ad straight away.
 * Otherwise HTTPPost is asked, and a yes from it is stored before the start ad. midpStop quits
 * directly when ads are off, and shows the closing full-screen ad when they are on.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class MyMidlet extends MIDlet implements FullScreenAdsObserver {
	public static Display display;
	public MainCanvas mainCanvas;
	public static MyMidlet midlet;
	
	/**
	 * MainCanvas.paint sets this to 1; a value of 2 makes MainCanvas forward ad callbacks to the
	 * game canvas.
	 */
	public static int manageCallBack = -1;
	private String fallbackUrl = "http://moreapps.example/moreApp/smfa.html";
	public static String enabledValue="Yes";
	
	private String checkAddKey="CheckADD";
	public static String adsEnabled="";
	
	private boolean serverApproved = false;
	private GetFullScreenAdd fullScreenAd;
	HeartGameCanvas gameCanvas;
	public void startApp() {
		display = Display.getDisplay(this);
		
		try {
			// All reads share one try, so a failure ends the block and skips every later read; a
			// non-numeric SMID leaves SmIdint unchanged.
			ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
			ConfigValue.AppName = getAppProperty("MIDlet-Name");
			ConfigValue.smAppId = getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.IOF = getAppProperty("IOF");
			ConfigValue.SmIdint =Integer.parseInt(ConfigValue.smAppId);
		}catch (Exception e) {
		}
		
		midlet=this;
		String com = "";
		try{
			// IOF equal to "No" forces ads on and stores that choice, so the stored value read
			// next is always the yes value.
			if(ConfigValue.IOF.equalsIgnoreCase("No")){
				adsEnabled = enabledValue;
				Configuration.Set(checkAddKey, enabledValue);
			}
			// The stored value, not the field set above, decides which start path runs.
			adsEnabled = Configuration.Get(checkAddKey);
			if(adsEnabled.equalsIgnoreCase(enabledValue))
			{
				showStartAd();	
				LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
				display.setCurrent(loadingCanvas);
				new ImageLoder();
				mainCanvas = new MainCanvas(this);
				createGameCanvas();
				return;
			}
			LoadingCanvas loadingCanvas = new LoadingCanvas(this, false);
			display.setCurrent(loadingCanvas);
			new ImageLoder();
			try{				
			com=HTTPPost.getInstance().HttpByPost();
			
			}catch(Exception e){
				
			}
			// A failed or null reply counts as "", which is treated as not approved.
			if(com ==null)
				com ="";
			if(com.equalsIgnoreCase(enabledValue)){
				serverApproved = true;
				adsEnabled = enabledValue;
				Configuration.Set(checkAddKey, enabledValue);
				mainCanvas = new MainCanvas(this);
				createGameCanvas();
				showStartAd();
				return;
			}
			mainCanvas = new MainCanvas(this);
			createGameCanvas();
			loadingCanvas.waitsForKey= true;	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private void createGameCanvas()
	{
		gameCanvas= new HeartGameCanvas(this);
	}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	public void iOpenUrl(String url) {
		System.out.println("iOpenUrl "+url);
		// An empty URL, or one not starting with "http", is replaced by fallbackUrl; errors from
		// platformRequest are ignored.
		if (url.length() == 0 || !url.startsWith("http")) {
			url = fallbackUrl;
		}
		try {
			System.out.println("iOpenUrl "+url);
			platformRequest(url);
		}
		catch (Exception e) {
		}

	}
	public void callMainCanvas(){
		display.setCurrent(mainCanvas);
	}
	public void callGameCanvas()
	{
		display.setCurrent(gameCanvas);
	}
	
	public void midpStop(){
		
		if(!adsEnabled.equalsIgnoreCase(enabledValue))
		{
			
			destroyApp(true);
			return;
		}
		fullScreenAd= new GetFullScreenAdd(this,
				ConfigValue.SmIdint, ConfigValue.OnOffPath,this);	
		fullScreenAd.showAtEnd();
	}
	protected void pauseApp() {

	}
	
	private void showStartAd() {
		fullScreenAd= new GetFullScreenAdd(this,
				ConfigValue.SmIdint, ConfigValue.OnOffPath,this);	
		fullScreenAd.showAtStart();
		}
	
	public void startMainApp(){
		
		System.out.println("startMainApp");
		// Ads taken from storage without server approval send the user back to a loading canvas;
		// every other case opens the menu.
		if(adsEnabled.equalsIgnoreCase(enabledValue) && !serverApproved){
			LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);
			
		}
		else 
		callMainCanvas();
		
		
	}
	public void constructorMainApp(){
	}
	 /**
	  * True only when the platform property is present and contains both "50" and "Asha".
	  */
	 public static boolean isNokiaAsha501(){
		    String platform = System.getProperty("microedition.platform");     
		    boolean return_val = false;
		    if (platform != null && platform.indexOf("50") != -1 && platform.indexOf("Asha") != -1)
		    {
		        return_val = true;
		    }
		    return return_val;
		}
	public void ExisMainApp(){
		destroyApp(true);
	}

}
