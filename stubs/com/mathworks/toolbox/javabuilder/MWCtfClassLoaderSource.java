/* Stand-in for the MATLAB Runtime's Java API: the component's MATLAB code as a resource beside a class. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    @Override
    public File getFolder(String name, File location) throws MWException
    {
        try (InputStream in = fClass.getResourceAsStream(name + ".m")) {
            if (in == null) {
                throw new MWException("No " + name + ".m beside " + fClass.getName());
            }
            location.mkdirs();
            Files.copy(in, new File(location, name + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
            return location;
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }
}
