/*
 * Holds one choice-list item read from a Stm stream. read takes one tag per call and stores the
 * item's name, id, maximum id, option number, option name or chosen flag, printing read errors to
 * standard error.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Элемент списка выбора: номер и имя варианта, признак выбора.
 */
//*************************************************************************************
public class DtItm extends DtObj
{
    final static short TAG = 0x76C;

    /**
     * Until the matching tags are read, the option name is empty and option_number and is_chosen
     * are 0.
     */
    private String option_name="";
    private int option_number=0;
    private int is_chosen=0;

    
    public DtItm(String name, char id, char maxid)
    {
        super(name, id, maxid); 
    }
    
    public void read(Stm stream, char tag, char argument_length)
        throws EOFException
    {
        try
        {
            switch(tag)
	    {
	        // The item's own TAG reads nothing; tags not listed are only reported.
	        case   TAG:      return;
	        case   0x76d:    getDtObjPart().setName(readString(stream, argument_length)); break;
	        case   0x76e:    option_number=readShort(stream); break;
	        case   0x76f:    option_name=readString(stream, argument_length); break;
	        case   0x770:    is_chosen=readShort(stream); break;
	        case   0x771:    getDtObjPart().setId(readShort(stream)); break;
	        case   0x772:    getDtObjPart().setMaxId(readShort(stream)); break;
	        default:
	            System.err.println("Method Read (in class DtItm) reading unknown tag ("+ tag +")");    
	    }
        }
        catch (UtException e)
        {
            System.err.println("Method Read (in class DtItm)"+ 
			       " for tag "+ tag + 
			       " send Exception with message: "+e.getMessage());
	}
    }
}
