/*
 * Applies fixed, hand-written corrections to DtModule trees. Each static editXXX method patches
 * one module, and the private helpers above them carry out the recurring kinds of change. Most
 * edit methods call init on the module first, then look nodes up by dotted id with getChild and
 * cast them to the type they expect, so a node of another type throws ClassCastException. The
 * changes are of four kinds: adding or rewriting DtGSLCode values, reordering children within a
 * group, setting option flags or codings, and adding, removing or re-typing the relations held by
 * options. The only shared state is the static regex patterns and the comparator, which are never
 * modified.
 */
package ru.dorroria.dict.oldict.old2new;

import static ru.dorroria.dict.oldict.old2new.CreatorDtObject.createGSLCode;
import static ru.dorroria.dict.oldict.old2new.CreatorDtObject.createParCallLoop;
import static ru.dorroria.dict.oldict.old2new.CreatorDtObject.createParCheckBox;
import static ru.dorroria.dict.oldict.old2new.CreatorDtObject.createParValue;
import static ru.dorroria.dict.oldict.old2new.CreatorDtObject.setName;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

import ru.dorroria.dict.DictException;
import ru.dorroria.dict.DtDrawObject;
import ru.dorroria.dict.DtEnumTypeOfRelation;
import ru.dorroria.dict.DtGSLCode;
import ru.dorroria.dict.DtGroup;
import ru.dorroria.dict.DtModule;
import ru.dorroria.dict.DtOption;
import ru.dorroria.dict.DtParCallLoop;
import ru.dorroria.dict.DtParCheckBox;
import ru.dorroria.dict.DtParMenu;
import ru.dorroria.dict.DtParMenuItem;
import ru.dorroria.dict.DtParSeries;
import ru.dorroria.dict.DtParValue;
import ru.dorroria.dict.DtParValue.ValueType;
import ru.dorroria.dict.DtParameter;
import ru.dorroria.dict.DtRelForManyMembers;
import ru.dorroria.dict.DtRelForTwoMembers;
import ru.dorroria.dict.DtRelation;

/**
 * This class represent the editor of DtModules.
 *
 */
public class Editor
{
	/**
	 * This method make multi-language for specific String
	 * @param list - list of DtGSLCode
	 * @throws DictException 
	 */
	@SuppressWarnings("rawtypes")
	static void setMultiLanguage(List list) throws DictException
	{
		// Records the list size so the number of codes added by the first pass can be measured.
		// For "ET," the first pass adds only "AND," and the method ends. For "MOT,AND" the first
		// pass adds "WORD,AND" and "MOT,ET".
		int num = list.size();
		// Only the element at index 0 is used as the source; codes already at other positions are
		// not translated here.
		setMultiLanguageCodeFrom(list, 0);
		// A difference of two means both the MOT/WORD swap and a word-chain swap were appended.
		// The last element then holds the chain swap, which is translated once more to get the
		// code with both words changed.
		if (list.size() - num > 1)
		{
			// Continuing the "MOT,AND" example, the last code "MOT,ET" yields "WORD,ET" through
			// the MOT rule and "MOT,AND" through the ET rule.
			setMultiLanguageCodeFrom(list, list.size()-1);
			// The code appended last by the second pass reverses the chain swap, so in the traced
			// case it equals the original and is dropped. The list ends as "MOT,AND", "WORD,AND",
			// "MOT,ET", "WORD,ET".
			list.remove(list.size()-1);
		}
		
	}

	/**
	 * Each pattern finds its word as a whole comma-separated token: at the start, between commas,
	 * at the end, or as the whole value. It also matches the word right after a \N\C prefix with
	 * one or two digits. The ONE, UN and TWO patterns additionally allow one optional trailing #
	 * or =.
	 */
	private static final Pattern AND = Pattern.compile(getRegex("AND"));
	private static final Pattern ET  = Pattern.compile(getRegex("ET"));
	private static final Pattern OR  = Pattern.compile(getRegex("OR"));
	private static final Pattern OU  = Pattern.compile(getRegex("OU"));
	private static final Pattern ONE = Pattern.compile(getRegex("ONE[#=]?"));
	private static final Pattern UN  = Pattern.compile(getRegex("UN[#=]?"));
	private static final Pattern TWO = Pattern.compile(getRegex("TWO[#=]?"));

	/**
	 * Return regular expression for detect <code>core</code> code.
	 * @param core - symbol e.g. "AND"
	 * @return
	 */
	private static String getRegex(String core)
	{
		// Builds five alternatives joined by |. For "OR" they match "OR,X", "A,OR,B", "A,OR", "OR"
		// and "\N\C3OR". "FORM,X" is not matched, because the word must be bounded by commas or by
		// the ends of the value. The core is inserted unescaped, so regex syntax inside it, such
		// as "[#=]?", stays active.
		return "(^"+core+",)|(,"+core+",)|(,"+core+"$)|(^"+core+"$)|"+
			   "((\\\\N)(\\\\C[0-9][0-9]?)"+core+")";
	}

	/**
	 * This method make multi-language from 
	 * @param dtGSLCodes
	 * @param index
	 * @throws DictException
	 * @see {@link #setMultiLanguage(List)}
	 */
	private static void setMultiLanguageCodeFrom(List<DtGSLCode> dtGSLCodes, int index)
		throws DictException
	{
		// Each call reads one code and appends at most two new codes to the same list: one from
		// the MOT/WORD check and one from the chain below.
		DtGSLCode gsl = dtGSLCodes.get(index);
		Matcher mAND = AND.matcher(gsl.getValue());
		Matcher mET  = ET.matcher(gsl.getValue());
		Matcher mOR  = OR.matcher(gsl.getValue());
		Matcher mOU  = OU.matcher(gsl.getValue());
		Matcher mONE = ONE.matcher(gsl.getValue());
		Matcher mUN  = UN.matcher(gsl.getValue());
		Matcher mTWO = TWO.matcher(gsl.getValue());
		// This is a plain substring test, so the word may sit anywhere; for example "MOTW#," gives
		// "WORDW#,". MOT is tested first, so a value that holds both words only gets MOT replaced.
		if (gsl.getValue().contains("MOT"))
			dtGSLCodes.add(createGSLCode((gsl.getValue().replaceFirst("MOT", "WORD")), false));
		else if (gsl.getValue().contains("WORD"))
			dtGSLCodes.add(createGSLCode((gsl.getValue().replaceFirst("WORD", "MOT")), false));
		// Only the first rule that matches fires, in this order: AND, ET, OR, OU, ONE, UN, TWO,
		// DEUX, THREE, TROIS. For the first four rules, the word is replaced inside the matched
		// token, which is written back at the match position, so ",OR," becomes ",OU,". The ONE,
		// UN and TWO rules replace the first occurrence of the word anywhere in the value. DEUX,
		// THREE and TROIS are detected with contains rather than with a pattern.
		if (mAND.find())
			dtGSLCodes.add(createGSLCode(mAND.replaceFirst(mAND.group().replaceAll("AND", "ET")), false));
		else if (mET.find())
			dtGSLCodes.add(createGSLCode(mET.replaceFirst(mET.group().replaceAll("ET", "AND")), false));
		else if (mOR.find())
			dtGSLCodes.add(createGSLCode(mOR.replaceFirst(mOR.group().replaceAll("OR", "OU")), false));
		else if (mOU.find())
			dtGSLCodes.add(createGSLCode(mOU.replaceFirst(mOU.group().replaceAll("OU", "OR")), false));
		else if (mONE.find())
			dtGSLCodes.add(createGSLCode(gsl.getValue().replaceFirst("ONE", "UN"), false));
		else if (mUN.find())
			dtGSLCodes.add(createGSLCode(gsl.getValue().replaceFirst("UN", "ONE"), false));
		else if (mTWO.find())
			dtGSLCodes.add(createGSLCode(gsl.getValue().replaceFirst("TWO", "DEUX"), false));
		else if (gsl.getValue().contains("DEUX"))
			dtGSLCodes.add(createGSLCode(gsl.getValue().replaceFirst("DEUX", "TWO"), false));
		else if (gsl.getValue().contains("THREE"))
			dtGSLCodes.add(createGSLCode(gsl.getValue().replaceFirst("THREE", "TROIS"), false));
		else if (gsl.getValue().contains("TROIS"))
			dtGSLCodes.add(createGSLCode(gsl.getValue().replaceFirst("TROIS", "THREE"), false));
	}	
	
	/**
	 * This method add the mnemonic codes for <code>code</code>
	 * @param destination - list of destination
	 * @param code
	 * @param minNumberOfSymbols - minimal nuber of symbols in mnemonic keys e.g. 
	 * if <code>n</code> == 2, then <code>SHOT</code> will be <code>SH</code>  
	 * @throws DictException
	 * @see DtGSLCode
	 */
	private static void addMnemonicCodes(List<DtGSLCode> destination, String code, int minNumberOfSymbols)
		throws DictException
	{
		// Adds prefixes whose lengths run from minNumberOfSymbols up to length-1, never the full
		// code: "SHOT" with 2 gives "SH" and "SHO". When minNumberOfSymbols is at least the code
		// length, nothing is added. The prefixes go after the codes already in the list.
		for (int i = minNumberOfSymbols; i < code.length(); i++)
			destination.add(createGSLCode(code.substring(0,i),false));
	}
	
	/**
	 * @param list
	 * @param src
	 * @param dest
	 */
	@SuppressWarnings("rawtypes")
	private static void changeINVDEPtoDEP(List list, Object src, Object dest)
	{
		// A relation changes only when it is an INVERSION___DEPENDENCY whose first member is src
		// and whose second member is dest. A null src or dest matches any member, so passing both
		// as null converts every such relation in the list. Members are compared by identity, not
		// by equals.
		for (Object obj : list)
		{
			DtRelation rel = (DtRelation) obj;
			if (rel.getDepend() != DtEnumTypeOfRelation.INVERSION___DEPENDENCY)
				continue;
			if (!(src == null || rel.getMembers().get(0) == src))
				continue;
			if (!(dest == null || rel.getMembers().get(1) == dest))
				continue;
			// Moving member 0 to the end swaps a two-member relation, so (A, B) becomes DEPENDENCY
			// (B, A); with more members the list rotates left by one. Only members and type
			// change, not the list being iterated.
			rel.getMembers().add(rel.getMembers().remove(0));
			rel.setDepend(DtEnumTypeOfRelation.DEPENDENCY);
		}
	}

	/**
	 * @param udFile
	 * @throws JAXBException
	 * @throws DictException
	 */
	private static void parseNOLRFromUDFILE(DtParameter udFile, boolean nlst)
		throws JAXBException, DictException
	{
		// The parent must be a DtGroup, because the new value parameter is inserted among that
		// group's children.
		DtGroup grp = (DtGroup) udFile.getParent();
		DtGSLCode gsl = udFile.getCodes().get(0);
		// Splits the first code at its first comma. For a brief value "AB,CD12,", indComma is 2,
		// the new code becomes "CD#," and the parameter keeps "AB,". Without a comma, indComma is
		// -1: the whole brief value becomes the new code and the parameter's value becomes empty.
		int indComma = gsl.getBriefValue().indexOf(",");
		String code = gsl.getBriefValue().substring(indComma +1);
		// Each run of digits becomes a single #, so "X12Y3," turns into "X#Y#,".
		code = code.replaceAll("(\\d)+", "#");
		gsl.setValue(gsl.getBriefValue().substring(0, indComma +1));
		DtParValue pv = createParValue(grp, "99", "1", "", ValueType.INTEGER, "99");
		// The name drops the last two characters of the new code, so "CD#," contributes "CD". A
		// code shorter than two characters makes substring throw StringIndexOutOfBoundsException.
		setName(pv, "Number of the result statics library / " + code.substring(0, code.length()-2));
		// The extracted code is created with the flag true, unlike the optional "NLST#," code
		// added below.
		gsl = createGSLCode(code, true);
		pv.getCodes().add(gsl);
		// With nlst set, the new parameter carries a second code, "NLST#,", after the extracted
		// one.
		if (nlst)
		{
			gsl = createGSLCode("NLST#,", false);
			pv.getCodes().add(gsl);
		}		
		// The new parameter is inserted directly after udFile, so the order becomes udFile, the
		// new parameter, then whatever followed udFile.
		grp.getChildren().add(grp.getChildren().indexOf(udFile)+1, pv);
	}
	
	/**
	 * Decides which codes count as duplicates in pullOutCheckBox. The TreeSet treats two codes as
	 * the same when this comparator returns 0, whatever equals says.
	 */
	private static final DtGSLCodeComparator gslc = new DtGSLCodeComparator();

	/**
	 * @param obj
	 * @return
	 * @throws JAXBException
	 * @throws DictException
	 */
	private static DtParCheckBox pullOutCheckBox(DtDrawObject obj) 
		throws JAXBException, DictException
	{
		// ch stays null until the first code is split. The first split creates the check box, and
		// each later split only adds a code to it.
		DtParCheckBox ch = null;
		DtGroup grp = (DtGroup) obj.getParent();
		// Taken before the check box is inserted, so the check box lands at obj's old position and
		// obj moves one place to the right.
		int ind2 = grp.getChildren().indexOf(obj);
		for (int i = 0; i <  obj.getCodes().size(); i++)
		{
			DtGSLCode gsl = obj.getCodes().get(i);
			// Every code must contain a comma. Without one, indexOf gives -1 and substring(0, -1)
			// throws.
			int ind = gsl.getValue().indexOf(",");
			String otherCod = gsl.getValue().substring(0, ind);
			// The text before the comma moves to the check box and obj keeps the rest. "PK,X#,"
			// leaves "X#," on obj and gives "PK," to the check box, with "PK" as the last
			// createParCheckBox argument.
			gsl.setValue(gsl.getValue().substring(ind +1));					
			if (ch == null)
				ch = createParCheckBox(otherCod + ",", grp, "1", otherCod);
			else ch.getCodes().add(createGSLCode(otherCod+",", false));
		}
		grp.getChildren().add(ind2, ch);				
		// remove duplicate codes from both objects
		DtDrawObject[] ar = {obj, ch};
		// One sorted set is reused for both objects, ordered and compared by gslc.
		TreeSet<DtGSLCode> ts = new TreeSet<DtGSLCode>(gslc);
		for (int j = 0; j < ar.length; j++)
		{
			// ch is null only when obj had no codes.
			if (ar[j] == null)
				continue;
			// The set is cleared for each object, so duplicates are removed within one object's
			// code list, but the same code may remain on both objects.
			ts.clear();
			Iterator<DtGSLCode> gsli = ar[j].getCodes().iterator();
			while (gsli.hasNext())
			{
				DtGSLCode gsl = gsli.next();
				// The first occurrence is kept and later ones are dropped through the iterator,
				// which keeps the iteration valid. Two "PK," codes on the check box collapse to
				// one when the comparator ranks them equal.
				if (ts.contains(gsl))
					gsli.remove();
				else ts.add(gsl);
			}
		}
		return ch;
	}

	/**
	 * @param grpSource
	 * @param grpDestin
	 * @throws JAXBException
	 * @throws DictException
	 */
	private static void moveCodeOfGroupToCheckBox(DtGroup grpSource, DtGroup grpDestin, String nameOfCheckbox) 
		throws JAXBException, DictException
	{
		// Moves the part of the source group's first code up to and including its first comma into
		// a new check box at index 0 of grpDestin. Source and destination may be the same group.
		// Example: "AB,CD" gives a check box with "AB," and leaves "CD" on the group; "AB" gives
		// "AB," and leaves an empty code.
		DtGSLCode gsl = grpSource.getCodes().get(0);
		// Appending a comma guarantees that indexOf finds one, so firstComma is at most the value
		// length. It equals the length exactly when the value itself has no comma.
		int firstComma = (gsl.getValue() + ",").indexOf(",");
		DtParCheckBox dtParCheckBox = createParCheckBox(
				(gsl.getValue() + ",").substring(0, firstComma +1), 
				grpDestin, "1", nameOfCheckbox);
		// Index 0 places the check box before every existing child of grpDestin.
		grpDestin.getChildren().add(0, dtParCheckBox);						
		if (firstComma >= gsl.getValue().length())
			gsl.setValue("");
		else
			gsl.setValue(gsl.getValue().substring(firstComma +1));
		// A leftover of just "\N", as from "AB,\N", is cleared as well.
		if (gsl.getValue().equals("\\N"))
			gsl.setValue("");
	}
	
	//-------------------------------------------------------------------------
	//		Specific methods for edit the DtModules
	//-------------------------------------------------------------------------
	
	/**
	 * @param addst
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editADDST(DtModule addst) 
			throws JAXBException, DictException
	{
		// init runs before any getChild lookup, as in most edit methods.
		addst.init();
		// Splits that parameter's first code into a new integer parameter that also carries the
		// "NLST#," code.
		parseNOLRFromUDFILE((DtParameter) addst.getChild("ADDST.2.1.02.5"), true);
	}

	/**
	 * @param adgin
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editADGIN(DtModule adgin) 
			throws JAXBException, DictException
	{
		adgin.init();
		
		// One code object, with an empty value and col910 set to "DB", is added to both objects.
		// The two lists share that instance, so a later change to it shows in both.
		DtGSLCode gsl = createGSLCode("", false);
		gsl.setCol910("DB");
		DtDrawObject[] ddos	= 
		{
			(DtDrawObject) adgin.getChild("ADGIN.2.1.01.13"),
			(DtDrawObject) adgin.getChild("ADGIN.3.1.01.13")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		
		// A second shared instance, with col1213 "#", goes to the next two objects in the same
		// way.
		gsl = createGSLCode("", false);
		gsl.setCol1213("#");
		
		ddos = new DtDrawObject[]
		{
			 (DtDrawObject) adgin.getChild("ADGIN.2.1.02.11"),
			 (DtDrawObject) adgin.getChild("ADGIN.3.1.02.11")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		
	}

	/**
	 * @param adref
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editADREF(DtModule adref)
			throws JAXBException, DictException
	{
		adref.init();
		
		DtDrawObject[] ddos	= 
		{
			 (DtDrawObject) adref.getChild("ADREF.1.7.020.027.101"),
			 (DtDrawObject) adref.getChild("ADREF.1.7.020.027.93"),
			 (DtDrawObject) adref.getChild("ADREF.7.7.020.028.93"),
			 (DtDrawObject) adref.getChild("ADREF.5.7.028.93"),
			 (DtDrawObject) adref.getChild("ADREF.8.7.020.93"),
			 (DtDrawObject) adref.getChild("ADREF.7.7.020.028.101")
		};
		
		// Each entry must be a DtParameter. Each split adds a new integer value parameter right
		// after its source, without the NLST code.
		for (int i = 0; i < ddos.length; i++)
			parseNOLRFromUDFILE((DtParameter) ddos[i], false);
		
	}

	/**
	 * @param amcod
	 * @throws JAXBException
	 */
	static void editAMCOD(DtModule amcod) 
		throws JAXBException
	{
		amcod.init();
		// The first codes of this parameter and of the group below are overwritten in place, so
		// their previous values are lost.
		DtParameter par = (DtParameter) amcod.getChild("AMCOD.2.2.06.15");
		// set the code to "(#)="
		DtGSLCode gsl = par.getCodes().get(0);
		gsl.setValue("(#)=");

		// replace "PE," to "PE(#),"
		DtGroup grp = (DtGroup) amcod.getChild("AMCOD.2.2.06.09");
		gsl = grp.getCodes().get(0);
		gsl.setValue("PE(#),");

	}

