/*
 * Measures the on-screen pixel width of chat text and pads it with spaces to align it within a
 * target width. '&' codes are turned into '§' codes first, so measuring and padding see the
 * translated text.
 */
package it.dado997.WorldMania.Utils.Chars;

import org.bukkit.ChatColor;

public class CharacterSequence {

	private String string;

	public CharacterSequence(String string) {
		string = ChatColor.translateAlternateColorCodes('&', string);
		this.string = string;
	}

	public int getPixelLength() {
		int length = 0;
		boolean code = false;
		boolean bold = false;

		for (char c : string.toCharArray()) {
			if (c == '§') {
				code = true;
			} else if (code) {
				code = false;
				// The character after '§' is a format code; 'l' turns bold on and any other code
				// turns it off.
				bold = (c == 'l' || c == 'L');
			} else {
				Letter letter = Letter.getLetter(c);
				length += bold ? letter.getBoldLength() : letter.getLength();
				// Adds one pixel per glyph for the gap after it.
				length++;
			}
		}

		return length;
	}

	public String getAlignedString(int totalPixelLength, AlignmentPosition position) {
		int pixelLength = getPixelLength();
		int spaceLength = totalPixelLength - pixelLength;
		if (position == AlignmentPosition.CENTER) {
			spaceLength /= 2;
		}
		// Each space costs its width plus the gap. Spaces are added until the missing width is
		// covered, rounding up: with a 4-pixel segment, 10 missing pixels give 3 spaces (i = 0, 4,
		// 8). A negative gap adds none.
		int segment = Letter.SPACE.getLength() + 1;
		StringBuilder w = new StringBuilder();
		for (int i = 0; i < spaceLength; i += segment) {
			w.append(" ");
		}
		if (position == AlignmentPosition.END || position == AlignmentPosition.CENTER) {
			return w.toString() + this.string;
		}
		return this.string + w.toString();
	}

	public enum AlignmentPosition {
		START, CENTER, END
	}
}
