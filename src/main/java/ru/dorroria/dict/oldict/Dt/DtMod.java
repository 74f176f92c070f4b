/*
 * Describes one module of a chapter: read fills its name, kind, id, maximum id, help text, file
 * name, origin, offset and version, one tag per call. Its maximum id lives on the enclosing DtDct
 * as maxMid, reached through getParentMaxId and setParentMaxId, so all modules of one dictionary
 * share that counter.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Представляет собой код на машинно-зависимом языке, являющийся реализацией
 * алгоритма выбранной функции.
 */
//**********************************************************************
public class DtMod extends DtObj implements Helpable
 {
  //Константы класса (статические данные)
  //-------------------------------------
  public static final short TAG   = 0x1F4;
  /**
   * kind defaults to SHORTN and is replaced by whatever value tag 0x1F6 carries.
   */
  final static byte SHORTN = 0;
  final static byte FUNCN  = 1;
  final static byte FULLN  = 2;

  final static byte ONLY_NAME = 0;
  final static byte NAME_DESC = 1;


  

  //Data
  //----

  private char   kind     = SHORTN;
  /**
   * help, filename and origin stay null, not empty, when their tags are absent, so getHelp can
   * return null.
   */
  private String help     = null;
  private String filename = null;
  private String origin   = null;
  
  public DtMod(String name, char id, char max_id) { super(name, id, max_id); }

  //Helpable Interface method
  //-------------------------
  public String getHelp() { return(this.help); }

  //Чтение полей объекта
  //------------------------
  public void read(Stm stream, char tag, char argument_length) throws EOFException
    {
     try { switch(tag)
            {
             case TAG:     return;
             case 0x1F5:   getDtObjPart().setName(readString(stream, argument_length)); break;
             case 0x1F6:   kind = readShort(stream); break;
             case 0x1F7:   getDtObjPart().setId(readShort(stream)); break;
             case 0x1F8:   getDtObjPart().setMaxId(readShort(stream)); break;
             case 0x1F9:   help = readString(stream, argument_length); break;
             case 0x1FA:   filename = readString(stream, argument_length); break;
             case 0x1FB:   readSCCSID(stream); break;
             // Sets only the inherited DtVersion; unlike DtDct, no copy of the version is kept
             // here.
             case 0x1FC:   DtVersion = readShort(stream); break;
             case 0x1FD:   origin = readString(stream, argument_length); break;
             // The offset is the only field in this read that uses readInt rather than readShort
             // or readString.
             case 0x1FF:   getDtObjPart().setOffset(readInt(stream)); break;
             default:        System.err.println("Method Read (in class DtMod) reading unknown tag ("+ tag +")");
           }
          }  catch (UtException e) { System.err.println("Method Read (in class DtMod)"+ 
                                                        " for tag "+ tag + 
                                                        " send Exception with message: "+e.getMessage());
                                   }
    }

    /**
     * Searches upward from the parent for a DtDct and casts the result, so a module must sit
     * beneath one.
     */
    protected char getParentMaxId() { return ((DtDct)getDtObjPart().getParent().getAscendent(DtDct.class)).getMaxMid(); }
    protected void setParentMaxId(char val) { ((DtDct)getDtObjPart().getParent().getAscendent(DtDct.class)).setMaxMid(val); }

}
