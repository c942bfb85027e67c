package oracle.jdbc.driver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Oracle's JDBC driver, under its class name, talking to stubs.OracleListener. Takes
 * jdbc:oracle:thin:@host:port:sid and jdbc:oracle:thin:@host:port/service. In production the
 * container gets Oracle's own driver instead.
 */
public class OracleDriver implements Driver {

	private static final Pattern URL = Pattern.compile("jdbc:oracle:thin:@([^:/]+):(\\d+)[:/](.*)");

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		Matcher m = URL.matcher(url);
		if (!m.matches()) {
			return null;
		}
		try {
			Socket socket = new Socket(m.group(1), Integer.parseInt(m.group(2)));
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeUTF(String.valueOf(info.getProperty("user")));
			out.writeUTF(String.valueOf(info.getProperty("password")));
			out.writeUTF(m.group(3));
			out.flush();
			if (!in.readBoolean()) {
				socket.close();
				throw new SQLException("ORA-01017: invalid username/password; logon denied");
			}
			// Only createStatement, close and isClosed work here. Any other method, such as
			// prepareStatement or setAutoCommit, throws SQLFeatureNotSupportedException, unlike
			// Oracle's driver.
			return (Connection) proxy(Connection.class, (p, method, args) -> {
				switch (method.getName()) {
				case "createStatement":
					return statement(in, out);
				case "close":
					socket.close();
					return null;
				case "isClosed":
					return socket.isClosed();
				default:
					throw new SQLFeatureNotSupportedException(method.getName());
				}
			});
		} catch (IOException e) {
			throw new SQLException("IO Error: " + e.getMessage(), e);
		}
	}

	private static Statement statement(DataInputStream in, DataOutputStream out) {
		return (Statement) proxy(Statement.class, (p, method, args) -> {
			switch (method.getName()) {
			case "executeUpdate":
			case "executeQuery":
				boolean query = method.getName().equals("executeQuery");
				int rows;
				synchronized (out) {
					out.writeBoolean(query);
					out.writeUTF((String) args[0]);
					out.flush();
					rows = in.readInt();
				}
				// A query always gives an empty result set whatever its SQL, and an update answers
				// the listener's fixed count. Oracle's driver returns the database's rows and
				// counts.
				return query ? emptyResultSet((Statement) p) : rows;
			case "close":
				return null;
			default:
				throw new SQLFeatureNotSupportedException(method.getName());
			}
		});
	}

	private static ResultSet emptyResultSet(Statement statement) {
		return (ResultSet) proxy(ResultSet.class, (p, method, args) -> {
			switch (method.getName()) {
			case "next":
			case "last":
				return false;
			case "getRow":
				return 0;
			case "getStatement":
				return statement;
			case "close":
				return null;
			default:
				throw new SQLException("no current row: " + method.getName());
			}
		});
	}

	private static Object proxy(Class<?> type, java.lang.reflect.InvocationHandler handler) {
		return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	@Override
	public boolean acceptsURL(String url) {
		return URL.matcher(url).matches();
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 0;
	}

	@Override
	public int getMinorVersion() {
		return 1;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
