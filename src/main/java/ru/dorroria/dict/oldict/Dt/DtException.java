package ru.dorroria.dict.oldict.Dt;

/**
 * Исключения части кода связанной с Dt.
 */
//*********************************************
public class DtException extends Exception
 {
  public DtException()               { super("DtException"); }
  /**
   * The message gets the prefix "Dt: "; the no-argument form uses "DtException".
   */
  public DtException(String message) { super("Dt: "+message); }
 }
