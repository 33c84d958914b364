/*
 * Stores every put as a line in a list and serves reads from the same list, so one instance can be
 * written and then read back. Lines use the same "name=value" and "# comment" format as the file
 * classes. Reads move the cursor lineIdx forward and never back, so each line is consumed once.
 * Lines added after reading has started are still reached later. clear empties the list and resets
 * the cursor.
 */
package de.sl.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * IStorage with all elements stored in memory to provide access to other storage
 * classes in write or read modes
 */
public class MemoryStorage implements IStorage {
	private final List<String> lines = new ArrayList<String>();
	/**
	 * Index of the next line to read; it only moves forward, except when clear sets it back to 0.
	 */
	private int lineIdx = 0;

	@Override
	public void putComment(final String comment) {
		// Stored with "# " so readLine skips it.
		writeLine("# " + comment);
	}

	@Override
	public void put(final String name, final int value) {
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String name, final long value) {
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String name, final double value) {
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String name, final boolean value) {
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String name, final String value) {
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String value) {
		writeLine(value);
	}

	@Override
	public void flush() {
		// ignore
	}

	/**
	 * write line to memory
	 * 
	 * @param line
	 *            to write
	 */
	private void writeLine(final String line) {
		lines.add(line);
	}

	/**
	 * read next non comment line from memory
	 * 
	 * @return line stored in memory
	 */
	private String readLine() {
		// try to provide more lines
		while (lineIdx < lines.size()) {
			// The post-increment consumes the line even when it is a comment and gets skipped.
			final String line = lines.get(lineIdx++);
			if (!line.startsWith("#")) {
				return line;
			}
		}
		// no more lines to read
		throw new IllegalStateException("EOF");
	}

	@Override
	public int readNextInt() {
		String line = readLine();
		// Only the first '=' splits: "size=7" gives "7", and a line with no '=' is parsed whole.
		final int idx = line.indexOf('=');
		if (idx >= 0) {
			line = line.substring(idx + 1);
		}
		// A non-numeric value throws NumberFormatException, which gives no line position.
		return Integer.parseInt(line);
	}

	@Override
	public long readNextLong() {
		String line = readLine();
		final int idx = line.indexOf('=');
		if (idx >= 0) {
			line = line.substring(idx + 1);
		}
		return Long.parseLong(line);
	}

	@Override
	public double readNextDouble() {
		String line = readLine();
		final int idx = line.indexOf('=');
		if (idx >= 0) {
			line = line.substring(idx + 1);
		}
		return Double.parseDouble(line);
	}

	@Override
	public boolean readNextBoolean() {
		String line = readLine();
		final int idx = line.indexOf('=');
		if (idx >= 0) {
			line = line.substring(idx + 1);
		}
		// Any value other than "true" in any letter case reads as false.
		return Boolean.parseBoolean(line);
	}

	@Override
	public String readNextString() {
		String line = readLine();
		final int idx = line.indexOf('=');
		if (idx >= 0) {
			line = line.substring(idx + 1);
		}
		return line;
	}

	@Override
	public String readNextStringWithoutName() {
		// Returns the full line, name and '=' included.
		return readLine();
	}

	@Override
	public void close() {
	}

	@Override
	public void clear() {
		lines.clear();
		// Resetting the cursor makes the next read start at the first line added after clear.
		lineIdx = 0;
	}

	@Override
	public boolean hasMoreLines() {
		// True while unread lines remain, even if they are all comments, in which case the next
		// read throws EOF.
		return lineIdx < lines.size();
	}
}
