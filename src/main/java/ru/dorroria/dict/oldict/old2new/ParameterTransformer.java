package ru.dorroria.dict.oldict.old2new;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;

import ru.dorroria.dict.DictException;
import ru.dorroria.dict.DtGSLCode;
import ru.dorroria.dict.DtParFile;
import ru.dorroria.dict.DtParMenu;
import ru.dorroria.dict.DtParMenuItem;
import ru.dorroria.dict.DtParSeries;
import ru.dorroria.dict.DtParText;
import ru.dorroria.dict.DtParValue;
import ru.dorroria.dict.oldict.Dt.DtPar;
import ru.dorroria.dict.oldict.Dt.DtKey.DtSer;
import ru.dorroria.dict.oldict.Dt.DtKey.DtTxt;
import ru.dorroria.dict.oldict.Dt.DtKey.DtVal;

/**
 * Working top-down for a detailed study on the rules of the dictionary.
 */
public class ParameterTransformer {

    /**
     * A blank max or min becomes "Infinity" or "-Infinity" through Float.toString, and non-blank
     * text is kept unparsed. Type 1 and any unknown type give FLOAT, 2 gives INTEGER, 3 EVEN and 4
     * ODD.
     */
    static DtParValue transformValue(DtPar dtPar) throws NumberFormatException, JAXBException {
        DtParValue pv = new DtParValue();

        pv.setMaxValue(dtPar.getValue().getMax().trim().length() == 0
                ? Float.toString(Float.POSITIVE_INFINITY) : dtPar.getValue().getMax());
        pv.setMinValue(dtPar.getValue().getMin().trim().length() == 0
                ? Float.toString(Float.NEGATIVE_INFINITY) : dtPar.getValue().getMin());
        pv.setUnit(dtPar.getValue().getUnit());

        switch (dtPar.getValue().getType()) {
            case DtVal.FLOAT:
                pv.setType(DtParValue.ValueType.FLOAT);
                return pv;
            case DtVal.INT:
                pv.setType(DtParValue.ValueType.INTEGER);
                return pv;
            case DtVal.EVEN:
                pv.setType(DtParValue.ValueType.EVEN);
                return pv;
            case DtVal.ODD:
                pv.setType(DtParValue.ValueType.ODD);
                return pv;
            default:
                pv.setType(DtParValue.ValueType.FLOAT);
                return pv;
        }
    }

    /**
     * Transformation of parameter - dictionary's parameter in library's
     * parameter.
     *
     * @param dtPar from old dictionary
     * @return DtParSeries - А general mode of modes is changed by a parameter.
     * Random, Increasing, Simple, Unique, Group
     *
     * @throws NumberFormatException
     * @throws JAXBException if current DtParSeries new object is not valid in
     * XML.
     */
    static DtParSeries transformSeries(DtPar dtPar) throws NumberFormatException, JAXBException {
        DtParSeries ps = new DtParSeries();

        ps.setDirectionForAllOccurs(dtPar.getSeries().getOccurDir());
        ps.setUnit(dtPar.getSeries().getUnit());
        // Unlike transformValue, bounds are parsed here, so non-numeric text throws
        // NumberFormatException. Blank still means infinite.
        ps.setMaxValue(dtPar.getSeries().getMax().trim().length() == 0
                ? Float.POSITIVE_INFINITY : Float.parseFloat(dtPar.getSeries().getMax()));
        ps.setMinValue(dtPar.getSeries().getMin().trim().length() == 0
                ? Float.NEGATIVE_INFINITY : Float.parseFloat(dtPar.getSeries().getMin()));

        DtParSeries.Direction psDir;
        switch (dtPar.getSeries().getDir()) {
            case DtSer.INCREASE:
                psDir = DtParSeries.Direction.INCREASE;
                break;
            case DtSer.DECREASE:
                psDir = DtParSeries.Direction.DECREASE;
                break;
            default: // неопределеное направление
                psDir = DtParSeries.Direction.ANY;
        }
        ps.setDirection(psDir);

        // Each bit sets its own flag independently: 16 unique, 8 random, 4 simple, 2 increasing, 1
        // group. Type 10 (8+2) gives random and increasing.
        short psType = dtPar.getSeries().getType();
        ps.setUnique((psType & DtSer.UNIQUE) != 0);
        ps.setRandom((psType & DtSer.RANDOM) != 0);
        ps.setSeriesSimple((psType & DtSer.SIMPLE) != 0);
        ps.setSeriesInc((psType & DtSer.INC) != 0);
        ps.setSeriesGrp((psType & DtSer.GRP) != 0);

        return ps;
    }

