/* Stand-in for the MATLAB Runtime's Java API: where a component's MATLAB code comes from. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public abstract class MWCtfSource
{
    /**
     * Returns the folder that holds the MATLAB file <code>name</code>.m, writing it into
     * <code>location</code> first where the source must be extracted.
     */
    public abstract File getFolder(String name, File location) throws MWException;
}
