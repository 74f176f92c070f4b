/*
 * Moves every DtScr child up by 50 unless some child's Y1 is under 60, in which case nothing
 * moves; a null child met first returns false.
 */
package ru.dorroria.dict.oldict.Dt.DtProcedures;

import java.util.ArrayList;

import ru.dorroria.dict.oldict.Dt.DtObj;
import ru.dorroria.dict.oldict.Dt.DtScr;

public class ShiftScreen implements DtProc {
@Override
public boolean run(DtObj obj, Object oc) {

ArrayList<DtScr> objChild = (ArrayList<DtScr>) obj.getDtObjPart().getChildren();
for(DtScr child :  objChild) {  /* Обойти все объекты */
  if(child == null) return false;

  // a child already near the top: no shift
  if(child.getDtRectObjPart().getY1() < 60) {
      return true;
  }
}

for(DtScr ch :  objChild) {
    ch.move(0 , -50);
}

return true;
}
}
