/*
 * Holds a mutable pair of integer bounds, min and max, with package-private setters.
 */
package ru.dorroria.dict.oldict.Dt;

class DtRange {
	private int min;
	private int max;
	
	public DtRange(int mn, int mx) {min = mn; max = mx;}
	
	void setMin(int mn) {min = mn;}
	void setMax(int mx) {max = mx;}
	
	int getMin() {return min;}
	int getMax() {return max;}
}
