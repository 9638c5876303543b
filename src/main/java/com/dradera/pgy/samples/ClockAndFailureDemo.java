/*
 * Holds standalone demo routines that share no state and do not call one another. The static ones
 * print a fixed greeting and ignore their argument. The others wrap a checked exception in an
 * unchecked one, compare successive wall-clock readings, return the current time as a new Date, or
 * run an empty counting loop. The greeting methods are public static, while the rest are
 * package-private instance methods, so they need an object of this class and a caller in the same
 * package.
 */
package com.dradera.pgy.samples;

import java.util.Date;

public class ClockAndFailureDemo {
    /**
     * Ignores its argument entirely, so null or an empty array behaves the same; every greeting
     * method below follows this shape.
     */
    public static void printGreeting(String[] unused) {
        // println writes Hello followed by the platform line separator to standard output.
        System.out.println("Hello");
    }
    /**
     * Same output as printGreeting; the array parameter is never read.
     */
    public static void announceHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void showHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void outputGreeting(String[] unused) {
        System.out.println("Hello");
    }
    /**
     * Matches a main method's signature except for its name, so the Java launcher will not start
     * it.
     */
    public static void printHelloLine(String[] unused) {
        System.out.println("Hello");
    }
    public static void greetUser(String[] unused) {
        System.out.println("Hello");
    }
    public static void writeHello(String[] unused) {
        System.out.println("Hello");
    }
    /**
     * Prints one line per call; calling it twice prints Hello twice.
     */
    public static void displayHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void showGreetingLine(String[] unused) {
        System.out.println("Hello");
    }
    public static void logGreeting(String[] unused) {
        System.out.println("Hello");
    }
    /**
     * Returns nothing and changes no state beyond the console output.
     */
    public static void broadcastHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void sendHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void presentGreeting(String[] unused) {
        System.out.println("Hello");
    }
    /**
     * Being static and public, it can be called as ClockAndFailureDemo.printHello(null) with no
     * instance.
     */
    public static void printHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void sendGreetingLine(String[] unused) {
        System.out.println("Hello");
    }
    public static void displayGreeting(String[] unused) {
        System.out.println("Hello");
    }
    /**
     * Output goes to System.out, so redirecting that stream redirects this greeting.
     */
    public static void sayHello(String[] unused) {
        System.out.println("Hello");
    }
    public static void showGreeting(String[] unused) {
        System.out.println("Hello");
    }
    /**
     * Last of the greeting methods; like the others, it cannot fail on its input.
     */
    public static void displayGreetingLine(String[] unused) {
        System.out.println("Hello");
    }

