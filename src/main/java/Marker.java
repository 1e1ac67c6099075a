/*
 * Draws a decoration centred in a grid cell; the cell value minus ten picks the image, so cell 12
 * draws image 2.
 */
import javax.microedition.lcdui.Graphics;

final class Marker
{

	int x;

	int y;

	int imageIndex;

	public Marker(HeartGameCanvas game, int row, int column, int cell)
	{
		imageIndex = cell - 10;
		x = column * HeartGameCanvas.cellWidth + game.gridOffsetX
				+ HeartGameCanvas.cellWidth / 2;
		y = row * HeartGameCanvas.cellHeight + HeartGameCanvas.cellHeight / 2;
	}

	final void bgPaint(Graphics g)
	{
		g.drawImage(ImageLoder.Decorator[imageIndex], x, y, Graphics.HCENTER | Graphics.VCENTER);
	}
}
