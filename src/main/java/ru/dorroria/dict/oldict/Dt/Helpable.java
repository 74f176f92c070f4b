package ru.dorroria.dict.oldict.Dt;

public interface Helpable {
	/**
	 * DtPar returns an empty string until its help tag is read.
	 */
	public String getHelp(); // return help string
}
