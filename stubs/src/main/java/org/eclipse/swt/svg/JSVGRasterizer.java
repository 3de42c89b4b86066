/*
 * Stand-in for SWT's SVG support, the fragment org.eclipse.swt.svg (built for Java 21, so it can't run here): JFace's
 * own icons are SVG files, and each is drawn as a blank (transparent) image of its size. Found by SWT through
 * java.util.ServiceLoader (META-INF/services/org.eclipse.swt.internal.image.SVGRasterizer).
 */
package org.eclipse.swt.svg;

import java.io.InputStream;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.internal.image.SVGRasterizer;

public class JSVGRasterizer implements SVGRasterizer {

	private static final int ICON_SIZE = 16;

	public ImageData rasterizeSVG(InputStream stream, int zoom) {
		return rasterizeSVG(stream, ICON_SIZE * zoom / 100, ICON_SIZE * zoom / 100);
	}

	public ImageData rasterizeSVG(InputStream stream, int width, int height) {
		ImageData image = new ImageData(width, height, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		image.alphaData = new byte[width * height];
		return image;
	}
}
