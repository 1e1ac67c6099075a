import java.util.TimerTask;

/**
 * This timer task is used for repaint loading canvas.
 */
final class LoadingRepaintTask extends TimerTask {

	private LoadingCanvas canvas;

	public LoadingRepaintTask(LoadingCanvas loadingCanvas) {
		this.canvas = loadingCanvas;
	}

	/**
	 * Runs on the timer thread. Drawing is left to mypaint().
	 */
	public final void run() {
		canvas.mypaint();
	}
}
