/*
 * Returns a new CommonJavaContext for every request, whatever the context type; initialize and
 * dispose do nothing.
 */
package com.mivator.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class TVExtension implements FREExtension {
    @Override
    public void initialize() {

    }

    @Override
    public FREContext createContext(String contextType) {
        return new CommonJavaContext();
    }

    @Override
    public void dispose() {

    }
}
