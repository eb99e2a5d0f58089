/*
 * Russian translations of the display strings, keyed exactly as in Resources, so the same key
 * lookups resolve to Russian text when the Russian locale is selected.
 */
package daltevex.objava3sim.localgr;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle rather than Resources, so a key missing here is found only through
 * the parent bundle that ResourceBundle.getBundle links, normally the base Resources.
 */
public class Resources_ru extends ListResourceBundle {
	static final Object[][] contents;
	static {
		// As in the base bundle, the Data.getMetaStr values are computed during class
		// initialization, and ListResourceBundle throws NullPointerException on first lookup if
		// any of them is null.
		contents = new Object[][] {
				{ "Milky Way", "Млечный Путь" },
				{ "LMC", "Большое Магелланово Облако" },
				{ "SMC", "Малое Магелланово Облако" },
				{ "M31 NGC 224", "Туманность Андромеды" },
				{ "M32 NGC IC: 221", "M32 NGC/IC 221" },
				{ "M32 NGC IC: 205", "M32 NGC/IC 205" },
				{ "M33 NGC IC: 598", "Туманность Треугольника" },
				{ "M33 NGC IC: 147", "M33 NGC/IC 147" },
				{ "M33 NGC IC: 185", "M33 NGC/IC 185" },
				{ "M33 NGC IC: 1613", "M33 NGC/IC 1613" },
				{ "M33 NGC IC: 6822", "M33 NGC/IC 6822" },
				{ "Sculptor", "Система в Скульптуре" },
				{ "Fornax", "Система в Печи" },
				{ "Leo I", "Лев I" },
				{ "Leo II", "Лев II" },
				{ "Draco", "Система в Драконе" },
				{ "Ursa Minor", "Система в Малой Медведице" },
				{ "Maffei: NGC IC 1805", "ИК-галактика Маффей" },
				{ "Scale", Data.getMetaStr("Масштаб") },
				{ "Psi", Data.getMetaStr("\\psi \\:=") },
				{ "Phi", Data.getMetaStr("\\phi \\:=") },
				{ "Theta", Data.getMetaStr("\\theta \\:=") },
				{ "degree", "\\degree" },
				{ "kpc", " кпс" },
				{ "degrees", " гр." },
				{ "Show mode", Data.getMetaStr("Показать:") },
				{ "Checkbox label N1", "Все названия" },
				{ "Checkbox label N2", "Без названий" },
				{ "Checkbox label N3", "По умолчанию" },
				{ "", "" } };
	}

	public Object[][] getContents() {
		return contents;
	}
}
