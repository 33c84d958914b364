/*
 * Tests the storages with one shared sequence of writes and reads. A comment, typed name=value
 * lines and one line without a name are written; the values are read back in the same order,
 * without names, and the comment is skipped. File and memory storage are checked for this, as are
 * line numbers on parse errors, refused calls in the wrong direction, and the console writer's
 * output.
 */
package de.sl.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static void write(IStorage storage) {
		storage.putComment("values");
		storage.put("i", 42);
		// 1 << 40 does not fit an int, so the long path is really tested.
		storage.put("l", 1L << 40);
		storage.put("d", 0.1);
		storage.put("b", true);
		// The value contains '=' itself and must still read back whole.
		storage.put("s", "a=b");
		storage.put("plain");
	}

	/**
	 * The first read returns 42, so the comment line is skipped. After the last line, hasMoreLines
	 * is false and a further read throws "EOF".
	 */
	private static void readBack(IStorage storage) {
		assertEquals(42, storage.readNextInt());
		assertEquals(1L << 40, storage.readNextLong());
		assertEquals(0.1, storage.readNextDouble(), 0);
		assertTrue(storage.readNextBoolean());
		assertEquals("a=b", storage.readNextString());
		assertTrue(storage.hasMoreLines());
		assertEquals("plain", storage.readNextStringWithoutName());
		assertFalse(storage.hasMoreLines());
		assertEquals("EOF", assertThrows(IllegalStateException.class, storage::readNextString).getMessage());
	}

	@Test
	public void fileIsWrittenAndReadBackInOrder() throws Exception {
		File file = folder.newFile();
		FileStorageWriter writer = new FileStorageWriter(file.getPath());
		write(writer);
		writer.close();
		// A comment is stored as "# " followed by its text.
		assertEquals("# values", Files.readAllLines(file.toPath()).get(0));
		FileStorageReader reader = new FileStorageReader(file);
		readBack(reader);
		reader.close();
	}

	@Test
	public void badIntNamesItsLine() throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList("# comment", "a=1", "b=x"));
		FileStorageReader reader = new FileStorageReader(file);
		assertEquals(1, reader.readNextInt());
		// The message names the file line that failed, not the index among the values.
		assertEquals("lineNumber=3", assertThrows(IllegalStateException.class, reader::readNextInt).getMessage());
		reader.close();
	}

	@Test
	public void writerAndReaderRefuseEachOthersCalls() throws Exception {
		File file = folder.newFile();
		FileStorageWriter writer = new FileStorageWriter(file.getPath());
		// A writer refuses reads and a reader refuses writes and clear, each with "not supported".
		assertEquals("not supported", assertThrows(IllegalStateException.class, writer::readNextInt).getMessage());
		assertEquals("not supported", assertThrows(IllegalStateException.class, writer::hasMoreLines).getMessage());
		writer.close();
		FileStorageReader reader = new FileStorageReader(file);
		assertEquals("not supported", assertThrows(IllegalStateException.class, () -> reader.put("a", 1)).getMessage());
		assertEquals("not supported", assertThrows(IllegalStateException.class, reader::clear).getMessage());
		reader.close();
	}

	@Test
	public void memoryIsReadBackAndClearStartsOver() {
		MemoryStorage storage = new MemoryStorage();
		write(storage);
		readBack(storage);
		// After clear, nothing is left to read, and new values written can be read at once.
		storage.clear();
		assertFalse(storage.hasMoreLines());
		storage.put("n", 5);
		assertEquals(5, storage.readNextInt());
	}

	@Test
	public void systemOutWriterPrintsTheLines() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		SystemOutWriter writer = new SystemOutWriter();
		try {
			writer.putComment("c");
			writer.put("n", 5);
			writer.put("plain");
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		// The console writer prints each entry on its own line in the same format as the file.
		assertEquals("# c" + nl + "n=5" + nl + "plain" + nl, printed.toString());
		assertEquals("not supported", assertThrows(IllegalStateException.class, writer::readNextString).getMessage());
	}

}
