/*
 * Describes a group within an option. read stores the group's member-count bounds, kind, screen
 * rectangle, name, id, help text and coding, one tag per call. The maximum group id is kept not
 * here but on the nearest enclosing DtOpt, which getParentMaxId and setParentMaxId read and write,
 * so all groups under one option share that counter.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Ut.LinkInt;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Класс <code>DtGrp</code> описывает группу внутри опции <code>DtOpt</code>.
 */

//*************************************************************************************
public class DtGrp extends DtScr implements Coded, Helpable
 {
  //Константы класса (статические данные)
  //-------------------------------------
  public static final short TAG = 0xC8;

  //Собственные данные класса
  //-------------------------
  private char    kind   = 0;    //Тип группы
  /**
   * min and max both default to 1 when the record has no 0xC9 or 0xCA tag.
   */
  private char    min    = 1;    //Минимальное число членов в группе
  private char    max    = 1;    //Максимальное число членов в группе
  private String  help   = "";
  private String  coding = "";
  
  //Constructors.
  //------------
  public DtGrp(String name, char id, char maxid) { super(name, id, maxid); }

  //Чтение полей объекта
  //--------------------
  public void read(Stm stream, char tag, char argument_length) throws EOFException
    {
     try { switch(tag)
            {
             case   TAG:     return;
             case   0xC9:    min    = readShort(stream); break;
             case   0xCA:    max    = readShort(stream); break;
             case   0xCB:    kind   = readShort(stream); break;
             // Four LinkInt holders receive the values: read4Short fills them in the order x1, y1,
             // x2, y2, and setCoordinates takes the same order.
             case   0xCC:  { LinkInt x1=new LinkInt(0), x2=new LinkInt(0), y1=new LinkInt(0), y2=new LinkInt(0);
                             read4Short(stream,x1,y1,x2,y2);
                             getDtRectObjPart().setCoordinates(x1.getChar(),y1.getChar(),x2.getChar(),y2.getChar());
                           } break;
             case   0xCD:    getDtObjPart().setName(readString(stream, argument_length)); break;
             case   0xCE:    getDtObjPart().setId(readShort(stream));break;
             // Like TAG, 0xCF reads nothing and ends the call.
             case   0xCF:    return;
             case   0xD0:    help   = readString(stream, argument_length); break;
             case   0xD1:    coding = readString(stream, argument_length); break;
             default:        System.err.println("Method Read (in class DtGrp) reading unknown tag ("+ tag +")");    
           }
          }  catch (UtException e) { System.err.println("Method Read (in class DtGrp)"+
                                                        " for tag "+ tag + 
                                                        " send Exception with message: "+e.getMessage());
                                    }
    }
  
  //Методы интерфейса Coded
  //-----------------------
  public String getCoding() { return(this.coding); }

  //Методы интерфейса Helpable
  //-----------------------
  public String getHelp() { return(this.help); }
  
    public char getMax()        { return this.max; }

    public char getMin()        { return this.min; }

    protected char getParentMaxId()
    {
       // The search starts at the parent, so the group itself is never checked; the result is cast
       // to DtOpt and must be one.
       return ((DtOpt)getDtObjPart().getParent().getAscendent(DtOpt.class)).getMaxGid();
    }
    protected void setParentMaxId(char val)
    {
       ((DtOpt)getDtObjPart().getParent().getAscendent(DtOpt.class)).setMaxGid(val);

    }
}
