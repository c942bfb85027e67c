/*
 * Runs shell command strings through /bin/bash -c. One method waits for the command and collects
 * its output lines; the other starts the command and returns at once.
 */
package com.platform.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RunCommand {

	public static Logger log = Logger.getLogger(RunCommand.class);

	public RunCommand(){}
	/**
	 * Returns null if the process cannot be started; otherwise it returns the output lines read so
	 * far, in order.
	 */
	public List<String> runCommandWait(String commandStr) {
		List<String> list = null;
		String cmds[] = {"/bin/bash", "-c", commandStr};
		BufferedReader br = null;
		try {

			// Error output joins standard output, and both are read before waiting, so a full pipe
			// cannot block the command.
			Process ps = new ProcessBuilder(cmds).redirectErrorStream(true).start();
			// Closing stdin gives the command end-of-input at once, so a command that reads input
			// does not wait for it.
			ps.getOutputStream().close();

			br = new BufferedReader(new InputStreamReader(ps.getInputStream()));
			String line;
			list = new ArrayList<String>();
			while ((line = br.readLine()) != null) {

				list.add(line);
			}
			br.close();

			br = new BufferedReader(new InputStreamReader(ps.getErrorStream()));

			while ((line = br.readLine()) != null) {

				list.add(line);
			}
			br.close();
			ps.waitFor();
		} catch (Exception e) {
			log.error("0001 runCommandWait is error");
			e.printStackTrace();
		}

		return list;
	}

	public int runCommand(String commandStr) {
		String cmds[] = {"/bin/bash", "-c", commandStr};

		try {

			// The process is neither awaited nor read. A result of 1 means only that it launched,
			// and -1 means launching threw.
			Runtime.getRuntime().exec(cmds);
			return 1;
		} catch (Exception e) {
			log.error("0002 runCommand execute " + commandStr + " is error");
			e.printStackTrace();
			return -1;
		}
	}
	
	
}
