/*
 * A full-screen splash canvas that records the screen size, starts image loading and schedules a
 * repaint task every 500 ms. Each paint draws the splash and counts a frame. After more than five
 * frames, if waitsForKey is set, a prompt appears and any key or touch stops the timer and calls
 * MyMidlet.callMainCanvas.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas
{	
	private Timer timer;
	public static int HH;
	public static int WW;
	private MyMidlet midlet;
	private Image logoImage;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int frameCount = 0;
	public boolean waitsForKey = false;
	public LoadingCanvas(MyMidlet midlet,boolean waitsForKey)
	{
		setFullScreenMode(true);
		this.waitsForKey = waitsForKey;
		this.midlet = midlet;
		// These must be set before new ImageLoder(), which sizes the images from them.
		HH = getHeight();
		WW = getWidth();
		new ImageLoder();
		try{
        	logoImage = Image.createImage("/LodingCanvas/"+"main.png");
        	// Scaling is skipped only on 240-wide screens that are not 320 high. A 240x320 screen
        	// is still scaled, to its own size.
        	if(HH !=320 && WW==240)
        	{}
        	else
        	{
        		System.out.println("scale image");
        		logoImage = CommanFunctions.scale(logoImage, WW, HH);
        	}
        }catch(Exception e){
        	
        	
        }
		Constants.CANVAS_WIDTH = WW;
		Constants.CANVAS_HEIGHT = HH;
		initTimer();
	}
	protected void sizeChanged(int w, int h) {
		
		HH = h;
		WW = w;
		// Rescales the current, possibly already scaled image. A null logo stays null, because
		// scale returns its source on failure.
		logoImage = CommanFunctions.scale(logoImage, w, h);
	
	}
	private void stopTimer()
	{
		System.out.println("call logo");
		if ( timer != null )
		{
			timer.cancel();
			timer = null;
		}
	}

	private void initTimer()
	{
		if ( timer == null )
		{
			timer = new Timer();
			timer.schedule( new LoadingRepaintTask(this), 0, 500 );
		}
	}


	public void paint(Graphics g)
	{
		g.setFont(font);
		frameCount++;
		g.setColor(Color.WHITE);
		g.fillRect(0,0,WW,HH);
		if(logoImage!=null)
			g.drawImage(logoImage, WW/2, 0, Graphics.TOP|Graphics.HCENTER);
		if(waitsForKey && frameCount >5)
		{
			if(WW>128)
			{
				g.setColor(Color.BLACK);
				g.fillRect(0,HH-(font.getHeight()+20),WW,font.getHeight()+20);
				g.setColor(Color.WHITE);
				g.drawString("Press Any Key/Touch Screen", WW/2, HH-(font.getHeight()+10),Graphics.TOP|Graphics.HCENTER);
			}
			else
			{
				g.setColor(Color.BLACK);
				g.fillRect(0,HH-(font.getHeight()+5),WW,font.getHeight()+5);
				g.setColor(Color.WHITE);
				g.drawString("Press Any Key", WW/2, HH-(font.getHeight()+8),Graphics.TOP|Graphics.HCENTER);
			}
		}
	}
	protected void pointerPressed(int x,int y){
		if(frameCount >5){
			// Touch is flagged on any late tap, even when the canvas is not waiting for input.
			MainCanvas.isTouchEnable=true;
			if(waitsForKey){
				stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void keyPressed(int keyCode)
	{
		if(frameCount >5)
		{
			if(waitsForKey)
			{
				stopTimer();
				midlet.callMainCanvas();	
			}
		}

	}
	public void mypaint()
	{
		repaint();
		serviceRepaints();
	}

}
