/*
 * Turns a property id into display text through I18N. If the id contains digits, the first digit
 * run is swapped for "x" to look up a shared template, and the template's "{0}" is filled with the
 * number. When there is no number, or the template is missing or starts with "!", the id itself is
 * looked up. The id is returned unchanged when that text also starts with "!" or the key is
 * missing.
 */
package de.dorlevex.gui;

import de.dorlevex.lang.I18N;
import de.dorlevex.lang.StringHelper;

import java.util.MissingResourceException;

public class PropertyTranslator {

    public static String translate(final String id) {
        try {
            final String number = getNumber(id);
            
            if( number != null ) {
                final String newId = StringHelper.replace(id, number, "x");
                String newValue = I18N.get(newId);
                
                // An empty branch on purpose: a missing or "!"-marked template falls through to
                // the plain lookup of the full id.
                if( newValue == null || newValue.startsWith("!")) {
                } else {
                    newValue = StringHelper.replace(newValue, "{0}", number);
                    return newValue;
                }
            }
            
            final String value = I18N.get(id);
            return value.startsWith("!") ? id : value;
        } catch( final MissingResourceException mre ) {
            return id;
        }        
    }    
    
    /**
     * Returns the first run of digits with leading zeros removed by parseInt, so "dim007name"
     * gives "7". It returns null when the name has no digit. A run too large for an int makes
     * parseInt throw NumberFormatException, which translate does not catch.
     */
    private static String getNumber(final String name) {
        for( int n = 0; n < name.length(); n++ ) {
            if( Character.isDigit(name.charAt(n))) {
                for( int m = n + 1; m < name.length(); m++ ) {
                    if( Character.isDigit(name.charAt(m)) == false ) {
                        return Integer.toString(Integer.parseInt(name.substring(n, m)));
                    }
                }
                return Integer.toString(Integer.parseInt(name.substring(n)));
            }            
        }
        
        return null;
    }

}
