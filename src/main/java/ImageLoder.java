/*
 * Loads the game images from the JAR into static arrays and fields and scales most of them to the
 * screen. Construction must come after LoadingCanvas.WW and HH are set, as the LoadingCanvas
 * constructor does. Board pieces use one cell size, decorations a percentage of the screen, and
 * backgrounds the full screen.
 */
import javax.microedition.lcdui.Image;

public class ImageLoder {
	public  static Image BarObj[]= new Image[11];
	public  static Image LoadingObj[]= new Image[2];
	public  static Image MenuObj[]= new Image[2];
	
	
	public  static Image SelectedBar[]= new Image[4];
	public  static Image GameCanvas[]= new Image[2];
	public  static Image LevelMaker[]= new Image[15];
	public  static Image Pathmaker[]= new Image[3];
	
	public  static Image Loding[]= new Image[9];
	public  static Image Decorator[]= new Image[5];
	
	public  static Image Kiss[]= new Image[6];
	public static Image Imback;
	public static Image obj[] = new Image[4];
	
	public  static Image win;
	public  static Image Pause;
	public static Image Meter;
	public static Image MeterReader;
	public static Image HeartAnim[] = new Image[5];
	
	public  static Image MenuText;
	public ImageLoder() {
		// The cell defaults to a square 5% of the width, so 240 wide gives 12x12. Screens 640
		// high, 160 high and 320x240 get fixed sizes.
		int tempW=CommanFunctions.getPercentage(LoadingCanvas.WW, 5);
		int tempH=tempW;
		
		if(LoadingCanvas.HH==640){
			tempW=20;
			tempH=20;
		} else if(LoadingCanvas.HH==160){
			tempW=7;
			tempH=6;
		}else if(LoadingCanvas.HH==240 && LoadingCanvas.WW==320){
			tempW=8;
			tempH=8;
		}
		
		
		// A single catch covers all loading, so the first failure silently ends it and leaves
		// every later image null.
		try {

			Meter = Image.createImage("/Decorator/powerbar.png");
			MeterReader = Image.createImage("/Decorator/fill.png");
			// This one loop loads 9 loading frames, 6 kiss frames at 89% x 63% of the screen, 4
			// objects at cell size and 5 unscaled heart frames.
			for (int i = 0; i < 9; i++) {
				Loding[i] = Image.createImage("/loding/"+(i+1)+".png");
				if(i<6){
				Kiss[i]=Image.createImage("/Kissanimation/"+(i+1)+".png");
				Kiss[i]=CommanFunctions.scale(Kiss[i], CommanFunctions.getPercentage(LoadingCanvas.WW, 89), CommanFunctions.getPercentage(LoadingCanvas.HH, 63));	
				}
				if(i<4){
					obj[i]=Image.createImage("/object/"+(i+1)+".png");
					 obj[i] = CommanFunctions.scale(obj[i], tempW,tempH);
				}
				
				if (i < 5) {
					HeartAnim[i]=Image.createImage("/HeartAnim/"+(i+1)+".png");
				}
			}
			
			
			// On 240x320 this gives 240*17/100 = 40 by 320*13/100 = 41 pixels.
			int decorW = CommanFunctions.getPercentage(LoadingCanvas.WW, 17);
			int decorH = CommanFunctions.getPercentage(LoadingCanvas.HH, 13);

			for (int i = 0; i < 5; i++) {
				Decorator[i] = Image.createImage("/Decorator/" + (i + 1) + ".png");
				Decorator[i] = CommanFunctions.scale(Decorator[i], decorW, decorH);
			}
			LoadingObj[0] = Image.createImage("/LodingCanvas/" + "logo.png");
			LoadingObj[1] = Image.createImage("/LodingCanvas/" + "main.png");
			MenuObj[0] = Image.createImage("/MenuCanvas/" + "menu.png");
			MenuObj[1] = Image.createImage("/LodingCanvas/" + "logo.png");
			
	
			
			
			Imback = Image.createImage("/Decorator/back.png");
			
		// Full-screen images are rescaled on every screen except exactly 240 wide by 320 high.
		if(LoadingCanvas.WW!=240 || LoadingCanvas.HH!=320)
			
		{
			Imback = CommanFunctions.scale(Imback, LoadingCanvas.WW, LoadingCanvas.HH);
			LoadingObj[1] = CommanFunctions.scale(LoadingObj[1], LoadingCanvas.WW, LoadingCanvas.HH);
			MenuObj[0] = CommanFunctions.scale(MenuObj[0], LoadingCanvas.WW, LoadingCanvas.HH);
		
			
		}
			SelectedBar[0] = Image.createImage("/SelectedBar/" + "R1.png");
			SelectedBar[1] = Image.createImage("/SelectedBar/" + "G1.png");
			SelectedBar[2] = Image.createImage("/SelectedBar/" + "R2.png");
			SelectedBar[3] = Image.createImage("/SelectedBar/" + "G2.png");
			Pause = Image.createImage("/Game/" + "paused.png");
			System.out.println("image loadeer cellW " + tempW +" cellH  " + tempH);
			

			// The loop starts at 1, so LevelMaker[0] stays null and files 1 to 14 keep their own
			// indices.
			for (int i = 1; i < 15; i++) {
				LevelMaker[i] = Image.createImage("/LevelMaker/" + (i) + ".png");
				LevelMaker[i] = CommanFunctions.scale(LevelMaker[i], tempW,tempH);
			}

			

			for (int i = 0; i < 3; i++) {
				Pathmaker[i] = Image.createImage("/PathSelector/" + (i+1) + ".png");
				Pathmaker[i] = CommanFunctions.scale(Pathmaker[i], tempW,tempH);
			}

		} catch (Exception e) {
		}
	
}
}
