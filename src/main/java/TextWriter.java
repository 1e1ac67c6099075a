import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter
{
	// present orientation definitions
	public static final int TOP = 1;

	public static final int BOTTOM = 2;

	public static final int LEFT = 3;

	public static final int RIGHT = 4;

	public static final int HCENTER = 5;

	public static final int VCENTER = 6;

	// size of one character cell in the sprite
	public static final int CELLH = 8;

	public static final int CELLW = 6;

	// sprite to charcters
	public Sprite sprite;

	public static Image Text_Image;

	//string of total ASCII chars 
	private String glyphChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789";

	private int originX;

	private int originY;
	
	// constructor to load the characters into sprite
	public TextWriter()
	{

		// create a sprite of all the characters
		try
		{
			Text_Image = Image.createImage("/Game/Text.png");
		}
		catch (Exception e)
		{
		}
		// Each CELLW by CELLH block of the image is one frame, numbered left to right, then top to
		// bottom.
		sprite = new Sprite(Text_Image, CELLW, CELLH);
	}

	public void paint(Graphics g, String text, int x, int y, int horizontal, int vertical)
	{
		int index, len;
		len = text.length();
		// getting origin co-ordinates based on the orentation;
		// other values keep the previous origin
		if(vertical == TOP)
			originY=y;
		else if(vertical == BOTTOM)
			originY = y - CELLH;
		else if(vertical == VCENTER)
			originY = y - CELLH / 2;
		// Width assumes CELLW per character, so 10 characters right-aligned at x 100 start at 40.
		if(horizontal==LEFT)
			originX= x;
		else if(horizontal==RIGHT)
			originX = x - (len * CELLW);
		else if(horizontal==HCENTER)
			originX = x - (len * CELLW) / 2; 
		for (index = 0; index < text.length(); index++)
		{

			// Frame number is the character's position in glyphChars, so that string must follow
			// the image layout. Unknown characters leave a blank cell.
			int ch_index = glyphChars.indexOf(text.charAt(index));
			if (ch_index < 0)
				continue;
			sprite.setRefPixelPosition(originX + (index * CELLW), originY);
			sprite.setFrame(ch_index);
			sprite.paint(g);

		}
	}
}
