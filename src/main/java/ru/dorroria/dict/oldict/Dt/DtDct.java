/*
 * Holds the root of a CDS description: version, date, highest module id and screen scale factors,
 * filled one tag per call through read, while readDtDct reads the whole object and names it after
 * the stream. Below it the tree runs chapter (DtChp), module (DtMod), option (DtOpt). After
 * loading, verifyMembers drops relations whose members point nowhere, invertRelationMembers
 * rewrites LT and LE relations as GT and GE ones, and set_new_module_ids and shift_screens apply
 * visitors to every module or screen below. maxMid is the counter that DtMod reads and writes
 * through its parent accessors.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;

import ru.dorroria.dict.oldict.Dt.DtProcedures.SetModuleId;
import ru.dorroria.dict.oldict.Dt.DtProcedures.ShiftScreen;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Представляет собой файл описание CDS.
 * Класс <code>DtDct</code> объекта <code>DtObj</code> описывает содержимое файла описания,
 * его версию, дату последней модификации, заголовки главного меню, перечень функций главного меню.
 */
//*******************************************************************************************************
public class DtDct extends DtObj
 {
  //Константы класса (статические данные)
  //-------------------------------------
  public static final short TAG = 0x2BC;

  //Собственные данные класса
  //-------------------------
   private       char   version; //версия формата CDS файла
   private       char   maxMid;  //Максимальный номер используемой функции (модуля)
   private final float  stx;      //Множитель символьной ширины (для экранов)
   private final float  sty;      //Множитель символьной высоты (для экранов)
   private       String date;     //Дата и время последней модификации файла

   //Статические методы объекта (можно вызывать без экземпляра объекта класса)
   //----------------------------------------------------------------------------
   public static DtDct readDtDct(Stm stm, byte mode) throws DtException
    {
      // readDtObj builds the object; the cast assumes the stream holds a DtDct record, and a null
      // result is returned without naming.
      DtDct dct = (DtDct)readDtObj(stm, mode);
      if(dct!=null) dct.getDtObjPart().setName(stm.getName());
      return(dct);
    }
   
   //Конструктор
   //-----------
   public DtDct(String name, char id, char max_id)
    {
      super(name, id, max_id);
      // A zero maximum id is replaced by ChpRange.getMin(), and maxMid starts at ModRange.getMin()
      // rather than at zero.
      if(getDtObjPart().getMaxId()==0) getDtObjPart().setMaxId((char)ChpRange.getMin());
      this.maxMid   = (char)ModRange.getMin();
      //------------------------
      this.version  = DtVERSION;
      //------------------------
      this.date     = null;
      // stx and sty are final and read has no tag for them, so every instance uses 1.5 and 1.35.
      this.stx      = (float)1.5;
      this.sty      = (float)1.35;
      //------------------------
    }

   //Методы доступа
   //--------------
    public  char   getVersion()                    { return(this.version); }
    /**
     * Package-private, so DtMod.setParentMaxId can change the counter while code outside the
     * package can only read it.
     */
    void           setMaxMid(char mid)             { maxMid = mid; }
    public  char   getMaxMid()                     { return(this.maxMid); }
    public  float  getStx()                        { return(this.stx); }
    public  float  getSty()                        { return(this.sty); }
    public  String getDate()                       { return(this.date);}

   //Метод чтения полей объекта
   //---------------------------------------------------------------------------------
   public void read(Stm stream, char tag, char argument_length) throws EOFException
    {
     try { switch(tag)
            {
             case   TAG:     return;
             case   0x2BD:   getDtObjPart().setName(readString(stream, argument_length)); break;
             // The stored maximum chapter id is read and discarded.
             case   0x2BE:   readShort(stream); break;           //maxChpId
             case   0x2BF:   maxMid = readShort(stream); break;
             case   0x2C0:   getDtObjPart().setMaxId(readShort(stream)); break;
             // Sets both the inherited DtVersion and this object's own version, which the date tag
             // below checks.
             case   0x2C1:   DtVersion = readShort(stream); version = (char)DtVersion; break;
             case   0x2C2:   readSCCSID(stream); break;
             // The date is kept only when version is at least DtVERSION; version starts at
             // DtVERSION, so a date that comes before any 0x2C1 tag is always kept.
             case   0x2C3:   if(version>=DtVERSION) date = readString(stream, argument_length); break;
             default:        System.err.println("Method Read (in class DtDct) reading unknown tag ("+ tag +")");    
           }
          }  catch (UtException e) { System.err.println("Method Read (in class DtDct)"+ 
                                                        " for tag "+ tag + 
                                                        " send Exception with message: "+e.getMessage());
                                   }
    }
   
   //Correct Relation Members to each name from parameters is presented
   //------------------------------------------------------------------
   public void verifyMembers()
    {
     Iterator       i,j,k;
     ArrayList      ril;
     ArrayList      mbl;
     DtRel          rel;
     DtMmb          mmb;
     DtObj          info;
     
     // Walks chapters, their modules and each module's options, casting children to DtChp, DtMod
     // and DtOpt, so the tree must hold those types at those levels.
     i = getDtObjPart().getChildren().iterator();
     for (DtChp chp=null; i.hasNext() ;)
     {
       chp = (DtChp)i.next();
      j = chp.getDtObjPart().getChildren().iterator();
      for (DtMod mod=null; j.hasNext() ;)
      {
        mod = (DtMod)j.next();
        k = mod.getDtObjPart().getChildren().iterator();
        for (DtOpt  opt=null; k.hasNext() ;)
        {
          opt = (DtOpt)k.next();
          ril = opt.getRelations();
          for (Iterator l=ril.iterator(); l.hasNext() ;)
          {
           rel = (DtRel)l.next();
           mbl = rel.getMembers();
           for (Iterator m=mbl.iterator(); m.hasNext() ; )
           {
            mmb  = (DtMmb)m.next();
            // getInfo(opt) searches the option's children for a DtPar matching the member's kid
            // or, when kid is 0, a DtGrp matching its gid; null means neither was found.
            info = mmb.getInfo(opt);
            if(info == null) 
            {
              System.out.println("Dictionary Toolkit : nonexistent parameter referenced in relation :");
              System.out.println("       "+opt.getDtObjPart().getParent().getDtObjPart().getName()+"/"+
                                 opt.getDtObjPart().getName()+"/"+
                                 mmb.getKid());
              System.out.println("       invalid relation was removed.");
              // The old iterator is no longer usable after the removal, so a new one is taken and
              // the scan of this option's relations restarts from the first, rechecking earlier
              // ones; break leaves the member loop.
              ril.remove(rel); 
              l = ril.iterator();  
              break;
            }
           }
          }
        }
      }
    }
   }

   public void invertRelationMembers()
    {
     Iterator       i,j,k,l;
     ArrayList      ril;
     ArrayList      mbl;
     DtRel          rel;
     
     i = getDtObjPart().getChildren().iterator();
     for (DtChp chp=null; i.hasNext() ;)
     {
       chp = (DtChp)i.next();
      j = chp.getDtObjPart().getChildren().iterator();
      for (DtMod mod=null; j.hasNext() ;)
      {
        mod = (DtMod)j.next();
        k = mod.getDtObjPart().getChildren().iterator();
        for (DtOpt  opt=null; k.hasNext() ;)
        {
          opt = (DtOpt)k.next();
          ril = opt.getRelations();
          for (l = ril.iterator(); l.hasNext(); )
          {
           rel = (DtRel)l.next();
           if(rel.getKind()!=DtRel.LT && rel.getKind()!=DtRel.LE) continue;
           mbl=rel.getMembers();
           // Moving the first member to the end and turning LT into GT or LE into GE keeps the
           // meaning: members [a, b] with LT become [b, a] with GT, since a < b is b > a. Each
           // such relation needs at least one member, or get(0) throws IndexOutOfBoundsException.
           mbl.add(mbl.get(0));
           mbl.remove(0);
           rel.setKind((rel.getKind()==DtRel.LT) ? (char)DtRel.GT : (char)DtRel.GE);
          }
        }
      }
    }
   }

   public void set_new_module_ids()
   {
   	   // maxMid is reset to 0 before SetModuleId visits every DtMod below, and DtMod's parent
   	   // accessors read and write this counter.
   	   maxMid=0;
       forAllObjChild( new SetModuleId() , null , DtMod.class );
    }

   public void shift_screens()
   {
       forAllObjChild( new ShiftScreen() , null , DtScr.class );
    }

 }
