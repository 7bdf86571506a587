package org.ixlerix.db.generator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * A fresh copy of the README's example, and the tools run in it as a user runs them: from the
 * project's root, with its src/ on the class path.
 */
public class ExampleProject {

	public final File root;

	public ExampleProject(File root) throws IOException {
		this.root = root;
		FileUtils.copyDirectory(new File("../example"), root);
	}

	public File file(String path) {
		return new File(root, path);
	}

	public String read(String path) throws IOException {
		return FileUtils.readFileToString(file(path), "UTF-8");
	}

	/**
	 * Runs a main class in a new JVM in the project's root, with classPath and this JVM's class
	 * path; fails unless it exits with 0, and returns what it printed.
	 */
	public String run(String classPath, String mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				classPath + File.pathSeparator + System.getProperty("java.class.path"), mainClass));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(root).redirectErrorStream(true).start();
		String output = IOUtils.toString(process.getInputStream(), "UTF-8");
		assertEquals(mainClass + " printed:\n" + output, 0, process.waitFor());
		return output;
	}
}
