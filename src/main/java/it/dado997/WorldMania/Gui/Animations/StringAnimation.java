/*
 * Base for text animations whose subclasses supply the full frame list; the shown frame follows
 * the clock, moving on every 50 ms and wrapping.
 */
package it.dado997.WorldMania.Gui.Animations;

public abstract class StringAnimation {
	
	public abstract String[] getCalculatedFrames();
	
	public String getCurrentFrame() {
		String[] frames = getCalculatedFrames();
		int intervalMillis = 50;
		int currentFrame = (int) ((System.currentTimeMillis() / intervalMillis) % frames.length);
		return frames[currentFrame];
	}

	@Override
	public String toString() {
		return getCurrentFrame();
	}
	
}
