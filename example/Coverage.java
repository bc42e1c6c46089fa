import draviVia.DraviVia;
import draviVia.DraviViaRemote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Computes the coverage of two node sets with DraviVia, then serves the component over Java RMI on
 * loopback under DraviViaRemote and calls it as a client in another JVM would.
 * Run after `mvn -B package`: java -cp target/draviVia-1.0.jar example/Coverage.java
 */
public class Coverage
{
    public static void main(String[] args) throws Exception
    {
        DraviVia component = new DraviVia();
        Object[] oneNode = {5, 5, 5, 10, 5, 5};
        // Each array holds one axis: x, y and z of nodes (5,5,5) and (0,0,0), followed by L = 10,
        // R = 5 and step = 5.
        Object[] twoNodes = {new double[] {5, 0}, new double[] {5, 0}, new double[] {5, 0}, 10, 5, 5};
        System.out.printf("node (5,5,5): %.4f%n", component.draviVia(1, oneNode)[0]);
        System.out.printf("nodes (5,5,5) and (0,0,0): %.4f%n", component.draviVia(1, twoNodes)[0]);

        // The serving program: exports the component under its remote interface, on loopback only.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        // Forwards each DraviViaRemote call to the DraviVia method with the same name and
        // parameter types, so the two must stay in step.
        DraviViaRemote served = (DraviViaRemote) Proxy.newProxyInstance(Coverage.class.getClassLoader(),
            new Class<?>[] {DraviViaRemote.class}, (proxy, method, arguments) -> {
                try {
                    return DraviVia.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(component, arguments);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the client gets the component's own error
                    // as the cause.
                    throw new RemoteException(method.getName() + " failed", e.getCause());
                }
            });
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        // Port 0 lets RMI pick any free port for the object.
        registry.bind("DraviVia", UnicastRemoteObject.exportObject(served, 0));

        // The client: looks the component up and calls it through DraviViaRemote.
        DraviViaRemote remote = (DraviViaRemote) LocateRegistry.getRegistry("127.0.0.1", Registry.REGISTRY_PORT)
            .lookup("DraviVia");
        System.out.printf("nodes (5,5,5) and (0,0,0) over RMI: %.4f%n", remote.draviVia(1, twoNodes)[0]);
        remote.dispose();

        // Forced unexports end the RMI threads, which would otherwise keep this JVM from exiting.
        UnicastRemoteObject.unexportObject(served, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
