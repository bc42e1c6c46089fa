package draviVia;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Provides the remote interface for the <code>DraviVia</code> class.
 */
public interface DraviViaRemote extends Poolable
{
    
    /**
     * Provides the standard interface for calling the <code>compute3DCover</code> MATLAB function with 
     * the given input arguments.
     *
     * @param nargout Number of outputs to return.
     * @param args Input arguments.
     * @return Array of length nargout containing the function outputs. Outputs are returned as subclasses of Object class, so each output may need
     *         to be individually cast to the correct type using the techniques described
     *         in the MATLAB Builder JA User's Guide.
     * @throws RemoteException An error has occurred during the function call or
     * while communicating with the server.
     */
    Object[] draviVia( int nargout, Object... args) throws RemoteException;


    /**
     * Frees native resources associated with the remote server object
     * @throws RemoteException An error has occurred while communicating with the
     * server.
     */    
    void dispose() throws RemoteException;


}
