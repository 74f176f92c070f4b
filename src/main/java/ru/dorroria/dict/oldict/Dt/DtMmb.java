package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Dt.DtProcedures.GetMemberInfo;
import ru.dorroria.dict.oldict.Ut.LinkInt;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Представляет члена отношения <code>DtRel</code> между параметрами.
 * Член ссылается на параметр (kid) или, если kid не задан, на группу (gid).
 */

//*****************************************************
public class DtMmb
{
  //Собственные данные класса
  //-------------------------
  private char  gid = 0;     //идентификатор группы (используется, если kid==0)
  private char  kid = 0;     //собственный идентификатор параметра
  //Данные, заполняемые некоторыми вызовами
  private DtObj info = null; //ассоциированные с этим членом данные
  
  
  private DtRel parent;

  //Конструктор
  //-----------
  public DtMmb(DtRel par) { parent = par; }

  //Методы доступа
  //--------------
  public char getKid() { return(this.kid); }

  public void  setInfo(DtObj i) { this.info = i; }
  public DtObj getInfo() { return(this.info); }

  public DtObj getInfo(DtObj obj)
    { DtMmb memb = new DtMmb(parent); memb.kid = kid>0 ? kid : gid; 
      // A nonzero kid is looked up among DtPar descendants; otherwise the gid is looked up among
      // DtGrp descendants.
      obj.forAllObjChild(new GetMemberInfo(),memb,kid>0 ? DtPar.class : DtGrp.class); 
      // null if the search stored nothing, since a new member's info starts as null.
      return(memb.info);
    }

  //Чтение
  //метод последовательного чтения
  //--------------------------
    public char read(Stm stream, char tag) throws EOFException
    {
	// Field tags are read while they lie strictly between tag and tag + 100. For example, from
	// 0x6A4 (1700) the loop continues for tags 1701 to 1799.
	char new_tag=tag;
	LinkInt lng=new LinkInt(0);
	do
	    {
		read_fields(stream, new_tag); //Чтение полей объекта
		try
		    {
			new_tag=DtObj.readTag(stream, lng);
		    }
		catch(DtException e)
		    {
			System.err.println("Exception on read tag for member. Ingored");
			// Setting the start tag ends the loop, because the condition needs a larger tag.
			new_tag=tag;
		    }
	    }
	while(new_tag>tag && new_tag<tag+100);
	// This returns the first tag outside the member's range, which the caller must handle next.
	return new_tag;
    }

  //Метод чтения полей класса - закрытый метод, вызывается только из метода read
  //-------------------------------------------------------------------------------
  private void read_fields(Stm stream, char tag) throws EOFException
    {
     try { switch(tag)
            {
             case   0x6A4:   return;
             case   0x6A5:   gid = DtObj.readShort(stream); break;
             case   0x6A6:   kid = DtObj.readShort(stream); break;
             default:        System.err.println("Method Read_fields (in class DtMmb) reading unknown tag ("+ tag +")");    
           }
          }  catch (UtException e) { System.err.println("Method Read_fields (in class DtMmb)"+ 
                                                        " for tag "+ tag + 
                                                        " send Exception with message: "+e.getMessage());
                                   }
    }

}
