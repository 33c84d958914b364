/*
 * Reads key=value lines from a file, one line per read call, in the order they appear. Every read
 * method goes through readLine, which skips lines starting with "#" and counts each line it takes
 * from the reader. The value is the text after the first '=' (or the whole line if there is none),
 * parsed to the requested type. Nothing is looked up by name, so values must be read back in the
 * same order they were written. Every put, flush and clear call throws IllegalStateException.
 */
package de.sl.storage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * an IStorage used for reading key value entries from file
 */
public class FileStorageReader implements IStorage {
	private final BufferedReader reader;
	/**
	 * Counts every line taken from the reader, comment lines included, so after a read it is the
	 * 1-based number of the last line consumed; only readNextInt reports it.
	 */
	private int lineNumber = 0;

	public FileStorageReader(final File file) throws IOException {
		reader = new BufferedReader(new FileReader(file));
	}

	@Override
	public void putComment(final String comment) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void put(final String name, final int value) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void put(final String name, final long value) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void put(final String name, final double value) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void put(final String name, final boolean value) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void put(final String name, final String value) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void put(final String value) {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void flush() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void clear() {
		throw new IllegalStateException("not supported");
	}

	/**
	 * read next non comment line from buffered reader
	 * 
	 * @return line generated from reader
	 */
	private String readLine() {
		while (true) {
			final String line;
			try {
				line = reader.readLine();
				++lineNumber;
			} catch (IOException ex) {
				throw new IllegalStateException(ex);
			}
			// Lines beginning with "#", the form putComment writes, are skipped; a "#" after
			// leading spaces is not treated as a comment.
			if (line != null && !line.startsWith("#")) {
				return line;
			}
			if (line == null) {
				// Running out of lines throws instead of returning null, so every read method
				// fails at end of file rather than returning a default.
				throw new IllegalStateException("EOF");
			}
		}
	}

	@Override
	public int readNextInt() {
		String line = readLine();
		// Only the first '=' splits the line: "count=42" gives "42", "a=b=c" gives "b=c", and "42"
		// without a name is parsed whole.
		final int idx = line.indexOf('=');
		if (idx >= 0) {
			line = line.substring(idx + 1);
		}
		try {
			return Integer.parseInt(line);
		} catch (Exception ex) {
			// Only this reader wraps parse failures with the line number; the long, double and
			// boolean readers let their parse errors through unchanged.
			throw new IllegalStateException("lineNumber=" + lineNumber, ex);
		}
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
		// Boolean.parseBoolean gives true only for "true" in any letter case, so any other value
		// yields false without an exception.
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
		// Returns the whole line, name and '=' included, still skipping comment lines.
		return readLine();
	}

	@Override
	public void close() {
		try {
			reader.close();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public boolean hasMoreLines() {
		try {
			// ready() reports unread characters without blocking; if only comment lines remain it
			// is still true, and the next read throws EOF.
			return reader.ready();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
