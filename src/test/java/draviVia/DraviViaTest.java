/*
 * Exercises the DraviVia component against one fixed case: two nodes whose expected coverage is
 * 11/27. Each test builds its own instances, and temporary folders come from the rule. The tests
 * check the three call forms, the command-line entry point, loading from a folder or from options,
 * an error raised inside the MATLAB function, disposal of all instances, and the RMI example run
 * as a child JVM.
 */
package draviVia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DraviViaTest
{
    /** Nodes (5,5,5) and (0,0,0), L = 10, R = 5, step = 5: 11 of the 27 grid points are covered. */
    private static final Object[] TWO_NODES = {new double[] {5, 0}, new double[] {5, 0}, new double[] {5, 0}, 10, 5, 5};
    /**
     * 11/27 = 0.40740..., which the main and RMI tests see printed with four decimals as 0.4074.
     */
    private static final double COVER = 11.0 / 27;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void computesInEachCallForm() throws MWException
    {
        DraviVia component = new DraviVia();
        assertEquals(COVER, (Double) component.draviVia(1, TWO_NODES)[0], 1e-12);
        // A preallocated one-element array receives the single output; like the count form, it
        // must hold a Double.
        Object[] lhs = new Object[1];
        component.draviVia(lhs, TWO_NODES);
        assertEquals(COVER, (Double) lhs[0], 1e-12);
        List<Object> lhsList = Arrays.asList(new Object[1]);
        component.draviVia(lhsList, Arrays.asList(TWO_NODES));
        assertEquals(COVER, (Double) lhsList.get(0), 1e-12);
    }

    @Test
    public void mainPrintsTheCoverage()
    {
        // System.out is swapped to capture what main prints and is restored in finally, so a
        // failing main still leaves the console in place for later tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Arguments arrive as text, written as Octave row vectors and scalars.
            DraviVia.main(new String[] {"[5 0]", "[5 0]", "[5 0]", "10", "5", "5"});
        } finally {
            System.setOut(out);
        }
        assertEquals("0.4074", printed.toString().trim());
    }

    @Test
    public void loadsFromACtfFolderOrFromOptions() throws Exception
    {
        File ctf = temp.newFolder();
        Files.copy(DraviVia.class.getResourceAsStream("compute3DCover.m"), new File(ctf, "compute3DCover.m").toPath());
        assertEquals(COVER, (Double) new DraviVia(ctf.getPath()).draviVia(1, TWO_NODES)[0], 1e-12);
        // An empty folder holds no compute3DCover.m, so construction itself fails.
        assertThrows(MWException.class, () -> new DraviVia(temp.newFolder().getPath()));

        // no CTF source: the CTF embedded beside DraviViaMCRFactory
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(temp.newFolder().getPath()), null);
        assertEquals(COVER, (Double) new DraviVia(options).draviVia(1, TWO_NODES)[0], 1e-12);
    }

    @Test
    public void tooFewArgumentsGiveOctavesMessage() throws MWException
    {
        DraviVia component = new DraviVia();
        // Only three inputs reach the function, so Octave stops at the first use of the fourth
        // parameter, L.
        MWException e = assertThrows(MWException.class, () -> component.draviVia(1, 5, 5, 5));
        assertTrue(e.getMessage(), e.getMessage().contains("'L' undefined"));
    }

    @Test
    public void disposeAllInstancesReleasesEachInstance() throws MWException
    {
        DraviVia first = new DraviVia();
        DraviVia second = new DraviVia();
        DraviVia.disposeAllInstances();
        // Both instances fail, so disposal reaches each live instance, not just the last one
        // created.
        assertThrows(MWException.class, () -> first.draviVia(1, TWO_NODES));
        assertThrows(MWException.class, () -> second.draviVia(1, TWO_NODES));
    }

    @Test(timeout = 60000)
    public void exampleCallsTheComponentOverRmiOnLoopback() throws Exception
    {
        Process example = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-cp", "target/classes", "example/Coverage.java").redirectErrorStream(true).start();
        // The \A delimiter makes the child's whole merged output one token, read until the stream
        // closes.
        String printed = new Scanner(example.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(printed, 0, example.waitFor());
        // endsWith skips the first printed line and anything printed before it; the output doubles
        // as the failure message.
        assertTrue(printed, printed.endsWith("nodes (5,5,5) and (0,0,0): 0.4074" + System.lineSeparator()
            + "nodes (5,5,5) and (0,0,0) over RMI: 0.4074" + System.lineSeparator()));
    }
}
