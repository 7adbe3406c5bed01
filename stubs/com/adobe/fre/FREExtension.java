// Stand-in of the AIR runtime (not rebuilt here): the entry class that the runtime loads for a native extension.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
