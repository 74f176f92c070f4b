/*
 * Mutable int holder ordered by value; compareTo needs another LinkInt and subtracts the values.
 * The char accessors share the int, and getChar keeps the low 16 bits, so 65601 reads as 'A'.
 */
package ru.dorroria.dict.oldict.Ut;

public class LinkInt implements Comparable {
public LinkInt(int val) {
    value = val;
}

public    void     setInt(int val){
    value = val;
}

public    int      getInt(){
    return value;
}

public    void     setChar( char  val){
    value =  val;
}

public    char    getChar(){
    return  (char)value;
}
    
 @Override
 public    String  toString(){
    return  Integer.toString(value);
 }

 @Override
 public    int     compareTo(Object he) {
   return value - ( (LinkInt) he).value;  
 }

   private int  value;
}
