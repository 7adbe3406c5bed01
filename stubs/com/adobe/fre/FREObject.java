// Stand-in of the AIR runtime (not rebuilt here): an ActionScript value handed to a native function.
package com.adobe.fre;

public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    /**
     * Throws IllegalStateException for a non-String, unlike AIR, which throws
     * FRETypeMismatchException.
     */
    public String getAsString() throws IllegalStateException {
        if (!(value instanceof String)) {
            throw new IllegalStateException("FRETypeMismatchException: not a String");
        }
        return (String) value;
    }
}
