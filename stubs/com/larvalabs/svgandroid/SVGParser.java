// Stand-in for svg-android's SVGParser: hands the parsing and rendering on to com.caverock.androidsvg.
package com.larvalabs.svgandroid;

import android.content.res.AssetManager;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SVGParser {
    public static SVG getSVGFromAsset(AssetManager assets, String path) throws IOException {
        try (InputStream in = assets.open(path)) {
            return new SVG(com.caverock.androidsvg.SVG.getFromInputStream(in).renderToPicture());
        } catch (SVGParseException e) {
            throw new IOException(e);
        }
    }
}