    /**
     * Transforms the old menu parameter: either a script name or a list of
     * named items with codes.
     *
     * @param dtPar old dictionary's parameter
     * @return DtParMenu
     * @throws JAXBException
     * @throws ru.dorroria.dict.DictException
     */
    static DtParMenu transformMenu(DtPar dtPar) throws JAXBException, DictException {
        DtParMenu pm = new DtParMenu();

        // A name starting with '@' is a script reference, and no items are built then.
        if (dtPar.getMenu().getName_script().length() > 0
                && dtPar.getMenu().getName_script().charAt(0) == '@') {
            pm.setScriptName(dtPar.getMenu().getName_script().substring(1));
        } else {

            // Newlines count as spaces, so multi-line names and codes tokenize alike.
            StringTokenizer stName = new StringTokenizer(dtPar.getMenu().getStr().replace('\n', ' '), ",");
            StringTokenizer stCod = new StringTokenizer(dtPar.getMenu().getCoding().replace('\n', ' '), ",");

            String nm, cod;

            // names and codes are comma-separated; a trailing backslash escapes the comma
            DtGSLCode gsl;

            while (stName.hasMoreTokens()) {
                nm = stName.nextToken();

                cod = null;
                // A token ending in a backslash is joined to the next one with a comma, so tokens
                // "a\" and "b" give "a,b". A backslash on the last token is kept.
                while (((nm.lastIndexOf('\\')) == nm.length() - 1) && stName.hasMoreTokens()) {
                    nm = nm.substring(0, nm.length() - 1) + ',' + stName.nextToken();
                }

                // Codes pair with names by position. When the codes run out, the trimmed name is
                // used as the code.
                if (stCod.hasMoreTokens()) {
                    cod = stCod.nextToken();

                    while ((cod.lastIndexOf('\\')) == cod.length() - 1 && stCod.hasMoreTokens()) {
                        cod = cod.substring(0, cod.length() - 1) + ',' + stCod.nextToken();
                    }
                }

                if (cod != null) {
                    gsl = CreatorDtObject.createGSLCode(cod.trim(), true);
                } else {
                    gsl = CreatorDtObject.createGSLCode(nm.trim(), true);
                }

                DtParMenuItem dpm = new DtParMenuItem(pm, "1", gsl);
                CreatorDtObject.setName(dpm, nm.trim());
                String code = gsl.getValue();
                String newCode = null;
                // The codes LR, RL, GD and DG get a paired extra non-default code, LR with GD and
                // RL with DG, in both directions.
                if (code.length() == 2) {
                    switch (code) {
                        case "LR":
                            newCode = "GD";
                            break;
                        case "RL":
                            newCode = "DG";
                            break;
                        case "GD":
                            newCode = "LR";
                            break;
                        case "DG":
                            newCode = "RL";
                            break;
                    }
                    if (newCode != null) {
                        dpm.getCodes().add(CreatorDtObject.createGSLCode(newCode, false));
                    }
                }
                // Runs on all codes of the item, including the added pair.
                Editor.setMultiLanguage(dpm.getCodes());

            }
        }
        return pm;
    }

    /**
     * Assigns sequential ids to the menu items, unless the menu is taken from
     * a script.
     *
     * @param menu
     */
    static void setItemsID(DtParMenu menu) {
        // Ids follow list order from 0, so menu id "M" gives "M.0", "M.1". Script menus keep their
        // item ids.
        if (menu.getScriptName() == null) {
            int i = 0;
            for (DtParMenuItem item : menu.getItems()) {
                item.setId(menu.getId() + "." + i);
                i++;
            }
        }
    }

