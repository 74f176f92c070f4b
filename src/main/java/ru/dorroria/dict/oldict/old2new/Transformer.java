package ru.dorroria.dict.oldict.old2new;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dorroria.dict.DtBaseDictionary;
import ru.dorroria.dict.DtChapter;
import ru.dorroria.dict.DtChapterIconInfo;
import ru.dorroria.dict.DtDrawObject;
import ru.dorroria.dict.DtEnumTypeOfRelation;
import ru.dorroria.dict.DtGroup;
import ru.dorroria.dict.DtModule;
import ru.dorroria.dict.DtModuleGist;
import ru.dorroria.dict.DtObject;
import ru.dorroria.dict.DtOption;
import ru.dorroria.dict.DtParAuxBuffer;
import ru.dorroria.dict.DtParCallLoop;
import ru.dorroria.dict.DtParCheckBox;
import ru.dorroria.dict.DtParComment;
import ru.dorroria.dict.DtParLibrary;
import ru.dorroria.dict.DtParMenu;
import ru.dorroria.dict.DtParameter;
import ru.dorroria.dict.DtRelForManyMembers;
import ru.dorroria.dict.DtRelForTwoMembers;
import ru.dorroria.dict.DtRelation;
import ru.dorroria.dict.oldict.Dt.DtChp;
import ru.dorroria.dict.oldict.Dt.DtDct;
import ru.dorroria.dict.oldict.Dt.DtException;
import ru.dorroria.dict.oldict.Dt.DtGrp;
import ru.dorroria.dict.oldict.Dt.DtMod;
import ru.dorroria.dict.oldict.Dt.DtObj;
import ru.dorroria.dict.oldict.Dt.DtOpt;
import ru.dorroria.dict.oldict.Dt.DtPar;
import ru.dorroria.dict.oldict.Dt.DtRel;
import ru.dorroria.dict.oldict.Dt.DtScr;
import ru.dorroria.dict.oldict.Dt.Helpable;
import ru.dorroria.dict.oldict.Ut.UtException;

/**
 * Transform old format of the Dictionary to the new one.
 */
public class Transformer{

	/** Entry point. */
	public static void main(String[] parameters){
		if ((parameters.length == 0)||((parameters.length == 1)&&(parameters[0].equals("-h")||parameters[0].equals("--help")||parameters[0].equals("-v")||parameters[0].equals("-?")||parameters[0].equals("--version")))){
			System.out.println("\tDictionary transformer (old format to new format)");
			System.out.println("Version: "+version);
			System.out.println("Date:    09 March 2023");
			System.out.println("\t(c) Example Corp.\n");
			System.out.println("\tRun this program:");
			System.out.println("transformer <path to old dictionary (file)> <path to new dictionary (directory)>\n");
			System.exit(0);
		}
		if (parameters.length == 1 || (parameters.length == 2 && parameters[0].equals("-gsl2xjj"))){
			System.err.println("There are must be two parameters in the program");
			System.exit(1);
		}
		java.io.File dict;
		int ind=0;
		if (parameters[0].equals("-gsl2xjj")){
			ind=1;
		}
		dict = new File(parameters[ind]);
		if (!dict.exists()||!dict.isFile()){
			System.err.println("Input old dictionary's file \""+parameters[ind]+"\" doesn't exist!");
			System.exit(2);
		}
		dict = new File(parameters[ind+1]);
		if (!dict.exists()||!dict.isDirectory()){
			System.err.println("Output new dictionary's directory \""+parameters[ind+1]+"\" must be exist!");
			System.exit(3);
		}
		try{
			Transformer t = new Transformer(parameters[ind], parameters[ind+1], true, true, true);
			t.run();
		}catch (ru.dorroria.dict.DictException de){
			System.err.println("Problems with writing files...");
			de.printStackTrace();
		}catch (javax.xml.bind.JAXBException jaxbe){
			jaxbe.printStackTrace();
		}catch (UtException ute){
			System.err.println("Problems with old dictionary...");
			ute.printStackTrace();
		}catch (IOException ioe){
			System.err.println("Problems with output directory:");
			ioe.printStackTrace();
		}catch (SecurityException se){
			System.err.println("Can't create/delete file...");
			se.printStackTrace();
		}
		return;
	} // main(String[] params)

	static String version="1.0";
	static String date="09 Mar 2023";

	static{
		System.out.println("Dictionary transformer v"+version+" at "+date);
	}

	public static final char delimiter = '.';

	private final String newDictDirName;
	private final DtDct oldDict;
	/** Apply the corrections of {@link Editor} to the modules */
	private final boolean moduleCorrection;
	/** End the process on an error, else report it to the caller */
	private final boolean exitOnError;
	/**Current module identifier */
	private String curMod="";

	public static DtBaseDictionary openDictionary(String oldDictionaryFileName){
		try{
			Transformer t = new Transformer(oldDictionaryFileName, "/", false, false, false);
			return t.transformDictionary(t.oldDict);
		}catch (Exception e){
			System.err.println("Can't transform dictionary");
			return null;
		}
	}

