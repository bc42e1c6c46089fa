package draviVia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates the <code>MWMCR</code> instances used by the draviVia component.
 */
public class DraviViaMCRFactory
{
    // Component id
    private static final String sComponentId = "compute3DCov_15058957-ccb0-4d4f-bf39-cb8098d82623";

    /**
     * Component name
     */
    private static final String sComponentName = "compute3DCover";

    // Constructor is disabled
    private DraviViaMCRFactory()
    {
        //Do not create an instance of this Class
    }

    /** 
     * Creates and returns an instance of the MWMCR using the given
     * MWComponentOptions. If no CTF source is set, the default one is used.
     *
     * @param componentOptions Options specific to the component.
     */
    static public MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // The caller's options are copied before the source is set, so the object passed in is
        // never modified.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            // The default source loads the CTF through this class's class loader.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, 
            DraviViaMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[] {9,9,0}
        );
    }
    
    /**
     * Creates and returns an instance of the MWMCR using the default component options.
     */
    static public MWMCR newInstance() throws MWException
    {
        // The defaults always carry a CTF source, so the null branch above is skipped and this
        // shared object is passed without being copied. Static initialization assigns it before
        // any call can get here.
        return newInstance(sDefaultComponentOptions);   
    }
    
    /**
     * Static variable containing instance-independent component options to pass to
     * <code>com.mathworks.toolbox.javabuilder.MWMCR</code>.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(DraviViaMCRFactory.class)
        );
}