    /**
     * Возвращает id позиции меню по имени.
     *
     * @param menu - искомое меню
     * @param name - имя параметра по умолчанию
     * @return id позиции по имени, если эта позиция не найдена - id первой в
     * меню позиции
     */
    static String getItemIDByName(final DtParMenu menu, String name) {
        // A blank or unmatched name falls back to the first item, and an empty item list makes
        // get(0) throw IndexOutOfBoundsException. The name match is exact and case-sensitive.
        if (name.trim().length() == 0) {
            return menu.getItems().get(0).getId();
        } else {
            for (DtParMenuItem item : menu.getItems()) {
                if (item.getName().equals(name)) {
                    return item.getId();
                }
            }
            return menu.getItems().get(0).getId();
        }
    }

    /**
     * Если в меню нет пустого кода, то сооздает пустую позицию по умолчанию и
     * добавляет ее в это меню.
     *
     * @param menu this menu
     * @throws ru.dorroria.dict.DictException - не создана нулевая позиция.
     */
    static void checkEmptyItem(DtParMenu menu) throws DictException {
        boolean emptyItemExist = false;
        for (DtParMenuItem item : menu.getItems()) {
            DtGSLCode gsl = item.getDefaultGSLCode();
            // An item counts as empty when its default code carries no code.
            if (!gsl.isContainCode()) {
                emptyItemExist = true;
                break;
            }
        }

        if (!emptyItemExist) {
            DtParMenuItem dpm = new DtParMenuItem(menu, menu.getId() + ".default", new DtGSLCode(null, null, ""));
            CreatorDtObject.setName(dpm, "");
            // Removing before inserting at 0 keeps a single copy of the new item, at the top.
            menu.getItems().remove(dpm);
            menu.getItems().add(0, dpm);
        }
    }

    /**
     * Translates old text- or filename-parameter in var.text or file-browser.
     *
     * @param dtPar old parameter
     * @return newly created dictionary's object
     * @throws JAXBException if the text not compatible full length of the line.
     * @see DtParText
     * @see DtParFile
     */
    static DtParText transformText(DtPar dtPar) throws JAXBException {

        DtParText o;

        // There are three cases: an explicit file-browser flag, a coding or name that mentions a
        // file, or plain text.
        if (dtPar.getText().getMode_fsb()) { // File-browser
            o = new DtParFile();

            DtParFile dtParFile = (DtParFile) o;

            // Value 1 codes only the name, and value 2 selects directories.
            dtParFile.setCodedOnlyName(dtPar.getText().getCode_file_or_path() == DtTxt.CODE_FILE);
            dtParFile.setSelectionDir(dtPar.getText().getSelection_file_or_dir() == DtTxt.SELECTION_DIR);

            // An empty mask maps to "none".
            dtParFile.setGctProjectResource(DtParFile.DataStoreType.fromValue(
                    (dtPar.getText().getMask().equals("") ? "none" : dtPar.getText().getMask())));
        } else if (dtPar.getCoding().contains("FILE")
                || dtPar.getDtObjPart().getName().contains("Filename")) { // filename String66 coded string parameter (filename into filenam.ext)
            o = new DtParFile();

            DtParFile dtParFile = (DtParFile) o;

            dtParFile.setCodedOnlyName(false);
            // Lower-casing lets both "Directory" and "directories" match.
            dtParFile.setSelectionDir(dtPar.getDtObjPart().getName().toLowerCase().contains("director"));
            dtParFile.setGctProjectResource(DtParFile.DataStoreType.INPUT_FILE);

        } else { // var.text со старым значением длины строки
            o = new DtParText();
        }

        // Applies to all three kinds, including file parameters.
        o.setMaxLength(dtPar.getText().getLmax());

        return o;

    }

}