	private static void transformObject(DtObj objo, DtObject objn){
		CreatorDtObject.setName(objn, objo.getDtObjPart().getName().replace((char)0x13, ' ').replace('\n', ' ').trim());
		if (objo instanceof Helpable)
			CreatorDtObject.setHelp(objn, ((Helpable)objo).getHelp().replace((char)0x13, ' ').trim());
		Class top = DtMod.class; // class at which the identifier path stops
		if (objo.getClass() == DtDct.class || objo.getClass() == DtChp.class)
			top = DtDct.class;

		String id="";
		while (objo.getClass() != top){
			id = delimiter + (objo instanceof DtGrp ? "0" : "")+Integer.toString(objo.getDtObjPart().getId()) + id;
			objo = objo.getDtObjPart().getParent();
		}
		objn.setId(objo.getDtObjPart().getName().substring(0, Math.min(5, objo.getDtObjPart().getName().length()))+id);
	}

	private DtBaseDictionary transformDictionary(DtDct dold) throws ru.dorroria.dict.DictException, javax.xml.bind.JAXBException{
		DtBaseDictionary dnew = new DtBaseDictionary("4100", java.util.Calendar.getInstance(), "Dictionary transformer");
		transformObject(dold, dnew);   
		CreatorDtObject.setName(dnew, "PVR JobEditor dictionary");
		CreatorDtObject.setHelp(dnew, "PVR JobEditor dictionary release at "+new java.util.Date());
		dnew.setId("dict"+dnew.getLevel()+dnew.getVersion());
		DtChapter utils=null;
		for (DtChp chp : (ArrayList<DtChp>)oldDict.getDtObjPart().getChildren()){
			if (chp.getDtObjPart().getName().equals("Read me")){
				continue;
			}

			DtChapter ch = transformChapter(chp, dnew);

			if (ch.getName().equals("Utilities")){
				utils = ch;
			}
		}
		DtChapter libraries=null;
		int index;
		for (index=0; index<dnew.getChapters().size(); index++){
			DtChapter chapter = dnew.getChapters().get(index);
			if (chapter.getName().contains("Librar")){
				libraries=chapter;
				break;
			}
		}
		if (libraries != null){
			libraries.getDescription().setName("Libraries");
			index++;
			while( index < dnew.getChapters().size()){
				DtChapter chapter = dnew.getChapters().get(index);
				if (chapter.getName().contains("Librar")){
					List<DtModuleGist> modules = new ArrayList<DtModuleGist>(chapter.getModules());
					for (DtModuleGist moduleGist : modules){
						dnew.getModule(moduleGist.getModuleID()).setChapter(libraries);
					}					
					dnew.removeChapter(chapter);
				}else
					index++;
			}
			libraries.setIcon(new DtChapterIconInfo("libri_sign.png"));
			libraries.getIcon().setShapeKind(ru.dorroria.dict.DtChapterIconInfo.ShapeType.RECTANGLE);
		}
		if (Boolean.parseBoolean(System.getProperty("geocluster.jxmod.genKeywords"))){
			dnew.generateKeywords();
		}
		fillMultipleModules(dnew);

		return dnew;
	} //end of transformDictionary(DtDct dold)

	private DtChapter transformChapter(DtChp cold, DtBaseDictionary dict) throws ru.dorroria.dict.DictException, javax.xml.bind.JAXBException{
		DtChapter cnew = new DtChapter();
		transformObject(cold, cnew);
		cnew.setId("oldic"+cnew.getId().substring(cnew.getId().indexOf(".")));
		dict.addChapter(cnew);

		if (cnew.getName().equals("Input-Output")){
			cnew.setIcon(new DtChapterIconInfo("io.png"));
		}else if (cnew.getName().equals("Display/Plot")){
			cnew.setIcon(new DtChapterIconInfo("plot.png"));
		}else{
			cnew.setIcon(new DtChapterIconInfo(""));
		}

		if (cnew.getName().equals("Selection")){
			cnew.getIcon().setShapeKind(ru.dorroria.dict.DtChapterIconInfo.ShapeType.RHOMB);
		}else if (cnew.getName().equals("Flow management")){
			cnew.getIcon().setShapeKind(ru.dorroria.dict.DtChapterIconInfo.ShapeType.OVAL);
		}


		for (DtMod mod : (ArrayList<DtMod>)cold.getDtObjPart().getChildren()){
			if (mod.getDtObjPart().getName().startsWith("DBINI"))
				continue;
			dict.addModule(transformModule(mod), cnew);
		}

		if (cnew.getName().contains("Librar"))
			for (DtModuleGist moduleGist : cnew.getModules()){
				DtModule lib = dict.getModule(moduleGist.getModuleID());
				lib.getDescription().setName("LIBRI");
				for (DtOption opt: lib.getOptions()){
					opt.setCoding(moduleGist.getModuleID().substring(3).trim());
				}
			}

		System.out.print(".");
		return cnew;
	} // end of transformChapter(DtChp cold, DtBaseDictionary dict)

	private DtModule transformModule(DtMod mold) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		CreatorDtObject.initUniqueID();

		DtModule mnew = new DtModule();
		transformObject(mold, mnew);
		curMod=mnew.getId();
		mnew.setAuthor("Dictionary transformer");
		mnew.setDate(java.util.Calendar.getInstance());
		CreatorDtObject.setName(mnew, mnew.getId());
		for (Object obj : mold.getDtObjPart().getChildren()){
			DtOpt opt = (DtOpt)obj;
			mnew.addOption(transformOption(opt, mnew));
		}

