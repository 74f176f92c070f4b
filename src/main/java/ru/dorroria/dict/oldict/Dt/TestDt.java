/*
 * Holds compile-time debug switches and two mutable info flags as static fields. main prints
 * whether a sample string consists entirely of non-comma characters.
 */
package ru.dorroria.dict.oldict.Dt;

public class TestDt
{
	public static final boolean debug = true;
	public static final boolean readTag = false;
	public static final boolean printTime_readDtObj = false;
	public static final boolean printChpName = false;
	public static final boolean printDctName = false;
	public static final boolean printModName = false;
	public static final boolean printParName = false;

	public static boolean infoOpt = false;
	public static boolean infoGrp = false;
	
	public static void main(String[] args) {
		try {
			String sam = "CDP40 INPUT";
			// The pattern matches one or more characters that are not commas, so this prints true
			// for the comma-free sample.
			System.out.println(sam.matches("([^,])+"));
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}
}
