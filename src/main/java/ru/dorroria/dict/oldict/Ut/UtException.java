/*
 * Checked exception whose messages get a "Ut: " prefix; the no-argument form uses "UtException".
 */
package ru.dorroria.dict.oldict.Ut;

public class UtException extends Exception {
    public UtException(){
        super("UtException");
    }
    
    public UtException(String message){
        super("Ut: " + message);
    }
    
}