		findEqualGroups(mnew);
		if (moduleCorrection)
			correctModule(mnew);
		mnew.init();

		List<DtParMenu> menus = new java.util.LinkedList<DtParMenu>();
		{
			int nPar=1, nGrp=1, nOpt=1;
			List<DtObject> children = new ArrayList<DtObject>(mnew.getChildren());
			children.sort(new java.util.Comparator<DtObject>(){
				public int compare(DtObject o1, DtObject o2){
					return o1.getId().compareTo(o2.getId());
				} // compare(...)
				public boolean equals(DtObject o){
					return false;
				} // equals(...)
			}); // sort(...)

			for (DtObject child : children){
				String nm = child.getClass().getSimpleName();
				switch (nm.charAt(2)){
				case 'O':
					child.setId(mnew.getId()+delimiter+nOpt++);
					continue;
				case 'G':
					child.setId("G"+delimiter+nGrp++);
					continue;
				case 'P':
					break;
				default:
					continue;
				}
	
				if (child instanceof DtParMenu)
					menus.add((DtParMenu)child);

				StringBuilder abbreviation = new StringBuilder();
				for (int i=3; i<nm.length(); i++){
					if (Character.isUpperCase(nm.charAt(i)))
						abbreviation.append(nm.charAt(i));
				}
				child.setId(abbreviation.toString()+delimiter+nPar++);
			} // for (
		} // anonymous block


		for (DtParMenu menu : menus){
			if (menu.getDefaultValue().trim().length() > 0){ // задан ненулевой элемент по умолчанию
				menu.setDefaultValue(mnew.getChild(menu.getDefaultValue()).getId());
			}
		}

