/* Stand-in for the MATLAB Runtime's Java API: a folder that already holds the component's MATLAB code. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfDirectorySource extends MWCtfSource
{
    private final File fFolder;

    public MWCtfDirectorySource(String path)
    {
        fFolder = new File(path);
    }

    @Override
    public File getFolder(String name, File location) throws MWException
    {
        if (!new File(fFolder, name + ".m").isFile()) {
            throw new MWException("No " + name + ".m in " + fFolder);
        }
        return fFolder;
    }
}