	/**
	 * @param ampso
	 * @throws DictException
	 */
	static void editAMPSO(DtModule ampso) 
		throws DictException
	{
		// The new codes go after each parameter's existing codes, in the order they are added.
		ampso.init();
		DtParameter par = (DtParameter) ampso.getChild("AMPSO.3.1.01.30");
		par.getCodes().add(createGSLCode("(PT#-", false));
		par = (DtParameter) ampso.getChild("AMPSO.3.1.01.32");
		par.getCodes().add(createGSLCode("PT#),", false));
		par.getCodes().add(createGSLCode("PT#", false));
		par.getCodes().add(createGSLCode("SP#),", false));
		par = (DtParameter) ampso.getChild("AMPSO.3.1.04.5");
		// The Java literal stands for the text \N\C31T#-, which has the same prefix form the
		// patterns above recognise.
		par.getCodes().add(createGSLCode("\\N\\C31T#-", false));
		par = (DtParameter) ampso.getChild("AMPSO.3.1.04.6");
		par.getCodes().add(createGSLCode("T#,", false));
	}

	/**
	 * @param ampvo
	 * @throws DictException
	 */
	static void editAMPVO(DtModule ampvo) 
		throws DictException
	{
		ampvo.init();
		
		DtParameter par = (DtParameter) ampvo.getChild("AMPVO.2.3.09.31");
		par.getCodes().add(createGSLCode("PLTENV,", false));
		par = (DtParameter) ampvo.getChild("AMPVO.2.3.09.32");
		par.getCodes().add(createGSLCode("PLTALL", false));
		par = (DtParameter) ampvo.getChild("AMPVO.2.2.05.06.19");
		par.getCodes().add(createGSLCode("WH#", false));
		par = (DtParameter) ampvo.getChild("AMPVO.2.2.05.06.24");
		par.getCodes().add(createGSLCode("PM#),", false));
		par = (DtParameter) ampvo.getChild("AMPVO.2.2.05.06.021.77");
		par.getCodes().add(createGSLCode("PM#", false));
		
		// grp2 and par are expected to be children of grp.
		DtGroup grp = (DtGroup) ampvo.getChild("AMPVO.2.2.05.06");
		DtGroup grp2 = (DtGroup) ampvo.getChild("AMPVO.2.2.05.06.021");
		par = (DtParameter) ampvo.getChild("AMPVO.2.2.05.06.76");
		// Removing both and appending par, then grp2, moves them to the end in that order: [grp2,
		// X, par, Y] becomes [X, Y, par, grp2].
		grp.getChildren().remove(grp2);
		grp.getChildren().remove(par);
		grp.getChildren().add(par);
		grp.getChildren().add(grp2);
	}

	/**
	 * @param antib
	 * @throws DictException
	 */
	static void editANTIB(DtModule antib) 
		throws DictException
	{
		antib.init();
	
		// The same "YB#," code instance is added to both call loops.
		DtParCallLoop par = (DtParCallLoop) antib.getChild("ANTIB.1001.1002");
		DtGSLCode gsl = createGSLCode("YB#,", false);
		par.getCodes().add(gsl);
		par = (DtParCallLoop) antib.getChild("ANTIB.1006.1007");
		par.getCodes().add(gsl);
	}

	/**
	 * @param azimu
	 * @throws JAXBException
 	 * @throws DictException
	 */
	static void editAZIMU(DtModule azimu) 
		throws JAXBException, DictException
	{
		azimu.init();
		
		DtGroup[] ddos = 
		{
			(DtGroup) azimu.getChild("AZIMU.1.3.06"),
			(DtGroup) azimu.getChild("AZIMU.6.5.018"), 
			(DtGroup) azimu.getChild("AZIMU.4.6.013")
		};
		
		// Each group gives up part of its own first code and receives the check box as its first
		// child. All three check boxes get the same name.
		for(DtGroup ddo : ddos)
			moveCodeOfGroupToCheckBox(ddo, ddo,
					"Calcomp or Gould plot of the homograph of AZIMU input " +
					"traces in the angle computation window / HODOG");
	}

	/**
	 * @param bliqc
	 * @throws JAXBException
	 */
	static void editBLIQC(DtModule bliqc) 
		throws JAXBException
	{
		// Runs without init and touches only the option list. Only options whose coding is exactly
		// "FW" are marked blank; the comparison is case-sensitive and does not trim.
		for (DtOption opt : bliqc.getOptions())
			if (opt.getCoding().equals("FW"))
				opt.setBlank(Boolean.TRUE);
	}

	/**
	 * @param bsort
	 * @throws DictException
	 */
	static void editBSORT(DtModule bsort) 
		throws DictException
	{
		bsort.init();
		
		// Takes the last option group; an empty list makes the index -1, and get throws.
		DtGroup lastGrp =
				bsort.getOptionGroups().get(bsort.getOptionGroups().size() - 1);
		
		// The group's first code becomes empty, while its first child gets the full "PROCS=YB#,"
		// code.
		lastGrp.getCodes().get(0).setValue("");
		
		// The first child must be a DtParameter.
		DtParameter procs = (DtParameter) lastGrp.getChildren().get(0);
		DtGSLCode gsl = procs.getCodes().get(0);
		gsl.setValue("PROCS=YB#,");
		
		DtParameter par = (DtParameter) bsort.getChild("BSORT.5.4.010.011.012.31");
		par.getCodes().add(createGSLCode("#,", false));
		
	}

	/**
	 * @param combo
	 * @throws DictException
	 */
	static void editCOMBO(DtModule combo) 
		throws DictException
	{
		combo.init();
	
		DtParameter par = (DtParameter) combo.getChild("COMBO.1.1.01.3");
		par.getCodes().add(createGSLCode("NC#),", false));
		
		par = (DtParameter) combo.getChild("COMBO.1.1.01.7");
		par.getCodes().add(createGSLCode("DC#,", false));
	}

	/**
	 * @param cosak
	 * @throws DictException
	 */
	static void editCOSAK(DtModule cosak) 
		throws DictException
	{
		cosak.init();

		DtParameter[] par = 
		{
				(DtParameter) cosak.getChild("COSAK.1.1.02.43"),
				(DtParameter) cosak.getChild("COSAK.1.1.02.43")
		};
		
		for (DtParameter dtParameter : par)
		{
			// Adds a variant with every "INSORT=" turned into "INSORT": "INSORT=#," gives
			// "INSORT#,". The original code stays first.
			DtGSLCode gsl = dtParameter.getCodes().get(0);
			dtParameter.getCodes().add(
					createGSLCode(gsl.getValue().replaceAll("INSORT=", "INSORT"), false));
		}
	}

	/**
	 * @param cross
	 * @throws JAXBException
	 */
	static void editCROSS(DtModule cross) 
		throws JAXBException
	{
		cross.init();
		DtDrawObject	par = (DtDrawObject) cross.getChild("CROSS.1.4.05.62");
		// The literal stands for the text \N\C31LINE#. Like the lines below, it overwrites the
		// first code rather than adding one.
		par.getCodes().get(0).setValue("\\N\\C31LINE#");
		
		par = (DtDrawObject) cross.getChild("CROSS.1.4.05.016");
		par.getCodes().get(0).setValue("=");
		
		par = (DtDrawObject) cross.getChild("CROSS.1.4.05.016.81");
		par.getCodes().get(0).setValue("#,");
		
		par = (DtDrawObject) cross.getChild("CROSS.1.4.05.016.66");
		par.getCodes().get(0).setValue("");
		
		par = (DtDrawObject) cross.getChild("CROSS.1.4.05.016.023.63");
		par.getCodes().get(0).setValue("#(");
		
		par = (DtDrawObject) cross.getChild("CROSS.1.4.05.016.023.64");
		par.getCodes().get(0).setValue("SP#-");
		
		DtGroup grp = (DtGroup) cross.getChild("CROSS.1.4.05.016.023");
		grp.setMaxOccurs(1);
	}