		return mnew;
	} // end of transformModule(DtMod)

	/** Calls the Editor's method "edit" + module id, where the module has one. */
	private static void correctModule(DtModule mod) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		try{
			Editor.class.getDeclaredMethod("edit"+mod.getId(), DtModule.class).invoke(null, mod);
		}catch (NoSuchMethodException nsme){
			// a module without a correction stays as it is
		}catch (ReflectiveOperationException roe){
			if (roe.getCause() instanceof ru.dorroria.dict.DictException)
				throw (ru.dorroria.dict.DictException)roe.getCause();
			if (roe.getCause() instanceof javax.xml.bind.JAXBException)
				throw (javax.xml.bind.JAXBException)roe.getCause();
			throw new IllegalStateException("Correction of module "+mod.getId()+" failed", roe);
		}
	} // end of correctModule(DtModule)

	private void findEqualGroups(DtModule mod){
		for (int i=0; i<mod.getOptionGroups().size(); i++){
			DtGroup grp = mod.getOptionGroups().get(i);
			for (int j=i+1; j<mod.getOptionGroups().size(); j++){
				DtGroup grp2 = mod.getOptionGroups().get(j);
				if (grp.compareTo(grp2) == 0){
					DtOption opt=null;
					java.util.Iterator<DtOption> opti = mod.getOptions().iterator();
					while (opti.hasNext() && opt == null){
						DtOption o = opti.next(); 
						if (o.getGroups().contains(grp2))
							opt = o;
					}

					HashMap<DtDrawObject, DtDrawObject> equivalence = new HashMap<DtDrawObject, DtDrawObject>();
					buildEquivalences(equivalence, grp, grp2);
					for (DtRelation rel : opt.getRelations()){
						for (int mi=0; mi<rel.getMembers().size(); mi++){
							if (equivalence.containsKey(rel.getMembers().get(mi))){
								rel.getMembers().set(mi, equivalence.get(rel.getMembers().get(mi)));
							}
						}
					}
					int ind = opt.getGroups().indexOf(grp2);
					opt.getGroups().set(ind, grp);

					mod.getOptionGroups().remove(grp2);
					j--;
				}
			}
		}
	} // end of findEqualGroups(DtModule)

	private void buildEquivalences(HashMap<DtDrawObject, DtDrawObject> eq, DtDrawObject orig, DtDrawObject tally){
		eq.put(tally, orig);
		if (orig instanceof DtGroup){
			java.util.Iterator<DtDrawObject>iorig = ((DtGroup)orig).getChildren().iterator();
			java.util.Iterator<DtDrawObject>itally = ((DtGroup)tally).getChildren().iterator();
			while (iorig.hasNext())
				buildEquivalences(eq, iorig.next(), itally.next());
		}
	} // end of buildEquivalences(HashMap<DtDrawObject, DtDrawObject) 

	/**
	 * Трансформация опции модуля
	 */
	private DtOption transformOption(DtOpt oold, DtModule parMod) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		try{
			oold.use();
		}catch (DtException dte){
			System.err.println("Don't load option \""+oold.getDtObjPart().getName()+"\" for indentification option module \""+parMod.getId()+"\"\nbecause "+dte.getMessage());
			if (exitOnError)
				System.exit(-2);
			throw new ru.dorroria.dict.DictException("Option \""+oold.getDtObjPart().getName()+"\" can't be loaded", dte);
		}

		RelationTransformer.old2new.clear();

		CreatorDtObject.inputs = new boolean[oold.getMaxInput()];
		CreatorDtObject.outputs = new boolean[oold.getMaxOutput()];
		DtOption onew = new DtOption();
		transformObject(oold, onew);
		// надо разобраться с кодами
			StringBuilder cod9=new StringBuilder(), cod12=new StringBuilder();
			String otherCod = ru.dorroria.dict.DtGSLCode.createBriefValue(parseCoding(oold.getCoding(), cod9, cod12, null));
			onew.setCoding(cod9.toString());
			if (cod12.length() > 0)
				onew.setSecondCoding(cod12.toString());
			onew.setBlank(Boolean.FALSE);
			switch (oold.getBufType()){
			case DtOpt.BUF_NE:
				onew.setBufferType(ru.dorroria.dict.DtOption.BuffersType.DIFFERENT);
				break;
			case DtOpt.BUF_EQ:
				onew.setBufferType(ru.dorroria.dict.DtOption.BuffersType.EQUAL);
				break;
			case DtOpt.BUF_PE:
				onew.setBufferType(ru.dorroria.dict.DtOption.BuffersType.POSSIBLE___EQUAL);
				break;
			}

			java.util.List auxBuffers = new java.util.LinkedList();	
			if (otherCod.length() > 0)
				otherCod = chooseAuxiliaryBuffers(auxBuffers, otherCod);

			int groupCount=parMod.getOptionGroups().size();
			DtGrp grp=null;
			for (DtScr scr : (ArrayList<DtScr>)oold.getDtObjPart().getChildren()){
				for (DtGrp o : (ArrayList<DtGrp>)scr.getDtObjPart().getChildren()){
					grp = o;
					transformGroup(grp, parMod, parMod.getOptionGroups());
				} // for
			} // for

			int newGroupCount = parMod.getOptionGroups().size();
			for (int i=groupCount; i<newGroupCount; i++)
				onew.getGroups().add(parMod.getOptionGroups().get(i));
			{
				boolean flag = grp.getDtObjPart().getChildren().size()==1 && grp.getDtObjPart().getParent().getDtObjPart().getChildren().size()==1;
				if (flag){
					DtGroup lastGrp = (DtGroup)RelationTransformer.old2new.get(grp);	
					parMod.getOptionGroups().remove(lastGrp);
					onew.getGroups().remove(lastGrp);
				} // if (flag) if one group / one parameter
			} // anonymous block of transformation last group - the option group
			//Проверка условий IS/OS
			onew.setMainInputBuffer(oold.getMaxInput() > 0);
			onew.setMainOutputBuffer(oold.getMaxOutput() > 0);
			addNecessaryBuffers(CreatorDtObject.inputs, oold.getMinInput(), auxBuffers, "IS");
			addNecessaryBuffers(CreatorDtObject.outputs, oold.getMinOutput(), auxBuffers, "OS");
			DtGroup auxgrp=null;
			if (auxBuffers.size() > 0){
				auxgrp = CreatorDtObject.createGroup("", parMod);
				CreatorDtObject.setName(auxgrp, "Auxiliary buffers");
				auxgrp.getChildren().addAll(auxBuffers);
				int floor=-1;
				for (DtDrawObject ddo : (java.util.List<DtDrawObject>)auxBuffers){
					if (ddo instanceof DtParAuxBuffer || floor < 0)
						floor++;
					ddo.setRectangle(new java.awt.Rectangle(27 + (ddo instanceof DtParCallLoop ? 337 : 0), floor * 30 + 15, 310, 30));
					ddo.setParent(auxgrp);
				}
				auxgrp.setRectangle(new java.awt.Rectangle(0,0, 702, (floor+2) * 30));
				onew.getGroups().add(0, auxgrp);
				parMod.getOptionGroups().add(auxgrp);
			}

			java.util.List<DtGroup> callLoopGrp = null;

			if (otherCod.length() > 0 || oold.getSequel() == DtOpt.BLOOP || oold.getSequel() == DtOpt.YBLOOP)
				callLoopGrp = packageCodeOfOption(parMod, onew, otherCod, oold.getSequel());

		RelationTransformer rt = new RelationTransformer();

		for (DtRel o : (ArrayList<DtRel>)oold.getRelations()){
			onew.getRelations().add(rt.transform(o));
		}

		{ // realize dependancies between object's buffers
			java.util.List<DtDrawObject> stack = new java.util.LinkedList(onew.getGroups());
			while (!stack.isEmpty()){
				DtDrawObject ddo = stack.remove(0);
				if (ddo instanceof DtGroup){
					stack.addAll(((DtGroup)ddo).getChildren());
				}else if (ddo instanceof DtParCallLoop){
					if (((DtParCallLoop)ddo).getBuffers().get(0) != DtParAuxBuffer.MAIN_OUTPUT){
						onew.getRelations().add(new DtRelForTwoMembers(ru.dorroria.dict.DtEnumTypeOfRelation.INVERSION___DEPENDENCY, (DtDrawObject)((DtParCallLoop)ddo).getBuffers().get(0), ddo));
						onew.getRelations().add(new DtRelForTwoMembers(ru.dorroria.dict.DtEnumTypeOfRelation.DEPENDENCY, (DtDrawObject)((DtParCallLoop)ddo).getBuffers().get(0), ddo));
					}
				}
			}
		}

		// dependency between memtioned parameters
		if (auxgrp != null){ // auxbuffers binded each others
			java.util.List<DtDrawObject> mandatoryAuxBuffers = new ArrayList<DtDrawObject>(auxgrp.getChildren().size());	
			for (DtDrawObject child : auxgrp.getChildren()){
				if (child instanceof DtParAuxBuffer)
					mandatoryAuxBuffers.add(child);
			}
			onew.getRelations().add(new DtRelForManyMembers(DtEnumTypeOfRelation.ALL, mandatoryAuxBuffers));
		}

		if (callLoopGrp != null){
			java.util.List<DtDrawObject> mandatoryCallLoops = new java.util.ArrayList<DtDrawObject>();

			for (DtGroup g : callLoopGrp){ // selects call-loops in each group
				for (DtDrawObject candidate : g.getChildren()){
					if (candidate instanceof DtParCallLoop)
						mandatoryCallLoops.add(candidate);
				}
			}
			if (!mandatoryCallLoops.isEmpty())
				onew.getRelations().add(new DtRelForManyMembers(DtEnumTypeOfRelation.ALL, mandatoryCallLoops));
		}

		// set abbreviation of option
		if (onew.getCoding().trim().length() > 0)
			onew.setAbbreviation(onew.getCoding());
		else if (onew.isSetSecondCoding() && onew.getSecondCoding().trim().length() > 0)
			onew.setAbbreviation(onew.getSecondCoding());
		else 
			onew.setAbbreviation(Integer.toString(1+oold.getDtObjPart().getParent().getDtObjPart().getChildren().indexOf(oold)));

		return onew;
	} // end of transformOption(DtOpt)

	private DtGroup transformGroup(DtGrp gold, DtObject parent, List neighbours) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		DtGroup gnew = new DtGroup();
		try{
			gnew.getCodes().add(transformGSLCode(gold.getCoding()));
		}catch (javax.xml.bind.JAXBException je){
			System.out.println(gold.getDtObjPart().getName()+" - "+je.getMessage());
			gnew.getCodes().add(new ru.dorroria.dict.DtGSLCode());
		}
		transformDrawObject(gold, gnew, parent, neighbours);
		for (DtObj chl : (ArrayList<DtObj>)gold.getDtObjPart().getChildren()){
			if (chl instanceof DtGrp)
				transformGroup((DtGrp)chl, gnew, gnew.getChildren());
			else transformParam((DtPar)chl, gnew, gnew.getChildren());
		}
		gnew.setMaxOccurs(gold.getMax());
		gnew.setMinOccurs(gold.getMin());
		return gnew;
	} // end of transformGroup(DtGrp)

	private DtParameter transformParam(DtPar pold, DtObject parent, List neighbours) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		ru.dorroria.dict.DtGSLCode gsl;
		try{
			gsl = transformGSLCode(pold.getCoding());
		}catch (javax.xml.bind.JAXBException je){
			System.out.println(pold.getDtObjPart().getName()+" - "+je.getMessage());
			gsl = new ru.dorroria.dict.DtGSLCode();
		}

		DtParameter par;
		switch (pold.getKind()){
		case DtPar.VAL:
			par = ParameterTransformer.transformValue(pold);
			break;
		case DtPar.SER:
			par = ParameterTransformer.transformSeries(pold);
			break;
		case DtPar.TXT:
			par = ParameterTransformer.transformText(pold);
			break;
		case DtPar.LIB:
			par = new DtParLibrary();
			((DtParLibrary)par).setLIBRI(pold.getStr());
			break;
		case DtPar.POP:
			par = ParameterTransformer.transformMenu(pold);
			break;
		case DtPar.CHK:
			String cod[] = splitAuxiliaryBuffer(gsl.getBriefValue());
			if (cod[1] != null)
				par = new DtParAuxBuffer();
			else{
				if (curMod.equals("MCDEC") && (gsl.getBriefValue().equals("B") || gsl.getBriefValue().equals("YB"))){
					par = new DtParCallLoop();
					gsl.setValue(gsl.getBriefValue()+"#,");
				}else
					par = new DtParCheckBox();
			} // else
			break;
		default:
			par = new DtParComment();
			break;
		} // switch
		par.getCodes().add(gsl);
		transformDrawObject(pold, par, parent, neighbours);
		par.setSmallRectangle(convertCoordinates(pold.getDtRectObjPart().getX1(), pold.getDtRectObjPart().getY1(), pold.getX1(), pold.getY1(), pold.getX2(), pold.getY2()));

		if (pold.getKind() != DtPar.CMT)
			par.setDefaultValue(pold.getDefVal());
		if (par instanceof DtParCheckBox)
			if (!par.getDefaultValue().equals("1")) // закостыривание значения по умолчанию чекбоксов :)
				par.setDefaultValue("");

		if (par instanceof DtParMenu){
			DtParMenu dtParMenu=(DtParMenu)par;
			ParameterTransformer.setItemsID(dtParMenu);
			if (!dtParMenu.isSetScriptName()){// установка идентификатора элемента по умолчанию
				par.setDefaultValue(ParameterTransformer.getItemIDByName((DtParMenu)par, par.getDefaultValue()));
				ParameterTransformer.checkEmptyItem((DtParMenu)par);
			}
		}
		return par;
	} // end of transformParam(DtPar)

	private ru.dorroria.dict.DtGSLCode transformGSLCode(String code) throws javax.xml.bind.JAXBException{
		ru.dorroria.dict.DtGSLCode gsl = new ru.dorroria.dict.DtGSLCode();
		StringBuilder cod9=new StringBuilder(), cod12=new StringBuilder();
		code = code.trim();
		boolean c31Added = !code.substring(0, Math.min(2, code.length())).equals("\\C");
		if (c31Added)
			code = "\\C31"+code;
		String otherCod = parseCoding(code, cod9, cod12, null);
		if (c31Added && otherCod.startsWith("\\C31")){
			if (otherCod.length() == 4)
				otherCod="";
			else otherCod=otherCod.substring(4);
		}
		gsl.setDefault(Boolean.TRUE);
		if (curMod.startsWith("LIB")){
			if (ru.dorroria.dict.DtGSLCode.createBriefValue(otherCod).equals(""))
				gsl.setValue(cod9+cod12.toString());
			else	gsl.setValue(cod9+cod12.toString()+otherCod);
		}else{
			if (cod9.length() > 0)
				gsl.setCol910(cod9.indexOf("#") >= 0 ? cod9.toString().trim() : cod9.toString());
			if (cod12.length() > 0)
				gsl.setCol1213(cod12.indexOf("#") >= 0 ? cod12.toString().trim() : cod12.toString());
			gsl.setValue(otherCod);
			if (gsl.getBriefValue().equals(",") && (gsl.isSetCol910() || gsl.isSetCol1213()))
				gsl.setValue("");
		}
		return gsl;
	} // end of transformGSLCode(String)
	private void transformDrawObject(DtScr dold, DtDrawObject dnew, DtObject par, List neighbours) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		transformObject(dold, dnew);
		RelationTransformer.old2new.put(dold, dnew);
		Editor.setMultiLanguage(dnew.getCodes());
		dnew.setParent(par);
		dnew.setRectangle(convertCoordinates(((DtScr)dold.getDtObjPart().getParent()).getDtRectObjPart().getX1(), ((DtScr)dold.getDtObjPart().getParent()).getDtRectObjPart().getY1(), dold.getDtRectObjPart().getX1(), dold.getDtRectObjPart().getY1(), dold.getDtRectObjPart().getX2(), dold.getDtRectObjPart().getY2()));
		addToNeighbours(dnew, par, neighbours);
	} // end of transformDrawObject(DtScr, DtDrawObject, DtObject, List)

	private final float coefficientForNewCoordinates=1.12f;

	private Rectangle convertCoordinates(int parentX1, int parentY1, int x1, int y1, int x2, int y2){
		// в старом формате оси X и Y переставлены
		int x = y1 - parentY1;
		int y = x1 - parentX1;

		return new Rectangle((int)(Math.max(x, 0)*coefficientForNewCoordinates), Math.max(y, 0), (int)((y2-y1)*coefficientForNewCoordinates), x2-x1);
	} // end of convertCoordinates(int, int, int, int, int, int)

	/**
	 * Извлекает кода и комментарии (пока комментарии проигнорируем) GSL
	 * @param coding код в нотации GSL.
	 * @param cod9 сюда будет собраны коды решедических столбцов 9 и 10.
	 * @param cod12 сюда будет собраны коды рездедических столбцов 12 и 13. 
	 * @param cod15 сюда будут собраны коды/комметарии с колонок 15 и 16.
	 * @return код в UGSL.
	 */
	private static String parseCoding(String coding, StringBuilder cod9, StringBuilder cod12, StringBuilder cod15){
		String value, trim;
		int pos=coding.indexOf("\\C"), pos2, num, numcol; // для работы с кодом GSL
		char[] sym = new char[6]; // массив для обработки данных найденного значения (столбцы 8..13)
		StringBuilder extra = new StringBuilder();
		while (pos<coding.length() && pos >= 0){
			pos2 = coding.indexOf("\\C", pos+1);
			if (pos2 < 0)
				pos2 = coding.length();
			for (num=pos+2; num<pos+4 && num<pos2 && Character.isDigit(coding.charAt(num)); num++);

			// поиск окончания значения - конца строки или набора следущих двух символов "\C"
			value = coding.substring(num, pos2); 
			if (value.trim().length() > 0){
				numcol = Integer.parseInt(coding.substring(pos+2, num));
				trim = coding.substring(pos, pos2).trim();
				switch (numcol){
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					if (coding.contains("\\N") && coding.indexOf("\\N") < pos){
						// пока считаем, что в дополнительные примечания идет только текстовая информация
						extra.append(trim);
						break;
					}
					java.util.Arrays.fill(sym, ' ');
					for (int i=numcol; i<14 && i-numcol < value.length(); i++)
						sym[i-8] = value.charAt(i-numcol);
					if (cod9 != null)
						if (sym[1] != ' ' || sym[2] != ' ')
							cod9.append(sym[1]).append(sym[2]);
					if (cod12 != null)
						if (sym[4] != ' ' || sym[5] != ' ')
							cod12.append(sym[4]).append(sym[5]);
					break;
				case 15:
				case 16:
					if (cod15 != null)
						cod15.append(value.trim());
					break;
				default:
					extra.append(trim);
					break;
				} // switch(numcol)
			} // if (value.trim().length()>0 ) 
			pos = pos2;
		} // while (pos<coding.length && pos >= 0)
		if (pos < 0)
			extra.append(coding.trim());

		return extra.toString(); 
	} // end of parseCoding(String, StringBuilder, StringBuilder, StringBuilder)

	private static final java.util.regex.Pattern auxBufPattern;
	static{
		auxBufPattern = java.util.regex.Pattern.compile("[IO]S\\d{1,2}((=(\\w)+((,)|($)))|(((,)|($))))");
	} // static

	private static String chooseAuxiliaryBuffers(java.util.List auxbufs, String coding) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		StringBuilder cod = new StringBuilder();

		final java.util.regex.Matcher m = auxBufPattern.matcher(coding);

		int ind, lastInd=-1;
		while (m.find()){
			CreatorDtObject.createParAuxiliaryBuffer(auxbufs, m.group(), null);
			ind = m.start();
			lastInd=Math.max(lastInd, 0);
			cod.append(coding.substring(lastInd, ind).trim());
			lastInd = m.end();
		} // while(...)
		if (lastInd < 0)
			lastInd=0;
		cod.append(coding.substring(lastInd).trim());
		return cod.toString();
	} // chooseAuxiliaryBuffers(java.util.List, String)

	/**
	 * Package the secondary information from the code coding, obtained during the transformation of options
	 *
	 * Example:<br>
	 * <code>QCGS,QCPS,PROCS=<BR>
	 * 	&nbsp;&nbsp;&nbsp;&nbsp;Call Loops</code>
	 * or<br>
	 * <code>RSLOX=PARALLEL,
	 *	&nbsp;&nbsp;&nbsp;&nbsp;Check boxes</code>
	 */
	private static java.util.List<DtGroup> packageCodeOfOption(DtModule mod, DtOption opt, String cod, char optLoopType) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		String[] items = cod.split("#");

		DtGroup first = createFakeGroup(mod, items.length>0 ? items[0] : null, optLoopType);
		DtGroup last = createFakeGroup(mod, items.length>1 ? items[1] : null, optLoopType);
		if (optLoopType == DtOpt.BLOOP)
			last.getChildren().add(CreatorDtObject.createParCallLoop("B#,", last));
		if (optLoopType == DtOpt.YBLOOP)
			last.getChildren().add(CreatorDtObject.createParCallLoop("YB#,", last));

		java.util.List<DtGroup> result = new ArrayList<DtGroup>(2);

		if (!first.getChildren().isEmpty()){
			mod.getOptionGroups().add(first);
			opt.getGroups().add(0, first);
			result.add(first);
		}

		if (!last.getChildren().isEmpty()){
			mod.getOptionGroups().add(last);
			opt.getGroups().add(last);
			result.add(last);
		}
		return result;
	} // end of packageCodeOfOption(DtModule, DtOption, String, char)

	private static DtGroup createFakeGroup(DtObject parent, String code, char optType) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		DtGroup g = CreatorDtObject.createGroup("", parent);
		java.util.StringTokenizer st = new java.util.StringTokenizer((code==null) ? "" : code, ",", false);
		while (st.hasMoreTokens()){
			String tok = st.nextToken();
			if (tok.length() > 0){
				if (optType != DtOpt.OLOOP && !tok.equals("PROCS="))
					g.getChildren().add(CreatorDtObject.createParCheckBox(tok, g, "1", "Write next GSL-code: "+tok));
				else if (optType == DtOpt.BLOOP || optType == DtOpt.YBLOOP)
					g.getDefaultGSLCode().setValue(tok);
				else
					g.getChildren().add(CreatorDtObject.createParCallLoop(tok+"#,", g));
			}
		}
		return g;
	} // end of createFakeGroup(DtObject, String, char)

	private static void addNecessaryBuffers(boolean[] buffers, int number, java.util.List destination, String type) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		if (number>1){
			for (int i=0; i<number-1; i++)
				if (!buffers[i])
					CreatorDtObject.createParAuxiliaryBuffer(destination, type+(i+1), null);
		}
	}

	private static String[] splitAuxiliaryBuffer(String coding){
		String[] out=new String[3]; // 0 - другой код, 1 - наиболее представительный дополнительный буфер, 2 - ещё один другой код
		final java.util.regex.Matcher m = auxBufPattern.matcher(coding);
		int lastInd=-1, firstInd=-1;
		while (m.find()){
			out[1] = m.group();
			if (firstInd < 0)
				firstInd=m.start();
			lastInd = m.end();
		}
		if (out[1] == null)
			out[2] = coding;
		else{
			out[0] = coding.substring(0, firstInd).trim();
			out[2] = coding.substring(lastInd).trim();
		}
		return out;
	} // end of splitAuxiliaryBuffer(String)

	private static void addToNeighbours(DtDrawObject dnew, DtObject par, List neighbours) throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
		String cod[] = splitAuxiliaryBuffer(dnew.getDefaultGSLCode().getBriefValue());
		if (cod[1] == null){
			neighbours.add(dnew);
		}	else if (dnew instanceof DtGroup){
			DtGroup g = (DtGroup)dnew;
			if (cod[2].contains("#"))
				g = CreatorDtObject.createGroup("", par);
			if (cod[0].length() > 0) // добавление чекбоксов
				g.getChildren().add(CreatorDtObject.createParCheckBox(cod[0], g, "1", "Write next GSL-code: "+cod[0]));

			CreatorDtObject.createParAuxiliaryBuffer(g.getChildren(), cod[1], g);
			dnew.getDefaultGSLCode().setValue(cod[2]);

			if (g != dnew)
				neighbours.add(g);
			neighbours.add(dnew);
		}else if (dnew instanceof DtParameter){
			if (cod[0].length() > 0) // добавление чекбоксов
				neighbours.add(CreatorDtObject.createParCheckBox(cod[0], par, "1", "Write next GSL-code: "+cod[0]));

			if (dnew instanceof DtParAuxBuffer){
				neighbours.add(dnew);
				CreatorDtObject.fillAuxiliaryBuffer(neighbours, (DtParAuxBuffer)dnew, cod[1]);
				if (cod[2].length()>0)
					neighbours.add(CreatorDtObject.createParCheckBox(cod[2], par, "1", "Write next GSL-code: "+cod[2]));
			}else{
				CreatorDtObject.createParAuxiliaryBuffer(neighbours, cod[1], par);
				dnew.getDefaultGSLCode().setValue(cod[2]);
				neighbours.add(dnew);
			}
		}
	} // end of addToNeighbours(DtDrawObject, DtObject, List)


	/**
	 * Конструктор.
	 * @param oldDictionaryFileName имя файла исходного словаря.
	 * @param newDictionaryDirectoryName каталог словаря xjj-файлов
	 * @param moduleCorrection если <tt>true</tt>, то к модулям применяются исправления {@link Editor}.
	 * @param exitOnError если <tt>true</tt> то возникновение ошибки приведет к завершению работы приложения, в противном случае, ошибка будет просто показана.
	 * @exception javax.xml.bind.JAXBException будет сгенерирована в случае проблем с работой JAXB.
	 * @exception UtException будет сгенерирована в случае проблем с файлом словаря.
	 * @exception IOException будет сгенерирована, если выходной каталог не существует. 
	 */
	public Transformer(String oldDictionaryFileName, String newDictionaryDirectoryName, boolean moduleCorrection, boolean xjobModulesEdition, boolean exitOnError) throws javax.xml.bind.JAXBException, UtException, IOException{
		newDictDirName = newDictionaryDirectoryName;
		this.moduleCorrection = moduleCorrection;
		this.exitOnError = exitOnError;
		DtDctContainer mainDict = new DtDctContainer(oldDictionaryFileName, DtObj.READ_PART, exitOnError);
		mainDict.start();
		File check=new File(newDictionaryDirectoryName);
		if (!check.isDirectory())
			throw new IOException("Output directory doesn't exist!");
		while (!mainDict.isLoaded()){
			try{Thread.sleep(100);}catch (InterruptedException e){}
		}
		oldDict = mainDict.dict; 
	} // конструктор

	/**
	 * Начать трансформацию исходного словаря.
	 */
	public void run() throws javax.xml.bind.JAXBException, ru.dorroria.dict.DictException{
			long time = java.lang.System.currentTimeMillis();
		System.out.println("\nDictionary is transforming ");
		DtBaseDictionary d = transformDictionary(oldDict);
			System.out.println("\nDictionary has been transformed ("+(java.lang.System.currentTimeMillis()-time)/1000+" s)");
			time = java.lang.System.currentTimeMillis();
		System.out.println("\nDictionary is saving ");
		d.save(newDictDirName, true);
			System.out.println("Dictionary has been saved ("+(java.lang.System.currentTimeMillis()-time)/1000+" s)");
	} // run()

	private static void fillMultipleModules(ru.dorroria.dict.DtDictionary dict){
		String[] multimodules = new String[]{"adpam", "adsub", "amcod", "ampof", "ampso", "vampvo", "angle", "aznmo", "bhsep", "bsort",
			"cohad", "decmc", "decsc", "dipad", "dpmig", "dpmog", "dspik", "dynqu", "fdmod", "fkdmo", "fkf3d", "fkfil", "fkflm", 
			"fkmig", "figim", "fkmuf", "fkmul", "fosto", "fsfil", "fsfim", "fxint", "fxmig", "fxmog", "fxnat", "fxyin", "fxyna", 
			"gamma", "gammb", "gapsi", "glitr", "gsfil", "gsreg", "habil", "habin", "hacor", "hedfi", "inpol", "invel", "kidmo",
			"lcube", "lintp", "lista", "lists", "matrd", "mibsp", "mibst", "mosta", "mqc1v", "multx", "opixy", "opsat", "outgr",
			"psdat", "psdmo", "qcbin", "qctra", "ramur", "refor", "rnmat", "ronod", "rotat", "satan", "sacom", "sasor", "scbld",
			"sccat", "scdec", "sceop", "sinat", "spasm", "spsta", "stade", "store", "tcrot", "tdnat", "tdnco", "tdnfk", "tdnwd",
			"tdpik", "tdsat", "sacom", "sasor", "tsfil", "tsfim", "velgd", "vespa", "vespo", "vscan", "vstig", "vstik", "wemft",
			"wemol", "wveli", "wvfil", "wvtrf", "xrafo", "xy2xy" };
		for (String moduleName : multimodules){
			moduleName = moduleName.toUpperCase();
			ru.dorroria.dict.DtModule module = dict.getModule(moduleName);
			if (module != null){
				for (ru.dorroria.dict.DtOption option : module.getOptions()){
					 option.setMultiChannel(true);
				}
			}
		}
	} // fillMultipleModules(DtDictionary)

} // class Transformer
