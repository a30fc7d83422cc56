/*
 * Builds the frames of a sideways text ticker for a fixed pixel width. Each source line is padded
 * to that width, held for delay frames, then slid left one character per frame into the next line,
 * joined by a five-space gap. The last line leads back into the first. All frames are rebuilt on
 * every call.
 */
package it.dado997.WorldMania.Gui.Animations;

import it.dado997.WorldMania.Utils.Chars.CharacterSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Scroller extends StringAnimation {

	private int gapLength = 5;
	private int availableLength;
	private String[] lines;
	private int delay;

	public Scroller(String[] source, int initialDelay, int maxPixelLength) {
		this.availableLength = maxPixelLength;
		// Spaces go after the text, so shorter lines reach the width; wider lines gain no padding.
		this.lines = Arrays.stream(source)
				.map(t -> new CharacterSequence(t).getAlignedString(maxPixelLength, CharacterSequence.AlignmentPosition.START))
				.toArray(String[]::new);
		this.delay = initialDelay;
	}

	@Override
	public String[] getCalculatedFrames() {
		ArrayList<String> result = new ArrayList<String>();
		int i = 0;
		loop: for (String t : lines) {
			result.addAll(Collections.nCopies(delay, t));
			// i is the index of the current line, so the next line is lines[i + 1], wrapping to
			// index 0 after the last one.
			String str = t + whitespace(gapLength) + lines[i + 1 == lines.length ? 0 : i + 1];
			for (int j = 0; j < str.length(); j++) {
				String substring = "";
				int offset = 1;
				// grow the window from j until it no longer fits the available width
				while (new CharacterSequence(substring).getPixelLength() <= availableLength
						&& (offset + j) <= str.length()) {
					substring = str.substring(j, offset++ + j);
				}
				// Once what is left from j is narrower than the width, the slide for this line
				// ends and i moves to the next line.
				if (new CharacterSequence(substring).getPixelLength() < availableLength) {
					i++;
					continue loop;
				}
				// The window grew one character past the width; the frame keeps the part that fits.
				if (new CharacterSequence(substring).getPixelLength() > availableLength)
					substring = substring.substring(0, substring.length() - 1);
				result.add(substring);
			}
		}
		return result.toArray(new String[result.size()]);
	}

	private String whitespace(int length) {
		return String.join("", Collections.nCopies(length, " "));
	}

}
