/*
 * Stateless static helpers for text width, integer percentages of screen sizes, nearest-neighbour
 * image resizing, word-wrapping text into rows of a pixel width, and showing an alert. showAlert
 * needs MyMidlet.display to be set before it is called.
 */
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {
	
	public static int getStringWidth(String str)
	{
		Font font = Font.getDefaultFont();
		return font.stringWidth(str);
	}
	/**
	 * Integer division truncates, so 250 at 5 percent gives 1250/100 = 12, not 12.5.
	 */
	public static int getPercentage(int screenDimension, int percentage) 
	{
		int val = ((screenDimension*percentage)/100);
		System.out.println("getPercentage "+val);
		return val;
	}
	/**
	 * Scale image from source size , to the dest size
	 */
	public static Image scale(Image sourceImage, int destWidth,int destHeight) {
		
		try {
			
			// Any exception or error, such as running out of memory or a zero destination size,
			// returns the source image unchanged.
			int[] rawInput = new int[sourceImage.getHeight() * sourceImage.getWidth()];
	        
			int sourceWidth= sourceImage.getWidth();
			
			int sourceHight=sourceImage.getHeight();
			
			sourceImage.getRGB(rawInput, 0, sourceWidth, 0, 0, sourceImage.getWidth(), sourceImage.getHeight());
	        int[] rawOutput = new int[destWidth*destHeight];

	        // nearest-neighbour sampling
	        for (int y = 0; y < destHeight; y++) {
	            int outOffset = y * destWidth;
	            // The row index is truncated before it is multiplied by the width. Scaling 320
	            // rows to 160, y = 3 reads source row 3*320/160 = 6, and columns map the same way
	            // (240 to 120 gives x*2).
	            int inOffset = y * sourceHight / destHeight * sourceWidth;
	            for (int x = 0; x < destWidth; x++) {
	                rawOutput[outOffset + x] = rawInput[inOffset + x * sourceWidth / destWidth];
	            }
	        }
	            
	        return Image.createRGBImage(rawOutput, destWidth,destHeight , true);
	    }
		catch (Exception e) { 
		return sourceImage;
		
	    }
		catch (Error e) { 
			return sourceImage;
	 	    }
	}
	
	/**
	 * Splits on single spaces and fills each row while word widths plus one space per gap stay
	 * within width - 5. A row is closed only when it already holds text, so an overlong word still
	 * gets a row of its own.
	 */
	public static String[] getTextRows(String source, Font font, int width) {
		String nextChar="";
		String breakMarker="#";
		width = width-5;
		Vector rows = new Vector();
		StringBuffer collector = new StringBuffer();
		int startAt = 0;
		int lastAt = 0, len;
		if ((lastAt = source.indexOf(' ', startAt)) == -1) {
			lastAt = source.length();
		}
		len = 0;
		int spaceW = font.stringWidth(" ");
		while (lastAt != -1) {
			String tmp = source.substring(startAt, lastAt);
			nextChar = "";
			// A '#' after the space ends the row after this word. It is only detected when at
			// least three characters follow the space, so a '#' near the end stays as text.
			if (lastAt < source.length() - 3) {
				nextChar = source.substring(lastAt + 1, lastAt + 2);
			}
			int tmpw = font.stringWidth(tmp);
			len += tmpw;
			if (collector.length() > 0) {
				len += spaceW;
			}
			if ((collector.length() > 0 && len > width)||(breakMarker.equalsIgnoreCase(nextChar)) ) {
				if (breakMarker.equalsIgnoreCase(nextChar)) {
					collector.append(collector.length() > 0 ? " " : "").append(tmp);
				}
				rows.addElement(collector.toString());
				collector.setLength(0);
				if (!breakMarker.equalsIgnoreCase(nextChar)) {
					collector.append(tmp);
				}
				// After a width break the carried-over word starts the new width. After a marker
				// break the row is empty, so the width restarts at zero.
				len = collector.length() > 0 ? tmpw : 0;
			} else {
				if (collector.length() > 0) {
					collector.append(' ');
				}
				collector.append(tmp);
			}
			if (lastAt == source.length()) {
				break;
			}
			if (breakMarker.equalsIgnoreCase(nextChar)) {
				// Skips the space and the '#', so "Hello #World" yields the rows "Hello" and
				// "World".
				startAt = lastAt + 2;
			} else {
				startAt = lastAt + 1;
			}
			if ((lastAt = source.indexOf(' ', startAt)) == -1) {
				lastAt = source.length();
			}
		}
		// An empty source adds no row and returns an empty array.
		if(collector.length()>0)
		rows.addElement(collector.toString());

		String[] output = new String[rows.size()];
		rows.copyInto(output);
		return output;
	}
	public static void  showAlert(String message) {
		Alert alert = new Alert("Info");
		alert.setString(message);
		MyMidlet.display.setCurrent(alert);
	}

}
