/*
 * Tests the in-memory logger and the console logger. The in-memory logger keeps the newest
 * messages at or above its level, finds them by level and text, and throws when told to stop on
 * overflow. The console logger prints a timestamped line, sends stack traces to the error stream,
 * and passes messages on to its in-memory logger, which applies its own level.
 */
package de.sl.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LoggerTest {

	@Test
	public void memLoggerKeepsTheNewestMessagesAtOrAboveItsLevel() {
		// Keeps at most 3 messages, from INFO upward.
		MemLogger log = new MemLogger(3, Level.INFO);
		// Below INFO, so this message is never stored.
		log.debug("dropped");
		log.info("first");
		log.warn("second");
		log.error("third");
		// A fourth kept message pushes out "first", the oldest.
		log.error("fourth", new IllegalStateException("cause"));
		assertEquals(3, log.getMessages().size());
		assertFalse(log.containMessagePart("dropped"));
		assertFalse(log.containMessage(Level.INFO, "first"));
		assertTrue(log.containMessage(Level.WARN, "second"));
		// The level must match as well as the text.
		assertFalse(log.containMessage(Level.ERROR, "second"));
		// The exception's message is appended to the text as "fourth: cause", so a text search
		// finds it.
		assertTrue(log.containMessagePart(Level.ERROR, "cause"));
		assertFalse(log.containMessagePart(Level.WARN, "cause"));
		assertEquals(2, log.countByLevel(Level.ERROR));
		assertEquals("fourth: cause", log.getLastMessage().getText());
		assertEquals(3, log.getLastMessage().getId());
	}

	@Test
	public void memLoggerThrowsOverflowWhenAskedToStop() {
		// The third argument makes a full logger throw OVERFLOW instead of dropping the oldest
		// message.
		MemLogger log = new MemLogger(1, Level.DEBUG, true);
		log.debug("one");
		assertEquals(MemLogger.OVERFLOW, assertThrows(IllegalStateException.class, () -> log.debug("two")).getMessage());
	}

	@Test
	public void systemOutLoggerPrintsTheLineAndHandsItOn() {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream traced = new ByteArrayOutputStream();
		MemLogger memLogger = new MemLogger(10, Level.WARN);
		// The topic replaces the class name in printed lines with java.lang.String and keeps the
		// same in-memory logger.
		ILogger log = new SystemOutLogger(LoggerTest.class, memLogger).createTopic(String.class);
		// The streams are restored in finally, so a failing call does not leave the console
		// redirected for later tests.
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(traced, true));
		try {
			log.info("started");
			log.error("failed", new IllegalStateException("broken"));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String[] lines = printed.toString().split(System.lineSeparator());
		assertEquals(2, lines.length);
		// The line format is date, time with milliseconds, level, topic class, " : " and the text.
		assertTrue(lines[0], lines[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} INFO java.lang.String : started"));
		assertTrue(lines[1], lines[1].endsWith(" ERROR java.lang.String : failed"));
		assertTrue(traced.toString().startsWith("java.lang.IllegalStateException: broken"));
		assertSame(memLogger, log.getMemLogger());
		// The in-memory logger's WARN level keeps only the error; the info line is printed but not
		// stored.
		assertEquals(1, memLogger.getMessages().size());
		assertEquals("broken", memLogger.getLastMessage().getException().getMessage());
	}

}
