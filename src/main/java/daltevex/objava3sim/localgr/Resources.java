/*
 * Supplies the default table of display strings for galaxy names, angle and scale labels, and
 * name-display checkbox captions, which ResourceBundle lookup falls back to when a locale bundle
 * lacks a key.
 */
package daltevex.objava3sim.localgr;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {
	static final Object[][] contents;
	static {
		// Built once at class initialization, so the Data.getMetaStr calls run then, and any
		// exception they throw surfaces as ExceptionInInitializerError.
		contents = new Object[][] { { "Milky Way", "Milky Way" },
				{ "LMC", "The LMC" }, { "SMC", "The SMC" },
				{ "M31 NGC 224", "The Andromeda Galaxy" },
				{ "M32 NGC IC: 221", "M32 NGC/IC 221" },
				{ "M32 NGC IC: 205", "M32 NGC/IC 205" },
				{ "M33 NGC IC: 598", "Triangulum" },
				{ "M33 NGC IC: 147", "M33 NGC/IC 147" },
				{ "M33 NGC IC: 185", "M33 NGC/IC 185" },
				{ "M33 NGC IC: 1613", "M33 NGC/IC 1613" },
				{ "M33 NGC IC: 6822", "M33 NGC/IC 6822" },
				{ "Sculptor", "Sculptor" }, { "Fornax", "Fornax" },
				{ "Leo I", "Leo I" }, { "Leo II", "Leo II" },
				{ "Draco", "Draco" }, { "Ursa Minor", "Ursa Minor" },
				{ "Maffei: NGC IC 1805", "Maffei: NGC/IC 1805" },
				{ "Scale", Data.getMetaStr("Scale") },
				{ "Psi", Data.getMetaStr("\\psi \\:=") },
				{ "Phi", Data.getMetaStr("\\phi \\:=") },
				{ "Theta", Data.getMetaStr("\\theta \\:=") },
				{ "degree", "\\degree" }, { "kpc", " kpc" },
				{ "degrees", " degrees" },
				{ "Show mode", Data.getMetaStr("Show \\; mode:") },
				{ "Checkbox label N1", "Show all names" },
				{ "Checkbox label N2", "Hide all names" },
				{ "Checkbox label N3", "Default" },
				{ "", "" } };
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
