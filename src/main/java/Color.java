/**
 * Packed 0xRRGGBB colour constants, such as the white and black that LoadingCanvas passes to
 * Graphics.setColor.
 */
public interface Color
{
	public static final int GREEN = 0x49b94f;
	public static final int RED =0xFF00FF;
	public static final int BLACK = 0x000000;
	public static final int WHITE = 0xffffff;
	public static final int BLUE = 0x0000ff;
	public static final int LIGHTBLUE = 0x4255a4;
}
