// Stand-in of the AIR runtime (not rebuilt here): a function that the ActionScript side calls by name.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
