/*
 * Tests RenleVoExtract by building a Form.jar in a fresh temporary folder, running the class there
 * as a separate Java process and checking the folder and the printed output afterwards. The first
 * test expects the jar's class entry to arrive byte for byte, while an existing file, the META-INF
 * entries and RenleVoExtract.class itself are not written. The second test expects an entry path
 * climbing out with ".." to be reported and not written.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.junit.Test;

public class RenleVoExtractTest
{
	@Test
	public void extractsFormJarIntoTheWorkingFolderKeepingExistingFiles() throws Exception
	{
		File dir = Files.createTempDirectory("extract").toFile();
		// A varied pattern, so any corrupted byte shows; i*7 wraps modulo 256, e.g. i=40 gives
		// 280, stored as 24.
		byte[] classBytes = new byte[5000];
		for(int i = 0; i < classBytes.length; i++)
		{
			classBytes[i] = (byte)(i * 7);
		}
		// The jar holds "theirs" under this name, so reading "mine" later proves the file was
		// kept.
		Files.write(new File(dir, "kept.txt").toPath(), "mine".getBytes());

		String output = extract(dir, new String[] {"RenleVo/", "RenleVo/Thing.class", "kept.txt", "RenleVoExtract.class", "META-INF/extra.txt"}, classBytes);

		assertTrue(output, output.endsWith("Done\n"));
		assertArrayEquals(classBytes, Files.readAllBytes(new File(dir, "RenleVo/Thing.class").toPath()));
		assertEquals("mine", new String(Files.readAllBytes(new File(dir, "kept.txt").toPath())));
		assertFalse(new File(dir, "META-INF").exists());
		assertFalse(new File(dir, "RenleVoExtract.class").exists());
	}

	@Test
	public void writesNothingOutsideTheWorkingFolder() throws Exception
	{
		// Nested one level down, so "../outside.txt" would land in the fresh parent folder checked
		// at the end.
		File dir = new File(Files.createTempDirectory("extract").toFile(), "work");
		dir.mkdir();

		// No entry is named RenleVo/Thing.class, so the null is never written.
		String output = extract(dir, new String[] {"../outside.txt"}, null);

		assertTrue(output, output.contains("Error. Back track attempt."));
		assertFalse(new File(dir.getParentFile(), "outside.txt").exists());
	}

	// runs RenleVoExtract in the folder, over a Form.jar holding the named entries, and returns what it printed
	static String extract(File dir, String[] names, byte[] classBytes) throws Exception
	{
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		// Passing a manifest makes the jar start with META-INF/MANIFEST.MF.
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "Form.jar")), manifest);
		for(int i = 0; i < names.length; i++)
		{
			jar.putNextEntry(new ZipEntry(names[i]));
			jar.write(names[i].endsWith("/") ? new byte[0] : names[i].equals("RenleVo/Thing.class") ? classBytes : "theirs".getBytes());
			jar.closeEntry();
		}
		jar.close();

		// Runs the same Java installation and classpath as the test, with the folder as working
		// directory; stderr is merged so error messages appear in the output.
		Process run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), "RenleVoExtract")
			.directory(dir).redirectErrorStream(true).start();
		String output = new String(run.getInputStream().readAllBytes());
		// Even the back-track case must exit with status 0.
		assertEquals(0, run.waitFor());
		return output;
	}
}
