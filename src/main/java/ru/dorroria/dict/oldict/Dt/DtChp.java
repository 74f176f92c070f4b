/*
 * Reads one chapter record of the dictionary description from a Stm stream, one tagged field per
 * call to read, storing the name, kind, id or maximum id. The caller supplies each tag and its
 * argument length. A UtException is printed to standard error and that field is skipped, while an
 * EOFException passes to the caller.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Главная задача этого объекта это выполнение определённого алгоритма
 * Его можно представлять как подобие главного меню, тогда DtMod это
 * функции этого меню.
 */
//**********************************************************************
public class DtChp extends DtObj
{
    final static short TAG = 0x258;

    /**
     * kind starts as UND (0) and keeps that value unless a 0x25A tag is read; getKind returns
     * whatever was stored, as a char.
     */
    private static final byte UND   = 0;
    private static final byte SCR   = 1;
    private static final byte INO   = 2;
    private static final byte DSP   = 3;
    private static final byte SEL   = 4;
    private static final byte SOR   = 5;
    private static final byte LIB   = 6;
    private static final byte OTH   = 7;
    private static final byte XPSID = 8;

    
    //Private data
    //------------
    private char kind = UND;

    
    //Constructor 
    //-----------
    public  DtChp(String name, char id, char max_id) { super(name, id, max_id); }

    
    //Reading Method
    //--------------
    public void read(Stm stream, char tag, char argument_length) throws EOFException
    {
       // The record's own TAG reads nothing and ends the call; a tag not listed here is only
       // reported on standard error.
       try { switch(tag)
             {
               case TAG:     return;
               case 0x259:   getDtObjPart().setName(readString(stream, argument_length)); break;
               case 0x25A:   kind = readShort(stream); break;
               case 0x25B:   getDtObjPart().setId(readShort(stream)); break;
               case 0x25C:   getDtObjPart().setMaxId(readShort(stream)); break;
               default:      System.err.println("Method read (in class DtChp) reading unknown tag ("+ tag +")");    
             }
           }  catch (UtException e) { System.err.println("Method read (in class DtChp)"+ 
                                                         " for tag "+ tag + 
                                                         " send Exception with message: "+e.getMessage());
                                    }
    }

    
    //Custom getters
    //--------------
    public char getKind() { return(this.kind); }
    
}
