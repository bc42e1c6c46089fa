package draviVia;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every instance built through the private constructor stays registered in sInstances until its
 * dispose runs, so disposeAllInstances can release any instance the caller never disposed.
 */
public class DraviVia extends MWComponentInstance<DraviVia>
{
    /**
     * set of all DraviVia instances, for use in disposeAllInstances
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * signature for main entry point
     */
    private static final MWFunctionSignature sDraviViaSignature =
        new MWFunctionSignature(/* max outputs = */   1,
                                /* has varargout = */ false,
                                /* function name = */ "compute3DCover",
                                /* max inputs = */    6,
                                /* has varargin = */  false);
    
    /**
     * Internal constructor
     * 
     * @param mcr MWMCR to wrap
     * @throws MWException if an error occurs during construction
     */
    private DraviVia(MWMCR mcr) throws MWException
    {
        super(mcr);
        // HashSet is not thread-safe, so every access to sInstances locks the same class monitor,
        // here and in dispose and disposeAllInstances.
        synchronized(DraviVia.class) {
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the DraviVia component, using the default (CTF-embedded) options.
     * 
     * @throws MWException if an error occurs during component construction
     */
    public DraviVia() throws MWException
    {
        this(DraviViaMCRFactory.newInstance());
    }

    /**
     * Gets a new set of instance options initialized with the given path (which must point to an
     * extracted CTF installation or exploded directory image of the CTF).
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // One path serves as both the extraction location and the CTF directory source, so the CTF
        // is read from and extracted to the same directory.
        return new MWComponentOptions(new MWCtfExtractLocation(path),new MWCtfDirectorySource(path));
    }   

    /**
     * Constructs a new instance of the DraviVia component, using the provided path where CTF is
     * located.
     * 
     * @param path Path to the CTF root directory
     * @throws MWException if an error occurs during component construction
     */
    public DraviVia(String path) throws MWException
    {
        this(DraviViaMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

    /** 
     * Constructs a new instance of the DraviVia component using the given set of options.
     * 
     * @param options MWComponentOptions
     * @throws MWException if an error occurs during component construction
     */
    public DraviVia(MWComponentOptions options) throws MWException
    {
       this(DraviViaMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Unregistering sits in finally so that an instance leaves sInstances even when
            // super.dispose throws.
            synchronized(DraviVia.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Creates a new <code>MWMCR</code> and runs the component's main entry point with the given arguments.
     * 
     * @param args arguments, which should be either Strings or InputStreams representing MATLAB arguments or options
     */
    public static void main(String[] args)
    {
        // Any Throwable, including Errors, is printed here instead of being thrown out of main.
        try {
            MWMCR mcr = DraviViaMCRFactory.newInstance();
            // The signature allows at most 6 inputs and 1 output.
            mcr.runMain( sDraviViaSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all <code>DraviVia</code> instances.
     */
    public static void disposeAllInstances()
    {
        synchronized (DraviVia.class) {
            // The loop runs over a copied array because each dispose removes itself from
            // sInstances, and changing a HashSet while iterating it throws
            // ConcurrentModificationException. The lock is reentrant, so the nested synchronized
            // block in dispose does not deadlock. If one dispose throws, the loop and the clear
            // below are skipped and later instances stay registered.
            for (Disposable instance : sInstances.toArray(new Disposable[0])) {
                instance.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Provides the interface for calling the <code>compute3DCover</code> MATLAB function where the lhs arguments are
     * a List of length "nargout" and the rhs arguments are contained in the "rhs" List.
     * <p>
     * The number of return arguments, "nargout", should match the number of elements in lhs.  If nargout is 0, the inputs will still
     * be updated to reflect anything that was done to them.
     * <p>
     * You can pass in primitives such as double directly.  They will be autoboxed for you.
     * @param lhs List in which to return outputs. Number of outputs (nargout) is determined by allocated size of this List. 
     *            Outputs are returned as subclasses of Object class, so each output may need to be individually cast to the correct type using the
     *            techniques described in the MATLAB Builder JA User's Guide.
     *
     * @param rhs List of inputs. These may be either subclasses of Object class or primitive Java types.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public void draviVia(List lhs, List rhs) throws MWException
    {
        // nargout is taken from lhs.size(), so lhs must already hold as many elements as outputs
        // are wanted.
        fMCR.invoke(lhs, rhs, sDraviViaSignature);
    }

    /**
     * Provides the interface for calling the <code>compute3DCover</code> MATLAB function where the lhs arguments are
     * contained in the Object[] "lhs" array and the rhs arguments are contained in the "rhs" array.
     * <p>
     * You can pass in primitives like double directly.  They will be autoboxed for you.
     * @param lhs array in which to return outputs. Number of outputs (nargout) is determined by allocated size of this array, that is,
     *            nargout = <code>lhs.length</code>. Outputs are returned as subclasses of Object class, so each output may need to be individually cast to the correct type using the
     *            techniques described in the MATLAB Builder JA User's Guide.
     *
     * @param rhs array of inputs. These may be either subclasses of Object class or primitive Java types.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public void draviVia(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList returns a fixed-size view backed by the array, so outputs stored into the
        // list appear in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sDraviViaSignature);
    }

    /**
     * Provides the interface for calling the <code>compute3DCover</code> MATLAB function where the number of
     * outputs is given by "nargout" and the rhs arguments are contained in the "args" array. 
     * <p>
     * You can pass in primitives like double directly.  They will be autoboxed for you
     * @param nargout Number of outputs to return.
     *
     * @param args array of inputs. These may be either subclasses of Object class or primitive Java types.
     *
     * @return Array of length nargout containing the function outputs. Outputs are returned as subclasses of Object class, so each output may need
     *         to be individually cast to the correct type using the techniques described
     *         in the MATLAB Builder JA User's Guide.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] draviVia(int nargout, Object... args) throws MWException
    {
        // A negative nargout throws NegativeArraySizeException, and 0 yields an empty result
        // array.
        Object[] lhs = new Object[nargout];
        // The list view writes through to lhs, so outputs stored by invoke are returned in the
        // array.
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(args, sDraviViaSignature), sDraviViaSignature);
        return lhs;
    }
}
