/*
 * Stores two rectangle corners as ints set from chars, and scales or shifts them in place. The
 * getters cast back to char, so values outside 0..65535 wrap.
 */
package ru.dorroria.dict.oldict.Dt;

public class DtRectObjPart {
	private int x1;
	private int y1;
	private int x2;
	private int y2;

	DtRectObjPart(char ix1, char iy1, char ix2, char iy2) { setCoordinates(ix1, iy1, ix2, iy2); }

	public void setCoordinates(char ix1, char iy1, char ix2, char iy2) {
		x1 = ix1;
		y1 = iy1;
		x2 = ix2;
		y2 = iy2;
	}

	/**
	 * Scales each coordinate and rounds it by adding 0.5 before truncation. For example, x1 = 10
	 * and stx = 1.5 give 15.5, which truncates to 15.
	 */
	public void recRound(float stx, float sty) {
		x1 = (char) ((float) (stx * x1 + 0.5));
		y1 = (char) ((float) (sty * y1 + 0.5));
		x2 = (char) ((float) (stx * x2 + 0.5));
		y2 = (char) ((float) (sty * y2 + 0.5));
	}

	public char getY1() { return (char) y1; }
	public char getX1() { return (char) x1; }
	public char getY2() { return (char) y2; }
	public char getX2() { return (char) x2; }

	public void rMove(int dx, int dy) {   // переместить
		x1 += dx;
		x2 += dx;
		y1 += dy;
		y2 += dy;
	}
}
