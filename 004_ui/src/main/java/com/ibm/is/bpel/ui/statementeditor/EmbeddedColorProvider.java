package com.ibm.is.bpel.ui.statementeditor;

import java.util.HashMap;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * A colour provider for the statement editor.
 */
public class EmbeddedColorProvider
{
	/** Copyright notice. */
	public final static String COPYRIGHT =
		 "\n\n" + // $NON-NLS-1$
		 "Licensed Material - Property of Example Vendor\n" + // $NON-NLS-1$
		 "5724-I66\n" + // $NON-NLS-1$
		 "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + // $NON-NLS-1$
		 "Note to U.S. Government Users " + // $NON-NLS-1$
		 "Restricted Rights - Use, duplication or disclosure\n" + // $NON-NLS-1$
		 "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); // $NON-NLS-1$
	
	// To get known preference setting
	public static final String SQL_KEYWORD_COLOR = "EMBEDDED_SQL_KEYWORD_COLOR"; //$NON-NLS-1$
	public static final String SQL_OTHER_TEXT_COLOR = "EMBEDDED_SQL_OTHER_TEXT_COLOR"; //$NON-NLS-1$
	public static final String SQL_LITERAL_STRINGS_COLOR = "EMBEDDED_SQL_LITERAL_STRINGS_COLOR"; //$NON-NLS-1$
	public static final String SQL_ENTITY_COLOR = "EMBEDDED_SQL_ENTITY_COLOR"; //$NON-NLS-1$
	public static final String SQL_COMMENT_COLOR  = "EMBEDDED_SQL_COMMENT_COLOR"; //$NON-NLS-1$
	public static final String SET_REF_COLOR = "SET_REFERENCE_COLOR"; //$NON-NLS-1$
	public static final String PARAM_COLOR = "PARAMETER_COLOR"; //$NON-NLS-1$
	public static final String TABLE_TAG_COLOR = "TABLE_TAG_COLOR";
	public static final String SCHEMA_TAG_COLOR = "SCHEMA_TAG_COLOR";

	//
	// Default colours
	//
	public static RGB DEFAULT = new RGB(0, 0, 0);
	public static RGB KEYWORD = new RGB(127, 0, 85);
	public static RGB COMMENT = new RGB(63, 95, 191);
	public static RGB STRING = new RGB(0, 128, 0);
	public static RGB SETREF = new RGB(128, 0, 0);
	public static RGB PARAM = new RGB(0, 0, 128);
	public static RGB TABLETAG = new RGB(0, 0, 128);
	public static RGB SCHEMATAG = new RGB(128, 0, 0);
	
	// Colour table
	private HashMap fColourTable;

	/**
	 * <p>
	 * Create the colours provider 
	 * </p>
	 */
	EmbeddedColorProvider() {
		this.fColourTable = new HashMap(10);
		updateColors();
	}

	/*
	 * Overrides the default colours with any colours set in the colour registry.
	 */
	public void updateColors() {
		/**
		 * get the RGB values for all the known keys
		 */
		ColorRegistry _registry = JFaceResources.getColorRegistry();

		RGB color;
		color = _registry.getRGB(SQL_KEYWORD_COLOR);
		if (color != null)
			KEYWORD = color;
		color = _registry.getRGB(SQL_OTHER_TEXT_COLOR);
		if (color != null)
			DEFAULT = color;
		color = _registry.getRGB(SQL_LITERAL_STRINGS_COLOR);
		if (color != null)
			STRING = color;
		color = _registry.getRGB(SQL_COMMENT_COLOR);
		if (color != null)
			COMMENT = color;
		color = _registry.getRGB(SET_REF_COLOR);
		if (color != null)
			SETREF = color;
		color = _registry.getRGB(PARAM_COLOR);
		if (color != null)
			PARAM = color;
		color = _registry.getRGB(TABLE_TAG_COLOR);
		if (color != null)
			TABLETAG = color;
		color = _registry.getRGB(SCHEMA_TAG_COLOR);
		if (color != null)
			SCHEMATAG = color;
	}

	/**
	 * <p>A color provider to manage a set of colors.  It keeps a color table, mapping RGB to Color(the actual device resources).</p>
	 */
	public Color getColor(RGB rgb) {
		Color color = (Color) this.fColourTable.get(rgb);
		if (color == null) {
            color = new Color(Display.getCurrent(), rgb);
			this.fColourTable.put(rgb, color);
		}
		return color;
	}
}
