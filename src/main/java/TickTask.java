/*
 * Timer step that counts the splash delay down to 70, then advances and redraws the game.
 */
import java.util.TimerTask;

final class TickTask extends TimerTask
{

	private HeartGameCanvas game;

	public TickTask(HeartGameCanvas game)
	{
		this.game = game;
	}

	public final void run()
	{
		if (game.splashDelay > 70)
			game.splashDelay--;
		game.tick();
		game.refresh();
	}
}
