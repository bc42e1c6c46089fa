/* Stand-in for the MATLAB Runtime's Java API: a MATLAB function's name; Octave checks its argument counts. */
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    public final String name;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        this.name = name;
    }
}
