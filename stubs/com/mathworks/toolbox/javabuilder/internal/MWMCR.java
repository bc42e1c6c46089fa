/*
 * Stand-in for the MATLAB Runtime's Java API: runs a component's MATLAB code in GNU Octave,
 * one octave-cli process a call.
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MWMCR implements Disposable
{
    private final File fFolder;
    private boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        return new MWMCR(options.getCtfSource().getFolder(componentName, options.getExtractLocation().getFolder()));
    }

    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature)
    {
        return Arrays.asList(args);
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
    }

    public void dispose()
    {
        fDisposed = true;
    }

    /**
     * Calls the signature's function with the rhs values and lhs.size() outputs, and sets each output
     * into lhs: a Double for a scalar, a double[] otherwise.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The component has been disposed");
        }
        File[] files = new File[3]; // what Octave prints to stdout and to stderr, the outputs
        try {
            for (int i = 0; i < files.length; i++) {
                files[i] = File.createTempFile("mcr", ".txt");
            }
            StringBuilder outputs = new StringBuilder();
            StringBuilder save = new StringBuilder(";f=fopen(" + text(files[2].getPath()) + ",'w');");
            for (int i = 0; i < lhs.size(); i++) {
                outputs.append(i == 0 ? "[" : ",").append("o").append(i);
                save.append("fprintf(f,'%.17g ',o").append(i).append(");fprintf(f,'\\n');");
            }
            StringBuilder inputs = new StringBuilder();
            for (Object arg : rhs) {
                inputs.append(inputs.length() == 0 ? "" : ",").append(value(arg));
            }
            String code = "addpath(" + text(fFolder.getPath()) + ");" + outputs + (lhs.isEmpty() ? "" : "]=")
                + signature.name + "(" + inputs + ")" + save + "fclose(f);";
            // -H (no history): without it, Octave 7.3 prints "error: ignoring const execution_exception&" at each exit
            int status = new ProcessBuilder("octave-cli", "-q", "-H", "--norc", "--eval", code)
                .redirectOutput(files[0]).redirectError(files[1]).start().waitFor();
            Files.copy(files[0].toPath(), System.out);
            if (status != 0) {
                throw new MWException(new String(Files.readAllBytes(files[1].toPath()), "UTF-8").trim());
            }
            Files.copy(files[1].toPath(), System.err);
            List<String> lines = Files.readAllLines(files[2].toPath());
            for (int i = 0; i < lhs.size(); i++) {
                String[] numbers = lines.get(i).trim().split(" ");
                double[] output = new double[numbers[0].isEmpty() ? 0 : numbers.length];
                for (int j = 0; j < output.length; j++) {
                    output[j] = Double.parseDouble(numbers[j]);
                }
                // Outputs here are Double or double[]. The MATLAB Runtime gives MWArray objects
                // instead.
                lhs.set(i, output.length == 1 ? (Object) output[0] : output);
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        } finally {
            for (File file : files) {
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    /** Writes a Java value as an Octave expression: a Number as a scalar, a double[] as a row vector, a String as text. */
    private static String value(Object arg) throws MWException
    {
        if (arg instanceof Number) {
            return arg.toString();
        } else if (arg instanceof double[]) {
            return Arrays.toString((double[]) arg);
        } else if (arg instanceof String) {
            return text((String) arg);
        }
        throw new MWException("Unsupported argument: " + arg);
    }

    private static String text(String s)
    {
        return "'" + s.replace("'", "''") + "'";
    }
}
