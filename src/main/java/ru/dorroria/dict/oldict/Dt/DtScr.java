/*
 * Base for objects that own a rectangle (a DtRectObjPart) alongside the shared DtObjPart. It reads
 * the name, coordinates, id and offset from tagged fields, scales the rectangle after the base
 * stretch, and moves itself together with its whole child tree. Subclasses such as DtPar override
 * read and stretchR to add their own fields.
 */
package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;
import java.util.Iterator;

import ru.dorroria.dict.oldict.Ut.LinkInt;
import ru.dorroria.dict.oldict.Ut.Stm;

public class DtScr extends DtObj {
	/**
	 * Header tag of this record, 300; the fields use 0x12D–0x130.
	 */
	public static final short TAG = 0x12C;

	private final DtRectObjPart rect_obj_part;

	public DtScr (String name, char id, char maxid) {
		super(name, id, maxid);
		rect_obj_part = new DtRectObjPart((char) 0, (char) 0, (char) 0, (char) 0);
	}

	public DtRectObjPart getDtRectObjPart(){
		return rect_obj_part;
	}
	
	public void read(Stm stream, char tag, char length) throws EOFException{
		try{
			switch (tag) {
			case TAG: return;
			case 0x12D :
				getDtObjPart().setName(readString(stream, length));
				break;
			case 0x12E :
			{
				LinkInt x1 = new LinkInt(0), x2 = new LinkInt(0), y1 = new LinkInt(0), y2 = new LinkInt(0);
				read4Short(stream, x1, y1, x2, y2);
				getDtRectObjPart().setCoordinates(x1.getChar(), y1.getChar(), x2.getChar(), y2.getChar());
			}
			break;
			case 0x12F :
				getDtObjPart().setId(readShort(stream));
				break;
			case 0x130 :
				getDtObjPart().setOffset(readInt(stream));
				break;
			default:
				// Unknown tags are turned into an exception here, so they are reported through the
				// same logging path as read errors.
				throw new Exception("Unknown tag (" + tag + ")");
			}
		}
		catch(Exception e)
		{
			System.err.println("Method Read (in class DtScr) for tag " + tag + " send Exception with message: "
					+ e.getMessage());
			return;
		}
	}

	/**
	 * Runs the base stretch first, then stretchR, which subclasses override to scale extra
	 * geometry.
	 */
	protected void stretch(float stx, float sty) {
		super.stretch(stx, sty);
		stretchR(stx, sty);
	}

	
	protected void stretchR(float stx, float sty)	{
		getDtRectObjPart().recRound(stx, sty);
	}

	/**
	 * Moves the rectangle, then recurses into every child. Each child must be a DtScr, or the cast
	 * throws ClassCastException.
	 */
	public void move(int dx, int dy)   // переместить вместе с дочерними
	{
		getDtRectObjPart().rMove(dx, dy);
		for (Iterator i = getDtObjPart().getChildren().iterator(); i.hasNext();)
			((DtScr) i.next()).move(dx, dy);
	}
	
	protected void updateRelations() {
		// Only prints a warning naming the runtime class; no relations are changed.
		System.err.println("Warning: call \"updateRelations\" for class " + getClass().getName() + " - is need?");
	}	
}
