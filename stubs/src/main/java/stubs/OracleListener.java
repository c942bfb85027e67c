package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for an Oracle database listener (no Oracle server can be had here). It accepts the
 * user and password it was started with, and records every statement that reaches it; an update
 * answers one row, a query answers no rows. The driver that talks to it is
 * oracle.jdbc.driver.OracleDriver in this folder.
 */
public class OracleListener extends Thread {

	private final ServerSocket server;
	private final String user;
	private final String password;
	private final String logFile;

	public OracleListener(int port, String user, String password, String logFile) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.user = user;
		this.password = password;
		this.logFile = logFile;
		setDaemon(true);
	}

	public static void main(String[] args) throws Exception {
		OracleListener listener = new OracleListener(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		System.out.println("Oracle listener stand-in on port " + args[0]);
		listener.run();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket socket = server.accept();
				new Thread(() -> serve(socket)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket;
				DataInputStream in = new DataInputStream(s.getInputStream());
				DataOutputStream out = new DataOutputStream(s.getOutputStream())) {
			boolean accepted = user.equals(in.readUTF()) & password.equals(in.readUTF());
			in.readUTF(); // the service name
			// The service name is read but never checked, unlike Oracle, which refuses unknown
			// services.
			out.writeBoolean(accepted);
			out.flush();
			// Every statement succeeds whatever its text, unlike Oracle, which rejects SQL it
			// cannot parse or run.
			while (accepted) {
				boolean query = in.readBoolean();
				String sql = in.readUTF();
				synchronized (this) {
					try (Writer w = new FileWriter(logFile, true)) {
						w.write(sql + "\n");
					}
				}
				out.writeInt(query ? 0 : 1);
				out.flush();
			}
		} catch (IOException e) {
			// the client closed the connection
		}
	}

	public void close() throws IOException {
		server.close();
	}
}