	/**
	 * @param cruko
	 * @throws DictException 
	 * @throws JAXBException 
	 */
	static void editCRUKO(DtModule cruko) 
		throws DictException, JAXBException
	{
		// Both option changes happen before init, while most methods call init first.
		DtOption opt = cruko.getOptions().get(0);
		opt.setCoding("2D");
		opt.setBlank(Boolean.TRUE);
		
		opt = cruko.getOptions().get(1);
		opt.setSecondBlank(Boolean.TRUE);
		
		cruko.init();

		// One shared code replaces the first code of all seven objects through set(0). Their old
		// first codes are gone, and the objects now hold a single instance.
		DtGSLCode gsl = createGSLCode("\\N\\C3H#", true);
		
		DtDrawObject[] ddos = 
		{
			(DtDrawObject) cruko.getChild("CRUKO.8.3.010.73"),
			(DtDrawObject) cruko.getChild("CRUKO.9.2.010.78"),
			(DtDrawObject) cruko.getChild("CRUKO.14.3.010.73"),
			(DtDrawObject) cruko.getChild("CRUKO.11.6.012.131"),
			(DtDrawObject) cruko.getChild("CRUKO.15.3.010.73"),
			(DtDrawObject) cruko.getChild("CRUKO.12.6.012.74"),
			(DtDrawObject) cruko.getChild("CRUKO.7.2.09.70"),
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().set(0, gsl);
		
		// The same replacement, with one shared "=#," code, for the second set of seven objects.
		gsl = createGSLCode("=#,", true);

		ddos = new DtDrawObject[]
		{
			(DtDrawObject) cruko.getChild("CRUKO.8.3.010.74"),
			(DtDrawObject) cruko.getChild("CRUKO.9.2.010.79"),
			(DtDrawObject) cruko.getChild("CRUKO.14.3.010.74"),
			(DtDrawObject) cruko.getChild("CRUKO.11.6.012.132"),
			(DtDrawObject) cruko.getChild("CRUKO.15.3.010.74"),
			(DtDrawObject) cruko.getChild("CRUKO.12.6.012.75"),
			(DtDrawObject) cruko.getChild("CRUKO.7.2.09.67"),
		};		
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().set(0, gsl);

		opt = (DtOption) cruko.getChild("CRUKO.11");
		DtParameter emtch = (DtParameter) cruko.getChild("CRUKO.11.2.03.96");
		// INVDEP relations of option 11 whose first member is emtch, with any second member,
		// become DEP with their members swapped.
		changeINVDEPtoDEP(opt.getRelations(), emtch, null);
		
		// Looks for the first SINGLE relation that contains emtch; the conversion above leaves
		// SINGLE relations untouched.
		for (DtRelation rel : opt.getRelations())
		{
			if (rel.getDepend() == DtEnumTypeOfRelation.SINGLE &&
			    rel.getMembers().contains(emtch))
			{
				// A copy, so the original relation keeps emtch. In the copy, emtch is removed and
				// parameter 133 is appended, so [A, emtch, B] gives [A, B, p133].
				List newmms = new LinkedList<DtDrawObject>(rel.getMembers());
				newmms.remove(emtch);
				newmms.add(cruko.getChild("CRUKO.11.2.03.133"));
				opt.getRelations().add(new DtRelForManyMembers(DtEnumTypeOfRelation.SINGLE, newmms));
				// Stops after one new relation, which also ends the loop before the just-grown
				// relation list would be iterated further.
				break;
			}
		}
	}

	/**
	 * @param cvidp
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editCVIDP(DtModule cvidp) 
		throws JAXBException, DictException
	{
		cvidp.init();
		
		DtGroup[] ddos = 
		{
			(DtGroup) cvidp.getChild("CVIDP.1.1.01"),
			(DtGroup) cvidp.getChild("CVIDP.2.1.01")
		};
		
		for (DtGroup ddo : ddos)
		{
			// A new integer value parameter with the code "SIGN#," goes to index 0 of each group,
			// ahead of the existing children.
			DtParValue pv = createParValue(ddo, "- 1", "1", "", ValueType.INTEGER, "1");
			pv.getCodes().add(createGSLCode("SIGN#,", true));
			setName(pv, "Change between floating and fixed DP / SIGN");
			ddo.getChildren().add(0, pv);
		}

		// Parameter 4 gets "RG#," and is moved to the end of its own group.
		DtParameter par = (DtParameter) cvidp.getChild("CVIDP.1.1.01.4");
		par.getCodes().get(0).setValue("RG#,");
		DtGroup grp = (DtGroup) par.getParent();
		grp.getChildren().remove(par);
		grp.getChildren().add(par);
		
		// Parameter 3 gets the same "RG#," but is not moved.
		par = (DtParameter) cvidp.getChild("CVIDP.1.1.01.3");
		par.getCodes().get(0).setValue("RG#,");
		
		ddos = new DtGroup[]
		{
				 (DtGroup) cvidp.getChild("CVIDP.2.1.01.07"),
				 (DtGroup) cvidp.getChild("CVIDP.2.1.01.08")
		};
		
		// Both groups lose their first code text; only the first group, 07, is then moved to the
		// end of its parent.
		for(DtGroup ddo : ddos)
			ddo.getCodes().get(0).setValue("");
	
		grp = (DtGroup) ddos[0].getParent();
		grp.getChildren().remove(ddos[0]);
		grp.getChildren().add(ddos[0]);
	}

	/**
	 * @param decmc
	 * @throws JAXBException
	 */
 	static void editDECMC(DtModule decmc) 
		throws JAXBException
 	{
 		decmc.init();
 		DtGroup[] ddos = 
 		{
 			(DtGroup) decmc.getChild("DECMC.7.7.013.015.014"),
 			(DtGroup) decmc.getChild("DECMC.9.2.016.017.018")
 		};
 		
 		for (DtGroup ddo : ddos)
 		{
 			// Walks over neighbour pairs from child 1 on. Each step drops the final character of
 			// child j's first code and puts a comma in front of child j+1's. Codes [A, "B,", "C,",
 			// "D"] become [A, "B", ",C", ",D"]. Child 0 never changes, and the last child only
 			// gains the leading comma.
 			for (int j = 1; j < ddo.getChildren().size() -1; j++)
 			{
				// Every child from index 1 on must be a DtParameter with a non-empty first code,
				// or substring throws.
				DtParameter dtParameter = (DtParameter) ddo.getChildren().get(j);
				DtGSLCode gsl = dtParameter.getCodes().get(0);
				gsl.setValue(gsl.getValue().substring(0, gsl.getValue().length() -1));
				
				dtParameter = (DtParameter) ddo.getChildren().get(j+1);
				gsl = dtParameter.getCodes().get(0);
				gsl.setValue("," + gsl.getValue());
 			}
 		}
 		
 		// Parameter 57 goes to the end of its group first, then 56, so they end in the order 57,
 		// 56.
 		DtParameter par = (DtParameter) decmc.getChild("DECMC.7.2.016.57");
 		DtGroup grp = (DtGroup) par.getParent();
 		grp.getChildren().remove(par);
 		grp.getChildren().add(par);
 		
 		// grp is reused, so 56 is removed from 57's group and appended to it.
 		par = (DtParameter) decmc.getChild("DECMC.7.2.016.56");
 		grp.getChildren().remove(par);
 		grp.getChildren().add(par);
 	}

 	/**
 	 * @param decon
 	 * @throws DictException
 	 */
	static void editDECON(DtModule decon) 
		throws DictException
	{
		decon.init();

		// An empty code is appended to the group's codes.
		DtGroup grp = (DtGroup) decon.getChild("DECON.8.1.016");
		grp.getCodes().add(createGSLCode("", false));
	}

	/**
	 * @param decsc
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editDECSC(DtModule decsc) 
		throws JAXBException, DictException
	{
		decsc.init();
		
		// Each loop below adds a single shared instance to every object in its array.
		DtGSLCode gsl = createGSLCode("L#),", false);
		DtDrawObject[] ddos =
		{
			(DtDrawObject) decsc.getChild("DECSC.5.2.02.12"),
			(DtDrawObject) decsc.getChild("DECSC.11.2.02.12"),
			(DtDrawObject) decsc.getChild("DECSC.12.2.02.12"),
			(DtDrawObject) decsc.getChild("DECSC.13.2.02.12")
		};
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		
		gsl = createGSLCode("F#,", false);
		ddos =
		new DtDrawObject[]
		{
			(DtDrawObject) decsc.getChild("DECSC.5.2.02.14"),
			(DtDrawObject) decsc.getChild("DECSC.12.2.02.118"),
			(DtDrawObject) decsc.getChild("DECSC.13.2.02.118")
		};
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		
		gsl = createGSLCode("NL#,", false);
		ddos =
		new DtDrawObject[]
		{
			(DtDrawObject) decsc.getChild("DECSC.11.2.02.112")
		};
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		// PKKEYD
		{
			ddos =
			new DtDrawObject[]
			{
				(DtDrawObject) decsc.getChild("DECSC.5.1.01.5"),
				(DtDrawObject) decsc.getChild("DECSC.12.1.01.5"),
				(DtDrawObject) decsc.getChild("DECSC.13.1.01.5"),
				(DtDrawObject) decsc.getChild("DECSC.9.1.01.5")
			};
			// Splits each object's codes into a new check box placed just before the object.
			for (int i = 0; i < ddos.length; i++)
				pullOutCheckBox(ddos[i]).getCodes();
		}
		// PKDEC
		{
			ddos =
			new DtDrawObject[]
			{
				(DtDrawObject) decsc.getChild("DECSC.5.10.026.114"),
				(DtDrawObject) decsc.getChild("DECSC.11.10.029.6"),
				(DtDrawObject) decsc.getChild("DECSC.12.11.028.128"),
				(DtDrawObject) decsc.getChild("DECSC.6.12.028.118"),
				(DtDrawObject) decsc.getChild("DECSC.9.11.030.128"),
				(DtDrawObject) decsc.getChild("DECSC.10.12.031.130"),
				(DtDrawObject) decsc.getChild("DECSC.13.11.028.128")
			};
			for (int i = 0; i < ddos.length; i++)
				pullOutCheckBox(ddos[i]);
		}
		// EDEC
		{

			ddos =
			new DtDrawObject[]
			{
				(DtDrawObject) decsc.getChild("DECSC.6.1.018.83")
			};
			// Only one object is handled here, so no loop is needed.
			pullOutCheckBox(ddos[0]);
		}
		{
			// The first comma-terminated part of DECSC.12.2.020's first code becomes a check box
			// at index 0 of a different group, DECSC.12.11.029.
			moveCodeOfGroupToCheckBox(
					(DtGroup) decsc.getChild("DECSC.12.2.020"), 
					(DtGroup) decsc.getChild("DECSC.12.11.029"), 
					"Multichannel phase deconvolution and single-channel amplitude deconvolution.");
		}
		// PMEXP
		{
			ddos =
			new DtDrawObject[]
			{
				(DtDrawObject) decsc.getChild("DECSC.5.10.026.115"),
				(DtDrawObject) decsc.getChild("DECSC.11.10.029.7"),
				(DtDrawObject) decsc.getChild("DECSC.12.11.028.129"),
				(DtDrawObject) decsc.getChild("DECSC.13.11.028.129"),
				(DtDrawObject) decsc.getChild("DECSC.6.12.028.119"),
				(DtDrawObject) decsc.getChild("DECSC.9.11.030.129"),
				(DtDrawObject) decsc.getChild("DECSC.10.12.031.131")
			};
			for (int i = 0; i < ddos.length; i++)
				pullOutCheckBox(ddos[i]).getCodes();
		}
		// PM
		{
			ddos =
			new DtDrawObject[]
			{
				(DtDrawObject) decsc.getChild("DECSC.5.10.026.117"),
				(DtDrawObject) decsc.getChild("DECSC.11.10.029.4"),
				(DtDrawObject) decsc.getChild("DECSC.12.11.028.131"),
				(DtDrawObject) decsc.getChild("DECSC.13.11.028.131"),
				(DtDrawObject) decsc.getChild("DECSC.6.12.028.121"),
				(DtDrawObject) decsc.getChild("DECSC.9.11.030.131"),
				(DtDrawObject) decsc.getChild("DECSC.10.12.031.133"),
				// PMT
				(DtDrawObject) decsc.getChild("DECSC.5.10.026.116"),
				(DtDrawObject) decsc.getChild("DECSC.11.10.029.8"),
				(DtDrawObject) decsc.getChild("DECSC.12.11.028.130"),
				(DtDrawObject) decsc.getChild("DECSC.13.11.028.130"),
				(DtDrawObject) decsc.getChild("DECSC.6.12.028.120"),
				(DtDrawObject) decsc.getChild("DECSC.9.11.030.130"),
				(DtDrawObject) decsc.getChild("DECSC.10.12.031.132"),
				// PMF
				(DtDrawObject) decsc.getChild("DECSC.5.1.01.032.99"),
				(DtDrawObject) decsc.getChild("DECSC.11.1.01.037.155"),
				(DtDrawObject) decsc.getChild("DECSC.12.1.01.035.154"),
				(DtDrawObject) decsc.getChild("DECSC.13.1.01.035.154"),
				(DtDrawObject) decsc.getChild("DECSC.6.1.01.034.140"),
				(DtDrawObject) decsc.getChild("DECSC.9.1.01.033.142"),
				(DtDrawObject) decsc.getChild("DECSC.10.1.01.034.144")
			};
			// The array holds three blocks of seven, PM, PMT and PMF. Each pass handles the
			// entries at the same position in all three blocks, which belong to one option.
			for (int i = 0; i < ddos.length/3; i++)
			{
				// Cuts the id at the first dot found from index 6, which is the one after the
				// option number: "DECSC.11.10.029.4" gives "DECSC.11" and "DECSC.5.10.026.117"
				// gives "DECSC.5".
				String option = ddos[i].getId().substring(0, ddos[i].getId().indexOf(".", 6));
				DtOption opt = (DtOption) decsc.getChild(option);
				// With src null, every INVDEP relation whose second member is the object becomes
				// DEP with the object as first member.
				changeINVDEPtoDEP(opt.getRelations(), null, ddos[i]);
				changeINVDEPtoDEP(opt.getRelations(), null, ddos[ddos.length/3 +i]);
				changeINVDEPtoDEP(opt.getRelations(), null, ddos[2*ddos.length/3 +i]);
			}
				
		}
		// MEDIUM
		{
			ddos =
			new DtDrawObject[]
			{
				(DtDrawObject) decsc.getChild("DECSC.5.1.021"),
				(DtDrawObject) decsc.getChild("DECSC.11.1.021"),
				(DtDrawObject) decsc.getChild("DECSC.12.1.021"),
				(DtDrawObject) decsc.getChild("DECSC.13.1.021"),
				(DtDrawObject) decsc.getChild("DECSC.6.1.023"),
				(DtDrawObject) decsc.getChild("DECSC.9.1.021"),
				(DtDrawObject) decsc.getChild("DECSC.10.1.023")
			};
			// Moves each group's first child to its end. The cast requires every entry to be a
			// DtGroup.
			for (int i = 0; i < ddos.length; i++)
				((DtGroup)ddos[i]).getChildren().add(
					((DtGroup)ddos[i]).getChildren().remove(0)		
				);
		}
	}

	/**
	 * @param devia
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editDEVIA(DtModule devia) 
		throws JAXBException, DictException
	{
		devia.init();
		
		DtParameter par = (DtParameter) devia.getChild("DEVIA.1.2.06.30");
		par.getCodes().add(createGSLCode("LSTA#,", false));
		
		par = (DtParameter) devia.getChild("DEVIA.1.2.06.33");
		par.getCodes().add(createGSLCode("+LSTA#,", false));
		par.getCodes().add(createGSLCode("LSTA#,", false));
		
		// Both options are marked blank.
		DtOption blank = (DtOption) devia.getChild("DEVIA.2");
		blank.setBlank(Boolean.TRUE);
		
		blank = (DtOption) devia.getChild("DEVIA.1");
		blank.setBlank(Boolean.TRUE);
		
		DtGroup grp = (DtGroup) devia.getChild("DEVIA.1.1.01");
		// The new check box goes to the end of the group, with "" as its third argument where
		// other calls pass "1".
		grp.getChildren().add(
			createParCheckBox("DEVIA2,", grp, "", "Set DEVIA2 code / DEVIA2"));
		
	}

	/**
	 * @param dipad
	 * @throws JAXBException
	 */
	static void editDIPAD(DtModule dipad) 
		throws JAXBException
	{
		dipad.init();
		DtParameter par = (DtParameter) dipad.getChild("DIPAD.2.3.05.18");
		DtGroup grp = (DtGroup) par.getParent();
		grp.getChildren().remove(par);
		grp.getChildren().add(par);
	}

	/**
	 * @param disla
	 * @throws DictException
	 */
	static void editDISLA(DtModule disla) 
		throws DictException
	{
		disla.init();
		// Added to the first option with member 19 first and member 18 second, the same positions
		// changeINVDEPtoDEP reads as src and dest.
		DtOption opt = disla.getOptions().get(0);
		opt.getRelations().add(new DtRelForTwoMembers(
				DtEnumTypeOfRelation.INVERSION___DEPENDENCY,
				(DtDrawObject) disla.getChild("DISLA.2.1.01.013.19"),
				(DtDrawObject) disla.getChild("DISLA.2.1.01.013.18")
								));
	}

	/**
	 * @param disvi
	 * @throws DictException
	 */
	static void editDISVI(DtModule disvi) 
		throws DictException
	{
		disvi.init();
		
		// The "ET#," and "EX#," instances are each shared by the two objects they are added to.
		DtGSLCode gsl = createGSLCode("ET#,", false);
		DtDrawObject[] ddos = 
		{
			(DtDrawObject) disvi.getChild("DISVI.1.2.05.20"),
			(DtDrawObject) disvi.getChild("DISVI.2.2.010.36")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		
		gsl = createGSLCode("EX#,", false);
		ddos = 
		new DtDrawObject[]
		{
			(DtDrawObject) disvi.getChild("DISVI.1.2.05.21"),
			(DtDrawObject) disvi.getChild("DISVI.2.2.010.37")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(gsl);
		
		DtParameter par = (DtParameter) disvi.getChild("DISVI.2.4.09.13");
		par.getCodes().get(0).setValue("AVSUP,");

		par = (DtParameter) disvi.getChild("DISVI.2.4.09.14");
		par.getCodes().get(0).setValue("AVEND,");
		
		// Parameters 3 and 13 are moved to the end of parameter 3's parent, in that order. parent
		// is reused for 13.
		par = (DtParameter) disvi.getChild("DISVI.1.1.015.3");
		DtGroup parent = (DtGroup) par.getParent();
		parent.getChildren().remove(par);
		parent.getChildren().add(par);


		par = (DtParameter) disvi.getChild("DISVI.1.1.015.13");
		parent.getChildren().remove(par);
		parent.getChildren().add(par);		
	}

	/**
	 * @param ducky
	 * @throws DictException
	 */
	static void editDUCKY(DtModule ducky)
		throws DictException
	{
		ducky.init();
		
		// APPEND
		{
			// After the overwrite, the 11-character text \N\C3APPEND yields nine prefixes with
			// minimum 2, from "\N" up to "\N\C3APPEN".
			DtParameter par = (DtParameter) ducky.getChild("DUCKY.1.4.04.189");
			par.getCodes().get(0).setValue("\\N\\C3APPEND");
			addMnemonicCodes(par.getCodes(), par.getCodes().get(0).getValue(),2);
		}
		// BEGIN	
		{
			DtDrawObject[] ddos =
			{	
				(DtDrawObject) ducky.getChild("DUCKY.1.4.04.179"),
				(DtDrawObject) ducky.getChild("DUCKY.1.4.04.180")
			};
			// With a minimum of 11, only first codes longer than 11 characters produce any prefix.
			for (DtDrawObject ddo : ddos)
				addMnemonicCodes(ddo.getCodes(), ddo.getCodes().get(0).getValue(),11);
		}
		// ADCNST
		{
			// Items 1 to 4 get new first values; item 0 is left as is.
			DtParMenu pm = (DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.75");
			DtParMenuItem it = pm.getItems().get(1);
			it.getCodes().get(0).setValue("BBLOCK");
			it = pm.getItems().get(2);
			it.getCodes().get(0).setValue("BFILE");
			it = pm.getItems().get(3);
			it.getCodes().get(0).setValue("FBLOCK");
			it = pm.getItems().get(4);
			it.getCodes().get(0).setValue("FFILE");
		}
		// APFLA
		{
			// Item 2 uses minimum 3, item 3 uses 2 and item 4 uses 1. For a value "ABCD", minimum
			// 1 gives "A", "AB" and "ABC".
			DtParMenu pm = (DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.85");
			DtParMenuItem it = pm.getItems().get(2);
			addMnemonicCodes(it.getCodes(), it.getCodes().get(0).getValue(),3);
			it = pm.getItems().get(3);
			addMnemonicCodes(it.getCodes(), it.getCodes().get(0).getValue(),2);
			it = pm.getItems().get(4);
			addMnemonicCodes(it.getCodes(), it.getCodes().get(0).getValue(),1);
		}
		{
			// DUCKY.1.4.04.75 is listed again, so its prefixes come from the values set above:
			// "BBLOCK" gives "BB", "BBL", "BBLO" and "BBLOC". This depends on the renaming block
			// running first.
			DtParMenu[] menu =
			{
				(DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.56"),
				(DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.176"),
				(DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.86"),
				(DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.75"),
				(DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.68")
			};
			for (int k = 0; k < menu.length; k++)
			{
				DtParMenu dtParMenu = menu[k];
				// Starts at item 1, so item 0 of each menu gets no prefixes.
				for (int m = 1; m < dtParMenu.getItems().size(); m++)
				{
					DtParMenuItem it;
					it = dtParMenu.getItems().get(m);
					addMnemonicCodes(it.getCodes(), it.getCodes().get(0).getValue(),2);
				}
			}
		}
		{
			DtParMenu pm = (DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.78");
			// Same pattern with minimum 3: an item value "ABCDE" gains "ABC" and "ABCD".
			for (int k = 1; k < pm.getItems().size(); k++)
			{
				DtParMenuItem it = pm.getItems().get(k);
				addMnemonicCodes(it.getCodes(), it.getCodes().get(0).getValue(),3);
			}
		}
		{
			DtParMenu pm = (DtParMenu<?>) ducky.getChild("DUCKY.1.4.04.83");
			// Minimum 4: only item values longer than four characters gain prefixes.
			for (int k = 1; k < pm.getItems().size(); k++)
			{
				DtParMenuItem it = pm.getItems().get(k);
				addMnemonicCodes(it.getCodes(), it.getCodes().get(0).getValue(),4);
			}
		}
	}

	/**
	 * @param dynqu
	 * @throws DictException
	 */
	static void editDYNQU(DtModule dynqu) 
		throws DictException
	{
		dynqu.init();
		
		DtParameter par = (DtParameter) dynqu.getChild("DYNQU.1007.1008");
		par.getCodes().add(createGSLCode("YB#,", false));
	}

	/**
	 * @param editp
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editEDITP(DtModule editp) 
		throws JAXBException, DictException
	{
		editp.init();
		// The group's first comma-terminated code part becomes a check box at index 0 of the same
		// group.
		DtGroup grp = (DtGroup) editp.getChild("EDITP.2.3.04");
		moveCodeOfGroupToCheckBox(grp, grp, "AGIP output format");
	}

	/**
	 * @param eliva
	 * @throws JAXBException
	 */
	static void editELIVA(DtModule eliva) 
		throws JAXBException
	{
		eliva.init();
		
		DtDrawObject[] ddos = 
		{
			(DtDrawObject) eliva.getChild("ELIVA.1.1.01.4"),
			(DtDrawObject) eliva.getChild("ELIVA.1.1.02.03.8"),
			(DtDrawObject) eliva.getChild("ELIVA.1.2.05.07.16")
		};
		
		// Drops the last character of each first code, so "X#," becomes "X#". An empty code makes
		// substring throw.
		for (DtDrawObject ddo : ddos)
		{
			DtGSLCode gsl = ddo.getCodes().get(0);
			gsl.setValue(gsl.getValue().substring(0, gsl.getValue().length() -1));
		}
		
		DtGroup[] dtgs = 
		{
			(DtGroup) eliva.getChild("ELIVA.1.1.01"),
			(DtGroup) eliva.getChild("ELIVA.1.1.02.03")
		};
		
		for (DtGroup dtg : dtgs)
		{
			// first is read before the move, so it refers to the old first child, which ends up
			// second and gains the "+\N\C3#," code.
			List<DtDrawObject> children = dtg.getChildren();
			// move the last child to the first place and give it the PATH code
			DtDrawObject first = children.get(0);
			DtDrawObject last = children.get(children.size() -1);
			// The removal by index happens before the insertion at 0, so last is not present
			// twice.
			children.remove(children.size() -1);
			children.add(0, last);
			last.getCodes().get(0).setValue("PATH=#:");
			first.getCodes().add(
					createGSLCode("+\\N\\C3#,",false));
		}
	}

	/**
	 * @param ediuk
	 * @throws DictException
	 */
	static void editEDIUK(DtModule ediuk) 
		throws DictException
	{
		ediuk.init();
		
		DtDrawObject par = (DtDrawObject) ediuk.getChild("EDIUK.1.3.06.09.25");
		par.getCodes().add(createGSLCode("LED#", false));
	}

	/**
	 * @param every
	 * @throws DictException
	 */
	static void editEVERY(DtModule every) 
		throws DictException
	{
		every.init();
	
		// EXEC TOOL 
		{
			// The existing first code's default is cleared. "MOTW#," is then added with the flag
			// true, followed by "WORDW#,".
			DtParameter par = (DtParameter) every.getChild("EVERY.39.1.01.2");
			DtGSLCode gsl = par.getCodes().get(0);
			gsl.setDefault(Boolean.FALSE);
			par.getCodes().add(createGSLCode("MOTW#,", true));
			par.getCodes().add(createGSLCode("WORDW#,", false));
		}
		
		{
			// Single-channel amplitude deconvolution
			DtOption opt = (DtOption) every.getChild("EVERY.29");
			// The option's coding is emptied rather than removed.
			opt.setCoding("");
		}
		
		{
			DtParameter par = (DtParameter) every.getChild("EVERY.42.1.03.8");
			par.getCodes().add(createGSLCode("\\N\\C3PF=#,", false));
			
			par = (DtParameter) every.getChild("EVERY.42.1.03.17");
			par.getCodes().add(createGSLCode("\\N\\C31LST#,", false));
		}
		
		// shift HEURE 
		{
			// Moves the parameter to the end of its group.
			DtParameter par = (DtParameter) every.getChild("EVERY.49.1.01.05.11");
			DtGroup grp = (DtGroup) par.getParent();
			grp.getChildren().remove(par);
			grp.getChildren().add(par);
		}
	
		// remove the unexisting relation between codes
		{
			DtOption opt = (DtOption) every.getChild("EVERY.49");
			DtParameter par = (DtParameter) every.getChild("EVERY.49.3.06.18");
			// Removes every relation of option 49 that has parameter 18 among its members,
			// whatever its type. Iterator removal keeps the loop valid.
			Iterator<DtRelation> iter = opt.getRelations().iterator();
			while (iter.hasNext())
			{
				DtRelation rel = iter.next(); 
				if (rel.getMembers().contains(par))
					iter.remove(); 
			}
		}
	}

	/**
	 * @param fkfil
	 * @throws DictException
	 */
	static void editFKFIL(DtModule fkfil) 
		throws DictException
	{
		fkfil.init();
		
		DtDrawObject[] ddos = 
		{
				(DtDrawObject) fkfil.getChild("FKFIL.1001.1002"),
				(DtDrawObject) fkfil.getChild("FKFIL.1004.1005"),
				(DtDrawObject) fkfil.getChild("FKFIL.1007.1008"),
				(DtDrawObject) fkfil.getChild("FKFIL.1010.1011")
		};
		
		// Unlike the shared instances elsewhere, a new "B#," code is created for each object.
		for (DtDrawObject ddo : ddos)
			ddo.getCodes().add(createGSLCode("B#,", false));
			
	
	}

	/**
	 * @param fpsrd
	 * @throws JAXBException
	 */
	static void editFPSRD(DtModule fpsrd) 
		throws JAXBException
	{
		fpsrd.init();
		
		DtDrawObject[] ddos = 
		{
				(DtDrawObject) fpsrd.getChild("FPSRD.3.3.025.59"),
				(DtDrawObject) fpsrd.getChild("FPSRD.5.6.034.85"),
				(DtDrawObject) fpsrd.getChild("FPSRD.16.3.025.59"),
				(DtDrawObject) fpsrd.getChild("FPSRD.16.9.045.115"),
				(DtDrawObject) fpsrd.getChild("FPSRD.11.3.025.59"),
				(DtDrawObject) fpsrd.getChild("FPSRD.8.5.023.61"),
				(DtDrawObject) fpsrd.getChild("FPSRD.17.3.025.59"),
				(DtDrawObject) fpsrd.getChild("FPSRD.17.10.047.119"),
				(DtDrawObject) fpsrd.getChild("FPSRD.19.3.025.59"),
				(DtDrawObject) fpsrd.getChild("FPSRD.20.5.034.85"),
				(DtDrawObject) fpsrd.getChild("FPSRD.22.3.057.146"),
				(DtDrawObject) fpsrd.getChild("FPSRD.22.9.045.174")
		};
		for (DtDrawObject ddo : ddos)
		{
			// Each object must be followed by a DtParameter sibling; a last child makes the
			// removal at ind+1 throw.
			List children =((DtGroup)ddo.getParent()).getChildren();
			
			int ind = children.indexOf(ddo);
			// The next sibling is removed first, then ddo, and both are appended as ddo, rem. The
			// pair keeps its order and moves to the end: [A, d, r, B] becomes [A, B, d, r].
			DtParameter rem = (DtParameter) children.remove(ind +1);
			children.remove(ddo);
			children.add(ddo);
			children.add(rem);	
		}
	}

	/**
	 * @param fpswr
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editFPSWR(DtModule fpswr) 
		throws JAXBException, DictException
	{
		fpswr.init();

		DtParameter par = (DtParameter) fpswr.getChild("FPSWR.4.9.057.152");
		DtGroup grp = (DtGroup) par.getParent();
		grp.getChildren().remove(par);
		// Moves the parameter to index 0 of its group.
		grp.getChildren().add(0, par);
		
		// remove unexisting INVDEP relation
		{
			DtOption opt = (DtOption) fpswr.getChild("FPSWR.4");
			DtDrawObject ddo = (DtDrawObject) fpswr.getChild("FPSWR.4.1.02.035.038");

			// Only INVDEP relations with this object as second member are removed; other relations
			// that include it stay.
			opt.getRelations().removeIf(
				rel -> rel.getDepend() == DtEnumTypeOfRelation.INVERSION___DEPENDENCY &&
					rel.getMembers().get(1) == ddo);
		}
		
		{
			DtGroup  grp2 = (DtGroup) fpswr.getChild("FPSWR.3.5.026");
			// The group's own first code supplies the check box, which becomes its first child.
			moveCodeOfGroupToCheckBox(grp2, grp2, "Reading the source GVTPS files");
		}
	}

	/**
	 * @param fxnat
	 * @throws DictException
	 */
	static void editFXNAT(DtModule fxnat) 
		throws DictException
	{
		fxnat.init();
		DtParameter par = (DtParameter)fxnat.getChild("FXNAT.1001.1002");
		par.getCodes().add(createGSLCode("B#,", false));
	}

	/**
	 * @param fxyin
	 * @throws DictException
	 */
	static void editFXYIN(DtModule fxyin) 
		throws DictException
	{
		fxyin.init();

		DtGroup[] grp = 
		{
			(DtGroup) fxyin.getChild("FXYIN.1.1.04.08"),
			(DtGroup) fxyin.getChild("FXYIN.1.1.04.09")
		};
		
		// Each group's first code is split at its first comma. The group keeps the part up to and
		// including the comma, and the rest goes to parameter 29.
		for (DtGroup dtGroup : grp)
		{
			DtGSLCode gsl = dtGroup.getCodes().get(0);
			// Without a comma, indexOf gives -1, so incy is the whole value and the group's code
			// becomes empty.
			String incy  = gsl.getValue().substring(gsl.getValue().indexOf(",")+1);
			gsl.setValue(gsl.getValue().substring(0, gsl.getValue().indexOf(",")+1));
			// add INCX and INCY parameters
			DtParameter par = (DtParameter) fxyin.getChild("FXYIN.1.1.04.08.29");
			// The same parameter is fetched on both passes, so its codes accumulate. Starting from
			// first code "P", a tail "Y" gives ["PY", "YP"]. A second tail "Z" then adds "ZPY" and
			// makes the first code "PYZ".
			gsl= par.getCodes().get(0);
			// The variant with the tail in front is built before the first code gets the tail
			// appended, so it uses the old value.
			par.getCodes().add(createGSLCode(incy + gsl.getValue(), false));
			gsl.setValue(gsl.getValue() + incy);
		}
	}

	/**
	 * @param gamma
	 * @throws JAXBException
	 */
	static void editGAMMA(DtModule gamma) 
		throws JAXBException
	{
		gamma.init();
		
		DtParameter dtParameter = (DtParameter) gamma.getChild("GAMMA.1.4.07.45");
		List children = ((DtGroup)dtParameter.getParent()).getChildren();
		children.remove(dtParameter);
		children.add(dtParameter);
	}

	/**
	 * @param getra
	 * @throws JAXBException
	 */
	static void editGETRA(DtModule getra) 
		throws JAXBException
	{
		getra.init();
		
		// Sets the module's delimiter to a single space.
		getra.setDelimiter(" ");
		
		DtDrawObject[] ddos = 
		{
				(DtDrawObject) getra.getChild("GETRA.6.1.030.137"),
				(DtDrawObject) getra.getChild("GETRA.6.1.031.034"),
		};
		
		// Each pair of spaces becomes one: three spaces end as two, and four also end as two. Runs
		// longer than two are therefore not reduced to a single space.
		for (int i = 0; i < ddos.length; i++)
		{
			DtGSLCode gsl = ddos[i].getCodes().get(0);
			gsl.setValue(gsl.getValue().replaceAll(" {2}"," "));
		}
		
		ddos = new DtDrawObject[]
		{
				(DtDrawObject) getra.getChild("GETRA.6.1.031.024.127"),
				(DtDrawObject) getra.getChild("GETRA.6.1.031.034.037.162"),
				(DtDrawObject) getra.getChild("GETRA.6.1.030.146"),
				(DtDrawObject) getra.getChild("GETRA.6.1.030.145"),
				(DtDrawObject) getra.getChild("GETRA.6.1.030.136"),
				(DtDrawObject) getra.getChild("GETRA.6.1.030.137"),
				(DtDrawObject) getra.getChild("GETRA.6.10.026.131"),
				(DtDrawObject) getra.getChild("GETRA.6.10.026.163")
		};

		// Appends one trailing space. GETRA.6.1.030.137 is in both arrays, so its space pairs are
		// halved first and then it gains the space.
		for (int i = 0; i < ddos.length; i++)
		{
			DtGSLCode gsl = ddos[i].getCodes().get(0);
			gsl.setValue(gsl.getValue() + " ");
		}
		
		DtGroup grp = (DtGroup) getra.getChild("GETRA.6.1.031.024");
		// The group's first code is overwritten with "FROM #".
		grp.getCodes().get(0).setValue("FROM #");
	}
	
	/**
	 * @param habil
	 * @throws DictException
	 */
	static void editHABIL(DtModule habil) 
		throws DictException
	{
		habil.init();
		
		DtDrawObject ddo = (DtDrawObject) habil.getChild("HABIL.10.1.09.36");
		ddo.getCodes().add(createGSLCode("REP,", false));		
	}

	/**
	 * @param hdpic
	 * @throws DictException
	 */
	static void editHDPIC(DtModule hdpic) 
		throws DictException
	{
		hdpic.init();
	
		DtDrawObject ddo = (DtDrawObject) hdpic.getChild("HDPIC.1.5.03.4");
		ddo.getCodes().add(createGSLCode("\\N\\C3ANRANGE=(T#,", false));
		
		ddo = (DtDrawObject) hdpic.getChild("HDPIC.1.6.016.014.31");
		ddo.getCodes().add(createGSLCode("\\N\\C3VRANGE=(T#,", false));
		
		ddo = (DtDrawObject) hdpic.getChild("HDPIC.1.7.019.45");
		ddo.getCodes().add(createGSLCode("VRANGE(", false));
		
		ddo = (DtDrawObject) hdpic.getChild("HDPIC.1.7.019.46");
		ddo.getCodes().add(createGSLCode("VRANGE(", false));
	}

	/**
	 * @param habin
	 * @throws DictException
	 */
	static void editHABIN(DtModule habin) 
		throws DictException
	{
		habin.init();
		DtDrawObject[]	ddo =
		{
				(DtDrawObject) habin.getChild("HABIN.8.1.01.012.98"),
				(DtDrawObject) habin.getChild("HABIN.12.1.01.012.98")
		};
		
		// For each object, the loop does four things. It removes the object from its group, drops
		// every relation in any option that contains it, rewrites the new first sibling and drops
		// its ALL___OR___NONE relations, and clears the first code of the option group that
		// follows the grandparent.
		for (DtDrawObject dtDrawObject : ddo)
		{
			DtGroup dtGroup = (DtGroup) dtDrawObject.getParent();
			dtGroup.getChildren().remove(dtDrawObject);
			// Relations are searched in every option of the module, not only in the object's own.
			for (DtOption opt : habin.getOptions())
				opt.getRelations().removeIf(rel -> rel.getMembers().contains(dtDrawObject));
			// After the removal, the group's first child gets the code "STA,".
			DtDrawObject first = dtGroup.getChildren().get(0);
			first.getCodes().get(0).setValue("STA,");
			// Only ALL___OR___NONE relations whose first member is that child are removed.
			for (DtOption opt : habin.getOptions())
				opt.getRelations().removeIf(rel -> 
					rel.getDepend() == DtEnumTypeOfRelation.ALL___OR___NONE &&
					rel.getMembers().get(0) == first);
		
			// Moves up to the grandparent, then takes the next entry in the module's option-group
			// list, which must exist.
			dtGroup = (DtGroup) dtGroup.getParent();
			dtGroup = habin.getOptionGroups().get(habin.getOptionGroups().indexOf(dtGroup) +1);
			dtGroup.getCodes().get(0).setValue("");
		}
		DtGroup grp = (DtGroup) habin.getChild("HABIN.8.3.014");
		grp.getCodes().add(createGSLCode("#", false));
	}


	/**
	 * @param hacor
	 * @throws DictException
	 */
	static void editHACOR(DtModule hacor) 
		throws JAXBException, DictException
	{
		hacor.init();
		
		DtParameter[] ddos = 
		{
			(DtParameter) hacor.getChild("HACOR.13.5.09.40"),
			(DtParameter) hacor.getChild("HACOR.18.5.09.40"),
			(DtParameter) hacor.getChild("HACOR.19.1.010.41"),
			(DtParameter) hacor.getChild("HACOR.20.5.09.40"),
			(DtParameter) hacor.getChild("HACOR.21.2.027.86"),
			(DtParameter) hacor.getChild("HACOR.21.2.027.87"),
			(DtParameter) hacor.getChild("HACOR.10.1.018.58"),
			(DtParameter) hacor.getChild("HACOR.14.1.010.41"),
			(DtParameter) hacor.getChild("HACOR.17.1.010.41")
		};
		
		// Each of the nine parameters gets a new integer value parameter after it, without the
		// NLST code.
		for (DtParameter ddo : ddos)
			parseNOLRFromUDFILE(ddo, false);
		
	}

	/**
	 * @param hedfi
	 * @throws DictException
	 */
	static void editHEDFI(DtModule hedfi) 
		throws DictException
	{
		hedfi.init();
		DtParameter[] parA = 
		{
				(DtParameter) hedfi.getChild("HEDFI.6.8.026.134"),
				(DtParameter) hedfi.getChild("HEDFI.14.2.03.22")
		};
		
		for (DtParameter dtParameter : parA)
		{
			// Clearing first leaves each parameter with exactly one code, created with the flag
			// true.
			dtParameter.getCodes().clear();
			dtParameter.getCodes().add(createGSLCode("\\N\\C3UDFILEA=#,", true));
		}

		DtParameter parB = (DtParameter) hedfi.getChild("HEDFI.6.8.026.135");
		parB.getCodes().clear();
		parB.getCodes().add(createGSLCode("\\N\\C3UDFILEB=#,", true));
		
		DtOption opt = (DtOption) hedfi.getChild("HEDFI.14");
		// Option 14's coding is emptied.
		opt.setCoding("");
	}

	/**
	 * @param ifthn
	 * @throws DictException
	 */
	static void editIFTHN(DtModule ifthn) 
		throws DictException
	{
		ifthn.init();
		int i = 0;
		// i counts options, so the first option's new first group gets "SELEC=" and every later
		// one gets "LOGIC=". Each option's first group is removed from both the option and the
		// module's option-group list, and the option's former second group then has its codes
		// replaced.
		for (DtOption opt : ifthn.getOptions())
		{
			// remove the first inner group
			ifthn.getOptionGroups().remove(opt.getGroups().remove(0));
			DtGroup dtGroup = opt.getGroups().get(0);
			dtGroup.getCodes().clear();
			dtGroup.getCodes().add(createGSLCode(
				(i++ == 0 ? "SELEC=" : "LOGIC="), true));
		}
		
		DtGroup firstGrp = (DtGroup) ifthn.getChild("IFTHN.5.3.04");
		firstGrp.getCodes().add(createGSLCode("TRACE=", false));
		
		DtParameter par = (DtParameter) ifthn.getChild("IFTHN.5.3.04.05.06.19");
		par.getCodes().add(createGSLCode("#,", false));
	}

	/**
	 * @param inptr
	 * @throws DictException
	 */
	static void editINPTR(DtModule inptr) 
		throws DictException
	{
		inptr.init();

		DtGroup grp = (DtGroup) inptr.getChild("INPTR.1.1.010");
		grp.getCodes().add(createGSLCode("#,", false));
	}

	/**
	 * @param kidmo
	 * @throws JAXBException
	 */
	static void editKIDMO(DtModule kidmo) 
		throws JAXBException
	{
		kidmo.init(); 
		DtGroup[] grps = 
		{
				(DtGroup) kidmo.getChild("KIDMO.4.2.016.023"),
				(DtGroup) kidmo.getChild("KIDMO.6.7.029.030"),
				(DtGroup) kidmo.getChild("KIDMO.9.2.016.023")
		};
	
		// Groups are matched to options by position: option 0 to KIDMO.4, option 1 to KIDMO.6 and
		// option 2 to KIDMO.9. The option order must follow that.
		for (int i = 0; i < grps.length; i++)
		{
			DtOption opt = kidmo.getOptions().get(i);
			Iterator<DtRelation> reli = opt.getRelations().iterator();
	
			while (reli.hasNext())
			{
				DtRelation rel = reli.next(); 
				// Only INVDEP relations that start at the group are removed; those where it is the
				// second member stay.
				if (rel.getDepend()             == DtEnumTypeOfRelation.INVERSION___DEPENDENCY &&
					rel.getMembers().get(0) == grps[i])
					reli.remove();
			}
		}
	}
	
	/**
	 * @param lcube
	 * @throws DictException
	 */
	static void editLCUBE(DtModule lcube) 
		throws DictException
	{
		lcube.init();
		
		DtParameter par = (DtParameter) lcube.getChild("LCUBE.3.3.06.72");
		par.getCodes().add(createGSLCode("LAPHZ,", false));
	}
	
	/**
	 * @param libvi
	 * @throws DictException
	 */
	static void editLIBVI(DtModule libvi) 
		throws DictException
	{
		libvi.init(); 
		
		DtParameter[] pars = 
		{
				(DtParameter) libvi.getChild("LIBVI.4.1.02.2"),
				(DtParameter) libvi.getChild("LIBVI.6.1.012.013.21"),
				(DtParameter) libvi.getChild("LIBVI.6.5.015.018.34")
		};
		
		for (DtParameter par : pars)
		{
			// Adds a variant with a space before each "=": "NAME=#," becomes "NAME =#,".
			DtGSLCode gsl = par.getCodes().get(0);
			par.getCodes().add(
				createGSLCode(gsl.getValue().replaceAll("=", " ="), false));
		}
			
	}

	/**
	 * @param lintp
	 * @throws DictException
	 */
	static void editLINTP(DtModule lintp) 
		throws DictException
	{
		lintp.init();
		
		DtParameter par = (DtParameter) lintp.getChild("LINTP.2.3.08.27");
		// Both codes are inserted at index 0, so "WORD#=" ends up first and "MOT#=" second, ahead
		// of the existing codes.
		par.getCodes().add(0, createGSLCode("MOT#=", false));
		par.getCodes().add(0, createGSLCode("WORD#=", false));
		DtOption opt = (DtOption) lintp.getChild("LINTP.2");
		// INVDEP relations whose first member is group LINTP.2.2.016 become DEP with members
		// swapped.
		changeINVDEPtoDEP(opt.getRelations(), lintp.getChild("LINTP.2.2.016"), null);
	}
	
	/**
	 * @param mcdec
	 * @throws DictException
	 */
	static void editMCDEC(DtModule mcdec) 
		throws DictException
	{
		mcdec.init();
		
		DtParameter par = (DtParameter) mcdec.getChild("MCDEC.9.2.017.70");
		par.getCodes().add(createGSLCode("W#),",false));
		
		par = (DtParameter) mcdec.getChild("MCDEC.9.2.017.71");
		par.getCodes().add(createGSLCode("IQ#),",false));

		par = (DtParameter) mcdec.getChild("MCDEC.9.2.017.72");
		par.getCodes().add(createGSLCode("F#,",false));
		
		DtGroup[] grp = 
		{
			(DtGroup) mcdec.getChild("MCDEC.13.2.028"),
			(DtGroup) mcdec.getChild("MCDEC.14.2.028")
		};
		
		// An empty code is appended to each group.
		for (DtGroup dtGroup : grp)
			dtGroup.getCodes().add(createGSLCode("", false));
	}

	/**
	 * @param mcdef
	 * @throws DictException
	 */
	static void editMCDEF(DtModule mcdef) 
		throws DictException
	{
		mcdef.init();
		
		DtParameter par = (DtParameter) mcdef.getChild("MCDEF.1.6.013.33");
		par.getCodes().add(createGSLCode("W#,", false));
	}

	/**
	 * @param mngty
	 * @throws DictException
	 */
	static void editMNGTY(DtModule mngty) 
		throws DictException
	{
		mngty.init();
		
		DtParameter par = (DtParameter) mngty.getChild("MNGTY.2.1.01.2");
		
		// Both parameters gain "MOT#," then "WORD#," after their existing codes.
		par.getCodes().add(createGSLCode("MOT#,", false));
		par.getCodes().add(createGSLCode("WORD#,", false));

		par = (DtParameter) mngty.getChild("MNGTY.2.1.01.3");
		
		par.getCodes().add(createGSLCode("MOT#,", false));
		par.getCodes().add(createGSLCode("WORD#,", false));

	}

	/**
	 * @param merga
	 * @throws JAXBException
	 */
	static void editMERGA(DtModule merga) 
		throws JAXBException
	{
		// No init call; only the first option is marked blank.
		DtOption opt = merga.getOptions().get(0);
		opt.setBlank(Boolean.TRUE);
	}
	
	/**
	 * @param merge
	 * @throws DictException
	 */
	static void editMERGE(DtModule merge) 
		throws DictException
	{
		// For each option, the first SINGLE relation with more than two members is replaced by a
		// chain of two-member INVDEP relations between neighbours. Members A, B, C give (A, B) and
		// (B, C), so n members give n-1 relations.
		for (DtOption opt : merge.getOptions())
		{
			@SuppressWarnings("rawtypes")
			List rels = opt.getRelations();
			Iterator<DtRelation> reli = rels.iterator();
			while(reli.hasNext())
			{
				DtRelation rel = reli.next();
				if (rel.getDepend() == DtEnumTypeOfRelation.SINGLE && 
					rel.getMembers().size() > 2)
				{
					// The relation is removed through the iterator before the new ones are added
					// directly to the list.
					reli.remove();
					List<DtDrawObject> members = rel.getMembers();
					for (int i = 1; i < members.size(); i++)
						rels.add(new DtRelForTwoMembers(DtEnumTypeOfRelation.INVERSION___DEPENDENCY, members.get(i-1),members.get(i)));
					// Only one relation per option is split. Leaving here also avoids going on
					// with an iterator whose list was just changed outside it.
					break;
				}
			}
		}
	}
	
	/**
	 * @param mibsm
	 * @throws JAXBException
	 */
	static void editMIBSM(DtModule mibsm) 
		throws JAXBException, DictException
	{
		mibsm.init();
		DtGroup[] grp  = 
		{
				(DtGroup) mibsm.getChild("MIBSM.7.4.011"),
				(DtGroup) mibsm.getChild("MIBSM.9.4.011")
		};
		
		for (DtGroup dtGroup : grp)
			moveCodeOfGroupToCheckBox(dtGroup, dtGroup, 
				"Selection of the focusing option / FOCAL");
	}
	
	/**
	 * @param mibst
	 * @throws DictException
	 */
	static void editMIBST(DtModule mibst) 
		throws DictException
	{
		mibst.init();
		
		DtParameter[] pars = 
		{
				(DtParameter) mibst.getChild("MIBST.7.1.016.08.32"),
				(DtParameter) mibst.getChild("MIBST.7.1.016.08.25"),
				(DtParameter) mibst.getChild("MIBST.7.1.016.017.47"),
				(DtParameter) mibst.getChild("MIBST.7.1.016.017.46"),
				(DtParameter) mibst.getChild("MIBST.7.1.016.021.58")
		};
		
		for (DtParameter par : pars)
		{
			// Adds a variant with every "+" removed: "+X#," gives "X#,".
			DtGSLCode gsl = par.getCodes().get(0);
			par.getCodes().add(createGSLCode(
				gsl.getValue().replaceAll("\\+", ""), false));
		}
	}
	
	/**
	 * @param mitst
	 * @throws DictException
	 */
	static void editMITST(DtModule mitst) 
		throws JAXBException, DictException
	{
		mitst.init();
		
		DtParameter[] pars = 
		{
				(DtParameter) mitst.getChild("MITST.2.3.012.36"), 
				(DtParameter) mitst.getChild("MITST.3.2.03.4")
		};
		
		// Both parameters are split with the extra "NLST#," code.
		for (DtParameter dtParameter : pars)
			parseNOLRFromUDFILE(dtParameter, true);
		
		
		DtParameter par = (DtParameter) mitst.getChild("MITST.2.1.017.019.29");
		par.getCodes().add(createGSLCode("\\N\\C31CP#=", false));
		
	}
	
	/**
	 * @param modet
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editMODET(DtModule modet) 
		throws JAXBException, DictException
	{
		modet.init();
		
		// replace order to <TEVEL> <CM> <CML>
		DtOption optCM = modet.getOptions().get(1);
		// Both options are read by position, 1 and 2, before either is removed.
		DtOption optCML = modet.getOptions().get(2);
		
		// They are removed and re-added through addOption, CM before CML, so their relative order
		// is kept.
		modet.removeOption(optCM);
		modet.removeOption(optCML);
		modet.addOption(optCM);
		modet.addOption(optCML);
		
		// set default value for DELAY controll
		DtParameter par = (DtParameter) modet.getChild("MODET.1000.1001");
		// Inserted at index 0, ahead of the parameter's existing codes.
		par.getCodes().add(0, createGSLCode("*NODELAY=0,", false));
		
		// change INVDEP relation with TPOIN or IVECTR parameters on DEP
		DtParameter[] pars = 
		{
			(DtParameter) modet.getChild("MODET.6.1.07.15"),
			(DtParameter) modet.getChild("MODET.7.1.07.15"),
			(DtParameter) modet.getChild("MODET.8.1.07.15")
		};
		for (int i = 0; i < pars.length; i++)
		{
			// The first seven characters give the option id, so "MODET.7.1.07.15" gives "MODET.7".
			// This works only for single-digit option numbers.
			DtOption opt = (DtOption) modet.getChild(pars[i].getId().substring(0, 7));
			changeINVDEPtoDEP(opt.getRelations(), pars[i], null);
		}			
		
		pars = new DtParameter[]
		{
			 (DtParameter) modet.getChild("MODET.7.4.010.48"),
			 (DtParameter) modet.getChild("MODET.8.4.010.48")
		};
		
		for (int i = 0; i < pars.length; i++)
		{
			pars[i].getCodes().add(createGSLCode("DEGRAD#.,", false));		
		}
		

	}
	
	/**
	 * @param modsp
	 * @throws DictException
	 * @throws JAXBException
	 */
	static void editMODSP(DtModule modsp) 
		throws DictException, JAXBException
	{
		modsp.init();
		
		// add INVDEP Relation
		DtOption[] opts = 
		{
				(DtOption) modsp.getChild("MODSP.11"),
				(DtOption) modsp.getChild("MODSP.14"),
				(DtOption) modsp.getChild("MODSP.15"),
		};
		DtParameter[] pars = 
		{
			(DtParameter) modsp.getChild("MODSP.11.1.04.6"),
			(DtParameter) modsp.getChild("MODSP.14.3.04.20"),
			(DtParameter) modsp.getChild("MODSP.15.1.04.21")
		};

		// Options and parameters are paired by array position.
		for (int i = 0; i < opts.length; i++)
		{
			@SuppressWarnings("rawtypes")
			List rels = opts[i].getRelations();
			// The trailing number is parsed from the id. "MODSP.14.3.04.20" gives prefix
			// "MODSP.14.3.04." and num 20, so the loop adds INVDEP relations (20, 21) and (21,
			// 22).
			int ind = pars[i].getId().lastIndexOf(".");
			int num = Integer.parseInt(pars[i].getId().substring(ind+1));
			for (int j = 0; j < 2; j++)
				rels.add(new DtRelForTwoMembers(
					DtEnumTypeOfRelation.INVERSION___DEPENDENCY, 
					(DtDrawObject) modsp.getChild(pars[i].getId().substring(0, ind+1) + (num+j)), 
					(DtDrawObject) modsp.getChild(pars[i].getId().substring(0, ind+1) + (num+j+1))
				));
		}
		
		pars = new DtParameter[]
		{
				(DtParameter) modsp.getChild("MODSP.11.1.01.4"), 
				(DtParameter) modsp.getChild("MODSP.11.1.02.11")
		};
		
		for (int i = 0; i < pars.length; i++)
		{
			// Moves each parameter two places earlier, for example from index 5 to 3; an index
			// below 2 makes add throw.
			DtGroup grp = (DtGroup) pars[i].getParent();
			int ind = grp.getChildren().indexOf(pars[i]);
			grp.getChildren().remove(ind);
			grp.getChildren().add(ind-2, pars[i]);
			String code = pars[i].getCodes().get(0).getValue();
			ind =code.indexOf(",");
			// Adds a variant with the part after the first comma moved to the front: "XX,YY#"
			// gives "YY#XX,". Without a comma the index is -1 and the variant equals the code.
			pars[i].getCodes().add(createGSLCode(code.substring(ind +1) + code.substring(0, ind+1), false));
		}
		
		pars = new DtParameter[]
		{
				(DtParameter) modsp.getChild("MODSP.12.1.01.5"), 
				(DtParameter) modsp.getChild("MODSP.12.1.01.6")
		};		
		
		for (int i = 0; i < pars.length; i++)
		{
			String code = pars[i].getCodes().get(0).getValue();
			int ind = code.indexOf(",");
			// Adds only the part after the first comma: "A,B#," gives "B#,". Without a comma the
			// whole code is copied.
			pars[i].getCodes().add(createGSLCode(code.substring(ind +1),false));
		}
	}
	
	/**
	 * @param modvi
	 * @throws DictException
	 */
	static void editMODVI(DtModule modvi) 
		throws DictException
	{
		modvi.init();
		
		// change the INVDEP relation to DEP
		changeINVDEPtoDEP(((DtOption) modvi.getChild("MODVI.1")).getRelations(), 
				null, modvi.getChild("MODVI.1.1.01.29"));
		
		DtParameter par = (DtParameter) modvi.getChild("MODVI.1.3.07.12");
		par.getCodes().add(createGSLCode("X#=", false));
		
		
	}

	/**
	 * @param msync
	 * @throws DictException
	 */
	static void editMSYNC(DtModule msync) 
		throws DictException
	{
		msync.init();
	
		DtParameter par = (DtParameter) msync.getChild("MSYNC.1001.1002");
		par.getCodes().add(createGSLCode("YB#,", false));		
	}

	/**
	 * @param mqdec
	 * @throws DictException
	 */
	static void editMQDEC(DtModule mqdec) 
		throws DictException
	{
		mqdec.init();
		
		// MQDEC.15.2.07.29
		DtParameter par = (DtParameter) mqdec.getChild("MQDEC.15.2.07.29");
		par.getCodes().add(createGSLCode("L#),", false));
		// MQDEC.15.2.07.30
		par = (DtParameter) mqdec.getChild("MQDEC.15.2.07.30");
		par.getCodes().add(createGSLCode("F#,", false));
		// MQDEC.1004.1005
		par = (DtParameter) mqdec.getChild("MQDEC.1004.1005");		
		par.getCodes().add(createGSLCode("B#,", false));
	}
	
	/**
	 * @param mutes
	 * @throws JAXBException
	 */
	static void editMUTES(DtModule mutes) 
		throws JAXBException
	{
		mutes.init();
		
		List<DtOption> opts = mutes.getOptions();
		DtOption optEX = opts.get(0);
		
		optEX.setBlank(Boolean.TRUE);
	}
	
	/**
	 * @param noise
	 * @throws JAXBException
	 */
	static void editNOISE(DtModule noise) 
		throws JAXBException
	{
		// The relation converted below runs from parameter 26 to parameter 27; it ends as DEP from
		// 27 to 26.
		noise.init();
		// change the unexisted INVDEP relation to DEP
		changeINVDEPtoDEP(((DtOption) noise.getChild("NOISE.3")).getRelations(), 
				noise.getChild("NOISE.3.1.03.26"), noise.getChild("NOISE.3.1.03.27"));
		
		List<DtOption> opts = noise.getOptions();
		DtOption optEX = opts.get(0);
		
		optEX.setBlank(Boolean.TRUE);
	}
	
	/**
	 * @param ourim
	 * @throws DictException
	 */
	static void editOURIM(DtModule ourim) 
		throws JAXBException, DictException
	{
		ourim.init();
		// move to the first place
		DtParameter par = (DtParameter) ourim.getChild("OURIM.1.1.05.15");
		// Moving par to index 0 first means the check box split off below also lands at index 0,
		// with par at 1.
		DtGroup grp = (DtGroup) par.getParent();
		grp.getChildren().remove(par);
		grp.getChildren().add(0, par);
	
		// pull out checkbox
		pullOutCheckBox(par);
		// ind is 1 here, so ind-1 picks the new check box, and the INVDEP relation runs from par
		// to it.
		int ind = grp.getChildren().indexOf(par);
		DtOption opt = ourim.getOptions().get(0);

		// add INVDEP relation
		opt.getRelations().add(new DtRelForTwoMembers(
				DtEnumTypeOfRelation.INVERSION___DEPENDENCY,
				par, grp.getChildren().get(ind -1)
		));
		
	}
	
	/**
	 * Adds one "F#," code to a single parameter.
	 */
	static void editOUTBD(DtModule outbd) 
		throws DictException
	{
		outbd.init();
		DtParameter par = (DtParameter) outbd.getChild("OUTBD.4.6.015.51");
		par.getCodes().add(createGSLCode("F#,", false));
	}	

	/**
	 * @param pflib
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editPFLIB(DtModule pflib) 
		throws JAXBException, DictException
	{
		pflib.init();	
		// The added code ends with \N after the comma.
		DtParameter par = (DtParameter) pflib.getChild("PFLIB.4.1.02.11");
		par.getCodes().add(createGSLCode("\\N\\C3PF=#,\\N", false));	
		
		// Every INVDEP relation of the second option is removed, whatever its members.
		DtOption opt = pflib.getOptions().get(1);
		opt.getRelations().removeIf(
			rel -> rel.getDepend() == DtEnumTypeOfRelation.INVERSION___DEPENDENCY);
		
		DtParameter[] pars = 
		{
			(DtParameter) pflib.getChild("PFLIB.4.1.02.12"), 
			(DtParameter) pflib.getChild("PFLIB.4.1.02.17")
		};
		
		DtParameter target = (DtParameter) pflib.getChild("PFLIB.4.1.02.16");
		
		// For parameters 12 and 17, two relations are added each: SINGLE___OR___NONE over [16, p]
		// and DEPENDENCY from p to parameter 11.
		for (DtParameter dtParameter : pars)
		{
			// A new member list on each pass, so the two relations do not share one list.
			List<DtDrawObject> ms = new LinkedList<DtDrawObject>();
			ms.add(target);
			ms.add(dtParameter);
			opt.getRelations().add(
				new DtRelForManyMembers(DtEnumTypeOfRelation.SINGLE___OR___NONE, ms));
			opt.getRelations().add(
				new DtRelForTwoMembers(DtEnumTypeOfRelation.DEPENDENCY, dtParameter, par));
		}
	}


	/**
	 * @param plotx
	 * @throws JAXBException
	 * @throws DictException
	 */
	static void editPLOTX(DtModule plotx) 
		throws JAXBException, DictException
	{
		plotx.init();
		// add codes for ambigious
		{
			// One "ECHI#," instance is shared by the three parameters.
			DtGSLCode gsl = createGSLCode("ECHI#,", false);
	
			DtParameter	par = 
				(DtParameter) plotx.getChild("PLOTX.13.21.052.292");
			par.getCodes().add(gsl);
			
			par = 
			(DtParameter)plotx.getChild("PLOTX.8.21.052.292");
			par.getCodes().add(gsl);
		
			par = 
			(DtParameter)plotx.getChild("PLOTX.12.21.059.361");
			par.getCodes().add(gsl);
		}
		
		{
			DtParameter par = 
			(DtParameter)plotx.getChild("PLOTX.12.30.077.502");
			par.getCodes().add(createGSLCode("LA#,", false));
		
			par = 
			(DtParameter)plotx.getChild("PLOTX.12.30.077.504");
			par.getCodes().add(createGSLCode("LB#,", false));
		}
		// replace Y to 'ET' in messages
		{
			DtDrawObject[] ddos = 
			{
					(DtDrawObject) plotx.getChild("PLOTX.8.23.057.321"),
					(DtDrawObject) plotx.getChild("PLOTX.12.25.067.420")
			};
			
			// Each check box starts with "ET," and setMultiLanguage adds "AND,", so it carries
			// both.
			for (int i = 0; i < ddos.length; i++)
			{
				DtGroup grp = (DtGroup) ddos[i].getParent();
				DtParCheckBox ch =
					createParCheckBox("ET,", grp, "", "AND");
				setMultiLanguage(ch.getCodes());
				// Inserted at the object's index, so the check box sits just before the object.
				grp.getChildren().add(grp.getChildren().indexOf(ddos[i]), ch);
			}
		}
		// add 'DB#' - drawing the label as defined earlier in this module
		{
			
			// One "DB#," instance is shared by the three objects.
			DtGSLCode gsl = createGSLCode("DB#,", false);
			DtDrawObject[] ddos =
			{
					 (DtDrawObject) plotx.getChild("PLOTX.13.21.053.402"),
					 (DtDrawObject) plotx.getChild("PLOTX.8.4.08.56"),
					 (DtDrawObject) plotx.getChild("PLOTX.12.23.063.387")
			};
			
			for (int i = 0; i < ddos.length; i++)
				ddos[i].getCodes().add(gsl);
			
		}
		// change 'TOP' for 'HAUT' in messages
		{
			// Both codes are shared by the three objects; each object gets the TOP form, then the
			// HAUT form.
			DtGSLCode gsl = 
				createGSLCode("\\N\\C31TOP,(#),", false),
					  gsl2 = createGSLCode("\\N\\C31HAUT,(#),", false);
	
			DtDrawObject[] ddos = 
			{
					 (DtDrawObject) plotx.getChild("PLOTX.13.22.072.409"),
					 (DtDrawObject) plotx.getChild("PLOTX.8.23.058.339"),
					 (DtDrawObject) plotx.getChild("PLOTX.12.25.068.438")
			};
			
			for (int i = 0; i < ddos.length; i++)
			{
				ddos[i].getCodes().add(gsl);
				ddos[i].getCodes().add(gsl2);
			}
		}
		// SIDE -> COTE
		{
			DtGSLCode gsl = 
				createGSLCode("\\N\\C31SIDE,(#),", false),
					  gsl2 = createGSLCode("\\N\\C31COTE,(#),", false);
	
			DtDrawObject[] ddos = 
			{
					 (DtDrawObject) plotx.getChild("PLOTX.13.22.072.410"),
					 (DtDrawObject) plotx.getChild("PLOTX.8.23.058.340"),
					 (DtDrawObject) plotx.getChild("PLOTX.12.25.068.439")
			};
			
			for (int i = 0; i < ddos.length; i++)
			{
				ddos[i].getCodes().add(gsl);
				ddos[i].getCodes().add(gsl2);
			}
		}
		// DMIN DMAX
		{
			// gsl and gsl2 are shared by both parameters, while the comma variants "W#," and
			// "DEB#," are new objects for each.
			DtGSLCode gsl2, gsl = createGSLCode("W#-", false);
			gsl2= createGSLCode("DEB#-", false);
			DtParameter par = 
			(DtParameter) plotx.getChild("PLOTX.8.22.054.301");
			par.getCodes().add(gsl);
			par.getCodes().add(gsl2);
			par.getCodes().add(createGSLCode(gsl.getValue().replaceAll("-", ","),false));
			par.getCodes().add(createGSLCode(gsl2.getValue().replaceAll("-", ","),false));
	
			par = 
			(DtParameter) plotx.getChild("PLOTX.12.22.061.370");
			par.getCodes().add(gsl);
			par.getCodes().add(gsl2);
			par.getCodes().add(createGSLCode(gsl.getValue().replaceAll("-", ","),false));
			par.getCodes().add(createGSLCode(gsl2.getValue().replaceAll("-", ","),false));
	
		}
		// WMAX FMIN
		{
			DtGSLCode gsl,	gsl2;
			gsl = createGSLCode("W#,", false);
			gsl2= createGSLCode("FIN#,", false);
	
			DtParameter par = 
			(DtParameter) plotx.getChild("PLOTX.8.22.054.302");
			par.getCodes().add(gsl);
			par.getCodes().add(gsl2);
			
			par = (DtParameter) plotx.getChild("PLOTX.12.22.061.371");
			par.getCodes().add(gsl);
			par.getCodes().add(gsl2);
			
		}
		
		// 'Wiggle plus variable-area'
		// 'Wiggle only'
		// 'Variable-area only'
		{
			DtParMenu menu = (DtParMenu<?>) 
					plotx.getChild("PLOTX.12.23.064.390");
	
			// Items are matched by their exact name. An item with any other name gets no codes.
			for (DtParMenuItem item : menu.getItems()) 
			{
				if (item.getName().equals("Wiggle plus variable-area"))
				{
					// "AV,GAL" is a single code value that contains a comma.
					item.getCodes().add(createGSLCode("AG", false));
					item.getCodes().add(createGSLCode("AV,GAL", false));
				}
				if (item.getName().equals("Wiggle only"))
				{
					item.getCodes().add(createGSLCode("G", false));
					item.getCodes().add(createGSLCode("GAL", false));
				}
				if (item.getName().equals("Variable-area only"))
					item.getCodes().add(createGSLCode("AV", false));
			}
		}
		
		{
			DtDrawObject ddo = (DtDrawObject) plotx.getChild("PLOTX.8.4.09");
			
			// The same two codes as for the "Wiggle plus variable-area" item, created as new
			// objects.
			ddo.getCodes().add(createGSLCode("AG", false));
			ddo.getCodes().add(createGSLCode("AV,GAL", false));
		}
	}

	/**
	 * Converts option 3's INVDEP relations that end at parameter 75 into DEP relations that start
	 * from it.
	 */
	static void editPRF3D(DtModule prf3d) 
		throws JAXBException
	{
		prf3d.init();
		DtOption opt = (DtOption) prf3d.getChild("PRF3D.3");
		changeINVDEPtoDEP(opt.getRelations(), null, prf3d.getChild("PRF3D.3.3.06.75"));
	}

	/**
	 * @param psmip
	 * @throws JAXBException
	 */
	static void editPSMIP(DtModule psmip) 
		throws JAXBException
	{
		psmip.init();
		DtDrawObject[] pars = 
		{
			(DtDrawObject) psmip.getChild("PSMIP.1.3.010.42"),
			 (DtDrawObject) psmip.getChild("PSMIP.1.3.010.42")
		};
			
		for (DtDrawObject par : pars)
		{
			// Moves par two places later: [A, P, B, C, D] becomes [A, B, C, P, D]. If fewer than
			// two siblings follow it, add throws.
			List<DtDrawObject> neigbours = ((DtGroup)par.getParent()).getChildren();
			int ind = neigbours.indexOf(par);
			neigbours.remove(ind);
			neigbours.add(ind+2, par);			
		}
	}

	/**
	 * @param psupd
	 * @throws DictException
	 */
	static void editPSUPD(DtModule psupd)
		throws DictException
	{
		psupd.init();
			DtGroup[] pars = 
			{
				(DtGroup) psupd.getChild("PSUPD.5.2.05"),
				(DtGroup) psupd.getChild("PSUPD.6.2.06"),
				(DtGroup) psupd.getChild("PSUPD.7.2.06")
			};
			
			// Each child of the three groups whose first code contains "WR" gets a variant with
			// every "WR" replaced, so "WR#," gives "WRITE#,".
			for (DtGroup par : pars)
				for (DtDrawObject chl : par.getChildren())
				{
					DtGSLCode gsl = chl.getCodes().get(0);
					if (gsl.getValue().contains("WR"))
						chl.getCodes().add(
							createGSLCode(gsl.getValue().replaceAll("WR","WRITE"), false));					
				}
	}

	/**
	 * @param qcamp
	 * @throws JAXBException
	 */
	static void editQCAMP(DtModule qcamp) 
		throws JAXBException
	{
		qcamp.init();
		
		DtParameter pars[] = 
		{
			(DtParameter) qcamp.getChild("QCAMP.1.3.03.17"),
			(DtParameter) qcamp.getChild("QCAMP.2.2.03.18")
		};
		
		// Overwrites both first codes with "INV,".
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().get(0).setValue("INV,");

		pars = new DtParameter[] 
		{		
				(DtParameter) qcamp.getChild("QCAMP.1.2.05.06.20"),
				(DtParameter) qcamp.getChild("QCAMP.2.4.05.06.20"),
				(DtParameter) qcamp.getChild("QCAMP.3.4.05.06.21"),
				(DtParameter) qcamp.getChild("QCAMP.1.2.05.06.22"),
				(DtParameter) qcamp.getChild("QCAMP.2.4.05.06.22"),
				(DtParameter) qcamp.getChild("QCAMP.3.4.05.06.23")
		};
		
		// Option i is paired with pars[i] and pars[3+i]: parameters 20 and 22 for QCAMP.1 and
		// QCAMP.2, and 21 and 23 for QCAMP.3. Only INVDEP relations between that pair become DEP.
		for (int i = 0; i < 3; i++)
		{
			DtOption opt = qcamp.getOptions().get(i);
			changeINVDEPtoDEP(opt.getRelations(), pars[i], pars[3+i]);
		}
	}

	/**
	 * @param qcdbu
	 * @throws DictException
	 */
	static void editQCDBU(DtModule qcdbu) 
		throws DictException
	{
		qcdbu.init();
		
		DtDrawObject[] pars = 
		{
			(DtDrawObject) qcdbu.getChild("QCDBU.1.1.02.4"),
			(DtDrawObject) qcdbu.getChild("QCDBU.3.1.02.4")
		};
		for (DtDrawObject par : pars)
			par.getCodes().add(createGSLCode("#,", false));
		
		// The four parameters' first codes are overwritten: 13 gets "DBDIR=#:", 14 and 15 get
		// "+\N\C3DBDIR=#", and 18 gets "+\N\C3FILE=#,". Only 14 also gains a plain "#/" code.
		DtParameter par1 = (DtParameter) qcdbu.getChild("QCDBU.2.1.01.13");
		DtGSLCode gsl = par1.getCodes().get(0);
		gsl.setValue("DBDIR=#:");
		
		DtParameter par2 = (DtParameter) qcdbu.getChild("QCDBU.2.1.01.14");
		gsl = par2.getCodes().get(0);
		gsl.setValue("+\\N\\C3DBDIR=#");
		par2.getCodes().add(createGSLCode("#/", false));

		DtParameter par3 = (DtParameter) qcdbu.getChild("QCDBU.2.1.01.15");
		gsl = par3.getCodes().get(0);
		gsl.setValue("+\\N\\C3DBDIR=#");

		DtParameter par4 = (DtParameter) qcdbu.getChild("QCDBU.2.1.01.18");
		gsl = par4.getCodes().get(0);
		gsl.setValue("+\\N\\C3FILE=#,");

	}

	/**
	 * @param qcqad
	 * @throws DictException
	 */
	static void editQCQAD(DtModule qcqad) 
		throws DictException
	{
		qcqad.init();
		
		DtDrawObject[] pars = 
		{
			(DtDrawObject) qcqad.getChild("QCQAD.5.5.010.25"),
			(DtDrawObject) qcqad.getChild("QCQAD.5.5.010.26"),
			(DtDrawObject) qcqad.getChild("QCQAD.4.6.010.33"),
			(DtDrawObject) qcqad.getChild("QCQAD.4.6.010.34")
		};
		
		for (DtDrawObject par : pars)
		{
			// The variant has every comma turned into "=".
			DtGSLCode gsl = par.getCodes().get(0);
			par.getCodes().add(createGSLCode(
				gsl.getValue().replaceAll(",", "="), false));
		}
	}

	/**
	 * @param qctra
	 * @throws DictException
	 */
	static void editQCTRA(DtModule qctra) 
		throws DictException
	{
		qctra.init();
		
		DtDrawObject par = (DtDrawObject) qctra.getChild("QCTRA.1.1.04.8");
		DtGSLCode gsl = par.getCodes().get(0);
		// Removes every comma from the first code.
		gsl.setValue(gsl.getValue().replaceAll(",", ""));
		
		par = (DtDrawObject) qctra.getChild("QCTRA.1.2.06.08.19");
		par.getCodes().add(createGSLCode("TAPER#,", false));
	}

	/**
	 * @param qctrl
	 * @throws DictException
	 */
	static void editQCTRL(DtModule qctrl) 
		throws DictException
	{
		qctrl.init();
		
		DtDrawObject[] pars = 
		{
			(DtDrawObject) qctrl.getChild("QCTRL.1.2.013.014"),
			(DtDrawObject) qctrl.getChild("QCTRL.1.2.013.015")	
		};
		
		// add 2.6 TPOIN for SP field 
		DtGSLCode gsl = pars[0].getCodes().get(0);
		// Adds a variant with SP replaced by PT to the first object only, before the loop below,
		// so that variant is processed too.
		pars[0].getCodes().add(
			createGSLCode(gsl.getValue().replaceAll("SP","PT"), false));
		// replace (#) to #
		for (DtDrawObject par : pars)
		{			
			// j starts at the size before any additions and counts down, so only codes present
			// before the loop are read and new variants are not revisited. If the codes are
			// ["SP(#),", "PT(#),"], the loop adds "PT#," and then "SP#,".
			for (int j = par.getCodes().size(); j > 0;)
			{
				gsl = par.getCodes().get(--j);
				par.getCodes().add(
					createGSLCode(
						gsl.getValue().replaceAll("\\(#\\)", "#"), false));
			}
		}
		DtParameter par = (DtParameter) qctrl.getChild("QCTRL.1.1.06.09.27");
		par.getCodes().add(createGSLCode("(#),", false));
	}

	/**
	 * @param recov
	 */
	static void editRECOV(DtModule recov)
		throws JAXBException
	{
		recov.init();
		DtOption opt = recov.getOptions().get(0);
		changeINVDEPtoDEP(opt.getRelations(), 
			recov.getChild("RECOV.1.1.01.2"), recov.getChild("RECOV.1.1.03.6"));		
	}

	/**
	 * @param remul
	 */
	static void editREMUL(DtModule remul)
		throws JAXBException, DictException
	{
		remul.init();
		DtGroup grp = (DtGroup) remul.getChild("REMUL.1.2.05");
		// The check box is split off before the relation change below, which converts INVDEP
		// relations that start at parameter 26.
		moveCodeOfGroupToCheckBox(grp, grp, 
			"Improvement the attenuation of multiples");
		DtOption opt = remul.getOptions().get(0);
		changeINVDEPtoDEP(opt.getRelations(), 
			remul.getChild("REMUL.1.2.05.26"), null);		
	}

	/**
	 * @param repit
	 */
	static void editREPIT(DtModule repit)
		throws JAXBException
	{
		repit.init();
		DtOption opt = repit.getOptions().get(0);
		changeINVDEPtoDEP(opt.getRelations(), repit.getChild("REPIT.3.2.09.08.28"), null);
	}
	
	/**
	 * @param rotmc
	 */
	static void editROTMC(DtModule rotmc)
		throws DictException
	{
		rotmc.init();
		DtDrawObject par = (DtDrawObject) rotmc.getChild("ROTMC.1.3.06.28");
		
		DtGSLCode gsl = par.getCodes().get(0);
		// The variant has every "-" turned into ",".
		par.getCodes().add(createGSLCode(gsl.getValue().replaceAll("-", ","), false));
	}
	
	/**
	 * @param runet
	 */
	static void editRUNET(DtModule runet)
		throws JAXBException, DictException
	{
		runet.init();
		DtDrawObject par = (DtDrawObject) runet.getChild("RUNET.3.3.010");
		// An empty code is appended to RUNET.3.3.010.
		par.getCodes().add(createGSLCode("", false));
		{
			// add choise between file or unit number
			DtDrawObject par1 = (DtDrawObject) runet.getChild("RUNET.3.3.014.36");
			DtGSLCode gsl = par1.getCodes().get(0);
			gsl.setValue("FILE=#:");
			
			DtDrawObject par2 = (DtDrawObject) runet.getChild("RUNET.3.3.014.37");
			gsl = par2.getCodes().get(0);
			gsl.setValue("+\\N\\C3FILE=#");
			par2.getCodes().add(createGSLCode("#", false));
			
			DtOption opt = runet.getOptions().get(0);
			// Two INVDEP relations form a chain in option 0: from 36 to 37, and from 37 to 38.
			opt.getRelations().add(new DtRelForTwoMembers(
				DtEnumTypeOfRelation.INVERSION___DEPENDENCY, par1, par2));
			
			opt.getRelations().add(new DtRelForTwoMembers(
				DtEnumTypeOfRelation.INVERSION___DEPENDENCY, par2,
				(DtDrawObject) runet.getChild("RUNET.3.3.014.38")));
			
			// add UNIT for this parameter
			DtDrawObject par3 = (DtDrawObject) runet.getChild("RUNET.3.3.014.40");
			gsl = par3.getCodes().get(0);
			gsl.setValue("FILE=local:~/#,");
		}
		// add the sample interval parameter
		DtGroup grp = (DtGroup) runet.getChild("RUNET.3.3.08");
		
		// The two bounds are the Float.toString forms "3.4028235E38" and "1.4E-45". The value type
		// is FLOAT and the last argument is empty.
		DtParValue dtParValue = createParValue(grp, 
				Float.toString(Float.MAX_VALUE), Float.toString(Float.MIN_VALUE),
				"", ValueType.FLOAT, "");
		
		dtParValue.getCodes().add(createGSLCode("SI#,", true));
		setName(dtParValue, "Sample interval / SI");
		// The new parameter is appended at the end of group RUNET.3.3.08.
		grp.getChildren().add(dtParValue);
	}

	/**
	 * @param sagam
	 */
	static void editSAGAM(DtModule sagam)
		throws DictException
	{
		sagam.init();
		
		DtDrawObject[] pars = 
		{
			(DtDrawObject) sagam.getChild("SAGAM.1.2.03.05.15"),
			(DtDrawObject) sagam.getChild("SAGAM.2.2.03.05.15")
		};
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().add(createGSLCode("CGPP#,", false));

		pars = new DtDrawObject[]
		{	
			(DtDrawObject) sagam.getChild("SAGAM.1.5.010.56"),
			(DtDrawObject) sagam.getChild("SAGAM.2.5.010.56")	
		};
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().add(createGSLCode("SGM#,", false));
	}

	
	/**
	 * @param satan
	 */
	static void editSATAN(DtModule satan)
		throws JAXBException, DictException
	{
		satan.init();
		
		DtParameter[] ddos = 
		{
				(DtParameter) satan.getChild("SATAN.6.5.031.194"),
				(DtParameter) satan.getChild("SATAN.7.5.031.194"),
				(DtParameter) satan.getChild("SATAN.7.5.031.262"),
				(DtParameter) satan.getChild("SATAN.8.5.022.125"),
				(DtParameter) satan.getChild("SATAN.9.13.043.237"),
				(DtParameter) satan.getChild("SATAN.10.11.047.262")
		};
		
		// Each of the six parameters gets a new integer value parameter after it, without the NLST
		// code.
		for (int i = 0; i < ddos.length; i++)
			parseNOLRFromUDFILE(ddos[i], false);

		ddos = new DtParameter[]
		{
				(DtParameter) satan.getChild("SATAN.6.5.035.128"),
				(DtParameter) satan.getChild("SATAN.7.5.035.128"),
				(DtParameter) satan.getChild("SATAN.8.5.039.214"),
				(DtParameter) satan.getChild("SATAN.10.5.044.251")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(createGSLCode("SCL#,", false));

		ddos = new DtParameter[]
		{
				(DtParameter) satan.getChild("SATAN.6.5.035.129"),
				(DtParameter) satan.getChild("SATAN.7.5.035.129"),
				(DtParameter) satan.getChild("SATAN.8.5.039.215"),
				(DtParameter) satan.getChild("SATAN.10.5.044.252")
		};
			
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(createGSLCode("STP#,", false));
		
		ddos = new DtParameter[]
		{
				(DtParameter) satan.getChild("SATAN.1002.1003"),
				(DtParameter) satan.getChild("SATAN.1006.1007"),
				(DtParameter) satan.getChild("SATAN.1010.1011"),
				(DtParameter) satan.getChild("SATAN.1014.1015"),
				(DtParameter) satan.getChild("SATAN.1018.1019")
		};
		
		for (int i = 0; i < ddos.length; i++)
		{
			// For each call-loop parameter, the parent group's first code is replaced by a new
			// "#," code with the flag true, and the parameter's first code loses its last
			// character.
			DtGroup grp = (DtGroup) ddos[i].getParent();
			grp.getCodes().set(0, createGSLCode("#,", true));
			DtGSLCode gsl = ddos[i].getCodes().get(0);
			gsl.setValue(gsl.getValue().substring(0, gsl.getValue().length()-1));
			// A "+" check box, then a call loop "B#" with an empty default, are appended to the
			// end of the group in that order.
			grp.getChildren().add(
				createParCheckBox("+",grp, "", "Using both postprocessing loop"));
			DtParCallLoop callLoop = createParCallLoop("B#", grp);
			callLoop.setDefaultValue("");
			grp.getChildren().add(callLoop);
		}
	}

	/**
	 * Adds "INVAWRD#," to two parameters and "T#" to six others, each as a new code object.
	 */
	static void editSCALE(DtModule scale)
		throws DictException
	{
		scale.init();
		
		DtParameter[] pars= 
		{
				(DtParameter) scale.getChild("SCALE.1.1.04.014.51"),
				(DtParameter) scale.getChild("SCALE.4.1.010.015.50")
		};
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().add(createGSLCode("INVAWRD#,", false));

		pars= new DtParameter[]
		{
				(DtParameter) scale.getChild("SCALE.1.1.04.014.17"),
				(DtParameter) scale.getChild("SCALE.7.1.04.014.17"),
				(DtParameter) scale.getChild("SCALE.4.1.010.015.40"),
				(DtParameter) scale.getChild("SCALE.2.1.08.26"),
				(DtParameter) scale.getChild("SCALE.2.1.04.7"),
				(DtParameter) scale.getChild("SCALE.3.1.03.4")
		};
		
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().add(createGSLCode("T#", false));
	}

	/**
	 * @param scalp
	 */
	static void editSCALP(DtModule scalp)
		throws DictException
	{
		scalp.init();
		
		DtParMenu par = (DtParMenu<?>) scalp.getChild("SCALP.3.15.021.213");
		for (DtParMenuItem item : par.getItems())
		{
			DtGSLCode gsl = item.getCodes().get(0);
			// Only items whose first code contains "+" get a variant with every "+" removed.
			if (gsl.getValue().contains("+"))
				item.getCodes().add(
					createGSLCode(
						gsl.getValue().replaceAll("\\+", ""), 
					false));
		}
	}

	/**
	 * @param scbld
	 */
	static void editSCBLD(DtModule scbld)
		throws DictException
	{
		scbld.init();

		DtGroup[] grps = 
		{
			(DtGroup) scbld.getChild("SCBLD.1.1.01"),
			(DtGroup) scbld.getChild("SCBLD.2.1.01"),
			(DtGroup) scbld.getChild("SCBLD.3.1.01"),
			(DtGroup) scbld.getChild("SCBLD.4.1.01")
		};
		
		// The first child of each group gets an empty code with col1213 set to "2D" and then moves
		// to the end of the group.
		for (DtGroup grp : grps)
		{
			DtParameter par = (DtParameter) grp.getChildren().get(0);
			
			DtGSLCode gsl =  createGSLCode("", false);
			gsl.setCol1213("2D");
			par.getCodes().add(gsl);
			grp.getChildren().remove(par);
			grp.getChildren().add(par);
		}

		{
			DtParameter[] ddos =
			{
				(DtParameter) scbld.getChild("SCBLD.1.2.06.19"),
				(DtParameter) scbld.getChild("SCBLD.2.2.06.30"),
				(DtParameter) scbld.getChild("SCBLD.4.2.06.30"),
				(DtParameter) scbld.getChild("SCBLD.3.2.06.19")
			};
			// The variant turns each comma into "),", so "X#," gives "X#),"; the next block adds
			// the opposite change for parameter 20.
			for (int j = 0; j <ddos.length; j++)
			{
				DtGSLCode gsl = ddos[j].getCodes().get(0);
				ddos[j].getCodes().add(createGSLCode(gsl.getValue().replaceAll(",", "),"), false));
			}
		}
		{
			DtParameter[] ddos =
			{
				(DtParameter) scbld.getChild("SCBLD.1.2.06.20"),
				(DtParameter) scbld.getChild("SCBLD.2.2.06.20"),
				(DtParameter) scbld.getChild("SCBLD.3.2.06.20"),
				(DtParameter) scbld.getChild("SCBLD.4.2.06.20")
			};
			for (int j = 0; j <ddos.length; j++)
			{
				DtGSLCode gsl = ddos[j].getCodes().get(0);
				// The variant turns each ")," into ",".
				ddos[j].getCodes().add(createGSLCode(gsl.getValue().replaceAll("\\),", ","), false));
			}
		}
	}

	/**
	 * @param sceop
	 */
	static void editSCEOP(DtModule sceop)
		throws JAXBException, DictException
	{
		sceop.init();
		
		DtGroup grp = (DtGroup) sceop.getChild("SCEOP.4.1.02");
		
		moveCodeOfGroupToCheckBox(grp, grp, "Zero phase deconvolution method");
	}

	/**
	 * @param sdico
	 */
	static void editSDICO(DtModule sdico)
		throws JAXBException
	{
		// No init call; only the first option is marked blank.
		DtOption opt = sdico.getOptions().get(0);
		opt.setBlank(Boolean.TRUE);
	}

	/**
	 * @param segou
	 */
	static void editSEGOU(DtModule segou)
		throws JAXBException
	{
		segou.init();
		DtGroup[] grps = 
		{
			(DtGroup) segou.getChild("SEGOU.6.3.04.06"),
			(DtGroup) segou.getChild("SEGOU.6.3.07.09"),
			(DtGroup) segou.getChild("SEGOU.9.3.04.06"),
			(DtGroup) segou.getChild("SEGOU.9.3.07.09"),
			(DtGroup) segou.getChild("SEGOU.10.3.04.06"),
			(DtGroup) segou.getChild("SEGOU.10.3.07.09")
		};
		
		for (DtGroup grp : grps)
		{
			// The brief value, with every comma removed, is written back as the code value.
			DtGSLCode dtGSLCode = grp.getCodes().get(0);
			dtGSLCode.setValue(dtGSLCode.getBriefValue().replaceAll(",", ""));
		}
		
		DtParameter par = (DtParameter) segou.getChild("SEGOU.1000.1001");
		
		DtGSLCode gsl = par.getCodes().get(0);
		// Appends "=" to the parameter's first code.
		gsl.setValue(gsl.getValue() + "=");
	}

	/**
	 * @param selec
	 */
	static void editSELEC(DtModule selec)
		throws DictException
	{
		selec.init();

		DtGroup[] grp = 
		{
				(DtGroup) selec.getChild("SELEC.6.11.029"),
				(DtGroup) selec.getChild("SELEC.11.3.013"),
				(DtGroup) selec.getChild("SELEC.9.3.013")
		};
		for (DtGroup dtGroup : grp)
		{
			// The literal stands for \C31SELEC=#, without the \N seen in other codes.
			dtGroup.getCodes().add(createGSLCode("\\C31SELEC=#", false));
		}

		DtParameter[] ddos = 
		{
				(DtParameter) selec.getChild("SELEC.6.11.029.039.030.99"),
				(DtParameter) selec.getChild("SELEC.11.3.013.014.015.38"),
				(DtParameter) selec.getChild("SELEC.9.3.013.014.015.38")
		};
		for (DtParameter ddo : ddos)
		{
			ddo.getCodes().add(createGSLCode("#,", false));
		}
	}

	/**
	 * @param seltr
	 */
	static void editSELTR(DtModule seltr)
		throws DictException
	{
		seltr.init();
		
		DtParameter par = (DtParameter) seltr.getChild("SELTR.6.11.029.039.043.030.99");
		par.getCodes().add(createGSLCode("#,", false));

		DtParMenu menu = (DtParMenu<?>) seltr.getChild("SELTR.6.11.042.138");
		// Only menu item 1 gets the extra "TRACE=" code.
		DtParMenuItem mi = menu.getItems().get(1);
		mi.getCodes().add(createGSLCode("TRACE=", false));
	}

	/**
	 * @param setra
	 */
	static void editSETRA(DtModule setra)
		throws JAXBException
	{
		setra.init();
		
		setra.setDelimiter(" ");
		
		DtDrawObject[] ddos = {
				(DtDrawObject) setra.getChild("SETRA.6.1.024.027.136"),
				(DtDrawObject) setra.getChild("SETRA.6.1.024.027.137"),

				(DtDrawObject) setra.getChild("SETRA.6.1.024.030.140"),
				(DtDrawObject) setra.getChild("SETRA.6.1.024.030.139"),
				(DtDrawObject) setra.getChild("SETRA.6.1.024.030.132"),
				(DtDrawObject) setra.getChild("SETRA.6.1.024.030.133"),

				(DtDrawObject) setra.getChild("SETRA.6.1.024.028"),
				(DtDrawObject) setra.getChild("SETRA.6.1.024.028.149"),

				(DtDrawObject) setra.getChild("SETRA.6.8.025"),
				(DtDrawObject) setra.getChild("SETRA.6.8.025.128"),
				(DtDrawObject) setra.getChild("SETRA.6.8.025.129"),
				(DtDrawObject) setra.getChild("SETRA.6.8.025.130"),
				
				(DtDrawObject) setra.getChild("SETRA.6.8.026.131"),
				(DtDrawObject) setra.getChild("SETRA.6.8.032"),
				(DtDrawObject) setra.getChild("SETRA.6.8.032.033.147"),
				(DtDrawObject) setra.getChild("SETRA.6.8.032.033.148"),
				(DtDrawObject) setra.getChild("SETRA.6.8.032.033.145"),
				(DtDrawObject) setra.getChild("SETRA.6.8.032.033.146"),
				(DtDrawObject) setra.getChild("SETRA.6.1.024.028.127")
		};
		
		for (DtDrawObject ddo : ddos)
		{
			// Each first code has its space pairs halved and then gains one trailing space, so "A
			// B" becomes "A B ".
			DtGSLCode gsl = ddo.getCodes().get(0);
			gsl.setValue(
				gsl.getValue().replaceAll(" {2}"," ") + " ");
		}
	}

	/**
	 * @param somul
	 */
	static void editSOMUL(DtModule somul)
		throws JAXBException
	{
		somul.init();
		DtParameter par = (DtParameter) somul.getChild("SOMUL.14.1.01.21");
		// move
		DtGroup grp = (DtGroup) par.getParent();
		// Moves the parameter to index 0 of its group.
		grp.getChildren().remove(par);
		grp.getChildren().add(0, par);
	}

	/**
	 * @param sparn
	 */
	static void editSPARN(DtModule sparn)
		throws JAXBException
	{
		sparn.init();
		
		DtOption opt = (DtOption) sparn.getChild("SPARN.1");
		DtParameter par = (DtParameter) sparn.getChild("SPARN.1.3.07.19");
		changeINVDEPtoDEP(opt.getRelations(), par, null);
	}

	/**
	 * @param spasm
	 */
	static void editSPASM(DtModule spasm)
		throws JAXBException
	{
		spasm.init();

		DtOption opt = (DtOption) spasm.getChild("SPASM.1");
		changeINVDEPtoDEP(opt.getRelations(), 
				spasm.getChild("SPASM.1.1.04.7"), null);
	}

	/**
	 * @param splat
	 */
	static void editSPLAT(DtModule splat)
		throws DictException
	{
		splat.init();
		
		DtParameter[] pars = 
		{
				(DtParameter) splat.getChild("SPLAT.1006.1007"),
				(DtParameter) splat.getChild("SPLAT.1002.1003")
		};
		
		for (DtParameter par : pars)
		{
			par.getCodes().add(createGSLCode("B#,", false));
		}
		
	}

	/**
	 * @param spltd
	 */
	static void editSPLTD(DtModule spltd)
		throws DictException
	{
		spltd.init();
		
		DtParameter par = (DtParameter) spltd.getChild("SPLTD.4.5.013.011.35");
		// move to the end
		DtGroup grp = (DtGroup) par.getParent();
		grp.getChildren().remove(par);
		grp.getChildren().add(par);
		
		par = (DtParameter) spltd.getChild("SPLTD.4.5.013.011.37");
		// gsl still refers to the old code object after set(0) replaces it, so parameter 38 is
		// built from the old value.
		DtGSLCode gsl = par.getCodes().get(0);
		// For an old value "XY#", parameter 37 gets "XY#(" and parameter 38's first code becomes
		// "Y#". Both are new codes with the flag true.
		par.getCodes().set(0, 
				createGSLCode(String.valueOf(gsl.getValue())+"(", true));
		par = (DtParameter) spltd.getChild("SPLTD.4.5.013.011.38");
		
		par.getCodes().set(0, createGSLCode(gsl.getValue().substring(1), true));
	}

	/**
	 * @param spsta
	 */
	static void editSPSTA(DtModule spsta)
		throws JAXBException, DictException
	{
		spsta.init();
		
		// add print groups
		DtParameter[] pars = 
		{
				(DtParameter) spsta.getChild("SPSTA.4.1.02.5"),
				(DtParameter) spsta.getChild("SPSTA.5.1.02.5"),
				(DtParameter) spsta.getChild("SPSTA.6.1.01.5")
		};
		
		for (DtParameter par : pars)
		{
			// size is fixed before any additions, so only the original codes produce variants.
			// Each variant has every "=" turned into ",", so "PR=#" gives "PR,#".
			for (int size = par.getCodes().size(), k = 0; k < size; k++)
			{
				DtGSLCode gsl = par.getCodes().get(k);
				par.getCodes().add(
					createGSLCode(gsl.getValue().replaceAll("=", ","), false));
				
			}
		}
		
		// separate two parameters (lines and samples) add default values
		pars = new DtParameter[]
		{
			(DtParameter) spsta.getChild("SPSTA.4.5.013.135"),
			(DtParameter) spsta.getChild("SPSTA.5.5.015.161")
		};
		DtParameter[] pars2 = new DtParameter[]
		{
			(DtParameter) spsta.getChild("SPSTA.4.5.013.132"),
			(DtParameter) spsta.getChild("SPSTA.5.5.015.162")
		};
		DtGroup[] pars3 = new DtGroup[]
		{
			(DtGroup) spsta.getChild("SPSTA.4.5.013.015"),
			(DtGroup) spsta.getChild("SPSTA.5.5.015.016")
		};
		DtParameter[] pars4 = new DtParameter[]
		{
			(DtParameter) spsta.getChild("SPSTA.4.5.013.160"),
			(DtParameter) spsta.getChild("SPSTA.5.5.015.164")
		};
		
		// Index j pairs the SPSTA.4 entries with option 0 and the SPSTA.5 entries with option 1.
		for (int j = 0; j < pars.length; j++)
		{
			DtGSLCode gsl = pars[j].getCodes().get(0);
			// Removing "=" from the first parameter and prefixing it onto the second moves the
			// sign between them: "X=#" becomes "X#" while "#," becomes "=#,".
			gsl.setValue(gsl.getValue().replaceAll("=", ""));
			gsl = pars2[j].getCodes().get(0);
			gsl.setValue("=" + gsl.getValue());
		
			gsl = pars3[j].getCodes().get(0);
			// The group gains an extra code with "=" in front of its first code.
			pars3[j].getCodes().add(createGSLCode("=" + gsl.getValue(), false));
			
			// add INVDEP relation between parameter
			Object[][] forRelations =
			{
				pars2,
				pars4
			};
			// Two INVDEP relations are added for each j, both starting at pars[j]: one to pars2[j]
			// and one to pars4[j].
			@SuppressWarnings("rawtypes")
			List relations = spsta.getOptions().get(j).getRelations();
			for (int k = 0; k < forRelations.length; k++)
				relations.add(new DtRelForTwoMembers(
					DtEnumTypeOfRelation.INVERSION___DEPENDENCY,
					pars[j], (DtDrawObject) forRelations[k][j]));
		}
		// add the closing bracket variant
 		pars = new DtParameter[]
 		{
			(DtParameter) spsta.getChild("SPSTA.4.1.02.8"),
			(DtParameter) spsta.getChild("SPSTA.5.1.02.8"),
			(DtParameter) spsta.getChild("SPSTA.6.1.01.8")
		};
		
		for (int j = 0; j < pars.length; j++)
		{
			DtGSLCode gsl = pars[j].getCodes().get(0);
			// The variant turns "#," into "#),".
			pars[j].getCodes().add(
					createGSLCode(gsl.getValue().replaceAll("#,", "#),"),false));
		}
		
		// add ',' symbols
		pars = new DtParameter[]
		{
				(DtParameter) spsta.getChild("SPSTA.1001.1002"),
				(DtParameter) spsta.getChild("SPSTA.1004.1005"),
				(DtParameter) spsta.getChild("SPSTA.1007.1008")
		};
		
		for (int j = 0; j < pars.length; j++)
			pars[j].getCodes().add(createGSLCode("B#,", false));
	}

	/**
	 * @param stack
	 */
	static void editSTACK(DtModule stack)
		throws JAXBException, DictException
	{
		stack.init();
		
		DtDrawObject[] pars =
		{
				(DtDrawObject) stack.getChild("STACK.3.6.013.64"),
				(DtDrawObject) stack.getChild("STACK.3.6.013.66")		
		};
		
		for (DtDrawObject par : pars)
		{
			// Removes every parenthesis from each first code.
			DtGSLCode gsl = par.getCodes().get(0);
			gsl.setValue(gsl.getValue().replaceAll("\\)", "").replaceAll("\\(", ""));
		}
		
		// add enumeration codes (). Default value is ()
		DtGroup grp = (DtGroup) pars[0].getParent();
		// The group's first code has its default cleared, and a new "(#)," code with the flag true
		// is put before it at index 0.
		grp.getCodes().get(0).setDefault(Boolean.FALSE);
		grp.getCodes().add(0, createGSLCode("(#),", true));
		// + INVDEP
		@SuppressWarnings("rawtypes")
		List<DtRelation> relations = stack.getOptions().get(0).getRelations();
		// Adds an INVDEP relation from parameter 64 to parameter 65 in option 0.
		relations.add(
			new DtRelForTwoMembers(
				DtEnumTypeOfRelation.INVERSION___DEPENDENCY,
				pars[0], (DtDrawObject) stack.getChild("STACK.3.6.013.65")
			)
		);
		
		// remove col 9-10
		pars = new DtDrawObject[]
		{
				(DtDrawObject) stack.getChild("STACK.5.2.03.14"),
				(DtDrawObject) stack.getChild("STACK.5.2.03.36"),
				(DtDrawObject) stack.getChild("STACK.5.2.03.34"),
				(DtDrawObject) stack.getChild("STACK.5.2.03.39"),
				(DtDrawObject) stack.getChild("STACK.6.2.03.14"),
				(DtDrawObject) stack.getChild("STACK.6.2.03.36"),
				(DtDrawObject) stack.getChild("STACK.6.2.03.34"),
				(DtDrawObject) stack.getChild("STACK.6.2.03.39")
		};
		// The first code of each object has col910 set to null.
		for (int j = 0; j < pars.length; j++)
		{
			DtGSLCode gsl = pars[j].getCodes().get(0);
			gsl.setCol910(null);
		}
		
		pars = new DtDrawObject[]
		{
			(DtDrawObject) stack.getChild("STACK.4.2.03.019.017"),
			(DtDrawObject) stack.getChild("STACK.4.2.03.021.018"),
			(DtDrawObject) stack.getChild("STACK.5.2.03.017.018"),
			(DtDrawObject) stack.getChild("STACK.5.2.03.019.020"),
			(DtDrawObject) stack.getChild("STACK.6.2.03.016.017"),
			(DtDrawObject) stack.getChild("STACK.6.2.03.018.019")
		};
		// An empty code is appended to each object.
		for (int j = 0; j < pars.length; j++)
			pars[j].getCodes().add(createGSLCode("", false));
	}

	/**
	 * @param stade
	 */
	static void editSTADE(DtModule stade)
		throws DictException
	{
		stade.init();
		
		DtParameter par = (DtParameter) stade.getChild("STADE.1.1.010.27");
		DtGSLCode gsl = par.getCodes().get(0);
		// The isSetCol1213 test runs first, so getCol1213 is compared only when it is set. The new
		// empty code then gets "PA" in col910.
		if (gsl.isSetCol1213() && gsl.getCol1213().equals("PA"))
		{
			DtGSLCode gsl2 = createGSLCode("", false);
			gsl2.setCol910(gsl.getCol1213());
			par.getCodes().add(gsl2);
		}
	}

	/**
	 * @param tcrot
	 */
	static void editTCROT(DtModule tcrot)
		throws DictException
	{
		tcrot.init();
		
		DtParameter par = (DtParameter) tcrot.getChild("TCROT.1004.1005");
		par.getCodes().add(createGSLCode("B#,", false));
	}

	/**
	 * @param tdnfk
	 */
	static void editTDNFK(DtModule tdnfk)
		throws DictException
	{
		tdnfk.init();
		
		DtDrawObject[] pars = 
		{
				(DtDrawObject) tdnfk.getChild("TDNFK.1006.1007"),
				(DtDrawObject) tdnfk.getChild("TDNFK.1003.1004")
		};
		
		for (DtDrawObject par : pars)
			par.getCodes().add(createGSLCode("B#,", false));
		
	}

	/**
	 * @param tdnwd
	 */
	static void editTDNWD(DtModule tdnwd)
		throws DictException
	{
		tdnwd.init();
		
		DtDrawObject[] pars = 
		{
				(DtDrawObject) tdnwd.getChild("TDNWD.1002.1003"),
				(DtDrawObject) tdnwd.getChild("TDNWD.1005.1006")
		};
		for (DtDrawObject par : pars)
			par.getCodes().add(createGSLCode("YB#,", false));

	}

	/**
	 * @param tdpik
	 */
	static void editTDPIK(DtModule tdpik)
		throws DictException
	{
		tdpik.init();
		
		DtDrawObject[] pars = 
		{
			(DtDrawObject) tdpik.getChild("TDPIK.5.1.018.89"),
			(DtDrawObject) tdpik.getChild("TDPIK.7.7.018.93")
		};	
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().add(createGSLCode("W#", false));
		
		pars = new DtDrawObject[]
		{
			(DtDrawObject) tdpik.getChild("TDPIK.5.1.018.90"),
			(DtDrawObject) tdpik.getChild("TDPIK.7.7.018.94")
		};
		for (int i = 0; i < pars.length; i++)
			pars[i].getCodes().add(createGSLCode("-W#,", false));		
	}

	/**
	 * @param tdrti
	 */
	static void editTDRTI(DtModule tdrti)
		throws JAXBException
	{
		tdrti.init();
		
		DtDrawObject par = (DtDrawObject) tdrti.getChild("TDRTI.1.1.01.1");
		DtGSLCode gsl = par.getCodes().get(0);
		// Appends "(" to the first code of TDRTI.1.1.01.1 and removes every "(" from that of
		// TDRTI.1.1.01.04.
		gsl.setValue(gsl.getValue()+"(");
		
		par = (DtDrawObject) tdrti.getChild("TDRTI.1.1.01.04");
		gsl = par.getCodes().get(0);
		gsl.setValue(gsl.getValue().replaceAll("\\(", ""));
	}

	/**
	 * @param tdsat
	 */
	static void editTDSAT(DtModule tdsat)
		throws JAXBException, DictException
	{
		tdsat.init();
		
		// add UDFILE parameter additionaly
		DtParameter[] ddos = 
		{
				(DtParameter) tdsat.getChild("TDSAT.8.11.047.262"),
				(DtParameter) tdsat.getChild("TDSAT.9.16.057.330"),
				(DtParameter) tdsat.getChild("TDSAT.4.11.047.262"),
				(DtParameter) tdsat.getChild("TDSAT.5.9.057.330")
		};
		
		// Each of the four parameters gets a new integer value parameter after it, without the
		// NLST code.
		for (int i = 0; i < ddos.length; i++)
			parseNOLRFromUDFILE(ddos[i], false);

		
		// replace LIGNE on LINE
		ddos = new DtParameter[]
		{
				(DtParameter) tdsat.getChild("TDSAT.9.15.054.311"),
				(DtParameter) tdsat.getChild("TDSAT.9.15.054.312"),
				(DtParameter) tdsat.getChild("TDSAT.4.15.049.276"),
				(DtParameter) tdsat.getChild("TDSAT.4.15.049.278"),
				(DtParameter) tdsat.getChild("TDSAT.4.15.049.279"),
				(DtParameter) tdsat.getChild("TDSAT.5.15.054.309"),
				(DtParameter) tdsat.getChild("TDSAT.5.15.054.311"),
				(DtParameter) tdsat.getChild("TDSAT.5.15.054.312"),
				(DtParameter) tdsat.getChild("TDSAT.8.15.049.276"),
				(DtParameter) tdsat.getChild("TDSAT.8.15.049.278"),
				(DtParameter) tdsat.getChild("TDSAT.8.15.049.279"),
				(DtParameter) tdsat.getChild("TDSAT.9.15.054.309")
		};
		
		for (int i = 0; i < ddos.length; i++)
		{
			DtGSLCode gsl = ddos[i].getCodes().get(0);
			ddos[i].getCodes().add(
				createGSLCode(gsl.getValue().replaceAll("LIGNE", "LINE"), false));
		}
	}

	/**
	 * @param tikim
	 */
	static void editTIKIM(DtModule tikim)
		throws DictException
	{
		tikim.init();
	
		DtParameter[] ddos = 
		{
			(DtParameter) tikim.getChild("TIKIM.7.4.08.60"),
			(DtParameter) tikim.getChild("TIKIM.19.4.08.60"),
			(DtParameter) tikim.getChild("TIKIM.20.4.08.60")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(createGSLCode("XPR#),", false));
		
		ddos = new DtParameter[]
		{
			(DtParameter) tikim.getChild("TIKIM.7.4.08.124"),
			(DtParameter) tikim.getChild("TIKIM.19.4.08.124"),
			(DtParameter) tikim.getChild("TIKIM.20.4.08.124")
		};
		
		for (int i = 0; i < ddos.length; i++)
			ddos[i].getCodes().add(createGSLCode("XRM#,", false));

		// The third option gets coding "MI" and loses its second coding.
		DtOption opt = tikim.getOptions().get(2);
		opt.setCoding("MI");
		opt.setSecondCoding(null);
	}
	
	/**
	 * @param topor
	 */
	static void editTOPOR(DtModule topor)
		throws JAXBException
	{
		topor.init();
		
		DtParameter[] pars = 
		{
			(DtParameter) topor.getChild("TOPOR.1.6.011.012.51"),
			(DtParameter) topor.getChild("TOPOR.4.6.011.012.52"),
			(DtParameter) topor.getChild("TOPOR.5.6.011.014.57")
		};
		
		for (DtParameter par : pars)
		{
			DtGSLCode gsl = par.getCodes().get(0);
			gsl.setValue("DBWXYZRG=#,");
		}
	}

	/**
	 * @param trace
	 */
	static void editTRACE(DtModule trace)
		throws JAXBException
	{
		trace.init();
		
		DtParSeries ddos = (DtParSeries<?>) trace.getChild("TRACE.1.1.04.03.5");
		ddos.setUnique(Boolean.TRUE);
	}
	
	/**
	 * @param trita
	 */
	static void editTRITA(DtModule trita)
		throws DictException
	{
		trita.init();

		DtDrawObject[] pars = 
		{
				(DtDrawObject) trita.getChild("TRITA.9.2.01.4"),
				(DtDrawObject) trita.getChild("TRITA.10.2.01.4"),
				(DtDrawObject) trita.getChild("TRITA.11.2.01.24"),
				(DtDrawObject) trita.getChild("TRITA.12.5.06.40"),
				(DtDrawObject) trita.getChild("TRITA.13.2.01.4"),
				(DtDrawObject) trita.getChild("TRITA.14.2.01.4"),
				(DtDrawObject) trita.getChild("TRITA.15.2.01.25"),
				(DtDrawObject) trita.getChild("TRITA.16.5.06.41"),
				(DtDrawObject) trita.getChild("TRITA.17.2.01.4")
		};
		// Each object gets a variant with "," turned into "),", and its next sibling gets one with
		// ")," turned into ",". An object that is its group's last child makes the sibling lookup
		// throw.
		for (int i = 0; i < pars.length; i++)
		{
			DtGSLCode gsl = pars[i].getCodes().get(0);
			pars[i].getCodes().add(
				createGSLCode(gsl.getValue().replaceAll(",","),"), false));
			DtGroup grp = (DtGroup)pars[i].getParent();
			DtDrawObject next = grp.getChildren().get(
					grp.getChildren().indexOf(pars[i])+1);
			gsl = next.getCodes().get(0);
			next.getCodes().add(
				createGSLCode(gsl.getValue().replaceAll("\\),",","), false));
			
		}
		
		pars = new DtDrawObject[]
			{
				(DtDrawObject) trita.getChild("TRITA.13.2.01.5"),
				(DtDrawObject) trita.getChild("TRITA.15.2.01.5"),
				(DtDrawObject) trita.getChild("TRITA.13.2.01.2"),
				(DtDrawObject) trita.getChild("TRITA.13.2.01.4"),						
				(DtDrawObject) trita.getChild("TRITA.15.2.01.2"),
				(DtDrawObject) trita.getChild("TRITA.15.2.01.25")						
			};
		// size is fixed per object, so each original code gains one "(" variant. TRITA.13.2.01.4
		// and TRITA.15.2.01.25 were also in the first array, so the ")," variants added above get
		// "(" variants as well.
		for (int i = 0; i < pars.length; i++)
		{
			for (int size = pars[i].getCodes().size(), j = 0; j<size; j++)
			{
				DtGSLCode gsl = pars[i].getCodes().get(j);
				pars[i].getCodes().add(createGSLCode("(" + gsl.getValue(), false));
			}
		}
		
		pars = new DtDrawObject[]
		{
					(DtDrawObject) trita.getChild("TRITA.15.2.01.7"),
					(DtDrawObject) trita.getChild("TRITA.13.2.01.7")						
		};
		for (int i = 0; i < pars.length; i++)
		{			
			DtGSLCode gsl = pars[i].getCodes().get(0);
			// The variant has every "(" removed.
			pars[i].getCodes().add(createGSLCode(gsl.getValue().replaceAll("\\(", ""), false));
		}
	}

	/**
	 * @param trlgi
	 */
	static void editTRLGI(DtModule trlgi)
		throws JAXBException
	{
		// No init call; only the first option is marked blank.
		trlgi.getOptions().get(0).setBlank(Boolean.TRUE);
	}

	/**
	 * @param trott
	 */
	static void editTROTT(DtModule trott)
		throws DictException
	{
		trott.init();
		
		DtParameter[] ddos = 
		{
			(DtParameter) trott.getChild("TROTT.5.1.02.12"),
			(DtParameter) trott.getChild("TROTT.6.1.02.14"),
			(DtParameter) trott.getChild("TROTT.7.1.02.23")
		};
		
		for (DtParameter ddo : ddos)
		{
			DtGSLCode gsl = ddo.getCodes().get(0);
			// The variant has every "STEP" turned into "PRINT".
			ddo.getCodes().add(createGSLCode(gsl.getValue().replaceAll("STEP", "PRINT"), false));
		}
	}

	/**
	 * @param trvel
	 */
	static void editTRVEL(DtModule trvel)
		throws DictException
	{
		trvel.init();

		// change places with CM and CML
		DtDrawObject[] ddos = 
		{
				(DtDrawObject) trvel.getChild("TRVEL.4.4.016"),
				(DtDrawObject) trvel.getChild("TRVEL.11.4.016"),
				(DtDrawObject) trvel.getChild("TRVEL.6.4.016")
		};
		
		for (int i = 0; i < ddos.length; i++)
		{
			// The option id is cut as in editDECSC: "TRVEL.11.4.016" gives "TRVEL.11".
			DtOption dtOption= (DtOption) trvel.getChild(
					ddos[i].getId().substring(0, ddos[i].getId().indexOf(".", 6)));
			for (int j = 0; j < dtOption.getGroups().size(); j++)
			{
				DtGroup grp = dtOption.getGroups().get(j);
				// The group is found by identity and swapped with the group after it; a group that
				// is the option's last makes get(j+1) throw.
				if (grp == ddos[i])
				{
					dtOption.getGroups().set(j, dtOption.getGroups().get(j+1));
					dtOption.getGroups().set(j+1, grp);
					// Without the break, the loop would meet grp again at j+1 and move it one more
					// place.
					break;
				}
			}
		}
		
		{
			ddos = new DtDrawObject[]
				{
					(DtDrawObject) trvel.getChild("TRVEL.2.1.01.5"),
					(DtDrawObject) trvel.getChild("TRVEL.3.1.01.010.5"),
					(DtDrawObject) trvel.getChild("TRVEL.4.3.01.5")
				};
			
			for (int i = 0; i < ddos.length; i++)
			{
				DtGSLCode gsl = ddos[i].getCodes().get(0);
				// The variant has every "LINE" turned into "LIGNE".
				ddos[i].getCodes().add(
						createGSLCode(gsl.getValue().replaceAll("LINE", "LIGNE"), false));
			}
		}		
	
		{
			ddos = new DtDrawObject[]
				{
					 (DtDrawObject) trvel.getChild("TRVEL.2.1.010.39"),
					 (DtDrawObject) trvel.getChild("TRVEL.3.2.011.17")
				};
				
				for (int i = 0; i < ddos.length; i++)
				{
					DtGroup grp = (DtGroup) ddos[i].getParent();
					
					// Moves each object one place earlier, from ind to ind-1; a first child makes
					// the insert at -1 throw.
					int ind = grp.getChildren().indexOf(ddos[i]);
					grp.getChildren().remove(ddos[i]);
					grp.getChildren().add(ind -1, ddos[i]);
				}
		}
		
		{
			DtOption opt = (DtOption) trvel.getChild("TRVEL.2");
			opt.setBlank(Boolean.TRUE);
		}
	}

	/**
	 * @param velgd
	 */
	static void editVELGD(DtModule velgd) 
		throws DictException
	{
		velgd.init();
		
		DtParameter[] ddos = {
				(DtParameter) velgd.getChild("VELGD.9.1.03.22"),
				(DtParameter) velgd.getChild("VELGD.10.1.03.22"),
				(DtParameter) velgd.getChild("VELGD.11.1.03.22"),
				(DtParameter) velgd.getChild("VELGD.12.1.03.22")
		};
		
		for (DtParameter ddo : ddos)
		{
			// The old first code's default is cleared before "SPX#=" is added with the flag true.
			ddo.getCodes().get(0).setDefault(Boolean.FALSE);
			ddo.getCodes().add(createGSLCode("SPX#=", true));	
		}
	}
	/**
	 * @param veltp
	 */
	static void editVELTP(DtModule veltp)
		throws JAXBException, DictException
	{
		veltp.init();
		// change the unexisted INVDEP relation to DEP
		{
			DtOption opt = (DtOption) veltp.getChild("VELTP.1");
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.1.3.018.102"), 
					veltp.getChild("VELTP.1.3.018.021"));
		}
		
		// add checkbox for specific version
		{
			DtGroup grp = (DtGroup) veltp.getChild("VELTP.14.1.012");
			// The "VER2," check box is appended at the end of group VELTP.14.1.012.
			DtParCheckBox chb = createParCheckBox("VER2,", grp, "1", "Version number - default / VER2");
			grp.getChildren().add(chb);
			
			// create XOR relation
			DtOption opt = (DtOption) veltp.getChild("VELTP.14");
			// A SINGLE relation over the new check box and two existing nodes.
			List<DtDrawObject> mm = new LinkedList<DtDrawObject>();
			mm.add(chb);
			mm.add((DtDrawObject) veltp.getChild("VELTP.14.3.015.030"));
			mm.add((DtDrawObject) veltp.getChild("VELTP.14.8.024"));
			
			opt.getRelations().add(new DtRelForManyMembers(DtEnumTypeOfRelation.SINGLE, mm));
			
			grp = (DtGroup) veltp.getChild("VELTP.14.3.015.030");
			// The first comma-terminated part of VELTP.14.3.015.030's first code becomes a check
			// box at index 0 of VELTP.14.3.015.
			moveCodeOfGroupToCheckBox(grp, (DtGroup) veltp.getChild("VELTP.14.3.015"), "Version number 6 / VER6");
			
			// Runs after the SINGLE relation is added and converts only INVDEP relations from
			// VELTP.14.9.027 to VELTP.14.8.024.
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.14.9.027"), 
					veltp.getChild("VELTP.14.8.024"));			
		}
		
		{
			DtOption opt = (DtOption) veltp.getChild("VELTP.24");
			// Three calls for option 24, each converting the INVDEP relations that start at one
			// node.
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.24.6.018.139"), null);
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.24.6.018.102"), null);
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.24.1.012.131"), null);
		}
		
		{
			DtOption opt = (DtOption) veltp.getChild("VELTP.27");
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.27.6.018.102"), null);
		}

		{
			DtOption opt = (DtOption) veltp.getChild("VELTP.33");
			{
				DtGroup grp = (DtGroup) veltp.getChild("VELTP.33.7.031");
				// The check box from group 33.7.031 goes to index 0 of group 33.1.012 before that
				// group's relations are converted.
				moveCodeOfGroupToCheckBox(grp, (DtGroup) veltp.getChild("VELTP.33.1.012"), "Angle units in degrees / DEGRAD1");
			}
			
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.33.1.012.184"), null);
			changeINVDEPtoDEP(opt.getRelations(), 
					veltp.getChild("VELTP.33.1.012.183"), null);
		}	
	}

	/**
	 * @param vespa
	 */
	static void editVESPA(DtModule vespa)
		throws JAXBException
	{
		vespa.init();
		
		// change the unexisting INVDEP relation to DEP

		{
			DtOption opt = (DtOption) vespa.getChild("VESPA.6");
			changeINVDEPtoDEP(opt.getRelations(), 
					vespa.getChild("VESPA.6.2.012.03"), null);
		}
		{
			DtOption opt = (DtOption) vespa.getChild("VESPA.5");
			changeINVDEPtoDEP(opt.getRelations(), 
					vespa.getChild("VESPA.5.2.011.03"), null);
		}
		
	}

	/**
	 * @param vlkro
	 */
	static void editVLKRO(DtModule vlkro) 
		throws DictException
	{
		vlkro.init();
		
		DtOption[] opt = 
		{
			(DtOption) vlkro.getChild("VLKRO.1"),
			(DtOption) vlkro.getChild("VLKRO.3")
		};
		for (DtOption dtOption : opt)
		{
			// The trimmed coding is kept, then cleared on the option. Child k of the option's
			// first group gets that coding plus k+1 in col910, so "VK" gives "VK1", "VK2" and so
			// on.
			String optCod = dtOption.getCoding().trim();
			dtOption.setCoding("");
			DtGroup dtGroup = dtOption.getGroups().get(0);
			for (int k = 0; k < dtGroup.getChildren().size(); k++)
			{
				DtDrawObject ddo = dtGroup.getChildren().get(k);
				ddo.getCodes().get(0).setCol910(optCod + (k+1));
			}
		}
		
		DtGroup[] grp = 
		{
			(DtGroup) vlkro.getChild("VLKRO.1.2.03"),
			(DtGroup) vlkro.getChild("VLKRO.3.2.03")
		};
		for (DtGroup dtGroup: grp)
		{
			for (DtDrawObject dtDrawObject : dtGroup.getChildren())
			{
				DtParameter par = (DtParameter) dtDrawObject;
				DtGSLCode gsl = par.getCodes().get(0);
				// Only parameters whose brief value has # at index 2 get a variant.
				if (gsl.getBriefValue().indexOf("#") == 2)
				{
					// The index comes from the full value, and the two characters before # are
					// swapped: "AB#," gives "BA#," and "\N\C3AB#" gives "\N\C3BA#".
					int index = gsl.getValue().indexOf("#");
					String newgsl = (index < 3) ? "" : gsl.getValue().substring(0, index-2);
					newgsl += gsl.getValue().charAt(index-1);
					newgsl += gsl.getValue().charAt(index-2);
					newgsl += gsl.getValue().substring(index);
					par.getCodes().add(createGSLCode(newgsl, false));
				}
			}
			
		}
		
	}

	/**
	 * @param vorni
	 */
	static void editVORNI(DtModule vorni)
		throws JAXBException
	{
		vorni.init();
		
		{
			DtGroup grp = (DtGroup) vorni.getChild("VORNI.1.1.04.01");
			// Group VORNI.1.1.04.01 gets "OFFSETS=(#)", with "D#," on its first child and "XRM#"
			// on its last. VORNI.2.1.04.01 gets "OFFSETS=(#", and only its first child changes.
			grp.getCodes().get(0).setValue("OFFSETS=(#)");
			
			DtParameter par = (DtParameter) grp.getChildren().get(0);
			par.getCodes().get(0).setValue("D#,");
			par = (DtParameter) grp.getChildren().get(grp.getChildren().size() - 1);
			par.getCodes().get(0).setValue("XRM#");
			
			grp = (DtGroup) vorni.getChild("VORNI.2.1.04.01");
			grp.getCodes().get(0).setValue("OFFSETS=(#");
			par = (DtParameter) grp.getChildren().get(0);
			par.getCodes().get(0).setValue("D#,");
			// In both options, INVDEP relations that end at child 4 of the group become DEP.
			changeINVDEPtoDEP(((DtOption) vorni.getChild("VORNI.2")).getRelations(), null, 
				vorni.getChild("VORNI.2.1.04.01.4"));
			changeINVDEPtoDEP(((DtOption) vorni.getChild("VORNI.1")).getRelations(), null,
				vorni.getChild("VORNI.1.1.04.01.4"));
		}
		
	}

	/**
	 * @param vscan
	 */
	static void editVSCAN(DtModule vscan)
		throws JAXBException
	{
		vscan.init();
		
		// For each option, col1213 of its first group's first code is trimmed and cleared on the
		// group. It is then put in front of col1213 on the first code of the group's first child.
		for (DtOption opt : vscan.getOptions())
		{
			DtGroup grp = opt.getGroups().get(0);
			DtParameter par = (DtParameter) grp.getChildren().get(0);
			DtGSLCode gsl = grp.getCodes().get(0);
						
			String cod = gsl.getCol1213().trim();
			gsl.setCol1213(null);
			
			gsl = par.getCodes().get(0);
			gsl.setCol1213(cod+gsl.getCol1213());
		}
	}

	/**
	 * @param wemol
	 */
	static void editWEMOL(DtModule wemol)
		throws DictException
	{
		wemol.init();
		
		DtParameter par = (DtParameter) wemol.getChild("WEMOL.2.1.01.4");
		par.getCodes().add(createGSLCode("D#,", false));
	}

	/**
	 * @param wiloc
	 */
	static void editWILOC(DtModule wiloc)
		throws JAXBException
	{
		wiloc.init();
		
		// change INVDEP to DEP
		{
			// Only INVDEP relations in option 0 that start at group WILOC.3.8.017 are converted.
			DtOption opt = wiloc.getOptions().get(0);
			changeINVDEPtoDEP(opt.getRelations(), 
					wiloc.getChild("WILOC.3.8.017"), null);
		}
	}

	/**
	 * @param wunet
	 */
	static void editWUNET(DtModule wunet)
		throws JAXBException
	{
		wunet.init();
		
		int i = 0;
		// i rises with each option, so option 0 uses its group 0, option 1 its group 1, and so on.
		for (Iterator<DtOption> foi = wunet.getOptions().iterator(); foi.hasNext(); i++)
		{
			DtOption opt = foi.next();
			DtGroup grp = opt.getGroups().get(i);
			DtParameter par1, par2, par3, par4, par5;
			DtGSLCode gsl;
			// Children are found by the group id plus a fixed suffix: .107, .108, .109, .106 and
			// .111.
			par1 = (DtParameter) wunet.getChild(grp.getId()+".107");
			gsl = par1.getCodes().get(0);
			gsl.setValue("FILE=#:");
			
			par2= (DtParameter) wunet.getChild(grp.getId()+".108");
			gsl = par2.getCodes().get(0);
			gsl.setValue("+\\N\\C3FILE=#/");			
			// Only the .108 and .106 parameters gain a plain extra code, "#/" and "#,"
			// respectively.
			par2.getCodes().add(createGSLCode("#/", false));
			
			par3= (DtParameter) wunet.getChild(grp.getId()+".109");
			gsl = par3.getCodes().get(0);
			gsl.setValue("+\\N\\C3FILE=#/");
			
			par4= (DtParameter) wunet.getChild(grp.getId()+".106");
			gsl = par4.getCodes().get(0);
			gsl.setValue("+\\N\\C3FILE=#,");
			par4.getCodes().add(createGSLCode("#,", false));
			
			par5= (DtParameter) wunet.getChild(grp.getId()+".111");
			gsl = par5.getCodes().get(0);
			gsl.setValue("FILE=local:~/#,");
		}
	}

	/**
	 * @param wveli
	 */
	static void editWVELI(DtModule wveli)
		throws DictException
	{
		wveli.init();
		
		DtParameter par = (DtParameter) wveli.getChild("WVELI.1.2.014.48");
		par.getCodes().add(createGSLCode("PSPMIN#,", false));
		
		par = (DtParameter) wveli.getChild("WVELI.1.2.014.55");
		par.getCodes().add(createGSLCode("THB#,", false));
	}

	/**
	 * @param wvest
	 */
	static void editWVEST(DtModule wvest)
		throws DictException
	{
		wvest.init();
		
		DtParameter par = (DtParameter) wvest.getChild("WVEST.5.1.01.1");
		// "W#-" goes to parameter 1 and "W#," to parameter 2.
		par.getCodes().add(createGSLCode("W#-", false));
		par = (DtParameter) wvest.getChild("WVEST.5.1.01.2");
		par.getCodes().add(createGSLCode("W#,", false));
	}

	/**
	 * @param wvfil
	 */
	static void editWVFIL(DtModule wvfil)
		throws DictException
	{
		wvfil.init();
		
		DtParameter par = (DtParameter) wvfil.getChild("WVFIL.1.2.013.12");
		par.getCodes().add(createGSLCode("PSPMIN#,", false));
		
		par = (DtParameter) wvfil.getChild("WVFIL.1.2.013.41");
		par.getCodes().add(createGSLCode("-W#,", false));
	}

	/**
	 * @param wxsta
	 */
	static void editWXSTA(DtModule wxsta)
		throws JAXBException, DictException
	{
		wxsta.init();
		
		DtParameter par = (DtParameter) wxsta.getChild("WXSTA.3.1.01.12");
		DtGSLCode gsl = par.getCodes().get(0);
		// Removes only the first comma of the code.
		gsl.setValue(gsl.getValue().replaceFirst(",", ""));
		
		DtGroup grp = (DtGroup) wxsta.getChild("WXSTA.3.1.012");
		// Moves the group's first child to its end.
		grp.getChildren().add(grp.getChildren().remove(0));
		
		grp = (DtGroup) wxsta.getChild("WXSTA.3.3.013");
		// The group's own first code supplies the check box, which becomes its first child.
		moveCodeOfGroupToCheckBox(grp, grp, "Estimated double refraction offset/ SHFT0");
		
		DtParameter[] pars = 
		{
			(DtParameter) wxsta.getChild("WXSTA.3.2.05.27"),
			(DtParameter) wxsta.getChild("WXSTA.4.4.020.80")
		};
		
		for (DtParameter dtParameter : pars)
			dtParameter.getCodes().add(createGSLCode("\\N\\C3PF=#,", false));
	}
	
	/**
	 * @param xrafo
	 */
	static void editXRAFO(DtModule xrafo)
		throws JAXBException, DictException
	{
		xrafo.init();
		
		DtParameter par = (DtParameter) xrafo.getChild("XRAFO.4.4.07.56");
		// The parameter's codes are split into a new check box placed just before it.
		pullOutCheckBox(par);

		DtGroup grp = (DtGroup) xrafo.getChild("XRAFO.5.2.011");
		// INVDEP relations of option 5 that end at the group become DEP with the group first.
		changeINVDEPtoDEP(
			((DtOption) xrafo.getChild("XRAFO.5")).getRelations(), null, grp);
	}
}
