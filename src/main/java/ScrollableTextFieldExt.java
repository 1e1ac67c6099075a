/*
 * Wraps text into rows that fit the inner width and paints them in a box, clipped to the inner
 * area and shifted by the scroll offset, with a proportional scrollbar beside them. setWidthHeight
 * must come before setText, because wrapping and bar size use the inner sizes it computes. paint
 * translates to the box position and undoes it before returning.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt
{
	public int scrollbarWidth = 4;

	public int scrollbarHeight = 0;

	private int scrollOffset = 0;

	public int scrollbarColor = Color.BLUE;

	public int borderWidth = 1;

	public int borderColor = Color.BLACK;

	public int bgColor = Color.WHITE;

	public Font textFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public int textColor = Color.BLACK;

	private int padding = 1;

	private int lineSpacing = 2;

	private int width = 0;

	public int height = 0;

	private int innerWidth = 0;

	private int innerHeight = 0;

	private int textOffset = 0;

	private int textHeight = 0;

	private String[] rows = null;

	public int xCord;

	public int yCord;

	public void setWidthHeight(int w, int h)
	{
		this.width = w;
		this.height = h;
		// Leaves a border and padding on each side plus the scrollbar column: width 100 gives 100
		// - 2 - 2 - 4 = 92.
		this.innerWidth = width - 2 * borderWidth - 2 * padding
				- scrollbarWidth;
		this.innerHeight = height - 2 * borderWidth - 2 * padding;
	}

	public void setXYCordinate(int x, int y)
	{
		this.xCord = x;
		this.yCord = y;
	}

	public void paint(Graphics g)
	{
		g.translate(xCord, yCord);
		g.setColor(textColor);
		g.setFont(textFont);
		g.translate(borderWidth + padding, borderWidth + padding);

		g.setClip(0, 0, innerWidth, innerHeight);

		if (rows != null)
		{
			for (int i = 0; i < rows.length; i++)
			{
				g.drawString(rows[i], 0,
						i * (textFont.getHeight() + lineSpacing) - textOffset,
						Graphics.LEFT | Graphics.TOP);
			}
		}

		g.setClip(0, 0, width, height);

		// The bar is skipped when it is nearly as tall as the box, meaning the text scrolls little
		// or not at all.
		if (scrollbarHeight < height - 15)
		{
			g.setColor(scrollbarColor);
			g.fillRect(innerWidth, scrollOffset, scrollbarWidth,
					scrollbarHeight);
		}

		g.translate(-(borderWidth + padding), -(borderWidth + padding));
		g.translate(-xCord, -yCord);
	}

	public void scrollDown()
	{
		scrollBy(25);
	}

	public void scrollUp()
	{
		scrollBy(-25);
	}

	private void scrollBy(int y)
	{
		textOffset += y;
		// The offset stays within 0 to textHeight - innerHeight; when the text is shorter than the
		// box, the upper bound becomes 0.
		if (textOffset < 0)
		{
			textOffset = 0;
		}
		else if (textOffset > textHeight - innerHeight)
		{
			textOffset = Math.max(0, textHeight - innerHeight);
		}
		// The bar top moves in proportion: innerHeight 90, textHeight 300, offset 100 gives 30.
		scrollOffset = (innerHeight * textOffset) / Math.max(1, textHeight);
	}

	public void setText(String s)
	{
		rows = getTextRows(s, textFont, innerWidth);
		textHeight = rows.length * ((lineSpacing + textFont.getHeight()));
		// Bar height is the visible fraction of the inner height: 90 * 90 / 300 = 27, capped at 90
		// for short text.
		scrollbarHeight = Math.min(innerHeight, (innerHeight * innerHeight)
				/ Math.max(1, textHeight));
		scrollOffset = 0;
		textOffset = 0;
	}

	public static String[] getTextRows(String text, Font f, int w)
	{
		String nextChar = "";
		String breakMarker = "!";
		Vector rowsVector = new Vector();
		StringBuffer buffer = new StringBuffer();
		int charsStart = 0;
		int charsEnd;
		if ((charsEnd = text.indexOf(' ')) == -1)
		{
			charsEnd = text.length();
		}
		int rowWidth = 0;
		int spaceWidth = f.stringWidth(" ");
		while (charsEnd != -1)
		{
			String nextWord = text.substring(charsStart, charsEnd);
			nextChar = "";
			// The lookahead reads the character after the space, and only while more than three
			// characters remain, so a marker near the end stays plain text.
			if (charsEnd < text.length() - 3)
				nextChar = text.substring(charsEnd + 1, charsEnd + 2);// next char
			int wordWidth = f.stringWidth(nextWord);
			rowWidth += wordWidth;
			if (buffer.length() > 0)
			{
				rowWidth += spaceWidth;
			}
			// A new row starts when the word overflows a non-empty row or the marker follows it; a
			// lone over-wide word keeps its own row.
			if (((buffer.length() > 0 && rowWidth > w) || breakMarker
					.equalsIgnoreCase(nextChar)))
			{
				if (breakMarker.equalsIgnoreCase(nextChar))
					buffer.append(buffer.length() > 0 ? " " : "").append(nextWord);
				rowsVector.addElement(buffer.toString());
				buffer.setLength(0);
				if (!breakMarker.equalsIgnoreCase(nextChar))
					buffer.append(nextWord);
				rowWidth = buffer.length() > 0 ? wordWidth : 0;
			}
			else
			{
				if (buffer.length() > 0)
				{
					buffer.append(' ');
				}
				buffer.append(nextWord);
			}

			if (charsEnd == text.length())
			{
				break;
			}
			// skip the break marker together with the space
			if (breakMarker.equalsIgnoreCase(nextChar))
				charsStart = charsEnd + 2;
			else
			charsStart = charsEnd + 1;
			if ((charsEnd = text.indexOf(' ', charsStart)) == -1)
			{
				charsEnd = text.length();
			}
		}
		// Flushes the last partial row; empty text gives zero rows.
		if (buffer.length() > 0)
		{
			rowsVector.addElement(buffer.toString());
		}
		String[] rows = new String[rowsVector.size()];
		rowsVector.copyInto(rows);
		return rows;
	}
}
