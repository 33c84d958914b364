/*
 * Prints every put as one line on standard output, in the same "name=value" and "# comment" format
 * the other storages use. flush, close and clear do nothing. Every read method and hasMoreLines
 * throws IllegalStateException.
 */
package de.sl.storage;

/**
 * an IStorage writing all elements to System.out
 */
public class SystemOutWriter implements IStorage {

	@Override
	public void putComment(final String comment) {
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
	}

	private void writeLine(final String line) {
		// Each put produces exactly one println, and this class keeps no lines itself, so there is
		// nothing for flush or close to do.
		System.out.println(line);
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
	}

	/**
	 * Printed output cannot be taken back, so clear does nothing instead of throwing.
	 */
	@Override
	public void clear() {
	}

	@Override
	public boolean hasMoreLines() {
		// Reading is not possible from standard output, so this throws like the read methods.
		throw new IllegalStateException("not supported");
	}
}
