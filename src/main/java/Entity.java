/*
 * Places one grid object by row and column, converts them once to a top-left pixel position, and
 * draws the loaded image picked by its kind.
 */
import javax.microedition.lcdui.Graphics;

final class Entity
{

	int row;

	int column;

	int cell;

	int pixelX;

	int pixelY;

	int state;

	int firstGirlCell;

	int secondGirlCell;

	int thirdGirlCell;

	int fourthGirlCell;

	int kind;

	boolean done;

	HeartGameCanvas game;

	public Entity(HeartGameCanvas game, int row, int column, int kind)
	{
		firstGirlCell = 10;
		secondGirlCell = 11;
		thirdGirlCell = 12;
		fourthGirlCell = 14;
		this.game = game;
		this.row = row;
		this.column = column;
		// Creating an entity overwrites the canvas's start row and column with its own.
		game.startRow = row;
		game.startCol = column;
		state = 3;
		pixelX = column * HeartGameCanvas.cellWidth + game.gridOffsetX;
		pixelY = row * HeartGameCanvas.cellHeight;
		this.kind = kind;
	}

	final void paint(Graphics g)
	{
		g.drawImage(ImageLoder.obj[kind], pixelX, pixelY, Graphics.TOP | Graphics.LEFT);
	}
}
