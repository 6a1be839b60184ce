package pl.ralravel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import consolehost.ConsoleHost;

/**
 * Runs the plugin in the console host, as a server admin does, in a temporary folder.
 */
abstract class HostTest {
	@TempDir
	File dir;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	ConsoleHost host;

	/** Each setting is a line of config.yml, written before the start; the host keeps the rest. */
	String start(boolean economy, String... settings) throws Exception {
		if (settings.length > 0) write("config.yml", String.join("\n", settings));
		output.reset();
		host = new ConsoleHost(dir, new PrintStream(output, true, "UTF-8"), economy);
		host.load(new File("target/classes"));
		return text();
	}

	String start(String... settings) throws Exception {
		return start(true, settings);
	}

	/** Types the lines into the host and returns what it printed. */
	String type(String... lines) {
		output.reset();
		for (String line : lines) host.handle(line);
		return text();
	}

	String text() {
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	File data(String name) {
		return new File(dir, "plugins/Challenges/" + name);
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
	}

	void write(String name, String content) throws Exception {
		data(name).getParentFile().mkdirs();
		Files.write(data(name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** challenges_custom.xml with count challenges from id 1000 and achievements 2 to 11 that need challenge 1. */
	void writeCustom(int count) throws Exception {
		StringBuilder xml = new StringBuilder("<list>");
		for (int id = 1000; id < 1000 + count; id++)
			xml.append("<challenge id='" + id + "'><title val='Custom " + id + "'/><required material='DIRT' count='1'/></challenge>");
		for (int id = 2; id <= 11; id++)
			xml.append("<achievement id='" + id + "'><title val='Extra " + id + "'/><finished challenges='1'/></achievement>");
		write("challenges_custom.xml", xml.append("</list>").toString());
	}

	static void shows(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), "missing [" + part + "] in:\n" + out);
	}

	static void lacks(String out, String... parts) {
		for (String part : parts) assertFalse(out.contains(part), "unexpected [" + part + "] in:\n" + out);
	}

	@AfterEach
	void stop() {
		if (host != null) host.stop();
	}
}
