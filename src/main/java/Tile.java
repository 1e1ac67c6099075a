/*
 * Draws one path image at a grid cell's top-left pixel position; the static image index is shared
 * by every tile, so changing it alters what all tiles draw next.
 */
import javax.microedition.lcdui.Graphics;

final class Tile
{

	private int pixelX;

	private int pixelY;

	private int row;

	private int column;

	static int imageIndex = 0;

	public Tile(HeartGameCanvas game, int row, int column)
	{
		this.row = row;
		this.column = column;
		pixelX = column * HeartGameCanvas.cellWidth + game.gridOffsetX;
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