	/**
	 * Always ends by throwing; no path returns normally.
	 */
	void signalWrappedFailure() {
	    try {
	        // A checked Exception is created and thrown inside the try, so the handler below
	        // catches it at once.
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        // Wrapping keeps the original as the cause, and the RuntimeException message becomes
	        // the cause's toString, here java.lang.Exception: Failed; because RuntimeException is
	        // unchecked, the method needs no throws clause.
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Compares a saved clock reading with later ones and prints which way time seemed to move.
	 */
	void reportClockSkew() {
	    // currentTimeMillis reads the wall clock in milliseconds, and that clock can be set
	    // backward, so a later reading may be smaller.
	    long before = System.currentTimeMillis();

	    // Each condition calls the clock again instead of reusing one second reading, so the two
	    // tests may see different values.
	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        // Reached when the first fresh read was not smaller and the second equals before; for
	        // before 1000, reads of 1000 then 1000 print this.
	        System.out.println("Time stood still!");
	    } else {
	        // Any other case lands here. For example, with before 1000, a first read of 1000 and a
	        // second read of 1001, neither test matches.
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * Same three-way comparison as reportClockSkew, using its own saved reading.
	 */
	void checkClockStep() {
	    long before = System.currentTimeMillis();

	    // Smaller only if the system clock was moved back between the two reads.
	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        // Reads taken within the same millisecond as before can land here.
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * Throws a RuntimeException whose getCause returns the Exception with message Failed.
	 */
	void emitWrappedError() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        // A caller catching Exception also catches this, since RuntimeException extends
	        // Exception.
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Prints exactly one of three messages per call.
	 */
	void monitorClockDrift() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * A caller needing the original text must read getCause().getMessage(), which gives Failed.
	 */
	void triggerWrappedException() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Output depends on timing, so repeated runs can print different lines.
	 */
	void verifyClockAdvance() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * The try block exists only to produce the checked exception that the catch converts.
	 */
	void rethrowChainedError() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Makes up to three clock reads: one saved, one for the first test, and one more only when
	 * that test fails.
	 */
	void auditClockTime() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * Each call creates a fresh pair of exception objects; nothing is cached.
	 */
	void wrapAndThrowFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * The wrapper's stack trace starts in this method, and the cause's trace is listed after it.
	 */
	void propagateFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * No difference is ever computed; only the order and equality of readings decide the message.
	 */
	void checkClockDelta() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void wrapFailureInRuntime() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Same wrapping as signalWrappedFailure.
	 */
	void forceFailureRethrow() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * With a clock that only moves forward, only the last two messages can print.
	 */
	void measureClockProgress() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void rethrowAsRuntime() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * At millisecond resolution, reads taken back to back often compare equal.
	 */
	void inspectClockTicks() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void watchClockFlow() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * Returns nothing; the printed line is its only result.
	 */
	void logClockDirection() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void compareClockReadings() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * The catch clause matches the thrown Exception, so the wrap always runs.
	 */
	void raiseFailureChain() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void throwFailureAsRuntime() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * A caller that does not catch RuntimeException lets it end the calling thread.
	 */
	void failWithRuntime() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void probeClockJitter() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void observeClockOrder() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void checkClockOrder() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	/**
	 * Each clock method repeats these steps separately, so changing one leaves the others as they
	 * are.
	 */
	void trackClockPace() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void sampleClockMotion() {
	    long before = System.currentTimeMillis();

	    if (System.currentTimeMillis() < before) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == before) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	void throwWrappedFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void raiseNestedFault() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void generateWrappedFault() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void rethrowWrappedFault() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Like each wrapping method here, it throws a new RuntimeException on every call.
	 */
	void throwChainedFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void throwNestedFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void raiseChainedFault() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	void wrapFailedException() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Last wrapping method; like the rest, it never returns.
	 */
	void escalateFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception inner) {
	        throw new RuntimeException(inner);
	    }
	}

	/**
	 * Each call allocates a new Date set to the current time in milliseconds, so a caller may
	 * mutate it without affecting others.
	 */
	Date currentTimeValue() {
	    return new Date();
	}

	/**
	 * Two calls in a row may hold equal times but never return the same object.
	 */
	Date obtainNow() {
	    return new Date();
	}

	Date dateNow() {
	    return new Date();
	}

	Date newDateValue() {
	    return new Date();
	}

	Date deriveDate() {
	    return new Date();
	}

	Date supplyDate() {
	    return new Date();
	}

	Date generateDateValue() {
	    return new Date();
	}

	Date currentDateValue() {
	    return new Date();
	}

	Date issueDate() {
	    return new Date();
	}

	Date provideDate() {
	    return new Date();
	}

	/**
	 * Date is mutable, so calling setTime on the returned value changes only that caller's object.
	 */
	Date snapshotDate() {
	    return new Date();
	}

	Date fetchDate() {
	    return new Date();
	}

	Date generateDate() {
	    return new Date();
	}

	Date captureDate() {
	    return new Date();
	}

	Date readDate() {
	    return new Date();
	}

	Date obtainDate() {
	    return new Date();
	}

	Date makeDate() {
	    return new Date();
	}

	Date produceDate() {
	    return new Date();
	}

	/**
	 * Returns a Date, not a long; call getTime on it for milliseconds since the epoch.
	 */
	Date createTimestamp() {
	    return new Date();
	}

	/**
	 * Counts i from 0 to 9 with an empty body, then returns; it does not sleep, yield or block the
	 * thread.
	 */
	void pauseLoop() {
	    // Ten iterations: i takes the values 0 through 9, and the loop stops when i reaches 10.
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	/**
	 * No state is read or written, so the loop has no effect a caller can observe.
	 */
	void loopIdle() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void spinWait() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	/**
	 * Takes only a tiny, variable amount of time, so it cannot be used to wait for anything.
	 */
	void busyWait() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void sleepLoop() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void skipLoop() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void emptyLoop() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void spinCycles() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void idleSpin() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void pauseBriefly() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void counterPause() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void stallCycles() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void yieldCycles() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	/**
	 * Checks no condition while looping, so it cannot wait for an event.
	 */
	void pollWait() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void idleLoop() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void delayCycles() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void idleCycles() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void idlePoll() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void burnCycles() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void holdLoop() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void waitTicks() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	void tickWait() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

	/**
	 * Last of the empty loops; its bound of 10 is fixed, and it takes no argument.
	 */
	void noopLoop() {
	    for (int i = 0; i < 10; i++) {
	        // spin
	    }
	}

}
