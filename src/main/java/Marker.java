import javax.microedition.lcdui.Graphics;

final class Marker
{

	int x;

	int y;

	int topOffset;

	public Marker(HeartGameCanvas generic, int i, int j, int k)
	{
		topOffset = k - 10;
		x = j * HeartGameCanvas.cellWidth + generic.gridOffsetX
				+ HeartGameCanvas.cellWidth / 2;
		y = i * HeartGameCanvas.cellHeight + HeartGameCanvas.cellHeight / 2;
	}

	final void bgPaint(Graphics g)
	{
		g.drawImage(ImageLoder.Decorator[topOffset], x, y, Graphics.HCENTER | Graphics.VCENTER);
	}
}
