/*
 * These tests check ClockAndFailureDemo through what it prints and throws, with System.out swapped
 * for an in-memory buffer around each test and restored afterwards.
 */
package com.dradera.pgy.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ClockAndFailureDemoTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream old;

    @Before
    public void capture() {
        old = System.out;
        // Autoflush makes each println reach the buffer before the test reads it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(old);
    }

    @Test
    public void greetingPrintsHelloLine() {
        ClockAndFailureDemo.printGreeting(null);
        assertEquals("Hello" + System.lineSeparator(), out.toString());
    }

    @Test
    public void wrappedFailureKeepsItsCause() {
        try {
            new ClockAndFailureDemo().signalWrappedFailure();
            // fail throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail("must throw");
        } catch (RuntimeException e) {
            assertEquals("Failed", e.getCause().getMessage());
            // RuntimeException(Throwable) takes the cause's toString as its own message, which
            // gives this text.
            assertEquals("java.lang.Exception: Failed", e.getMessage());
        }
    }

    @Test
    public void clockCheckReportsOneOfItsThreeStates() {
        new ClockAndFailureDemo().reportClockSkew();
        String line = out.toString().trim();
        // Any of the three lines passes, because which one appears depends on the clock; the line
        // itself is the failure message.
        assertTrue(line, line.equals("Time travelling, woo hoo!") || line.equals("Time stood still!")
                || line.equals("Ok, time still moving forward"));
    }

    @Test
    public void dateFactoryGivesANewDateEachCall() {
        ClockAndFailureDemo demo = new ClockAndFailureDemo();
        long before = System.currentTimeMillis();
        Date a = demo.currentTimeValue();
        Date b = demo.currentTimeValue();
        assertNotSame(a, b);
        assertTrue(a.getTime() >= before && b.getTime() <= System.currentTimeMillis());
        // Changing a leaves b untouched, so the two calls did not hand back one shared object.
        a.setTime(0);
        assertTrue(b.getTime() >= before);
    }
}
