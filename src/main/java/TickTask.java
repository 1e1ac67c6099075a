import java.util.TimerTask;

final class TickTask extends TimerTask
{

	private HeartGameCanvas game;

	public TickTask(HeartGameCanvas generic)
	{
		game = generic;
	}

	public final void run()
	{
		if (game.topMargin > 70)
			game.topMargin--;
		game.tick();
		game.refresh();
	}
}
