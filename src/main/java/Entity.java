import javax.microedition.lcdui.Graphics;

final class Entity
{

	int gridX;

	int gridY;

	int spacing;

	int pixelX;

	int pixelY;

	int state;

	int attackFrame;

	int walkFrame;

	int deadFrame;

	int jumpFrame;

	int kind;

	boolean active;

	HeartGameCanvas game;

	public Entity(HeartGameCanvas Game, int i, int j, int k, int l)
	{
		state = 0;
		attackFrame = 10;
		walkFrame = 11;
		deadFrame = 12;
		jumpFrame = 14;
		game = Game;
		gridX = i;
		gridY = j;
		Game.startRow = gridX;
		Game.startCol = gridY;
		state = 3;
		pixelX = gridY * HeartGameCanvas.cellWidth + game.gridOffsetX;
		pixelY = gridX * HeartGameCanvas.cellHeight;
		kind = l;
	}

	final void paint(Graphics g)
	{
		g.drawImage(ImageLoder.obj[kind], pixelX, pixelY, Graphics.TOP | Graphics.LEFT);
	}
}
