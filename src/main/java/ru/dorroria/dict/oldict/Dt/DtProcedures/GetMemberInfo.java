/*
 * Search step that matches an object to a DtMmb's kid. For a DtPar, each child is visited first by
 * recursion and the results are ignored; a match then stores the object via setInfo and returns
 * false, otherwise true.
 */
package ru.dorroria.dict.oldict.Dt.DtProcedures;

import java.util.ArrayList;

import ru.dorroria.dict.oldict.Dt.DtMmb;
import ru.dorroria.dict.oldict.Dt.DtObj;
import ru.dorroria.dict.oldict.Dt.DtPar;

public class GetMemberInfo implements DtProc  {
    
@Override
public boolean run(DtObj obj, Object oc) {
    DtMmb member = (DtMmb) oc;
    if(obj instanceof DtPar) {
        ArrayList<DtObj> objChildren = (ArrayList<DtObj>) obj.getDtObjPart().getChildren();
        for(DtObj o : objChildren) {
           run(o, oc);
        }  
    }

    if(obj.getDtObjPart().getId() == member.getKid()) {
        member.setInfo(obj);
       return false;
    } else return true;
}


}
