/*
 * A serializable description of a PDF font that builds the iText Font lazily on the first getFont
 * call and caches it for later calls.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

import java.awt.Color;
import java.io.Serializable;

public class PdfFont implements Serializable {
    private String _fontFamily;
    private int _size;
    private int _style;
    private Color _color;
    private Font _font;
    private String _encoding;
    private Boolean _embedded;
    
    public PdfFont(String fontFamily,int size, int style, Color color) {
        this(fontFamily, size, style, color, null, null);
    }
    
    public PdfFont(String fontFamily,int size, int style, Color color, String encoding, Boolean embedded) {
        _fontFamily = fontFamily;
        _size = size;
        _style = style;
        _color = color;
        _encoding = encoding;
        _embedded = embedded;
    }
    
    /**
     * The four-argument constructor leaves encoding and embedding null, which selects the plain
     * FontFactory lookup. The encoded lookup is used only when both are given, so setting just one
     * of them has no effect.
     */
    public Font getFont() {
        if (_font == null) {
        	if (_encoding != null && _embedded != null) {
        	    _font = FontFactory.getFont(_fontFamily, _encoding, 
                        _embedded, _size, _style, _color);
        	} else {
        		_font = FontFactory.getFont(_fontFamily, _size, _style, _color);
        	}
            
        }
        return _font;
    }
}
