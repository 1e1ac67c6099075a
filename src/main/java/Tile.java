import javax.microedition.lcdui.Graphics;

final class Tile
{

	private int pixelX;

	private int pixelY;

	private int row;

	private int column;

	static int imageIndex = 0;

	public Tile(HeartGameCanvas generic, int i, int j)
	{
		row = i;
		column = j;
		pixelX = column * HeartGameCanvas.cellWidth + generic.gridOffsetX;
		pixelY = row * HeartGameCanvas.cellHeight;
	}

	final void draw(Graphics g)
	{
		g.drawImage(ImageLoder.Pathmaker[imageIndex],
                pixelX,
                pixelY,
                Graphics.TOP | Graphics.LEFT);
	}
}
