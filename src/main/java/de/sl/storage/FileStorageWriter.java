/*
 * Writes each put as one line in the text format FileStorageReader reads: "name=value", a bare
 * value, or "# comment". Lines go through a BufferedWriter, so they reach the file only on flush,
 * close or clear. clear discards everything written so far by reopening the file. All read methods
 * and hasMoreLines throw IllegalStateException.
 */
package de.sl.storage;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * an IStorage used for writing key values to file
 */
public class FileStorageWriter implements IStorage {
	private final String fileName;
	private BufferedWriter writer;

	public FileStorageWriter(final String fileName) throws IOException {
		this.fileName = fileName;
		// FileWriter without the append flag truncates an existing file, so creating the writer
		// already empties it.
		writer = new BufferedWriter(new FileWriter(fileName));
	}

	@Override
	public void putComment(final String comment) {
		// The "# " prefix makes both readers skip this line.
		writeLine("# " + comment);
	}

	@Override
	public void put(final String name, final int value) {
		// For example put("count", 42) writes the line "count=42".
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String name, final long value) {
		writeLine(name + "=" + value);
	}

	@Override
	public void put(final String name, final double value) {
		// The double is written with string concatenation, e.g. 0.5 becomes "0.5", which
		// Double.parseDouble reads back.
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
		try {
			// Without flush or close, written lines may stay in the buffer and never reach the
			// file.
			writer.flush();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private void writeLine(final String line) {
		try {
			// Uses "\n" on every platform; BufferedReader.readLine accepts it as a line end.
			writer.write(line + "\n");
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public int readNextInt() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public double readNextDouble() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public long readNextLong() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public boolean readNextBoolean() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public String readNextString() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public String readNextStringWithoutName() {
		throw new IllegalStateException("not supported");
	}

	@Override
	public void close() {
		try {
			writer.close();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public void clear() {
		try {
			writer.close();
			// Closing first writes out pending lines, then the new FileWriter truncates the file,
			// so all earlier lines are gone; this is why the writer field is not final.
			writer = new BufferedWriter(new FileWriter(fileName));
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public boolean hasMoreLines() {
		throw new IllegalStateException("not supported");
	}
}
