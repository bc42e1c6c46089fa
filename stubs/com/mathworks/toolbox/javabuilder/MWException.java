/* Stand-in for the MATLAB Runtime's Java API: an error from the runtime or from the MATLAB code. */
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
